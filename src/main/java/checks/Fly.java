/*
 * Flags suspicious vertical movement on each PlayerMoveEvent by running several independent
 * handlers over the same event. Each letter handler skips dead, creative and flying players. It
 * takes the absolute change in Y between the event's from and to locations and compares it for
 * exact equality with that letter's fixed constants. On a match, if the Fly.TypeX setting reads as
 * enabled, it reports through Check.onFlag and sets the destination back to the origin. onFly
 * instead keeps a per-player two-step history of near-ground state in the two UUID maps, and
 * onPrintYDiff only writes each non-zero delta to standard output.
 */
package checks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import seldavel.Check;
import seldavel.HackType;
import seldavel.Main;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import utils.UtilBlock;
import utils.UtilMath;
import utils.Utile;

public class Fly implements Listener {

    /**
     * Near-ground state from two moves back, per player UUID; onFly reads the old value before it
     * overwrites it.
     */
    public Map<UUID, Boolean> lastLastOnGround = new HashMap<UUID, Boolean>();
    /**
     * Near-ground result of the player's previous move, keyed by UUID; a missing entry reads as
     * false in onFly.
     */
    private Map<UUID, Boolean> lastOnGround = new HashMap<UUID, Boolean>();
    // Exact vertical deltas that are flagged, grouped by check type
    private double typeA1 = 9.999993721976352E-9;
    /**
     * Matching uses ==, so a delta must equal a constant bit for bit; a move from Y 10.5 to 10.25
     * gives exactly 0.25, which differs from typeB1 and is not flagged.
     */
    private double typeB1 = 0.2500000000000142;
    private double typeB2 = 1.4210854715202004E-14;
    private double typeC1 = 0.030000000000001137;
    private double typeC2 = 0.07840000152587383;
    private double typeD1 = 93.9;
    private double typeD2 = 0.015000000000000568;
    private double typeD3 = 95.14918707874469;
    private double typeE1 = 0.2990000000000066;
    private double typeF1 = 1.8816000366210943;
    private double typeG1 = 906.0;
    private double typeG2 = 905.580000013113;
    private double typeG3 = 905.2468000194788;
    private double typeG4 = 0.068576612959589060;
    private double typeH1 = 0.150000005960464480;
    private double typeH2 = 0.390000015497207640;
    private double typeH3 = 0.240000009536743160;
    private double typeH4 = 0.398136004551403740;
    private double typeI1 = 1.000000082740371E-8;
    private double typeA2 = 0.30000001192092896;
    private double typeA3 = 0.7800000309944153;
    private double typeA4 = 0.40199999809264850;
    private double typeA5 = 0.314773287786536570;
    private double typeA6 = 0.1400000005960464500;
    private double typeA7 = 0.280000001192092900;
    private double typeB3 = 9.999999406318238E-8;
    private double typeB4 = 0.8399999737739563;
    Main m;
	public Fly(Main main){
		m = main;
	}
	
	@EventHandler
	public void onFlyA(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(p.isDead()){
			return;
		}
		
		// Only type A also exempts swimming players; the other letters check just death, game mode
		// and flying.
		if(UtilBlock.isSwimming(p)){
			return;
		}
		
		if(p.getGameMode().equals(GameMode.CREATIVE)){
			return;
		}
		if(p.isFlying())
			return;
		// Math.abs makes a rise and a fall of the same size give the same value, so each constant
		// catches both directions.
		double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
		// A purely horizontal move, or one already reset to its origin by another handler, gives
		// zero and stops here.
		if(yDiff == 0.0) return;
		if(yDiff==typeA1 ||yDiff == typeA2 || yDiff == typeA3
				|| yDiff == typeA4 || yDiff == typeA5
				|| yDiff == typeA6 || yDiff == typeA7){
			// Flags and cancels only while the Fly.TypeA setting reads as enabled; the message is
			// the configured Flag-Cheat text with <player> replaced, followed by the hack type and
			// the letter.
			if(Utile.getConfig("Fly.TypeA", true)){
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Fly + " Type §7[§cA§7]");
				// Sending the player back to the origin also means handlers that run later on this
				// event compute a zero delta and return early.
				e.setTo(e.getFrom());
				
			}
			if(Utile.getConfig("Fly.TypeA", false)){
				return;
			}
			
			
		}
		
		
	}
	@EventHandler
	public void onFlyB(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(p.isDead()){
			return;
		}
		
		if(p.getGameMode().equals(GameMode.CREATIVE)){
			return;
		}
		if(p.isFlying())
			return;
		double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
		if(yDiff == 0.0) return;
		// Type B flags on any of four constants, tested in the order written.
		if(yDiff==typeB1|| yDiff == typeB2 || yDiff == typeB4
				|| yDiff == typeB3){
			if(Utile.getConfig("Fly.TypeB", true)){
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Fly + " Type §7[§cB§7]");
				e.setTo(e.getFrom());
				
			}
			if(Utile.getConfig("Fly.TypeB", false)){
				return;
			}
			
			
		}
		
		
	}
	@EventHandler
	public void onFlyC(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(p.isDead()){
			return;
		}
		
		if(p.getGameMode().equals(GameMode.CREATIVE)){
			return;
		}
		if(p.isFlying())
			return;
		double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
		if(yDiff == 0.0) return;
		// Type C accepts either of two exact deltas.
		if(yDiff==typeC1|| yDiff == typeC2){
			if(Utile.getConfig("Fly.TypeC", true)){
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Fly + " Type §7[§cC§7]");
				e.setTo(e.getFrom());
				
			}
			if(Utile.getConfig("Fly.TypeC", false)){
				return;
			}
			
			
		}
		
		
	}
	@EventHandler
	public void onFlyD(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(p.isDead()){
			return;
		}
		
		if(p.getGameMode().equals(GameMode.CREATIVE)){
			return;
		}
		if(p.isFlying())
			return;
		double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
		if(yDiff == 0.0) return;
		// Type D accepts any of three exact deltas, including values far larger than a single
		// normal step.
		if(yDiff==typeD1|| yDiff == typeD2 || yDiff == typeD3){
			if(Utile.getConfig("Fly.TypeD", true)){
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Fly + " Type §7[§cD§7]");
				e.setTo(e.getFrom());
				
			}
			if(Utile.getConfig("Fly.TypeD", false)){
				return;
			}
			
			
		}
		
		
	}
		@EventHandler
		public void onFlyE(PlayerMoveEvent e){
			Player p = e.getPlayer();
			if(p.isDead()){
				return;
			}
			
			if(p.getGameMode().equals(GameMode.CREATIVE)){
				return;
			}
			if(p.isFlying())
				return;
			double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
			if(yDiff == 0.0) return;
			if(yDiff==typeE1){
				if(Utile.getConfig("Fly.TypeE", true)){
					Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Fly + " Type §7[§cE§7]");
					e.setTo(e.getFrom());
					
				}
				if(Utile.getConfig("Fly.TypeE", false)){
					return;
				}
				
				
			}
			
			
		}
		@EventHandler
		public void onFlyF(PlayerMoveEvent e){
			Player p = e.getPlayer();
			if(p.isDead()){
				return;
			}
			
			if(p.getGameMode().equals(GameMode.CREATIVE)){
				return;
			}
			if(p.isFlying())
				return;
			double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
			if(yDiff == 0.0) return;
			if(yDiff==typeF1){
				if(Utile.getConfig("Fly.TypeF", true)){
					Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Fly + " Type §7[§cF§7]");
					e.setTo(e.getFrom());
					
				}
				if(Utile.getConfig("Fly.TypeF", false)){
					return;
				}
				
				
			}
			
			
		}
		@EventHandler
		public void onFlyG(PlayerMoveEvent e){
			Player p = e.getPlayer();
			if(p.isDead()){
				return;
			}
			
			if(p.getGameMode().equals(GameMode.CREATIVE)){
				return;
			}
			if(p.isFlying())
				return;
			double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
			if(yDiff == 0.0) return;
			// Type G matches four constants, three of them large movement sizes and one small.
			if(yDiff== typeG1 || yDiff == typeG2 || yDiff == typeG3 ||
					yDiff == typeG4){
				if(Utile.getConfig("Fly.TypeG", true)){
					Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Fly + " Type §7[§cG§7]");
					e.setTo(e.getFrom());
					
				}
				if(Utile.getConfig("Fly.TypeG", false)){
					return;
				}
				
				
			}
			
			
		}
		@EventHandler
		public void onFlyH(PlayerMoveEvent e){
			Player p = e.getPlayer();
			if(p.isDead()){
				return;
			}
			if(p.isFlying())
				return;
			if(p.getGameMode().equals(GameMode.CREATIVE)){
				return;
			}
			// Players on a ladder are exempt for type H only.
			if(UtilBlock.isOnLadder(p)) return;
			double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
			if(yDiff == 0.0) return;
			if(yDiff== typeH1 || yDiff == typeH2 || yDiff == typeH3
					|| yDiff == typeH4){
				if(Utile.getConfig("Fly.TypeH", true)){
					Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Fly + " Type §7[§cH§7]");
					e.setTo(e.getFrom());
					
				}
				if(Utile.getConfig("Fly.TypeH", false)){
					return;
				}
				
				
			}
			
			
		}
		@EventHandler
		public void onFlyI(PlayerMoveEvent e){
			Player p = e.getPlayer();
			if(p.isDead()){
				return;
			}
			if(p.getGameMode().equals(GameMode.CREATIVE)){
				return;
			}
			if(p.isFlying())
				return;
			double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
			if(yDiff == 0.0) return;
			if(yDiff== typeI1 ){
				if(Utile.getConfig("Fly.TypeI", true)){
					Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Fly + " Type §7[§cI§7]");
					e.setTo(e.getFrom());
					
				}
				if(Utile.getConfig("Fly.TypeI", false)){
					return;
				}
				
				
			}
			
			
		}
		@EventHandler
		public void onPrintYDiff(PlayerMoveEvent e){
			Player p = e.getPlayer();
			if(p.isDead()){
				return;
			}
			if(p.getGameMode().equals(GameMode.CREATIVE)){
				return;
			}
			if(p.isFlying())
				return;
			double yDiff = Math.abs(e.getFrom().getY()-e.getTo().getY());
			if(yDiff == 0.0) return;
			// Prints every non-zero vertical delta to the console
			System.out.print(yDiff + p.getName());
			
		}
	
	
	@EventHandler
	public void onFly(PlayerMoveEvent e)
    {
     Player p = e.getPlayer();
     if(p.getGameMode().equals(GameMode.CREATIVE)){
			return;
		}
     if(p.isFlying()) return;
		if(p.isDead()){
			return;
		}
        // Uses the destination location, so onGround describes where this move ends.
        boolean onGround = UtilMath.isNearGround(e.getTo());
        // Read before the put below so the local holds the previous move's value; a player with no
        // entry yet counts as not near ground.
        boolean lastOnGround = Boolean.TRUE.equals(this.lastOnGround.get(p.getUniqueId()));
        this.lastOnGround.put(p.getUniqueId(), onGround);

        boolean lastLastOnGround = Boolean.TRUE.equals(this.lastLastOnGround.get(p.getUniqueId()));
        // Shifts the history by one step: the previous move's result becomes the two-moves-back
        // value for the next event.
        this.lastLastOnGround.put(p.getUniqueId(), lastOnGround);

        // Flags when the destination and both earlier destinations were not near ground, yet the
        // player reports being on ground and the move vector measure exceeds 0.2. Both history
        // maps read false when empty, so a player's very first move with onGround false can
        // already meet the airborne part of this test.
        if (
                !lastLastOnGround 
                && !onGround 
                && !lastOnGround 
                && (p.isOnGround()) 
                && UtilMath.playerMoveVec(e.getFrom().toVector(), e.getTo().toVector()) > 0.2
                && e.getPlayer().getLocation().distance(p.getLocation()) <= 12
           )
        {
        	// Same enable-and-reset pattern as the letter checks, under the Fly.TypeJ setting.
        	if(Utile.getConfig("Fly.TypeJ", true)){
				Check.onFlag(Utile.getMessage("Flag-Cheat").replace("<player>", p.getName()) + HackType.Fly + " Type §7[§cJ§7]");
				e.setTo(e.getFrom());
				
			}
			if(Utile.getConfig("Fly.TypeJ", false)){
				return;
			}
        } 
    }
  }
