/*
 * Spawns each regular stalker mode through Modes and checks the console lines it prints and the
 * data it keeps. Most tests use near(), a fresh game whose player has scanned 10.5 64 10.5. Other
 * tests summon at fixed coordinates, move the scan point, or start from a config with spider
 * elements off. Entity numbers come from the [+] and [-] console lines, and a larger number on a
 * later join is taken as proof that it joined afterwards.
 */
package net.pelvonor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

import net.minecraft.server.Main;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

/** Each regular mode, spawned by /obsessed debug_spawn regular 14 blocks from the player, runs its own procedures. */
class RegularModesTest {
	private static Game near() {
		return Modes.scanned(10.5, 64, 10.5);
	}

	/** Near an untargeted player these modes hand over to another one, logging themselves as its origin. */
	@ParameterizedTest
	@CsvSource({"crawler, 5, crawl, idk_stalker_flee", "abduct, 5, abduct, idk_stalker_flee", "still, 5, still, idk_stalker_flee",
			"deposit, 5, deposit, idk_stalker_flee", "jealous, 5, jealous, idk_stalker_flee", "intrude, 5, intruder, idk_stalker_flee",
			"saviour, 5, saviour, idk_stalker_flee", "build, 5, build, idk_stalker_flee", "opportunistic, 5, opportunistic, idk_stalker_flee",
			"lurker, 5, lurker, idk_stalker_sprint", "mimic, 45, mimic, idk_stalker_flee", "protective, 30, protective, idk_stalker_flee"})
	void aModeHandsOverToTheNext(String mode, int ticks, String origin, String next) {
		Game game = near();
		List<String> out = Modes.spawn(game, "regular", mode, ticks);
		int number = Modes.joined(out, "idk_stalker_" + mode);
		// The mode must both join and leave. The next mode's larger number shows it joined after.
		// The logged origin is the handing mode's own tag, which differs from the mode name for
		// crawler (crawl) and intrude (intruder).
		assertTrue(number > 0 && Modes.removed(out, number), out.toString());
		assertTrue(Modes.joined(out, next) > number, out.toString());
		assertEquals(origin, Modes.world(game).log_last_type__attempt_origin);
	}

	/** Modes with no procedure of their own join and are stamped by the join subscriber, then the global tick marks the long-lived ones. */
	@ParameterizedTest
	@ValueSource(strings = {"tree", "targeter", "sprint", "deposit_facility", "behind", "tamed", "sleep"})
	void aModeWithoutProceduresOfItsOwnJoinsAndStays(String mode) {
		Game game = near();
		List<String> out = Modes.spawn(game, "regular", mode, 3);
		int number = Modes.joined(out, "idk_stalker_" + mode);
		assertTrue(number > 0 && !Modes.removed(out, number), out.toString());
		String data = Modes.data(game, number);
		assertTrue(data.contains("world_time_lim:0.0d"), data);
		// Sleep is the only mode expected without idkversion:1b, and comparing against
		// !mode.equals("sleep") checks both directions.
		assertEquals(!mode.equals("sleep"), data.contains("idkversion:1b"), data);
	}

	@Test
	void theFleeingModeCountsItsLifeAndDriftsAway() {
		Game game = near();
		int number = Modes.joined(Modes.spawn(game, "regular", "flee", 5), "idk_stalker_flee");
		String data = Modes.data(game, number);
		// After 5 ticks the counter reads 5.0, so it counts one per tick, and the fleeing mode has
		// drifted to z 11.75.
		assertTrue(data.contains("time_alive_counter:5.0d") && data.contains("Pos:\"[10.5d,64.0d,11.75d]\""), data);
	}

	@Test
	void theSwimmingModeOnLandSinksAway() {
		Game game = near();
		List<String> out = Modes.spawn(game, "regular", "swim", 50);
		assertTrue(Modes.removed(out, Modes.joined(out, "idk_stalker_swim")), out.toString());
		assertEquals("swim_expire", Modes.world(game).log_last_type_attempt);
	}

	@Test
	void theSpawnMarkerBecomesTheStalkerAfterEightyTicks() {
		Game game = near();
		// After 79 ticks only the marker exists, and the 80th tick swaps it for idk_stalker, so
		// both sides of the boundary are checked.
		List<String> out = Modes.spawn(game, "regular", "spawn", 79);
		int marker = Modes.joined(out, "idk_stalker_spawn");
		assertEquals(-1, Modes.joined(out, "idk_stalker"));
		out = game.run("tick");
		assertTrue(Modes.joined(out, "idk_stalker") > marker && Modes.removed(out, marker), out.toString());
		assertEquals("spawn", Modes.world(game).log_last_type__attempt_origin);
	}

	/** The stalker itself hides behind a block when its player is 30 to 100 blocks off. */
	@Test
	void theStalkerHidesBehindABlockFacingAFarPlayer() {
		Game game = Game.start();
		// The player starts at 0.5 64 0.5, about 40 blocks from the stalker at x 40, and the stone
		// at x 39 lies between them. Within one tick the stalker is removed and a tree mode takes
		// its place.
		game.run("place minecraft:stone 39 65 0");
		List<String> out = game.run("/summon the_obsessed:idk_stalker 40 64 0", "tick");
		int stalker = Modes.joined(out, "idk_stalker");
		assertTrue(Modes.removed(out, stalker) && Modes.joined(out, "idk_stalker_tree") > stalker, out.toString());
		assertEquals("tree_hiding", Modes.world(game).log_last_type_attempt);
	}

	@Test
	void theUnhappyModeDarkensANearPlayer() {
		Game game = near();
		Modes.spawn(game, "regular", "unhappy", 1);
		String data = String.join("\n", game.run("data player"));
		assertTrue(data.contains("darkness"), data);
	}

	@Test
	void withSpidersTurnedOffAnUnhappyStalkerInShuffleModeOneBecomesTheStillOne() {
		// With arachnophobia elements off, shuffle mode 1 and an idk_mood_pass_on of -6 on the
		// unhappy stalker must lead to a still mode joining within 110 ticks.
		Game game = Modes.scanned(Game.startWithConfig("[Other]\n\"Allow arachnophobia elements\" = false\n"), 10.5, 64, 10.5);
		Modes.world(game).global_shuffle_obsessed_mode = 1;
		int unhappy = Modes.joined(Modes.spawn(game, "regular", "unhappy", 1), "idk_stalker_unhappy");
		Main.find(game.server, unhappy).getPersistentData().m_128347_("idk_mood_pass_on", -6);
		List<String> out = game.run("tick 110");
		assertTrue(Modes.joined(out, "idk_stalker_still") > 0, out.toString());
	}

	@Test
	void theTrapModeFleesFromAPlayerWithinFiveBlocks() {
		// The scan point moves in to 3.5 64 3.5 so that the trap spawns within the five blocks it
		// flees from.
		Game game = Modes.scanned(3.5, 64, 3.5);
		List<String> out = Modes.spawn(game, "regular", "trap", 1);
		assertTrue(Modes.removed(out, Modes.joined(out, "idk_stalker_trap")) && Modes.joined(out, "idk_stalker_flee") > 0, out.toString());
		assertEquals("trap", Modes.world(game).log_last_type__attempt_origin);
	}

	/** With no player within 20, the intruder's griefing fills the wall torches around it with redstone ones. */
	@Test
	void theIntruderTurnsAWallTorchIntoARedstoneOneWithNoPlayerNear() {
		Game game = Game.start();
		// The intruder at 50.5 64 50.5 is about 70 blocks from the player at 0.5 64 0.5, well
		// beyond 20, so a single tick converts the torch at 51 64 50.
		game.run("place minecraft:wall_torch 51 64 50", "/summon the_obsessed:idk_stalker_intrude 50.5 64 50.5", "tick");
		assertEquals(List.of("51 64 50 Block{minecraft:redstone_wall_torch}[facing=north]"), game.run("block 51 64 50"));
	}

	/** The surprise waits 35 ticks hidden, then shows itself and grows. */
	@Test
	void theSurpriseShowsItselfAfterWaiting() {
		Game game = near();
		int number = Modes.joined(Modes.spawn(game, "regular", "surprise", 35), "idk_stalker_surprise");
		// The surprise is checked at 35 ticks and again at 38, so the reveal falls within those
		// three ticks.
		assertTrue(Modes.data(game, number).contains("Texture:\"obsessed_mysterious\""));
		game.run("tick 3");
		String data = Modes.data(game, number);
		assertTrue(data.contains("Texture:\"obsessed_humanoid\"") && data.contains("Datasize:2"), data);
	}

	/** Its spawn marks it; a hit stops it for 200 ticks, and its attack goal waits for that to run out. */
	@Test
	void theCloseFollowerStopsWhenHit() {
		Game game = near();
		int number = Modes.joined(Modes.spawn(game, "regular", "follow_close", 1), "idk_stalker_follow_close");
		Mob follower = (Mob) Main.find(game.server, number);
		follower.m_6710_(game.player());
		// Index 0 of the follower's goal list is used as the attack goal. With the player as its
		// target, m_8036_ is true. The hit sets Datastoppingtime to 200, and after that m_8036_ is
		// false.
		Goal attack = follower.f_21345_.goals().get(0).goal();
		assertTrue(attack.m_8036_());
		game.run("attack " + number);
		String data = Modes.data(game, number);
		assertTrue(data.contains("Datastoppingtime:200") && data.contains("idkversion:1b"), data);
		assertFalse(attack.m_8036_());
	}
}
