/*
 * Registers default chat messages and boolean check toggles in the two Bukkit configurations held
 * by the plugin's main instance, and reads them back. Each add method sets a default, enables
 * copyDefaults, and saves its file at once, so a loader rewrites the file once per key. Values
 * already in a file are kept, because addDefault only fills keys that are absent. getMessage joins
 * the Prefix entry to the requested text and converts the & codes.
 */
package utils;

import org.bukkit.configuration.file.FileConfiguration;

public class Limba {
	
	public static void loadMessage() {
		Limba.addMessage("<player> - ", "Player nickname");
		Limba.addMessage("Prefix", "&7[&eFlameAC&7] ");
		Limba.addMessage("Config_Reload", "&cConfig has been reloaded");
		Limba.addMessage("No-Permission", "&cYou don't have permission to use this command");
		Limba.addMessage("Flag-Cheat", "&c<player> has failed &b");
	}
	
	/**
	 * Every toggle here defaults to true, so each check starts enabled until the config file sets
	 * it to false.
	 */
	public static void loadConfig() {
		Limba.addConfig("KillAura.TypeA", true);
		
		Limba.addConfig("AimBot.TypeA", true);
		
		Limba.addConfig("Reach.TypeA", true);
		
		Limba.addConfig("NoFall.TypeA", true);
		
		Limba.addConfig("Speed.TypeA", true);
		Limba.addConfig("Speed.TypeB", true);
		Limba.addConfig("Speed.TypeC", true);
		Limba.addConfig("Speed.TypeD", true);
		Limba.addConfig("Speed.TypeE", true);
		Limba.addConfig("Speed.TypeF", true);
		Limba.addConfig("Speed.TypeG", true);
		Limba.addConfig("Speed.TypeH", true);
		Limba.addConfig("Speed.TypeI", true);
		
		Limba.addConfig("LongJump.TypeA", true);
		Limba.addConfig("LongJump.TypeB", true);
		Limba.addConfig("LongJump.TypeC", true);
		
		Limba.addConfig("Fly.TypeA", true);
		Limba.addConfig("Fly.TypeB", true);
		Limba.addConfig("Fly.TypeC", true);
		Limba.addConfig("Fly.TypeD", true);
		Limba.addConfig("Fly.TypeE", true);
		Limba.addConfig("Fly.TypeF", true);
		Limba.addConfig("Fly.TypeG", true);
		Limba.addConfig("Fly.TypeH", true);
		Limba.addConfig("Fly.TypeI", true);
		Limba.addConfig("Fly.TypeJ", true);
		
		Limba.addConfig("Jesus.TypeA", true);
		Limba.addConfig("Jesus.TypeB", true);
		Limba.addConfig("Jesus.TypeC", true);
		Limba.addConfig("Jesus.TypeD", true);
		
		Limba.addConfig("Spider.TypeA", true);
		Limba.addConfig("Spider.TypeB", true);
		Limba.addConfig("Spider.TypeC", true);
		Limba.addConfig("Spider.TypeD", true);
		
		Limba.addConfig("FastLadder.TypeA", true);
		Limba.addConfig("FastLadder.TypeB", true);
		Limba.addConfig("FastLadder.TypeC", true);
		
		Limba.addConfig("Step.TypeA", true);
		
		Limba.addConfig("Phase.TypeA", true);
		
		Limba.addConfig("HighJump.TypeA", true);
		
		Limba.addConfig("Glide.TypeA", true);
		
		Limba.addConfig("Retard.TypeA", true);
		
		Limba.addConfig("InvalidMove.TypeA", true);
		
		Limba.addConfig("BedFucker.TypeA", true);
		Limba.addConfig("BedFucker.TypeB", true);
		
		Limba.addConfig("Criticals.TypeA", true);
		Limba.addConfig("Criticals.TypeB", true);
		
		Limba.addConfig("InventoryAction.TypeA", true);
	}
	
	public static String getMessage(String key) {
		// A key that was never registered and is absent from the file gives null here, which the
		// concatenation turns into the literal text "null".
		return Utile.replace(Utile.getInstance().messages.getString("Prefix") + Utile.getInstance().messages.getString(key));
	}
	
	public static void addMessage(String key, String value) {
		final FileConfiguration cfg = Utile.getInstance().messages;
		cfg.addDefault(key, value);
		// Without copyDefaults, save would write only values set explicitly, and the new default
		// would not reach the file.
		cfg.options().copyDefaults(true);
		Utile.save(Utile.getInstance().messagesFile, Utile.getInstance().messages);
	}
	
	public static void addConfig(String key, Boolean value) {
		final FileConfiguration cfg = Utile.getInstance().config;
		cfg.addDefault(key, value);
		cfg.options().copyDefaults(true);
		Utile.save(Utile.getInstance().configFile,Utile.getInstance().config);
	}
	
	public static boolean getConfig(final String key) {
		// The fallback of true means an unknown key such as "Fly.TypeZ" counts as enabled.
		return Utile.getInstance().config.getBoolean(key, true);
	}
	
	/**
	 * The integer default goes to the messages file, not the config file, and is saved at once
	 * like the other add methods.
	 */
	public static void addVL(String key, int value) {
		final FileConfiguration cfg = Utile.getInstance().messages;
		cfg.addDefault(key, value);
		cfg.options().copyDefaults(true);
		Utile.save(Utile.getInstance().messagesFile, Utile.getInstance().messages);
	}

}
