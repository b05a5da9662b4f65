/*
 * Listens for player movement and flags living players whose height drops by exactly 0.125 blocks
 * in one step, then puts them back at the starting position when Glide.TypeA is read as enabled.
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

public class Glide implements Listener {
    Main m;
	public Glide(Main main){
		m = main;
	}
	
	@EventHandler
	public void onGlide(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(p.isDead()){
			return;
		}
		// An exact double comparison: moving from Y 70.0 to 69.875 matches, but 70.0 to 69.9 does
		// not.
		if(e.getTo().getY() - e.getFrom().getY() == -0.125d){
			e.getTo().subtract(0, 1, 0);
			if(Utile.getConfig("Glide.TypeA", true)){
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Glide + " Type §7[§cA§7]");
				e.setTo(e.getFrom());
				
			}
			if(Utile.getConfig("Glide.TypeA", false)){
				return;
			}
		}
	}

}
