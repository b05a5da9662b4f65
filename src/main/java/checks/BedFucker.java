/*
 * Flags and cancels the breaking of a bed or dragon egg when the block the player is looking at
 * differs in type from the broken block. Each handler traces the player's line of sight up to five
 * blocks and compares type ids. On a mismatch it sends a "Flag-Cheat" message naming the player to
 * Check.onFlag and cancels the event, so the block stays in place.
 */
package checks;

import java.util.Set;

import seldavel.Check;
import seldavel.HackType;
import seldavel.Main;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

import utils.Utile;

public class BedFucker implements Listener {

	Main plugin;

	public BedFucker(Main main) {
		plugin = main;
	}

	@EventHandler
	public void onBedFucker(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if (e.getBlock().getType().equals(Material.BED_BLOCK)) {
			@SuppressWarnings("deprecation")
			Block target = p.getTargetBlock((Set<Material>) null, 5);
			if (target.getTypeId() != e.getBlock().getTypeId()) {
				if (Utile.getConfig("BedFucker.TypeA", true)) {
					Check.onFlag(Utile.getMessage("Flag-Cheat").replace(
							"<player>", p.getName())
							+ HackType.BedFucker + " Type §7[§cA§7]");
					e.setCancelled(true);
				}
				if (Utile.getConfig("BedFucker.TypeA", false)) {
					return;
				}
			}
		}
	}

	@EventHandler
	public void onBedFuckerB(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if (e.getBlock().getType().equals(Material.DRAGON_EGG)) {
			@SuppressWarnings("deprecation")
			Block target = p.getTargetBlock((Set<Material>) null, 5);
			if (target.getTypeId() != e.getBlock().getTypeId()) {
				if (Utile.getConfig("BedFucker.TypeB", true)) {
					Check.onFlag(Utile.getMessage("Flag-Cheat").replace(
							"<player>", p.getName())
							+ HackType.BedFucker + " Type §7[§cB§7]");
					e.setCancelled(true);
				}
				if (Utile.getConfig("BedFucker.TypeB", false)) {
					return;
				}
			}
		}
	}
}
