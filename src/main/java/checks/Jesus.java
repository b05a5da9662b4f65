/*
 * Runs four independent move handlers, A to D, that each take the absolute Y change between from
 * and to, skip zero, and flag when it exactly equals one of that letter's constants. Only dead
 * players are exempt; game mode and flying are not checked here. A match under an enabled
 * Jesus.TypeX setting sends the configured Flag-Cheat message through Check.onFlag and resets the
 * destination to the origin.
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

public class Jesus implements Listener {
	Main m;
	/**
	 * Constants are grouped by letter: A and C each match two values, B and D one.
	 */
	private double typeA1 = 0.09999999999999432;
	private double typeB1 = 0.4000000000000057;
	private double typeC1 = 0.020000000000010232;
	private double typeD1 = 0.0010000000000047748;
	private double typeC2 = 0.01999999999999602;
	private double typeA2 = 0.0009999999999976694;
	public Jesus(Main main){
		m = main;
	}
	
	@EventHandler
	public void onJesusA(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(p.isDead()){
			return;
		}
		
		double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
		if(yDiff == 0.0) return;
		if(yDiff==typeA1 || yDiff == typeA2){
			if(Utile.getConfig("Jesus.TypeA", true)){
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Jesus + " Type §7[§cA§7]");
				// After this reset, a later Jesus handler on the same event reads a zero delta and
				// stops before comparing.
				e.setTo(e.getFrom());
				
			}
			if(Utile.getConfig("Jesus.TypeA", false)){
				return;
			}
			
			
		}
		
		
	}
	@EventHandler
	public void onJesusB(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(p.isDead()){
			return;
		}
		
		double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
		if(yDiff == 0.0) return;
		if(yDiff==typeB1){
			if(Utile.getConfig("Jesus.TypeB", true)){
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Jesus + " Type §7[§cB§7]");
				e.setTo(e.getFrom());
				
			}
			if(Utile.getConfig("Jesus.TypeB", false)){
				return;
			}
			
			
		}
		
		
	}
	@EventHandler
	public void onJesusC(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(p.isDead()){
			return;
		}
		
		double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
		if(yDiff == 0.0) return;
		// Either C value flags; because the test is exact, a delta differing only in its last bit
		// does not.
		if(yDiff==typeC1|| yDiff == typeC2){
			if(Utile.getConfig("Jesus.TypeC", true)){
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Jesus + " Type §7[§cC§7]");
				e.setTo(e.getFrom());
				
			}
			if(Utile.getConfig("Jesus.TypeC", false)){
				return;
			}
			
			
		}
		
		
	}
	@EventHandler
	public void onJesusD(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(p.isDead()){
			return;
		}
		
		double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
		if(yDiff == 0.0) return;
		if(yDiff==typeD1){
			if(Utile.getConfig("Jesus.TypeD", true)){
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Jesus + " Type §7[§cD§7]");
				e.setTo(e.getFrom());
				
			}
			if(Utile.getConfig("Jesus.TypeD", false)){
				return;
			}
			
			
		}
		
		
	}

}
