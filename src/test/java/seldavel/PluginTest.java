/*
 * Shared setup for the check tests: each test gets a new admin who receives alerts, a Steve who
 * makes moves, and a mocked world whose every block has the type held in ground. Tests fire events
 * with move or by calling manager directly, then read the admin's messages with flags().
 */
package seldavel;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.logging.Logger;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.PluginCommandYamlParser;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.junit.After;
import org.junit.Before;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.mockito.Mockito;

/**
 * Loads the built plug-in from a jar as the server does, once for all tests: a mocked
 * org.bukkit.Server, Bukkit's own plug-in manager, loader and command map. Events and
 * commands then reach the listeners and the command that Main registered.
 */
public abstract class PluginTest {

	/**
	 * Static because Bukkit.setServer accepts a server only once per JVM, so the plug-in is loaded
	 * one time and shared by every test class.
	 */
	static final SimplePluginManager manager;
	static final SimpleCommandMap commands;
	static final Plugin plugin;

	static {
		try {
			Server server = mock(Server.class);
			when(server.getLogger()).thenReturn(Logger.getLogger("Server"));
			when(server.getName()).thenReturn("Test");
			when(server.getVersion()).thenReturn("test");
			when(server.getBukkitVersion()).thenReturn("1.8.8-R0.1-SNAPSHOT");
			Bukkit.setServer(server);
			commands = new SimpleCommandMap(server);
			manager = new SimplePluginManager(server, commands);
			when(server.getPluginManager()).thenReturn(manager);
			manager.registerInterface(JavaPluginLoader.class);
			// Loads the jar through JavaPluginLoader, which reads plugin.yml from it as a real
			// server would.
			plugin = manager.loadPlugin(packClasses());
			commands.registerAll(plugin.getName(), PluginCommandYamlParser.parse(plugin));
			// Enabling runs Main.onEnable, which writes the data files and registers the
			// listeners.
			manager.enablePlugin(plugin);
		} catch (Exception e) {
			// A failure here fails the class's initialisation, so every test reports it instead of
			// running against a half-built server.
			throw new ExceptionInInitializerError(e);
		}
	}

	static File packClasses() throws Exception {
		// Needs a compiled build: target/classes holds the classes and plugin.yml that the jar is
		// made from.
		Path classes = Paths.get("target", "classes");
		File jar = new File(Files.createTempDirectory("flameac").toFile(), "FlameAC.jar");
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar)); Stream<Path> files = Files.walk(classes)) {
			for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				// Jar entry names must use '/', so on Windows the relative path's backslashes are
				// replaced.
				out.putNextEntry(new JarEntry(classes.relativize(file).toString().replace(File.separatorChar, '/')));
				out.write(Files.readAllBytes(file));
			}
		}
		return jar;
	}

	static String flag(String hack, String type) {
		// The default prefix "&7[&eFlameAC&7] " plus "&c<player> has failed &b" with & turned into
		// § and <player> into Steve, then hack, " Type " and the bracketed type; for example
		// flag("Step", "A") ends "§bStep Type §7[§cA§7]".
		return "§7[§eFlameAC§7] §cSteve has failed §b" + hack + " Type §7[§c" + type + "§7]";
	}

	final List<Player> online = new ArrayList<>();
	final World world = mock(World.class);
	/**
	 * Read each time a block's type is asked for, so a test can change the ground between events.
	 */
	Material ground = Material.AIR;
	Player admin, steve;
	MockedStatic<Bukkit> bukkit;

	@Before
	public void players() {
		Block block = mock(Block.class);
		// One block stands for every location and every neighbour, so any block a check inspects
		// has the current ground type.
		when(block.getType()).thenAnswer(i -> ground);
		when(block.getRelative(any(BlockFace.class))).thenReturn(block);
		when(world.getBlockAt(any(Location.class))).thenReturn(block);
		admin = mock(Player.class);
		// Given the permission that makes checks send alerts to it; its messages are what flags()
		// returns.
		when(admin.hasPermission("anticheat.message")).thenReturn(true);
		steve = mock(Player.class);
		when(steve.getName()).thenReturn("Steve");
		when(steve.getUniqueId()).thenReturn(UUID.randomUUID());
		when(steve.getType()).thenReturn(EntityType.PLAYER);
		when(steve.getGameMode()).thenReturn(GameMode.SURVIVAL);
		when(steve.getFoodLevel()).thenReturn(20);
		when(steve.getLocation()).thenReturn(at(0, 0, 0));
		online.add(admin);
		online.add(steve);
		// CALLS_REAL_METHODS keeps the other Bukkit statics reaching the mocked server; only
		// getOnlinePlayers is replaced, answering with the online list.
		bukkit = Mockito.mockStatic(Bukkit.class, CALLS_REAL_METHODS);
		bukkit.when(Bukkit::getOnlinePlayers).thenAnswer(i -> online);
	}

	@After
	public void close() {
		// A static mock must be closed before the next test's mockStatic, which otherwise fails
		// for this thread.
		bukkit.close();
	}

	Location at(double x, double y, double z) {
		return new Location(world, x, y, z);
	}

	/** Steve moves from the origin by (dx, dy, dz); returns the event after the plug-in saw it. */
	PlayerMoveEvent move(double dx, double dy, double dz) {
		PlayerMoveEvent event = new PlayerMoveEvent(steve, at(0, 0, 0), at(dx, dy, dz));
		manager.callEvent(event);
		return event;
	}

	/** Every message the admin received since the last call. */
	List<String> flags() {
		ArgumentCaptor<String> sent = ArgumentCaptor.forClass(String.class);
		// atLeast(0) lets the verify pass when nothing was sent, giving an empty list; only
		// sendMessage(String) calls are captured.
		verify(admin, atLeast(0)).sendMessage(sent.capture());
		// Cleared so the next call sees only messages sent after this one.
		clearInvocations(admin);
		return sent.getAllValues();
	}
}
