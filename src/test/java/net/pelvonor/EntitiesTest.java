/*
 * Each test starts a Game, most through Modes.scanned at a scan point, runs console lines and
 * reads the printed join and removal lines by entity number; the tests treat -1 from Modes.joined
 * as a refused join. The rest read an entity's NBT or a field directly, or call
 * NoPassengerOrRidingProcedure on entities built in the test.
 */
package net.pelvonor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.server.Main;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.pelvonor.procedures.NoPassengerOrRidingProcedure;

/** The debug_spawn command, the join rules, and the entities no debug_spawn mode reaches. */
class EntitiesTest {
	@Test
	void debugSpawnDespawnsTheNearbyStalkerAndSummonsTheMode() {
		Game game = Modes.scanned(10.5, 64, 10.5);
		// A tamed stalker is spawned first so the debug_spawn below has a nearby stalker to
		// remove; the behind mode must then join with a higher number.
		int first = Modes.joined(Modes.spawn(game, "regular", "tamed", 1), "idk_stalker_tamed");
		List<String> out = game.run("/obsessed debug_spawn regular behind");
		assertTrue(Modes.removed(out, first) && Modes.joined(out, "idk_stalker_behind") > first, out.toString());
		// The scan point 10.5, 64, 10.5 is printed rounded as 11, 64, 11.
		assertTrue(out.contains("[chat] Despawned any nearby obsessed and will attempt to summon \"the_obsessed:idk_stalker_behind\""
				+ " at your scan coords (11, 64, 11: Distance = 14)"), out.toString());
	}

	@Test
	void forceLookTurnsThePlayerToTheScanPoint() {
		Game game = Modes.scanned(0.5, 64, 20.5);
		// Yaw starts at 90; with force_look true the command sets it to 0, facing the scan point
		// at 0.5, 64, 20.5 straight down the z axis.
		game.player().m_146922_(90);
		game.run("/obsessed debug_spawn spider flee true");
		assertEquals(0, game.player().m_146908_(), 0.001);
	}

	@Test
	void anUnknownModeSummonsNothing() {
		Game game = Modes.scanned(10.5, 64, 10.5);
		// The mode name is pasted into the entity id, so an unknown one prints
		// the_obsessed:idk_stalker_nosuchmode, and no [+] join line follows.
		List<String> out = game.run("/obsessed debug_spawn regular nosuchmode false", "tick");
		assertTrue(out.get(0).contains("will attempt to summon \"the_obsessed:idk_stalker_nosuchmode\""), out.toString());
		assertFalse(out.stream().anyMatch(l -> l.startsWith("[+]")), out.toString());
	}

	/** Only the swimming mode may join in water. */
	@Test
	void aModeInWaterIsRefusedUnlessItSwims() {
		Game game = Modes.scanned(10.5, 64, 10.5);
		// The water fills the block holding the 10.5, 64, 10.5 scan point, so both modes are asked
		// to join in it.
		game.run("place minecraft:water 10 64 10");
		assertEquals(-1, Modes.joined(Modes.spawn(game, "regular", "crawler", 1), "idk_stalker_crawler"));
		assertTrue(Modes.joined(Modes.spawn(game, "regular", "swim", 1), "idk_stalker_swim") > 0);
	}

	@Test
	void hallucinationsAreRefusedWhenTheConfigTurnsThemOff() {
		Game game = Game.startWithConfig("[Other]\n\"Enable Hallucination Entities\" = false\n");
		// idk_yscan is set by hand because this game ran no scan; the sleep stalker and still
		// spider are refused while the tree stalker still joins.
		game.player().getPersistentData().m_128347_("idk_yscan", 64);
		assertEquals(-1, Modes.joined(Modes.spawn(game, "regular", "sleep", 1), "idk_stalker_sleep"));
		assertEquals(-1, Modes.joined(Modes.spawn(game, "spider", "still", 1), "idk_spider_still"));
		assertTrue(Modes.joined(Modes.spawn(game, "regular", "tree", 1), "idk_stalker_tree") > 0);
	}

	/** The display shows the animation it was given. */
	@Test
	void theDisplayPlaysItsAnimation() throws ReflectiveOperationException {
		Game game = Game.start();
		List<String> out = game.run("/summon the_obsessed:obsessed_display 5 64 5", "tick");
		// Main.find looks the display up by its join number; animationprocedure is read by
		// reflection, hence the throws clause.
		Object display = Main.find(game.server, Modes.joined(out, "obsessed_display"));
		assertEquals("animation.idk_stalker.idle", display.getClass().getField("animationprocedure").get(display));
	}

	/** The line-of-sight checker checks once on the ground, then goes. */
	@Test
	void theLineOfSightCheckerChecksOnceAndGoes() {
		Game game = Game.start();
		List<String> out = game.run("/summon the_obsessed:los_checker 5 64 5", "tick");
		int number = Modes.joined(out, "los_checker");
		// After one tick its NBT holds Dataonecheck:1b, and its removal must be printed within the
		// next ten ticks.
		assertTrue(Modes.data(game, number).contains("Dataonecheck:1b"));
		assertTrue(Modes.removed(game.run("tick 10"), number));
	}

	/** The opportunistic stalker's goals hold only while it carries nothing and rides nothing. */
	@Test
	void noPassengerOrRidingHoldsOnlyForAFreeEntity() {
		Game game = Game.start();
		// A dropped item serves as the mount; after m_20329_ both the player and the item return
		// false, one riding, one carrying.
		ItemEntity mount = new ItemEntity(game.player().f_19853_, 0.5, 64, 0.5, new ItemStack(Items.f_42410_));
		assertTrue(NoPassengerOrRidingProcedure.execute(game.player()));
		game.player().m_20329_(mount);
		assertFalse(NoPassengerOrRidingProcedure.execute(game.player()));
		assertFalse(NoPassengerOrRidingProcedure.execute(mount));
		// A null entity returns false too.
		assertFalse(NoPassengerOrRidingProcedure.execute(null));
	}
}
