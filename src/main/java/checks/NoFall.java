/*
 * Flags a move that is not upward, covers more than 0.79 blocks in straight-line distance, and
 * ends with the player on the ground with zero fall distance. Dead, creative, adventure and
 * flight-allowed players are skipped. The flag goes out as a hover message to operators and to
 * holders of one permission, and the move is undone.
 */
package checks;

import seldavel.HackType;
import seldavel.Main;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import utils.Utile;

public class NoFall implements Listener{

	Main plugin;
	
	public NoFall(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onNoFall(final PlayerMoveEvent event){
			
			Player p = event.getPlayer();
			Location from = event.getFrom();
			Location to = event.getTo();
			
			// This is the straight-line distance over all three axes; for example, a move from y
			// 65.0 to 64.2 with no horizontal change gives 0.8, which passes the 0.79 threshold.
			double distance = to.toVector().distance(from.toVector());
			
			if(distance == 0.0) {
				return;
			}
			
			if(p.isDead()){
				return;
				
			}
			
			if(p.getGameMode().equals(GameMode.CREATIVE)){
				return;
			}
		
			if(p.getGameMode().equals(GameMode.ADVENTURE)){
				return;
			}
					
			if(p.getAllowFlight()){
				return;
			}
			
			// Equal heights pass this test, so a level move can still be flagged.
			if(from.getY() < to.getY()){
				return;
			}
			
			if(p.getFallDistance() == 0.0F && distance > 0.79 && p.isOnGround()){
				if(Utile.getConfig("NoFall.TypeA", true)){
					
					 final TextComponent component = new TextComponent(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.NoFall + " Type "+ "\u00A77[\u00A7cA\u00A77]");
			         component.setColor(ChatColor.AQUA);
			         // Hovering over the message shows the measured distance.
			         component.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.WHITE + "vec: "+ChatColor.AQUA + distance).create()));
			         for (final Player p1 : Bukkit.getOnlinePlayers()) {
			             if (p1.isOp() || p1.hasPermission("anticheat.bypass")) {
			                 p1.spigot().sendMessage(component);
			             }
			         }

			         event.setTo(event.getFrom());
			         return;
			     }
				if (Utile.getConfig("NoFall.TypeA", false)) {
	                return;
	            }
	        }
	}
}
