package checks;

import seldavel.Check;
import seldavel.HackType;
import seldavel.Main;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import utils.Utile;

public class BunnyHop implements Listener {

	Main plugin;

	public BunnyHop(Main main) {
		plugin = main;
	}

	/**
	 * Exact doubles for the type A test; == matches a vertical difference only when it computes to
	 * the very same value, so a step differing in the last bits is not flagged.
	 */
	private double jumpYDiff1 = 0.004999999999999893;
	private double jumpYDiff2 = 0.4050000011920929;
	private double jumpYDiff3 = 0.3852000000000002;
	private double jumpYDiff4 = 0.41000000000000014;
	private double jumpYDiff5 = 0.4199999868869684;
	private double jumpYDiff6 = 0.0015999984741208450;
	private double jumpYDiff7 = 0.00159999847411995690;
	private double jumpYDiff8 = 0.0799999999999983;
	private double jumpYDiff9 = 0.4200000000000017;

	@EventHandler
	public void onSpeedA(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		// Dead players are skipped before any location is read.
		if (p.isDead())
			return;
		// Math.abs folds rising and falling together, so a drop of one of these sizes is flagged
		// the same as a rise.
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		// A level move, or one whose destination another handler already reset, has nothing to
		// match.
		if (yDiff == 0)
			return;

		// The nine constants all differ, so at most one of these blocks fires for a given move.
		if (yDiff == jumpYDiff1) {
			// The flag and reset happen only when Utile.getConfig returns true for this key with
			// true passed as the second argument.
			if (Utile.getConfig("Speed.TypeA", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.Speed + " Type §7[§cA§7]");
				// Setting the destination to the origin pulls the player back to where the move
				// began.
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("Speed.TypeA", false)) {
				return;
			}
		}

		if (yDiff == jumpYDiff2) {
			if (Utile.getConfig("Speed.TypeA", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.Speed + " Type §7[§cA§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("Speed.TypeA", false)) {
				return;
			}
		}

		if (yDiff == jumpYDiff3) {
			if (Utile.getConfig("Speed.TypeA", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.Speed + " Type §7[§cA§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("Speed.TypeA", false)) {
				return;
			}
		}

		if (yDiff == jumpYDiff4) {
			if (Utile.getConfig("Speed.TypeA", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.Speed + " Type §7[§cA§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("Speed.TypeA", false)) {
				return;
			}
		}

		if (yDiff == jumpYDiff5) {
			if (Utile.getConfig("Speed.TypeA", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.Speed + " Type §7[§cA§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("Speed.TypeA", false)) {
				return;
			}
		}

		if (yDiff == jumpYDiff6) {
			if (Utile.getConfig("Speed.TypeA", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.Speed + " Type §7[§cA§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("Speed.TypeA", false)) {
				return;
			}
		}

		if (yDiff == jumpYDiff7) {
			if (Utile.getConfig("Speed.TypeA", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.Speed + " Type §7[§cA§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("Speed.TypeA", false)) {
				return;
			}
		}

		if (yDiff == jumpYDiff8) {
			if (Utile.getConfig("Speed.TypeA", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.Speed + " Type §7[§cA§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("Speed.TypeA", false)) {
				return;
			}
		}

		if (yDiff == jumpYDiff9) {
			if (Utile.getConfig("Speed.TypeA", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.Speed + " Type §7[§cA§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("Speed.TypeA", false)) {
				return;
			}
		}
	}

	/**
	 * Type B values, tested the same way as type A but under the Speed.TypeB key and letter B.
	 */
	private double strafeYDiff1 = 0.07742000150680894;
	private double strafeYDiff2 = 0.18830838090094915;
	private double strafeYDiff3 = 0.15427160447922006;
	private double strafeYDiff4 = 0.1061819845741683;
	private double strafeYDiff5 = 0.13733163822715255;

	@EventHandler
	public void onSpeedB(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead())
			return;
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if (yDiff == 0)
			return;

		if (yDiff == strafeYDiff1) {
			if (Utile.getConfig("Speed.TypeB", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.Speed + " Type §7[§cB§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("Speed.TypeB", false)) {
				return;
			}
		}

		if (yDiff == strafeYDiff2) {
			if (Utile.getConfig("Speed.TypeB", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.Speed + " Type §7[§cB§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("Speed.TypeB", false)) {
				return;
			}
		}

		if (yDiff == strafeYDiff3) {
			if (Utile.getConfig("Speed.TypeB", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.Speed + " Type §7[§cB§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("Speed.TypeB", false)) {
				return;
			}
		}

		if (yDiff == strafeYDiff4) {
			if (Utile.getConfig("Speed.TypeB", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.Speed + " Type §7[§cB§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("Speed.TypeB", false)) {
				return;
			}
		}

		if (yDiff == strafeYDiff5) {
			if (Utile.getConfig("Speed.TypeB", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.Speed + " Type §7[§cB§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("Speed.TypeB", false)) {
				return;
			}
		}
	}

	/**
	 * Single value for type C; only a vertical change equal to it is flagged.
	 */
	private double fallYDiff = 0.20363089402954415;

	@EventHandler
	public void onSpeedC(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead())
			return;
		// The vertical difference is worked out the same way in every y-based handler here, so
		// each handler compares the same number against its own constants.
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if (yDiff == 0)
			return;

		if (yDiff == fallYDiff) {
			if (Utile.getConfig("Speed.TypeC", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.Speed + " Type §7[§cC§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("Speed.TypeC", false)) {
				return;
			}
		}
	}

	/**
	 * Type D values; each is tested on its own, with its own flag and reset.
	 */
	private double hopYDiff1 = 0.32046000623702753;
	private double hopYDiff2 = 0.17336799395751257;

	@EventHandler
	public void onSpeedD(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead())
			return;
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if (yDiff == 0)
			return;

		if (yDiff == hopYDiff1) {
			if (Utile.getConfig("Speed.TypeD", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.Speed + " Type §7[§cD§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("Speed.TypeD", false)) {
				return;
			}
		}

		if (yDiff == hopYDiff2) {
			if (Utile.getConfig("Speed.TypeD", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.Speed + " Type §7[§cD§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("Speed.TypeD", false)) {
				return;
			}
		}

	}

	/**
	 * Type E values, including 0.3994, which is compared as the double nearest that decimal, not
	 * as a range around it.
	 */
	private double hopYDiff3 = 0.3994;
	private double hopYDiff4 = 0.1683558135045473;

	@EventHandler
	public void onSpeedE(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead())
			return;
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if (yDiff == 0)
			return;

		if (yDiff == hopYDiff3) {
			if (Utile.getConfig("Speed.TypeE", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.Speed + " Type §7[§cE§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("Speed.TypeE", false)) {
				return;
			}
		}

		if (yDiff == hopYDiff4) {
			if (Utile.getConfig("Speed.TypeE", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.Speed + " Type §7[§cE§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("Speed.TypeE", false)) {
				return;
			}
		}

	}

	/**
	 * Type F has one value; across types A to G no two constants are equal, so one move flags at
	 * most one of these vertical checks.
	 */
	private double hopYDiff5 = 0.41999979999999937;

	@EventHandler
	public void onSpeedF(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead())
			return;
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if (yDiff == 0)
			return;

		if (yDiff == hopYDiff5) {
			if (Utile.getConfig("Speed.TypeF", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.Speed + " Type §7[§cF§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("Speed.TypeF", false)) {
				return;
			}
		}

	}

	/**
	 * Type G value, checked by exact equality like the others.
	 */
	private double hopYDiff6 = 0.41500000000000625;

	@EventHandler
	public void onSpeedG(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead())
			return;
		double yDiff = Math.abs(e.getFrom().getY() - e.getTo().getY());
		if (yDiff == 0)
			return;

		if (yDiff == hopYDiff6) {
			if (Utile.getConfig("Speed.TypeG", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.Speed + " Type §7[§cG§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("Speed.TypeG", false)) {
				return;
			}
		}

	}

	/**
	 * Type H values are compared with the change along x only; movement purely along z gives zero
	 * and returns early.
	 */
	private double strafeXDiff1 = 0.4273552979480115;
	private double strafeXDiff2 = 0.054358321450195035;
	private double strafeXDiff3 = 0.03349562155096919;
	private double strafeXDiff4 = 0.15781920370909575;

	@EventHandler
	public void onSpeedH(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (p.isDead())
			return;
		double xDiff = Math.abs(e.getFrom().getX() - e.getTo().getX());
		if (xDiff == 0)
			return;

		if (xDiff == strafeXDiff1) {
			if (Utile.getConfig("Speed.TypeH", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.Speed + " Type §7[§cH§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("Speed.TypeH", false)) {
				return;
			}
		}

		if (xDiff == strafeXDiff2) {
			if (Utile.getConfig("Speed.TypeH", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.Speed + " Type §7[§cH§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("Speed.TypeH", false)) {
				return;
			}
		}

		if (xDiff == strafeXDiff3) {
			if (Utile.getConfig("Speed.TypeH", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.Speed + " Type §7[§cH§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("Speed.TypeH", false)) {
				return;
			}
		}

		if (xDiff == strafeXDiff4) {
			if (Utile.getConfig("Speed.TypeH", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.Speed + " Type §7[§cH§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("Speed.TypeH", false)) {
				return;
			}
		}

	}

	/**
	 * Flags a move covering 0.5 or more on the ground plane while the player is neither rising nor
	 * flying; unlike the other handlers it does not skip dead players.
	 */
	@EventHandler
	public void onSpeedI(final PlayerMoveEvent e) {
		Player p = e.getPlayer();
		final Location from = e.getFrom();
		final Location to = e.getTo();

		// Zeroing y on both vectors leaves the x-z distance; from (0, 64, 0) to (0.3, 64, 0.4)
		// gives 0.5, which meets the threshold.
		double horizontalDist = to.toVector().setY(0).distance(from.toVector().setY(0));

		// Any rise exits here, so only level or falling moves reach the distance test.
		if ((from.getY() < to.getY())) {// if the player is moving upwards on
										// the y-axis
			return;
		}
		if (p.isFlying()) {
			return;
		}

		// Exactly 0.5 is flagged, since the test is >=.
		if (horizontalDist >= 0.50) {
			if (Utile.getConfig("Speed.TypeI", true)) {
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>",
						p.getName())
						+ HackType.Speed + " Type §7[§cI§7]");
				e.setTo(e.getFrom());
			}
			if (Utile.getConfig("Speed.TypeI", false)) {
				return;
			}
		}
	}
}
