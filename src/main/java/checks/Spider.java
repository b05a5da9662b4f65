/*
 * Four move listeners, types A to D, each compare the absolute vertical change of a move with one
 * height field. Instead of exact equality, a match here allows a difference below 1E-13. When a
 * height matches and the type's config entry is enabled, a message goes through Check.onFlag and
 * the move is undone. Each handler runs on its own, so all four test every move.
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

public class Spider implements Listener {
	
	private double heightA = 0.20000000298023224D;
	private double heightB = 0.3499999940395355D;
	private double heightC = 0.699999988079071D;
	private double heightD = 0.41999998688633977D;
	
	Main plugin;
	
	public Spider(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onSpiderA(PlayerMoveEvent event){
		Player p = event.getPlayer();

		if(p.isDead()){
			return;
		}

		// The absolute value is taken, so rising or falling by heightA both match.
		final double yDiff = Math.abs(event.getFrom().getY() - event.getTo().getY());
		if(yDiff == 0) {
			return;

		}
		// This passes when yDiff lies within 1E-13 of heightA on either side; a difference that is
		// off by 1E-12 does not pass.
		if(Math.abs(yDiff - heightA) < 1E-13){
			if(Utile.getConfig("Spider.TypeA", true)){
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Spider + " Type "+ "\u00A77[\u00A7cA\u00A77]");
				
				event.setTo(event.getFrom());
			}
			if(Utile.getConfig("Spider.TypeA", false)){
				return;
			}

		}

	}

	@EventHandler
	public void onSpiderB(PlayerMoveEvent event){
		Player p = event.getPlayer();

		if(p.isDead()){
			return;

		}

		final double yDiff = Math.abs(event.getFrom().getY() - event.getTo().getY());
		if(yDiff == 0) {
			return;

		}
		if(Math.abs(yDiff - heightB) < 1E-13){
			if(Utile.getConfig("Spider.TypeB", true)){
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Spider + " Type "+ "\u00A77[\u00A7cB\u00A77]");
				
				// Setting the destination back to the origin cancels this step of the move.
				event.setTo(event.getFrom());
			}
			if(Utile.getConfig("Spider.TypeB", false)){
				return;
			}

		}

	}

	
	@EventHandler
	public void onSpiderC(PlayerMoveEvent event){
		Player p = event.getPlayer();

		if(p.isDead()){
			return;

		}

		final double yDiff = Math.abs(event.getFrom().getY() - event.getTo().getY());
		if(yDiff == 0) {
			return;

		}
		// This is the same tolerance test as in types A and B, applied to heightC.
		if(Math.abs(yDiff - heightC) < 1E-13){
			if(Utile.getConfig("Spider.TypeC", true)){
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Spider + " Type "+ "\u00A77[\u00A7cC\u00A77]");
				
				event.setTo(event.getFrom());
			}
			if(Utile.getConfig("Spider.TypeC", false)){
				return;
			}

		}

	}

	
	@EventHandler
	public void onSpiderD(PlayerMoveEvent event){
		Player p = event.getPlayer();

		if(p.isDead()){
			return;

		}

		final double yDiff = Math.abs(event.getFrom().getY() - event.getTo().getY());
		if(yDiff == 0) {
			return;

		}
		if(Math.abs(yDiff - heightD) < 1E-13){
			if(Utile.getConfig("Spider.TypeD", true)){
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Spider + " Type "+ "\u00A77[\u00A7cD\u00A77]");
				
				event.setTo(event.getFrom());
			}
			if(Utile.getConfig("Spider.TypeD", false)){
				return;
			}

		}

	}
}
