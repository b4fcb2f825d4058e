/*
 * Drives the /obsessed command tree through the console of a fresh game and checks both what each
 * subcommand prints and which player or world variables it changes. The field initializer gives
 * every test its own Game, because JUnit makes a new instance for each test method, so state set
 * in one test does not carry into another. The two helpers read the player capability and the
 * world's map variables again on every call, so each assertion sees the values as they stand after
 * the commands have run.
 */
package net.pelvonor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.pelvonor.network.PelvoNorModVariables;

class ObsessedCommandsTest {
	private final Game game = Game.start();

	private PelvoNorModVariables.PlayerVariables vars() {
		// orElse(null) means a missing capability comes back as null, and the field access in a
		// test then fails with a NullPointerException rather than with an assertion message.
		return game.player().getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	private PelvoNorModVariables.MapVariables world() {
		return PelvoNorModVariables.MapVariables.get(game.player().f_19853_);
	}

	@Test
	void debugModeTurnsOnAndOff() {
		game.run("/obsessed debugmode true");
		assertTrue(vars().debug_command);
		game.run("/obsessed debugmode false");
		assertFalse(vars().debug_command);
	}

	@Test
	void forceSpawnMakesThePlayerTheSingleTarget() {
		List<String> out = game.run("/obsessed force_spawn");
		assertEquals(List.of("[actionbar] You have been set to the obsessor target, and a spawn will be attempted"), out);
		assertTrue(vars().idktarget);
		assertEquals(game.player().m_20149_(), world().single_player_target_uuid);
		assertEquals(10, game.player().getPersistentData().m_128459_("idk_spawn"));
		// A second force_spawn, on a player who is already the target, prints only the note and
		// not the first message.
		assertEquals(List.of("[actionbar] Note that this forces a spawn ATTEMPT. See debug mode for more info"), game.run("/obsessed force_spawn"));
	}

	@Test
	void setHappinessSetsTheMoodAndRefusesAnOutOfRangeLevel() {
		assertEquals(List.of("[chat] Successfully set mood for target players"), game.run("/obsessed set_happiness Dev 3"));
		assertEquals(3, vars().idkmood);
		List<String> refused = game.run("/obsessed set_happiness Dev 9");
		// The argument's upper bound of 5 refuses 9 before the command acts, so the mood stays at
		// 3, as the next assertion checks.
		assertEquals("[chat] Double must not be more than 5.0, found 9.0", refused.get(0));
		assertEquals(3, vars().idkmood);
		assertEquals(List.of("[chat] \u00a7cNo targets found"), game.run("/obsessed set_happiness Nobody 1"));
	}

	@Test
	void setIntensityAndSpawnTimeChangeThePlayersCountdowns() {
		assertEquals(List.of("[chat] Successfully set stalking intensity to intense for target(s)"), game.run("/obsessed set_intensity Dev 2"));
		assertEquals(32000, vars().obsession_length);
		game.run("/obsessed spawn_time Dev 30");
		// 30 seconds are stored as 600 in both keys, which is 20 per second.
		assertEquals(600, game.player().getPersistentData().m_128459_("idk_spawn"));
		assertEquals(600, game.player().getPersistentData().m_128459_("targeter_spawntime"));
	}

	@Test
	void reportsTellTheLastUntargetReasonAndBuildAttempt() {
		assertEquals(List.of("[chat] This player has never been un-targeted"), game.run("/obsessed get_report last_untarget_reason Dev"));
		vars().last_untarget_reason = "moved away";
		assertEquals(List.of("[chat] The last recorded reason that this player was un-targeted: moved away"),
				game.run("/obsessed get_report last_untarget_reason Dev"));
		world().report_last_build_attempt = "[obsessed structure_load ~ ~ ~ web true]";
		assertEquals(List.of("[chat] \u00a7cThe last build attempt was: [obsessed structure_load ~ ~ ~ web true]"), game.run("/obsessed get_report last_build_attempt"));
	}

	@Test
	void speechSimulatesTheObsessedVoice() {
		List<String> out = game.run("/obsessed speech Dev true hello there");
		assertTrue(out.get(0).startsWith("[chat] Simulating Obsessed saying \"\u00a7cheho heheh"), out.toString());
	}

	@Test
	void theLairTestModeIsSwitchedByWipLair() {
		game.run("/obsessed wip lair true");
		assertTrue(world().test_code);
		game.run("/obsessed wip lair false");
		assertFalse(world().test_code);
	}
}
