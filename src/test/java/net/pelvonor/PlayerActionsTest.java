/*
 * Checks how the stalker reacts to chat: a targeted player's line is echoed in chat by The
 * Obsessed and kept in store_speech, and an untargeted player's line is not. Both tests reset the
 * world's chat_cooldown and obsessed_exists before every line, so each attempt starts from the
 * same state.
 */
package net.pelvonor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.util.RandomSource;
import net.pelvonor.network.PelvoNorModVariables;

class PlayerActionsTest {
	@Test
	void theStalkerEchoesAndRemembersAChatLineOnceTheCooldownIsOver() {
		Game game = Game.start();
		RandomSource.seedAll(7);
		PelvoNorModVariables.PlayerVariables vars = game.player().getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
		vars.idktarget = true;
		PelvoNorModVariables.MapVariables world = PelvoNorModVariables.MapVariables.get(game.player().f_19853_);
		List<String> out = new ArrayList<>();
		// Each round resets the cooldown and the target flag, says the line, and then ticks until
		// the echo shows up. The limit is 100 rounds of 200 ticks, so a roll with no echo only
		// costs one more round.
		for (int i = 0; i < 100 && out.stream().noneMatch(l -> l.contains("<The Obsessed>")); i++) {
			world.chat_cooldown = 0;
			world.obsessed_exists = 1000;
			vars.idktarget = true;
			out.addAll(game.run("say hello there"));
			for (int t = 0; t < 200 && out.stream().noneMatch(l -> l.contains("<The Obsessed>")); t++)
				out.addAll(game.run("tick"));
		}
		assertTrue(out.contains("[chat] <Dev> hello there"), out.toString());
		assertTrue(out.stream().anyMatch(l -> l.startsWith("[chat] <The Obsessed> ")), out.toString());
		assertEquals("hello there", vars.store_speech);
	}

	@Test
	void chatDoesNothingWhileThePlayerIsNotTargeted() {
		Game game = Game.start();
		PelvoNorModVariables.MapVariables world = PelvoNorModVariables.MapVariables.get(game.player().f_19853_);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < 30; i++) {
			world.chat_cooldown = 0;
			world.obsessed_exists = 1000;
			out.addAll(game.run("say hello there", "tick 200"));
		}
		assertTrue(out.stream().noneMatch(l -> l.contains("<The Obsessed>")), out.toString());
	}
}
