/*
 * Flags a move whose absolute vertical change equals one of four fixed doubles, grouped as types
 * A, B and C under separate config keys. The checks read only the from and to heights, not the
 * blocks around the player, so the same step counts on or off a ladder, climbing or falling. A
 * match sends a "Flag-Cheat" message naming the player to Check.onFlag and moves the destination
 * back to the origin.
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

public class FastLadder implements Listener {

	Main plugin;

	public FastLadder(Main main) {
		plugin = main;
	}

	/**
	 * 0.25 is exact in binary, so a move from y 64.0 to 64.25 gives yDiff 0.25 and is flagged.
	 */
	private double ladderStepA = 0.25;

	@EventHandler
	public void onFastLadderA(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead())
			return;
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if (yDiff == 0)
			return;

		if (yDiff == ladderStepA) {
			if (Utile.getConfig("FastLadder.TypeA", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.FastLadder + " Type §7[§cA§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("FastLadder.TypeA", false)) {
				return;
			}
		}

	}

	/**
	 * Type B has two values; they differ, so one move matches at most one of them.
	 */
	private double ladderStepB1 = 0.20999999344348907;
	private double ladderStepB2 = 0.2199999988079071;

	@EventHandler
	public void onFastLadderB(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead())
			return;
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if (yDiff == 0)
			return;

		if (yDiff == ladderStepB1) {
			if (Utile.getConfig("FastLadder.TypeB", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.FastLadder + " Type §7[§cB§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("FastLadder.TypeB", false)) {
				return;
			}
		}

		if (yDiff == ladderStepB2) {
			if (Utile.getConfig("FastLadder.TypeB", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.FastLadder + " Type §7[§cB§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("FastLadder.TypeB", false)) {
				return;
			}
		}

	}

	/**
	 * Type C value; the flag and reset follow the same steps as in A and B.
	 */
	private double ladderStepC = 0.4000000059604645;

	@EventHandler
	public void onFastLadderC(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead())
			return;
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if (yDiff == 0)
			return;

		if (yDiff == ladderStepC) {
			if (Utile.getConfig("FastLadder.TypeC", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.FastLadder + " Type §7[§cC§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("FastLadder.TypeC", false)) {
				return;
			}
		}

	}

}
