package utils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.util.Vector;

public class UtilMath {

	// True when a block that is not air lies just under the feet, within the player's width
	public static boolean isNearGround(Location location) {
		for (double x = -0.3; x <= 0.3; x += 0.3) {
			for (double z = -0.3; z <= 0.3; z += 0.3) {
				if (location.clone().add(x, -0.5, z).getBlock().getType() != Material.AIR)
					return true;
			}
		}
		return false;
	}

	public static double playerMoveVec(Vector from, Vector to) {
		return to.distance(from);
	}
}
