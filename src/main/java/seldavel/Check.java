/*
 * Sends a flag message to each online player holding the anticheat.message permission, skipping
 * everyone else.
 */
package seldavel;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Check {

	public static void onFlag(String message){
		for (Player online : Bukkit.getOnlinePlayers()){
			if(online.hasPermission("anticheat.message")){
				online.sendMessage(message);
			}
		}
	}
}
