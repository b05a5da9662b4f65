/*
 * Static helpers that reach Main.instance, save a configuration (IO errors are only printed), and
 * delegate message and toggle lookups to Limba.
 */
package utils;

import seldavel.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;

public class Utile {
	
	public static void save(final File file, final FileConfiguration cfg) {
		try {
			cfg.save(file);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static Main getInstance() {
		return Main.instance;
	}
	
	public static String getMessage(String key) {
		return Limba.getMessage(key);
	}
	
	public static String replace(String message) {
		// Every & becomes §, so "&cText" turns into "§cText".
		return message.replace("&", "§");
	}
	
	public static boolean getConfig(String key, Boolean value) {
		return Limba.getConfig(key);
	}

}
