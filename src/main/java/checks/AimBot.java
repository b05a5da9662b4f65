/*
 * Listens for player movement and flags a player when the absolute yaw change between the event's
 * from and to locations exactly equals one of eight fixed constants. The handler first skips dead,
 * creative-mode and flying players and moves with no yaw change, then tests each constant in turn.
 * A match sends a formatted flag message through Check.onFlag.
 */
package checks;

import seldavel.Check;
import seldavel.HackType;
import seldavel.Main;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import utils.Utile;

public class AimBot implements Listener {

	/**
	 * Set by the constructor, but not read by the handler.
	 */
	Main plugin;

	public AimBot(Main main) {
		plugin = main;
	}

	/**
	 * Each field is compared for exact equality with the yaw change, so a change that is off from
	 * one of these values by any amount does not match.
	 */
	private double yawDiff1 = 0.000030517578125;
	private double yawDiff2 = 5.25;
	private double yawDiff3 = 0.0000762939453125;
	private double yawDiff4 = 0.0005035400390625;
	private double yawDiff5 = 0.00006103515625;
	private double yawDiff6 = 0.00012207031250;
	private double yawDiff7 = 0.000244140625;
	private double yawDiff8 = 0.000732421875;

	@EventHandler
	public void onAimBot(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead())
			return;
		if (p.getGameMode().equals(GameMode.CREATIVE))
			return;
		if (p.isFlying())
			return;
		// The yaw values are floats, so the subtraction and Math.abs run in float and the result
		// is then widened to double. The gap is not wrapped around 360, so a turn from 359 to 1
		// gives 358, not 2.
		double yDiff = Math.abs(e.getFrom().getYaw() - e.getTo().getYaw());
		// This covers pure position moves, which never reach the comparisons.
		if (yDiff == 0)
			return;

		if (yDiff == yawDiff1) {
			// The message is the "Flag-Cheat" text with <player> replaced by the name, then
			// HackType.AimBot, then the colour-coded type label.
			if (Utile.getConfig("AimBot.TypeA", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat")
						.replace("<player>", p.getName()) + HackType.AimBot
						+ " Type §7[§cA§7]");
			}
			// This reads the same key again with a different default; a true result ends the
			// handler.
			if (Utile.getConfig("AimBot.TypeA", false)) {
				return;
			}
		}

		if (yDiff == yawDiff2) {
			if (Utile.getConfig("AimBot.TypeA", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat")
						.replace("<player>", p.getName()) + HackType.AimBot
						+ " Type §7[§cA§7]");
			}
			if (Utile.getConfig("AimBot.TypeA", false)) {
				return;
			}
		}

		if (yDiff == yawDiff3) {
			if (Utile.getConfig("AimBot.TypeA", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat")
						.replace("<player>", p.getName()) + HackType.AimBot
						+ " Type §7[§cA§7]");
			}
			if (Utile.getConfig("AimBot.TypeA", false)) {
				return;
			}
		}

		if (yDiff == yawDiff4) {
			if (Utile.getConfig("AimBot.TypeA", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat")
						.replace("<player>", p.getName()) + HackType.AimBot
						+ " Type §7[§cA§7]");
			}
			if (Utile.getConfig("AimBot.TypeA", false)) {
				return;
			}
		}

		if (yDiff == yawDiff5) {
			if (Utile.getConfig("AimBot.TypeA", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat")
						.replace("<player>", p.getName()) + HackType.AimBot
						+ " Type §7[§cA§7]");
			}
			if (Utile.getConfig("AimBot.TypeA", false)) {
				return;
			}
		}

		if (yDiff == yawDiff6) {
			if (Utile.getConfig("AimBot.TypeA", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat")
						.replace("<player>", p.getName()) + HackType.AimBot
						+ " Type §7[§cA§7]");
			}
			if (Utile.getConfig("AimBot.TypeA", false)) {
				return;
			}
		}

		if (yDiff == yawDiff7) {
			if (Utile.getConfig("AimBot.TypeA", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat")
						.replace("<player>", p.getName()) + HackType.AimBot
						+ " Type §7[§cA§7]");
			}
			if (Utile.getConfig("AimBot.TypeA", false)) {
				return;
			}
		}

		if (yDiff == yawDiff8) {
			if (Utile.getConfig("AimBot.TypeA", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat")
						.replace("<player>", p.getName()) + HackType.AimBot
						+ " Type §7[§cA§7]");
			}
			if (Utile.getConfig("AimBot.TypeA", false)) {
				return;
			}
		}

	}
}
