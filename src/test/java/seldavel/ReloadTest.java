/*
 * Tests the reload command against the plug-in's real data files: a test edits a file, dispatches
 * "flameac reload" through the command map, then checks the sender's reply and how later moves are
 * judged. The files are shared with every other test class, so restore puts the default values
 * back after each test and reloads them.
 */
package seldavel;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.After;
import org.junit.Test;

public class ReloadTest extends PluginTest {

	final File configFile = new File(plugin.getDataFolder(), "config.yml");
	final File messagesFile = new File(plugin.getDataFolder(), "messages.yml");

	/**
	 * Setting a key to null removes it from the file.
	 */
	static void write(File file, String key, Object value) throws Exception {
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(file);
		yaml.set(key, value);
		yaml.save(file);
	}

	CommandSender sender(boolean allowed) {
		CommandSender sender = mock(CommandSender.class);
		when(sender.hasPermission("anticheat.reload")).thenReturn(allowed);
		return sender;
	}

	@After
	public void restore() throws Exception {
		write(configFile, "Step.TypeA", true);
		// Removing these lets the reload that follows write the defaults back, which other tests'
		// expected alert text depends on.
		write(messagesFile, "Prefix", null);
		write(messagesFile, "Flag-Cheat", null);
		commands.dispatch(sender(true), "flameac reload");
	}

	@Test
	public void reloadNeedsThePermissionAndAppliesTheSwitches() throws Exception {
		write(configFile, "Step.TypeA", false);

		CommandSender player = sender(false);
		// dispatch returns true because the command exists; the refusal comes as a message
		// instead.
		assertTrue(commands.dispatch(player, "flameac reload"));
		verify(player).sendMessage("§7[§eFlameAC§7] §cYou don't have permission to use this command");
		// Without an allowed reload the disabled switch has not been read, so Step A still fires.
		move(0, 1.5, 0);
		assertEquals(Arrays.asList(flag("Step", "A")), flags());

		CommandSender console = sender(true);
		commands.dispatch(console, "flameac reload");
		verify(console).sendMessage("§7[§eFlameAC§7] §cConfig has been reloaded");
		// After the reload the rise of 1.5 keeps its destination and raises no alert.
		assertEquals(move(0, 1.5, 0).getTo().getY(), 1.5, 0);
		assertEquals(Collections.emptyList(), flags());
	}

	@Test
	public void reloadedMessagesAreWhatTheFlagsSay() throws Exception {
		write(messagesFile, "Prefix", "&4[AC] ");
		write(messagesFile, "Flag-Cheat", "&c<player> cheats: ");
		commands.dispatch(sender(true), "flameac reload");
		move(0, 1.5, 0);
		// & becomes § and <player> becomes Steve, while the part after the prefix, " Step Type
		// §7[§cA§7]", stays fixed.
		assertEquals(Arrays.asList("§4[AC] §cSteve cheats: Step Type §7[§cA§7]"), flags());
	}

	@Test
	public void otherArgumentsGetTheUsage() {
		CommandSender console = sender(true);
		// With no argument onCommand returns false, so Bukkit sends the usage text from
		// plugin.yml.
		commands.dispatch(console, "flameac");
		verify(console).sendMessage("/flameac reload");
	}
}
