/*
 * Drives each check through the real event manager and reads the result off the admin's chat.
 * Every test starts with the fresh Steve and world from PluginTest, fires events built by move,
 * hit or by hand, then compares flags() with the exact alert text. Because flags() also clears
 * what it returned, each assertEquals on it covers only the events since the previous call. Stubs
 * changed mid-test, such as game mode or ground, apply to every later event in that test.
 */
package seldavel;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.Logger;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class ChecksTest extends PluginTest {

	/**
	 * Passes only if the given alert reached the admin and the move was put back, meaning the
	 * event's destination now equals its start; other alerts from the same move are allowed.
	 */
	void assertFlagged(String hack, String type, PlayerMoveEvent event) {
		assertTrue(hack + " " + type, flags().contains(flag(hack, type)));
		assertEquals(hack + " " + type + " undoes the move", event.getFrom(), event.getTo());
	}

	@Test
	public void exactDeltasAreFlaggedAndUndone() {
		// Each row is hack, type, horizontal x change and vertical y change for one move from the
		// origin, with z fixed at 0 and the ground air.
		Object[][] rows = {
				{ "Speed", "A", 0.0, 0.4050000011920929 }, { "Speed", "B", 0.0, 0.07742000150680894 },
				{ "Speed", "C", 0.0, 0.20363089402954415 }, { "Speed", "D", 0.0, 0.32046000623702753 },
				{ "Speed", "E", 0.0, 0.3994 }, { "Speed", "F", 0.0, 0.41999979999999937 },
				{ "Speed", "G", 0.0, 0.41500000000000625 }, { "Speed", "H", 0.4273552979480115, 0.0 },
				{ "Criticals", "A", 0.0, 0.06260000000000332 }, { "Criticals", "B", 0.0, 0.20000000000000284 },
				{ "FastLadder", "A", 0.0, 0.25 }, { "FastLadder", "B", 0.0, 0.20999999344348907 },
				{ "FastLadder", "C", 0.0, 0.4000000059604645 },
				{ "Fly", "A", 0.0, 9.999993721976352E-9 }, { "Fly", "B", 0.0, 0.2500000000000142 },
				{ "Fly", "C", 0.0, 0.030000000000001137 }, { "Fly", "D", 0.0, 93.9 },
				{ "Fly", "E", 0.0, 0.2990000000000066 }, { "Fly", "F", 0.0, 1.8816000366210943 },
				{ "Fly", "G", 0.0, 906.0 }, { "Fly", "H", 0.0, 0.150000005960464480 },
				{ "Fly", "I", 0.0, 1.000000082740371E-8 },
				{ "Glide", "A", 0.0, -0.125 }, { "HighJump", "A", 0.0, 0.7300000190734863 },
				{ "Jesus", "A", 0.0, 0.09999999999999432 }, { "Jesus", "B", 0.0, 0.4000000000000057 },
				{ "Jesus", "C", 0.0, 0.020000000000010232 }, { "Jesus", "D", 0.0, 0.0010000000000047748 },
				{ "LongJump", "A", 0.0, 0.3990000000000009 }, { "LongJump", "B", 0.0, 0.42499999999999716 },
				{ "LongJump", "C", 0.0, 0.42999989999999855 }, { "Phase", "A", 0.0, 8.988465674311579E307 },
				{ "Spider", "A", 0.0, 0.20000000298023224 }, { "Spider", "B", 0.0, 0.3499999940395355 },
				{ "Spider", "C", 0.0, 0.699999988079071 }, { "Spider", "D", 0.0, 0.41999998688633977 } };
		// flags() is cleared per row inside assertFlagged, so an alert from one row cannot satisfy
		// the next.
		for (Object[] row : rows)
			assertFlagged((String) row[0], (String) row[1], move((Double) row[2], (Double) row[3], 0));
	}

	@Test
	public void aMoveWithNoChangeFlagsNothing() {
		// A standstill over air must raise no alert at all, which rules out checks that fire on
		// every move.
		move(0, 0, 0);
		assertEquals(Collections.emptyList(), flags());
	}

	@Test
	public void aimBotFlagsAYawChangeOfItsConstants() {
		// Position stays at the origin and only yaw changes, from 0 to 5.25, so AimBot A must be
		// the only alert.
		PlayerMoveEvent event = new PlayerMoveEvent(steve, at(0, 0, 0), new Location(world, 0, 0, 0, 5.25f, 0));
		manager.callEvent(event);
		assertEquals(Arrays.asList(flag("AimBot", "A")), flags());
	}

	@Test
	public void retardFlagsLookingBeyondStraightUpOrDown() {
		// Both the player's current location and the destination carry pitch 95, past the 90 that
		// looking straight down allows.
		when(steve.getLocation()).thenReturn(new Location(world, 0, 0, 0, 0, 95));
		manager.callEvent(new PlayerMoveEvent(steve, at(0, 0, 0), new Location(world, 0, 0, 0, 10, 95)));
		assertEquals(Arrays.asList(flag("Retard", "A")), flags());
	}

	@Test
	public void flySkipsCreativeFlyingAndDead() {
		// The same rise that flags Fly E in the table is sent three times, once each in creative,
		// while flying and while dead, and none may alert.
		when(steve.getGameMode()).thenReturn(GameMode.CREATIVE);
		move(0, 0.2990000000000066, 0);
		when(steve.getGameMode()).thenReturn(GameMode.SURVIVAL);
		when(steve.isFlying()).thenReturn(true);
		move(0, 0.2990000000000066, 0);
		when(steve.isFlying()).thenReturn(false);
		when(steve.isDead()).thenReturn(true);
		move(0, 0.2990000000000066, 0);
		assertEquals(Collections.emptyList(), flags());
	}

	@Test
	public void flyJFlagsTheThirdMoveOffTheGroundClaimingOnGround() {
		when(steve.isOnGround()).thenReturn(true);
		ground = Material.STONE;
		// Steve claims to be on the ground throughout; only the first move has stone under it.
		move(0.3, 0, 0);
		ground = Material.AIR;
		move(0.3, 0, 0);
		move(0.3, 0, 0);
		// Two moves over air while claiming the ground are not yet enough.
		assertEquals(Collections.emptyList(), flags());
		// A second player with a different id moves over stone between Steve's moves, so a reset
		// here would show the count is shared rather than kept per player.
		Player alex = mock(Player.class);
		when(alex.getGameMode()).thenReturn(GameMode.SURVIVAL);
		when(alex.getLocation()).thenReturn(at(0, 0, 0));
		when(alex.getUniqueId()).thenReturn(UUID.randomUUID());
		ground = Material.STONE;
		manager.callEvent(new PlayerMoveEvent(alex, at(0, 0, 0), at(0.3, 0, 0)));
		ground = Material.AIR;
		// Steve's third claimed-ground move over air is the one flagged, even after the other
		// player's grounded move.
		assertFlagged("Fly", "J", move(0.3, 0, 0));
	}

	@Test
	public void spiderFlagsItsDeltaAtAnyHeightButNotAJump() {
		// At y 64 a rise that differs from Spider D only in its last digits must pass, so the
		// check matches the exact value, not a range.
		manager.callEvent(new PlayerMoveEvent(steve, at(0, 64, 0), at(0, 64 + 0.41999998688697815, 0)));
		assertEquals(Collections.emptyList(), flags());
		PlayerMoveEvent climb = new PlayerMoveEvent(steve, at(0, 64, 0), at(0, 64 + 0.41999998688633977, 0));
		manager.callEvent(climb);
		assertFlagged("Spider", "D", climb);
	}

	@Test
	public void speedIFlagsAFastMoveUnlessItRises() {
		// A move of 0.6 that also rises by 0.3 and one made while flying must both pass; the same
		// 0.6 on the level while not flying is flagged.
		move(0.6, 0.3, 0);
		when(steve.isFlying()).thenReturn(true);
		move(0.6, 0, 0);
		assertEquals(Collections.emptyList(), flags());
		when(steve.isFlying()).thenReturn(false);
		assertFlagged("Speed", "I", move(0.6, 0, 0));
	}

	@Test
	public void noFallAlertsOpsAndBypassWithHoverUnlessExempt() {
		// The op should get the alert through the spigot chat channel; staff has the bypass
		// permission and should still receive one.
		Player op = mock(Player.class), staff = mock(Player.class);
		Player.Spigot opChat = mock(Player.Spigot.class), staffChat = mock(Player.Spigot.class);
		when(op.isOp()).thenReturn(true);
		when(op.spigot()).thenReturn(opChat);
		when(staff.hasPermission("anticheat.bypass")).thenReturn(true);
		when(staff.spigot()).thenReturn(staffChat);
		online.add(op);
		online.add(staff);
		when(steve.isOnGround()).thenReturn(true);
		ground = Material.STONE;

		// Creative, adventure, allowed flight and an upward move are each exempt, so the op must
		// hear nothing from these four moves.
		when(steve.getGameMode()).thenReturn(GameMode.CREATIVE);
		move(0, -0.8, 0);
		when(steve.getGameMode()).thenReturn(GameMode.ADVENTURE);
		move(0, -0.8, 0);
		when(steve.getGameMode()).thenReturn(GameMode.SURVIVAL);
		when(steve.getAllowFlight()).thenReturn(true);
		move(0, -0.8, 0);
		when(steve.getAllowFlight()).thenReturn(false);
		move(0, 0.8, 0);
		verify(opChat, never()).sendMessage(any(BaseComponent.class));

		// A survival drop of 0.8 while claiming the ground over stone triggers the alert.
		PlayerMoveEvent event = move(0, -0.8, 0);
		verify(staffChat).sendMessage(any(BaseComponent.class));
		ArgumentCaptor<BaseComponent> sent = ArgumentCaptor.forClass(BaseComponent.class);
		verify(opChat).sendMessage(sent.capture());
		// The op's alert text matches the admin's plain message, and it also carries a hover
		// event.
		assertEquals(flag("NoFall", "A"), ((TextComponent) sent.getValue()).getText());
		assertNotNull(sent.getValue().getHoverEvent());
		assertEquals(event.getFrom(), event.getTo());
	}

	@Test
	public void invalidMoveNeedsSprintingAndBlindnessOrHunger() {
		// Food 6 without sprinting passes, sprinting at food 6 is flagged, and sprinting at food 7
		// passes, so hunger alone counts only at 6 or lower here; blindness then flags at food 7.
		when(steve.getFoodLevel()).thenReturn(6);
		move(0, 0, 0);
		assertEquals(Collections.emptyList(), flags());
		when(steve.isSprinting()).thenReturn(true);
		assertFlagged("InvalidMove", "A", move(0, 0, 0));
		when(steve.getFoodLevel()).thenReturn(7);
		move(0, 0, 0);
		assertEquals(Collections.emptyList(), flags());
		when(steve.hasPotionEffect(PotionEffectType.BLINDNESS)).thenReturn(true);
		assertFlagged("InvalidMove", "A", move(0, 0, 0));
	}

	@Test
	public void bedFuckerFlagsBreakingABedOrEggNotLookedAt() {
		// Stands for whatever the player looks at when the broken block is out of view.
		Block air = mock(Block.class);
		for (Material type : new Material[] { Material.BED_BLOCK, Material.DRAGON_EGG }) {
			Block block = mock(Block.class);
			when(block.getType()).thenReturn(type);
			when(block.getTypeId()).thenReturn(type.getId());
			// The block is returned only when the requested sight distance is 5 or more, since the
			// int argument is compared with 4.5.
			BlockBreakEvent looked = new BlockBreakEvent(block, steve);
			// looked at from 4.5 blocks, the survival reach
			when(steve.getTargetBlock((Set<Material>) isNull(), anyInt())).thenAnswer(i -> i.<Integer>getArgument(1) >= 4.5 ? block : air);
			manager.callEvent(looked);
			assertFalse(looked.isCancelled());
			BlockBreakEvent event = new BlockBreakEvent(block, steve);
			// From now on every sight query returns air, so the break counts as not looked at and
			// must be cancelled.
			when(steve.getTargetBlock((Set<Material>) isNull(), anyInt())).thenReturn(air);
			manager.callEvent(event);
			assertTrue(event.isCancelled());
		}
		// Bed and egg flag different types, A then B, in loop order.
		assertEquals(Arrays.asList(flag("BedFucker", "A"), flag("BedFucker", "B")), flags());
	}

	@Test
	public void inventoryClickWhileSprintingTeleportsInPlace() {
		InventoryView view = mock(InventoryView.class);
		when(view.getPlayer()).thenReturn(steve);
		when(steve.isSprinting()).thenReturn(true);
		// The click only needs a view whose player is Steve; slot -999 and the action are
		// incidental.
		manager.callEvent(new InventoryClickEvent(view, SlotType.CONTAINER, -999, ClickType.LEFT, InventoryAction.PICKUP_ALL));
		// The alert names InventoryAction, not the class name of the listener.
		assertEquals(Arrays.asList(flag("InventoryAction", "A")), flags());
		// The player is sent to its own current location, which stops the sprint without moving
		// it.
		verify(steve).teleport(steve.getLocation());
	}

	@SuppressWarnings("deprecation")
	void hit(Entity damager, Player victim) {
		manager.callEvent(new EntityDamageByEntityEvent(damager, victim, DamageCause.ENTITY_ATTACK, 1));
	}

	/**
	 * A mocked player standing at x on the x axis, so the distance to Steve at the origin is
	 * exactly x.
	 */
	Player victim(double x) {
		Player victim = mock(Player.class);
		when(victim.getType()).thenReturn(EntityType.PLAYER);
		when(victim.getLocation()).thenReturn(at(x, 0, 0));
		return victim;
	}

	@Test
	public void killAuraNeedsAPlayerHittingUnseenFromInsideASolidBlock() {
		// The victim stands 1 block from the origin.
		Player victim = victim(1);
		Entity zombie = mock(Entity.class);
		when(zombie.getLocation()).thenReturn(at(0, 0, 0));
		ground = Material.STONE;
		// A non-player damager is ignored even when it stands in stone.
		hit(zombie, victim);
		when(steve.hasLineOfSight(victim)).thenReturn(true);
		// Steve standing in stone but with line of sight passes; without sight but standing in air
		// also passes.
		hit(steve, victim);
		when(steve.hasLineOfSight(victim)).thenReturn(false);
		ground = Material.AIR;
		hit(steve, victim);
		assertEquals(Collections.emptyList(), flags());
		ground = Material.STONE;
		// Only a player with no line of sight, standing where the block is stone, is flagged.
		hit(steve, victim);
		assertEquals(Arrays.asList(flag("KillAura", "A")), flags());
	}

	@Test
	public void reachFlagsAPlayerHittingFromFurtherThan375() {
		// Line of sight is granted so KillAura cannot fire and any alert must come from Reach.
		when(steve.hasLineOfSight(any())).thenReturn(true);
		hit(steve, victim(3.75));
		Arrow arrow = mock(Arrow.class);
		when(arrow.getLocation()).thenReturn(at(0, 0, 0));
		Handler errors = mock(Handler.class);
		// The plug-in manager logs any exception a listener throws to this logger, so a silent
		// handler proves the arrow hit did not fail inside a check.
		Logger.getLogger("Server").addHandler(errors);
		hit(arrow, victim(5));
		Logger.getLogger("Server").removeHandler(errors);
		verify(errors, never()).publish(any());
		assertEquals(Collections.emptyList(), flags());
		// 3.75 passes and 3.8 is flagged, so the limit lies between the two.
		hit(steve, victim(3.8));
		assertEquals(Arrays.asList(flag("Reach", "A")), flags());
	}
}
