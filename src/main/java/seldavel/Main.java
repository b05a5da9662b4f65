/*
 * Starts the anticheat plug-in and handles its reload command. On enable it stores itself in a
 * static field, loads config.yml and messages.yml from the data folder, then registers nineteen
 * check listeners, each built with this plugin. The reload subcommand reruns the same file loading
 * after a permission check, so edits to either file take effect without a restart.
 */
package seldavel;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import checks.AimBot;
import checks.BedFucker;
import checks.BunnyHop;
import checks.Criticals;
import checks.FastLadder;
import checks.Fly;
import checks.Glide;
import checks.HighJump;
import checks.InvalidMove;
import checks.Inventory;
import checks.Jesus;
import checks.KillAura;
import checks.LongJump;
import checks.NoFall;
import checks.Phase;
import checks.Reach;
import checks.Retard;
import checks.Spider;
import checks.Step;
import utils.Limba;
import utils.Utile;

public class Main extends JavaPlugin {

	public static Main instance;

	public File configFile, messagesFile;
	public FileConfiguration config, messages;

	@Override
	public void onEnable() {
		// Set before the files load and the checks are built, so code that reaches the plug-in
		// through this static field during those steps finds it rather than null.
		instance = this;
		loadFiles();
		PluginManager pm = getServer().getPluginManager();
		// Registration comes after loadFiles, so no check can receive an event before both
		// configurations exist.
		pm.registerEvents(new AimBot(this), this);
		pm.registerEvents(new BedFucker(this), this);
		pm.registerEvents(new BunnyHop(this), this);
		pm.registerEvents(new Criticals(this), this);
		pm.registerEvents(new FastLadder(this), this);
		pm.registerEvents(new Fly(this), this);
		pm.registerEvents(new Glide(this), this);
		pm.registerEvents(new HighJump(this), this);
		pm.registerEvents(new InvalidMove(this), this);
		pm.registerEvents(new Inventory(this), this);
		pm.registerEvents(new Jesus(this), this);
		pm.registerEvents(new KillAura(this), this);
		pm.registerEvents(new LongJump(this), this);
		pm.registerEvents(new NoFall(this), this);
		pm.registerEvents(new Phase(this), this);
		pm.registerEvents(new Reach(this), this);
		pm.registerEvents(new Retard(this), this);
		pm.registerEvents(new Spider(this), this);
		pm.registerEvents(new Step(this), this);
	}

	// Reads config.yml and messages.yml and writes any missing default into them
	public void loadFiles() {
		configFile = new File(getDataFolder(), "config.yml");
		messagesFile = new File(getDataFolder(), "messages.yml");
		// loadConfiguration gives an empty configuration for a file that does not exist yet, as on
		// a first start, so the Limba calls below run against it either way.
		config = YamlConfiguration.loadConfiguration(configFile);
		messages = YamlConfiguration.loadConfiguration(messagesFile);
		Limba.loadMessage();
		Limba.loadConfig();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Anything but exactly one argument equal to "reload", in any case, returns false, which
		// makes Bukkit send the command's usage from plugin.yml; for example a bare "/flameac"
		// gets "/flameac reload".
		if (args.length != 1 || !args[0].equalsIgnoreCase("reload"))
			return false;
		if (!sender.hasPermission("anticheat.reload")) {
			sender.sendMessage(Utile.getMessage("No-Permission"));
			// Returning true here keeps the usage text from following the refusal.
			return true;
		}
		loadFiles();
		sender.sendMessage(Utile.getMessage("Config_Reload"));
		return true;
	}
}
