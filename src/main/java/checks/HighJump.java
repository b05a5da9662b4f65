/*
 * Flags a move whose absolute vertical change exactly equals one fixed constant, for players that
 * are neither dead nor flying. When HighJump.TypeA reads as enabled, it reports through
 * Check.onFlag and resets the destination to the origin.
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

public class HighJump implements Listener {
	private double typeA1 = 0.7300000190734863;
    Main m;
	public HighJump(Main main){
		m = main;
	}
	@EventHandler
	public void onHighJump(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(p.isDead()){
			return;
		}
		if(p.isFlying())
			return;
		// Math.abs lets a rise or a fall of that size match; the == test passes only for a delta
		// equal to typeA1 in every bit.
		double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
		if(yDiff == 0.0) return;
		if(yDiff== typeA1){
			if(Utile.getConfig("HighJump.TypeA", true)){
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.HighJump + " Type §7[§cA§7]");
				e.setTo(e.getFrom());
				
			}
			if(Utile.getConfig("HighJump.TypeA", false)){
				return;
			}
			
			
		}
		
		
	}
}
