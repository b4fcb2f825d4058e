/*
 * Seeded tests that run the obsession cycle through a Game. One covers targeting once the
 * configured guaranteed time has passed and a stalker's later arrival, and the other the lair test
 * mode's maze layout and close-follower spawn. vars reads the player's capability and world the
 * level's MapVariables; the asserts inspect both between console runs.
 */
package net.pelvonor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.util.RandomSource;
import net.pelvonor.network.PelvoNorModVariables;

class CycleTest {
	private static PelvoNorModVariables.PlayerVariables vars(Game game) {
		return game.player().getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	private static PelvoNorModVariables.MapVariables world(Game game) {
		return PelvoNorModVariables.MapVariables.get(game.player().f_19853_);
	}

	@Test
	void afterTheGuaranteedTimeThePlayerIsTargetedAndAStalkerComesOnceItLooksAway() {
		// Seeding fixes the random rolls, so the spawn coordinates checked below repeat on each
		// run.
		RandomSource.seedAll(1);
		Game game = Game.startWithConfig("[Spawning]\n\"Guaranteed Initial Targeting Time\" = 5.0\n");
		// After the turn to yaw 180 and 101 ticks world_age reads 100 and no target is set; the
		// next tick sets idktarget, stores the player's UUID and prints the actionbar line.
		game.run("/tp @s ~ ~ ~ 180 0", "tick 101");
		assertFalse(vars(game).idktarget);
		assertEquals(100, world(game).world_age);
		assertEquals(List.of("[actionbar] \u00a7cIt saw you..."), game.run("tick").stream().filter(l -> l.startsWith("[actionbar]")).toList());
		assertTrue(vars(game).idktarget);
		assertEquals(game.player().m_20149_(), world(game).single_player_target_uuid);

		// 1900 more ticks bring world_age to 2001, and an idk_stalker must have joined at 0.50
		// 64.00 38.50 within them.
		List<String> out = game.run("tick 1900");
		assertTrue(out.stream().anyMatch(l -> l.matches("\\[\\+] #\\d+ the_obsessed:idk_stalker at 0\\.50 64\\.00 38\\.50")), out.toString());
		assertTrue(world(game).obsessed_exists > 0);
		assertEquals(2001, world(game).world_age);
	}

	@Test
	void inTheLairTestModeTheMazeIsLaidOutAndACloseFollowerSpawns() {
		RandomSource.seedAll(1);
		Game game = Game.start();
		game.run("/obsessed force_spawn", "/obsessed wip lair true", "/execute in the_obsessed:obsessed_lair run tp @s 0 33 0");
		List<String> out = game.run("tick 20");
		assertTrue(out.contains("[chat] Spawned Close Follow Mode"), out.toString());
		assertTrue(out.stream().anyMatch(l -> l.matches("\\[\\+] #\\d+ the_obsessed:idk_stalker_follow_close at 8\\.00 33\\.00 -6\\.00")), out.toString());
		// The sequence holds five letters; each letter's index in a to l picks a table entry, e.g.
		// a fourth letter 'c' (index 2) expects -7.
		assertEquals(5, world(game).lair_maze_sequence.length());
		// The segment at z 250 is shifted by the first four letters' shifts; the fifth's is not stored.
		int fourth = "abcdefghijkl".indexOf(world(game).lair_maze_sequence.charAt(3));
		assertEquals(new double[] {33, -33, -7, 7, -4, 4, 33, -33, -7, 7, 0, -33}[fourth], world(game).cumulative_offset_4);
		// Maze generation must have reached "e" and the lair's obsessed must be counted as
		// existing.
		assertEquals("e", world(game).maze_gen_progress);
		assertTrue(world(game).lair_obsessed_exists > 0);
	}
}
