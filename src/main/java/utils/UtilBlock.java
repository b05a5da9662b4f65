/*
 * Answers block-based questions about where a player stands: whether they are in or beside water,
 * and whether a ladder is at their feet.
 */
package utils;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;

public class UtilBlock {
	
	/**
	 * The first test accepts any liquid at the feet, so lava also returns true; later tests add
	 * water directly below and stationary water one block above.
	 */
	public static boolean isSwimming(Player p) {
		if (p.getLocation().getBlock().isLiquid())
			return true;
		else if (p.getLocation().getBlock().getType() == Material.WATER)
			return true;
		else if (p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.WATER)
			return true;
		else if (p.getLocation().getBlock().getRelative(BlockFace.UP).getType() == Material.STATIONARY_WATER)
			return true;
		else if (p.getLocation().getBlock().getType() == Material.STATIONARY_WATER)
			return true;
		else if (p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.STATIONARY_WATER)
			return true;
		return false;
	}
	
	public static boolean isOnLadder(Player p) {
		if (p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.LADDER)
			return true;
		else if (p.getLocation().getBlock().getRelative(BlockFace.SELF).getType() == Material.LADDER)
			return true;
		return false;
	}

}
