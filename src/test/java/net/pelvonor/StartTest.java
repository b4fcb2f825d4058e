/*
 * Checks that a fresh game has the mod loaded, its sound and particle registered under the
 * the_obsessed ids, and its config file written with a stalk frequency of 4000.0. It also checks
 * that queued server work runs on a later tick and that the player stands at 0.5 64 0.5.
 */
package net.pelvonor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.pelvonor.configuration.IdkConfigsConfiguration;
import net.pelvonor.init.PelvoNorModParticleTypes;
import net.pelvonor.init.PelvoNorModSounds;

class StartTest {
	@Test
	void theGameStartsWithTheModLoaded() throws Exception {
		Game game = Game.start();
		assertEquals(List.of(PelvoNorMod.MODID), ModLoader.load());
		assertSame(PelvoNorModSounds.SILENCE.get(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:silence")));
		assertSame(PelvoNorModParticleTypes.OBSESSION.get(), ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("the_obsessed:obsession")));
		String config = Files.readString(game.dir.resolve("config/idk_configs.toml"));
		assertTrue(config.contains("\"Stalk Frequency\" = 4000.0"), config);
		assertEquals(4000.0, IdkConfigsConfiguration.STALK_FREQUENCY.get());

		AtomicInteger ran = new AtomicInteger();
		// Work queued with 3 has not run after 2 ticks and has run exactly once after 20 more. The
		// world time of 22 is the sum of both tick commands.
		PelvoNorMod.queueServerWork(3, ran::incrementAndGet);
		game.run("tick 2");
		assertEquals(0, ran.get());
		game.run("tick 20");
		assertEquals(1, ran.get());
		assertEquals(22, game.player().f_19853_.m_46467_());
		assertTrue(game.run("entities").get(0).startsWith("#" + game.player().m_19879_() + " minecraft:player minecraft:overworld 0.50 64.00 0.50"));
	}
}
