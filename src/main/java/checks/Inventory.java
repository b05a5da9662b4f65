/*
 * Flags a player who clicks in an inventory while sprinting or sneaking, and teleports them to
 * their own location when InventoryAction.TypeA is read as enabled.
 */
package checks;

import seldavel.Check;
import seldavel.HackType;
import seldavel.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

import utils.Utile;

public class Inventory implements Listener {
	Main m;
	public Inventory(Main main){
		m = main;
	}
	
	@EventHandler
	public void onInventory(InventoryClickEvent e){
		Player p = (Player)e.getWhoClicked();
		if(p.isSprinting() || p.isSneaking()){
			if(Utile.getConfig("InventoryAction.TypeA", true)){
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.InventoryAction + " Type §7[§cA§7]");
				// Teleporting to the player's current location leaves their position unchanged.
				p.teleport(p.getLocation());
				
			}
		
			
		}
	}
}
