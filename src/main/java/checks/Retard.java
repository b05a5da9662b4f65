/*
 * Flags a move in which yaw or pitch changed and the player's current pitch lies outside -90 to
 * 90, and passes the message to Check.onFlag. Unlike the other checks, it leaves the move in
 * place.
 */
package checks;

import seldavel.Check;
import seldavel.HackType;
import seldavel.Main;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import utils.Utile;

public class Retard implements Listener{

	Main plugin;
	
	public Retard(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	  public void onMove(PlayerMoveEvent event) {
	    Player p = event.getPlayer();
	    // For example, a look change that leaves pitch at 95 is flagged, while a pitch of exactly
	    // 90 is not, because both bounds are strict.
	    if (looked(event.getFrom(), event.getTo()) && 
	      ((p.getLocation().getPitch() > 90.0F) || (p.getLocation().getPitch() < -90.0F))){
	    		if(Utile.getConfig("Retard.TypeA", true)){
	    			Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Retard + " Type "+ "\u00A77[\u00A7cA\u00A77]");
	    		}
	    	}
	    if(Utile.getConfig("Retard.TypeA", false)){
			return;
		}
	}
	
	  public static boolean looked(Location from, Location to) {
		    return playerLooked(from, to);
		  }

		  public static boolean playerLooked(Location from, Location to) {
		    return (from.getYaw() - to.getYaw() != 0.0F) || 
		      (from.getPitch() - to.getPitch() != 0.0F);
		  }

	
	
}
