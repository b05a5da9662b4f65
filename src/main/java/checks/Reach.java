/*
 * Listens for one entity damaging another, and when a living player is hit by a player more than
 * 3.75 blocks away, passes a reach message naming the attacker to Check.onFlag if the Reach.TypeA
 * setting read through Utile allows it.
 */
package checks;

import seldavel.Check;
import seldavel.HackType;
import seldavel.Main;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

import utils.Utile;

public class Reach implements Listener{

	Main plugin;
	
	public Reach(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onReach(EntityDamageByEntityEvent event) {
	
		if(event.getEntityType() != EntityType.PLAYER) {
			return;
		}
		
		if(!(event.getDamager() instanceof Player)) {
            return;
        }

        if(event.getEntity().isDead()) {
            return;
        }
        
		if(event.getEntityType() == EntityType.PLAYER){
			Player p = (Player) event.getDamager();

			// The distance is measured between the two entities' locations, so a hit from 4 blocks
			// (4 > 3.75) reaches the config test while one from 3.5 blocks does not.
			if(event.getEntity().getLocation().distance(event.getDamager().getLocation()) > 3.75){
				if(Utile.getConfig("Reach.TypeA", true)){
					Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Reach + " Type "+ "\u00A77[\u00A7cA\u00A77]");
					return;
				}
				if(Utile.getConfig("Reach.TypeA", false)){
					return;
				}

			}

		}

	}
	
}
