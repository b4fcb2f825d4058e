/*
 * structure_create stores the blocks between two corners in the player's
 * imitation_structure_storage, one entry per block separated by "/", and structure_load places
 * them again at a new origin, either at once or one piece per tick. withCapturedStructure places
 * and captures three blocks from 10 64 10, so the rebuilt blocks at 40 64 40 keep the same
 * offsets. The capture width is capped at 20 blocks.
 */
package net.pelvonor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.pelvonor.network.PelvoNorModVariables;

class StructureTest {
	private static String block(Game game, int x, int y, int z) {
		return game.run("block " + x + " " + y + " " + z).get(0);
	}

	private static Game withCapturedStructure() {
		Game game = Game.start();
		game.run("place minecraft:stone 10 64 10", "place minecraft:dirt 11 64 10", "place minecraft:stone 11 65 10",
				"/obsessed structure_create 10 64 10 11 65 10 false");
		return game;
	}

	@Test
	void aCapturedStructureIsRebuiltAtOnceElsewhere() {
		Game game = withCapturedStructure();
		String stored = game.player().getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null).imitation_structure_storage;
		assertEquals(3, stored.split("/").length, stored);
		game.run("/obsessed structure_load 40 64 40 distortmimic false");
		assertTrue(block(game, 40, 64, 40).endsWith("Block{minecraft:stone}"));
		assertTrue(block(game, 41, 64, 40).endsWith("Block{minecraft:dirt}"));
		assertTrue(block(game, 41, 65, 40).endsWith("Block{minecraft:stone}"));
	}

	@Test
	void aSlowBuildPlacesOnePiecePerTick() {
		Game game = withCapturedStructure();
		// With true, the load only queues the work: nothing is at 40 64 40 yet, one [block] line
		// appears on the first tick, and all three blocks stand after two more ticks.
		game.run("/obsessed structure_load 40 64 40 distortmimic true");
		assertTrue(block(game, 40, 64, 40).endsWith("Block{minecraft:air}"));
		List<String> firstTick = game.run("tick");
		assertEquals(1, firstTick.stream().filter(l -> l.startsWith("[block]")).count(), firstTick.toString());
		game.run("tick 2");
		assertTrue(block(game, 40, 64, 40).endsWith("Block{minecraft:stone}"));
		assertTrue(block(game, 41, 64, 40).endsWith("Block{minecraft:dirt}"));
		assertTrue(block(game, 41, 65, 40).endsWith("Block{minecraft:stone}"));
	}

	@Test
	void aBuildingPiecePlacesItsBlockRelativeToThePosition() {
		Game game = Game.start();
		// The relative offsets ~1 ~2 ~-1 apply to 5 70 5, which gives 6 72 4.
		game.run("/obsessed building_piece 5 70 5 ~1 ~2 ~-1 minecraft:dirt");
		assertTrue(block(game, 6, 72, 4).endsWith("Block{minecraft:dirt}"));
	}

	@Test
	void aCaptureTwentyBlocksWideReachesItsFarCorner() {
		Game game = Game.start();
		// From 0 to 20 spans 21 blocks and is still accepted. The next test shows that 0 to 30 is
		// refused and leaves the storage empty.
		game.run("place minecraft:stone 0 64 0", "place minecraft:dirt 20 64 0", "/obsessed structure_create 0 64 0 20 64 0 false");
		String stored = game.player().getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null).imitation_structure_storage;
		assertTrue(stored.contains("minecraft:dirt"), stored);
	}

	@Test
	void aCaptureWiderThanTwentyBlocksIsRefused() {
		Game game = Game.start();
		game.run("place minecraft:stone 0 64 0");
		List<String> out = game.run("/obsessed structure_create 0 64 0 30 64 0 true");
		assertTrue(out.get(0).contains("exceeded 20 blocks limit"), out.toString());
		assertEquals("", game.player().getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null).imitation_structure_storage);
	}
}
