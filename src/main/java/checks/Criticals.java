/*
 * Flags a move whose absolute vertical change equals one of two fixed doubles, type A or B, each
 * under its own config key. On a match the handler reports a "Flag-Cheat" message naming the
 * player to Check.onFlag and sets the destination back to the origin. A zero change returns early.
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

public class Criticals implements Listener {

	Main plugin;

	public Criticals(Main main) {
		plugin = main;
	}

	/**
	 * Matched by exact equality, so rises and drops of this size both count.
	 */
	private double yDiffA = 0.06260000000000332;

	@EventHandler
	public void onCriticalsA(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead())
			return;
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if (yDiff == 0)
			return;

		if (yDiff == yDiffA) {
			if (Utile.getConfig("Criticals.TypeA", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.Criticals + " Type §7[§cA§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("Criticals.TypeA", false)) {
				return;
			}
		}

	}

	/**
	 * Type B's value, tested the same way.
	 */
	private double yDiffB = 0.20000000000000284;

	@EventHandler
	public void onCriticalsB(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead())
			return;
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if (yDiff == 0)
			return;

		if (yDiff == yDiffB) {
			if (Utile.getConfig("Criticals.TypeB", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.Criticals + " Type §7[§cB§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("Criticals.TypeB", false)) {
				return;
			}
		}

	}
}
