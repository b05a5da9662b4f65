/*
 * Flags players who sprint while blind or with a food level under 7, and sends them back to where
 * the move started when InvalidMove.TypeA is read as enabled.
 */
package checks;

import seldavel.Check;
import seldavel.HackType;
import seldavel.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffectType;

import utils.Utile;

public class InvalidMove implements Listener {
	Main m;
	public InvalidMove(Main main){
		m = main;
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		Player p = e.getPlayer();
		
		// Sprinting is not possible while blind or with a food level below 7
		if(p.isSprinting() && (p.hasPotionEffect(PotionEffectType.BLINDNESS) || (p.getFoodLevel() < 7))){
			if(Utile.getConfig("InvalidMove.TypeA", true)){
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.InvalidMove + " Type §7[§cA§7]");
				// Setting the destination to the origin undoes this move step, so the player stays
				// where the event started.
				e.setTo(e.getFrom());
				
			}
			if(Utile.getConfig("InvalidMove.TypeA", false)){
				return;
			}
			
		}
	}

}
