/*
 * Three move listeners each take the absolute vertical change of a player move and compare it
 * exactly against a fixed set of heights, with one set for each of types A, B and C. When a height
 * matches and the type's config entry is enabled, a message with the player's name goes to
 * Check.onFlag and the move is undone by setting the destination back to the origin. The handlers
 * share only the constant fields, and each one runs on its own for every move event.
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

public class LongJump implements Listener{

	/**
	 * Compared with == in onLongJumpA, so only a bit-identical difference counts; heightA3 holds
	 * the same value as this field.
	 */
	private double heightA1 = 0.3990000000000009D;
	private double heightA2 = 0.31262000608444396D;
	private double heightB1 = 0.42499999999999716D;
	private double heightB2 = 0.34499999999999886D;
	private double heightB3 = 0.2699000000000069D;
	/**
	 * Holds the same value as heightB3, so this test in onLongJumpB adds no new match.
	 */
	private double heightB4 = 0.2699000000000069D;
	private double heightB5 = 0.18300000000000693D;
	private double heightB6 = 0.02400000000000091D;
	private double heightC1 = 0.42999989999999855D;
	private double heightC2 = 0.3899998999999923D;
	private double heightA3 = 0.3990000000000009D;

	Main plugin;
	
	public LongJump(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onLongJumpA(PlayerMoveEvent event){
		Player p = event.getPlayer();

		if(p.isDead()){
			return;

		}

		// The absolute value is taken, so a rise and a fall of the same size both match.
		final double yDiff = Math.abs(event.getFrom().getY() - event.getTo().getY());
		if(yDiff == 0) {
			return;

		}
		if(yDiff == heightA1 || yDiff == heightA2 || yDiff == heightA3){
			if(Utile.getConfig("LongJump.TypeA", true)){
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.LongJump + " Type "+ "\u00A77[\u00A7cA\u00A77]");
				
				// Setting the destination to the origin keeps the player in place for this move.
				event.setTo(event.getFrom());
			}
			if(Utile.getConfig("LongJump.TypeA", false)){
				return;
			}

		}

	}

	@EventHandler
	public void onLongJumpB(PlayerMoveEvent event){
		Player p = event.getPlayer();

		if(p.isDead()){
			return;

		}

		final double yDiff = Math.abs(event.getFrom().getY() - event.getTo().getY());
		if(yDiff == 0) {
			return;

		}
		if(yDiff == heightB1 || yDiff == heightB2 || yDiff == heightB3 || yDiff == heightB4 || yDiff == heightB5 || yDiff == heightB6){
			if(Utile.getConfig("LongJump.TypeB", true)){
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.LongJump + " Type "+ "\u00A77[\u00A7cB\u00A77]");
				
				event.setTo(event.getFrom());          
			}
			if(Utile.getConfig("LongJump.TypeB", false)){
				return;

			}

		}

	}

	@EventHandler
	public void onLongJumpC(PlayerMoveEvent event){
		Player p = event.getPlayer();

		if(p.isDead()){
			return;

		}

		final double yDiff = Math.abs(event.getFrom().getY() - event.getTo().getY());
		if(yDiff == 0) {
			return;

		}
		if(yDiff == heightC1 || yDiff == heightC2){
			if(Utile.getConfig("LongJump.TypeC", true)){
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.LongJump + " Type "+ "\u00A77[\u00A7cC\u00A77]");
				
				event.setTo(event.getFrom());
			}
			if(Utile.getConfig("LongJump.TypeC", false)){
				return;
			}

		}

	}
	
	
}
