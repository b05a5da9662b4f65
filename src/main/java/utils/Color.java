/*
 * Turns '&'-prefixed color codes in text into chat color codes through the Bungee chat API.
 */
package utils;

import net.md_5.bungee.api.ChatColor;

public class Color {
	
	public static String translate(String text){
		
		return ChatColor.translateAlternateColorCodes('&', text);		
	}

}
