/*
 * Spawns each spider mode through Modes and checks the console lines, the spider's saved data and
 * the world variables. Most tests use the scan point at 10.5 64 10.5, and the nightmare test uses
 * a closer one. As in the regular tests, a larger console number proves a later join. The world's
 * map variables keep the last attempt origin or despawn reason for the assertions.
 */
package net.pelvonor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import net.minecraft.server.Main;

/** Each spider mode, spawned by /obsessed debug_spawn spider 14 blocks from the player, runs its own procedures. */
class SpiderModesTest {
	private static Game near() {
		return Modes.scanned(10.5, 64, 10.5);
	}

	@ParameterizedTest
	@CsvSource({"jealous, 1, spider_jealous", "threatening, 1, spider-threatening", "crawler, 201, spider_crawl"})
	void aSpiderFleesFromAnUntargetedPlayer(String mode, int ticks, String origin) {
		Game game = near();
		List<String> out = Modes.spawn(game, "spider", mode, ticks);
		int number = Modes.joined(out, "idk_spider_" + mode);
		assertTrue(Modes.removed(out, number) && Modes.joined(out, "idk_spider_flee") > number, out.toString());
		assertEquals(origin, Modes.world(game).log_last_type__attempt_origin);
	}

	/** The fleeing spider has no procedure of its own: the climbing subscriber keeps its ground time. */
	@Test
	void theFleeingSpiderIsWatchedByTheClimbingSubscriber() {
		Game game = near();
		int number = Modes.joined(Modes.spawn(game, "spider", "flee", 2), "idk_spider_flee");
		String data = Modes.data(game, number);
		assertTrue(data.contains("time_off_ground:0.0d") && data.contains("idkversion:1b"), data);
	}

	@Test
	void theStillSpiderVanishesWhenHitWhileWaiting() {
		Game game = near();
		int number = Modes.joined(Modes.spawn(game, "spider", "still", 1), "idk_spider_still");
		// A hit before wait is set prints nothing. With wait true, the same hit discards the
		// spider, and the discard is the only line printed.
		assertTrue(game.run("attack " + number).isEmpty());
		Main.find(game.server, number).getPersistentData().m_128379_("wait", true);
		assertEquals(List.of("[-] #" + number + " the_obsessed:idk_spider_still (discarded)"), game.run("attack " + number));
	}

	@Test
	void theCeilingSpiderLeavesWhenItHasNoRoof() {
		Game game = near();
		List<String> out = Modes.spawn(game, "spider", "ceiling", 1);
		assertTrue(Modes.removed(out, Modes.joined(out, "idk_spider_ceiling")), out.toString());
		assertEquals("spiderceiling-noroof", Modes.world(game).last_despawn_reason);
	}

	@Test
	void theEnragedSpiderSkittersAtOnce() {
		Game game = near();
		List<String> out = Modes.spawn(game, "spider", "enraged", 1);
		assertTrue(out.contains("[sound] the_obsessed:skittering at 10.00 64.00 10.00"), out.toString());
	}

	/** Within 8 blocks the nightmare screams once at its player, and it rushes it. */
	@Test
	void theNightmareSpiderScaresItsPlayerOnce() {
		// The scan point is within the 8 blocks. Over 3 ticks the scare must be printed exactly
		// once, Dataonesound must be set, and the spider must no longer stand at x 5.5.
		Game game = Modes.scanned(5.5, 64, 5.5);
		List<String> out = Modes.spawn(game, "spider", "nightmare", 3);
		assertEquals(1, out.stream().filter(l -> l.startsWith("[sound] the_obsessed:nightmare_scare")).count(), out.toString());
		String data = Modes.data(game, Modes.joined(out, "idk_spider_nightmare"));
		assertTrue(data.contains("Dataonesound:1b") && !data.contains("Pos:\"[5.5d"), data);
	}
}
