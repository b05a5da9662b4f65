/*
 * Flags an upward move of 1.4 blocks or more and passes the message to Check.onFlag. When the
 * Step.TypeA entry is enabled, it returns the player to the origin.
 */
package checks;

import seldavel.Check;
import seldavel.HackType;
import seldavel.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import utils.Utile;

public class Step implements Listener{

	Main plugin;
	
	public Step(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onStep(PlayerMoveEvent event){
		Player p = event.getPlayer();

		if(p.isDead()){
			return;
		}

		// The difference is signed, so falls never flag; a move from y 64.0 to 65.5 gives 1.5 and
		// is flagged, while a move to 65.0 gives 1.0 and passes.
		final double dist = event.getTo().getY() - event.getFrom().getY();

		if(dist >= 1.4){
			if(Utile.getConfig("Step.TypeA", true)){
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Step + " Type "+ "\u00A77[\u00A7cA\u00A77]");
				
				event.setTo(event.getFrom());
			}
			if(Utile.getConfig("Step.TypeA", false)){
				return;
			}
		}
	}
}
