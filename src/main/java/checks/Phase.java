/*
 * Flags a move whose absolute vertical change equals heightA exactly. When the Phase.TypeA config
 * entry is enabled, it reports through Check.onFlag and returns the player to the origin.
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

public class Phase implements Listener{
	
	private double heightA = 8.988465674311579E307D;

	Main plugin;
	
	public Phase(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPhase(PlayerMoveEvent event){
		Player p = event.getPlayer();

		if(p.isDead()){
			return;

		}

		// A zero change returns early, and any other size is tested for exact equality with
		// heightA.
		final double yDiff = Math.abs(event.getFrom().getY() - event.getTo().getY());
		if(yDiff == 0) {
			return;

		}
		if(yDiff == heightA){
			if(Utile.getConfig("Phase.TypeA", true)){
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Phase + " Type "+ "\u00A77[\u00A7cA\u00A77]");
				
				event.setTo(event.getFrom());
			}
			if(Utile.getConfig("Phase.TypeA", false)){
				return;
			}

		}

	}
	
}
