/*
 * Each test starts its own game. Setting idktarget on the player capability switches between the
 * untargeted and targeted cases. The results are read back from the capability, the player's
 * persistent data, the printed block lines and the server's record for the
 * the_obsessed:obsessed_kill advancement.
 */
package net.pelvonor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.util.RandomSource;
import net.pelvonor.network.PelvoNorModVariables;

/** Sleeping, placing blocks and killing, from the console lines sleep, place and attack. */
class PlayerReactionsTest {
	private static PelvoNorModVariables.PlayerVariables vars(Game game) {
		return game.player().getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	private static boolean killAdvancementDone(Game game) {
		return game.player().m_8960_().m_135996_(game.server.m_129889_().m_136041_(new ResourceLocation("the_obsessed:obsessed_kill"))).m_8193_();
	}

	@Test
	void sleepingBringsTheBedHallucinationOnlyWhileTargeted() {
		Game game = Game.start();
		RandomSource.seedAll(3);
		List<String> out = new ArrayList<>(game.run("sleep", "tick 10"));
		assertEquals(-1, Modes.joined(out, "idk_stalker_sleep"), out.toString());
		assertEquals(0, game.player().getPersistentData().m_128459_("sleepcooldown"));
		// Each try clears sleepcooldown and sets the player as the target with mood 0 before
		// sleeping, with at most 20 tries. After the hallucination joins, sleepcooldown must be at
		// least 10000.
		for (int i = 0; i < 20 && Modes.joined(out, "idk_stalker_sleep") < 0; i++) {
			game.player().getPersistentData().m_128347_("sleepcooldown", 0);
			vars(game).idktarget = true;
			vars(game).idkmood = 0;
			out.addAll(game.run("sleep", "tick 6"));
		}
		assertTrue(Modes.joined(out, "idk_stalker_sleep") > 0, out.toString());
		assertTrue(game.player().getPersistentData().m_128459_("sleepcooldown") >= 10000);
	}

	@Test
	void placingTracksTheStreakInTheOverworldAndIsUndoneInTheLair() {
		Game game = Game.start();
		game.run("place minecraft:stone 10 64 10", "place minecraft:stone 11 64 10", "place minecraft:stone 12 64 10");
		assertEquals(4, vars(game).close_placement_streak);
		assertEquals(11.5, vars(game).running_avg_current_x);
		assertEquals(12, vars(game).player_lastplace_x);
		// In the lair, a placed stone is undone at once. The second output line is its change back
		// to air, and the block query then reads air.
		game.run("/execute in the_obsessed:obsessed_lair run tp @s 0 33 0");
		List<String> out = game.run("place minecraft:stone 1 80 0", "block 1 80 0");
		assertEquals("[block] 1 80 0 Block{minecraft:stone} -> Block{minecraft:air}", out.get(1));
		assertEquals("1 80 0 Block{minecraft:air}", out.get(2));
	}

	@Test
	void killingAStalkerModeGivesTheKillAdvancementButKillingAnotherEntityDoesNot() {
		Game game = Game.start();
		vars(game).idktarget = true;
		int display = Modes.joined(game.run("/summon the_obsessed:obsessed_display 3 64 0"), "obsessed_display");
		int stalker = Modes.joined(game.run("/summon the_obsessed:idk_stalker 3 64 2"), "idk_stalker");
		List<String> out = new ArrayList<>();
		// Twenty hits kill the display. The next assertions show that this death leaves the kill
		// advancement undone and the player still targeted.
		for (int i = 0; i < 20; i++)
			out.addAll(game.run("attack " + display));
		assertTrue(((LivingEntity) Main.find(game.server, display)).m_21224_());
		assertFalse(killAdvancementDone(game));
		assertTrue(vars(game).idktarget);
		// Up to 500 hits go to the stalker. Its death must print the vanquished line, complete the
		// advancement and clear idktarget.
		for (int i = 0; i < 500; i++)
			out.addAll(game.run("attack " + stalker));
		assertTrue(out.contains("[actionbar] \u00a7c\u00a7iYOUR OBSESSOR HAS BEEN VANQUISHED..."), out.toString());
		assertTrue(killAdvancementDone(game));
		assertFalse(vars(game).idktarget);
	}

	@Test
	void anObsessorKilledByAPlayerItIsNotAfterSurvives() {
		Game game = Game.start();
		int stalker = Modes.joined(game.run("/summon the_obsessed:idk_stalker 3 64 2"), "idk_stalker");
		LivingEntity body = (LivingEntity) Main.find(game.server, stalker);
		// This player is not targeted, so the hit must not remove the stalker within 30 ticks, and
		// m_21223_ must then equal m_21233_.
		body.m_21153_(1);
		List<String> out = game.run("attack " + stalker, "tick 30");
		assertFalse(Modes.removed(out, stalker), out.toString());
		assertEquals(body.m_21233_(), body.m_21223_());
	}
}
