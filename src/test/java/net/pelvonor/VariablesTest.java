/*
 * Checks that the mod's per-player variables show up in the player's saved data and carry over to
 * the new player object a respawn creates. It also checks that the world's variables reach the
 * client's separate copy once syncData is called. Each test starts its own game with Game.start
 * and works on that game's player.
 */
package net.pelvonor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.pelvonor.network.PelvoNorModVariables;

class VariablesTest {
	/**
	 * Gives null when the player has no such capability, so a missing one shows up as a
	 * NullPointerException in the assertions.
	 */
	private static PelvoNorModVariables.PlayerVariables vars(ServerPlayer player) {
		return player.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	@Test
	void thePlayersVariablesAreSavedWithItAndSurviveARespawn() {
		Game game = Game.start();
		ServerPlayer player = game.player();
		player.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(v -> {
			v.idkmood = 3;
			v.store_speech = "hello";
			v.syncPlayerVariables(player);
		});
		String saved = String.join("\n", game.run("data player"));
		// The dump is also the failure message; idkmood must appear as the double 3.0d and
		// store_speech as a quoted string.
		assertTrue(saved.contains("idkmood:3.0d") && saved.contains("store_speech:\"hello\""), saved);

		ServerPlayer respawned = game.server.m_6846_().m_11236_(player, false);
		assertNotSame(player, respawned);
		assertEquals(3, vars(respawned).idkmood);
		assertEquals("hello", vars(respawned).store_speech);
	}

	@Test
	void theWorldsVariablesReachTheClientThroughTheSyncMessage() {
		Game game = Game.start();
		PelvoNorModVariables.MapVariables server = PelvoNorModVariables.MapVariables.get(game.player().f_19853_);
		server.single_player_target_uuid = "abc";
		server.chat_cooldown = 7;
		assertNotSame(server, PelvoNorModVariables.MapVariables.get(Minecraft.m_91087_().f_91073_));
		server.syncData(game.player().f_19853_);
		PelvoNorModVariables.MapVariables client = PelvoNorModVariables.MapVariables.get(Minecraft.m_91087_().f_91073_);
		assertNotSame(server, client);
		assertEquals("abc", client.single_player_target_uuid);
		assertEquals(7, client.chat_cooldown);
		// The concatenation is "" only when all three patron strings are empty; a null among them
		// would add the text null.
		assertEquals("", client.t1_patrons + client.t2_patrons + client.t3_patrons);
	}
}
