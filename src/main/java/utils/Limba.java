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
	
	public static void loadConfig() {
		Limba.addMessages("KillAura.TypeA", true);
		
		Limba.addMessages("AimBot.TypeA", true);
		
		Limba.addMessages("Reach.TypeA", true);
		
		Limba.addMessages("NoFall.TypeA", true);
		
		Limba.addMessages("Speed.TypeA", true);
		Limba.addMessages("Speed.TypeB", true);
		Limba.addMessages("Speed.TypeC", true);
		Limba.addMessages("Speed.TypeD", true);
		Limba.addMessages("Speed.TypeE", true);
		Limba.addMessages("Speed.TypeF", true);
		Limba.addMessages("Speed.TypeG", true);
		Limba.addMessages("Speed.TypeH", true);
		Limba.addMessages("Speed.TypeI", true);
		
		Limba.addMessages("LongJump.TypeA", true);
		Limba.addMessages("LongJump.TypeB", true);
		Limba.addMessages("LongJump.TypeC", true);
		
		Limba.addMessages("Fly.TypeA", true);
		Limba.addMessages("Fly.TypeB", true);
		Limba.addMessages("Fly.TypeC", true);
		Limba.addMessages("Fly.TypeD", true);
		Limba.addMessages("Fly.TypeE", true);
		Limba.addMessages("Fly.TypeF", true);
		Limba.addMessages("Fly.TypeG", true);
		Limba.addMessages("Fly.TypeH", true);
		Limba.addMessages("Fly.TypeI", true);
		Limba.addMessages("Fly.TypeJ", true);
		
		Limba.addMessages("Jesus.TypeA", true);
		Limba.addMessages("Jesus.TypeB", true);
		Limba.addMessages("Jesus.TypeC", true);
		Limba.addMessages("Jesus.TypeD", true);
		
		Limba.addMessages("Spider.TypeA", true);
		Limba.addMessages("Spider.TypeB", true);
		Limba.addMessages("Spider.TypeC", true);
		Limba.addMessages("Spider.TypeD", true);
		
		Limba.addMessages("FastLadder.TypeA", true);
		Limba.addMessages("FastLadder.TypeB", true);
		Limba.addMessages("FastLadder.TypeC", true);
		
		Limba.addMessages("Step.TypeA", true);
		
		Limba.addMessages("Phase.TypeA", true);
		
		Limba.addMessages("HighJump.TypeA", true);
		
		Limba.addMessages("Glide.TypeA", true);
		
		Limba.addMessages("Retard.TypeA", true);
		
		Limba.addMessages("InvalidMove.TypeA", true);
		
		Limba.addMessages("BedFucker.TypeA", true);
		Limba.addMessages("BedFucker.TypeB", true);
		
		Limba.addMessages("Criticals.TypeA", true);
		Limba.addMessages("Criticals.TypeB", true);
		
		Limba.addMessages("InventoryAction.TypeA", true);
	}
	
	public static String getMessage(String key) {
		return Utile.replace(String.valueOf(Utile.getInstance().messages.getString("Prefix")) + Utile.getInstance().messages.getString(key));
	}
	
	public static void addMessage(String key, String value) {
		final FileConfiguration cfg = Utile.getInstance().messages;
		cfg.addDefault(key, value);
		cfg.options().copyDefaults(true);
		Utile.save(Utile.getInstance().messagesFile, Utile.getInstance().messages);
	}
	
	public static void addMessages(String key, Boolean value) {
		final FileConfiguration cfg = Utile.getInstance().config;
		cfg.addDefault(key, value);
		cfg.options().copyDefaults(true);
		Utile.save(Utile.getInstance().configFile,Utile.getInstance().config);}
		
		public static boolean getConfig(final String key) {
			return Utile.getInstance().config.getBoolean(key, true);
		}
		
		public static void addVL(String key, int value) {
			final FileConfiguration cfg = Utile.getInstance().messages;
			cfg.addDefault(key, value);
			cfg.options().copyDefaults(true);
			Utile.save(Utile.getInstance().messagesFile, Utile.getInstance().messages);
		}

}
