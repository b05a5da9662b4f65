/*
 * Checks the state left by enabling the plug-in once: both data files hold their default values,
 * and a move is judged by the registered listeners.
 */
package seldavel;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.player.PlayerMoveEvent;
import org.junit.Test;

public class StartTest extends PluginTest {

	@Test
	public void startWritesBothFilesAndRegistersTheChecks() {
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "config.yml"));
		YamlConfiguration messages = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "messages.yml"));
		assertTrue(config.getBoolean("Step.TypeA") && config.getBoolean("Fly.TypeJ") && config.getBoolean("InventoryAction.TypeA"));
		assertEquals("&7[&eFlameAC&7] ", messages.getString("Prefix"));
		assertEquals("&c<player> has failed &b", messages.getString("Flag-Cheat"));

		// A rise of 1.5 from the origin must raise Step A and be put back to its start.
		PlayerMoveEvent event = move(0, 1.5, 0);
		assertEquals(Arrays.asList(flag("Step", "A")), flags());
		assertEquals(event.getFrom(), event.getTo());
	}
}
