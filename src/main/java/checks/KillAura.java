/*
 * Flags a player who hits another player without line of sight to them while the block at the
 * attacker's location is solid, reporting it when KillAura.TypeA is read as enabled; the damage
 * itself is not cancelled.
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

public class KillAura implements Listener {
	Main m;
	public KillAura(Main main){
		m = main;
	}
	
	@EventHandler
	public void onKillAura(EntityDamageByEntityEvent e){
		// Only living players hitting players are checked, and any other damager or victim ends
		// the handler early.
		if(!(e.getDamager() instanceof Player)) return;
		if(e.getDamager().isDead()) return;
		if(e.getEntityType() != EntityType.PLAYER) return;
		Player p = (Player)e.getDamager();
		if((e.getDamager() != null) && !p.hasLineOfSight(e.getEntity()) && p.getLocation().getBlock().getType().isSolid()){
       if(Utile.getConfig("KillAura.TypeA", true)){
			Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.KillAura + " Type §7[§cA§7]");
			
			
		}
		if(Utile.getConfig("KillAura.TypeA", false)){
			return;
		}
		
		}
	}
}
