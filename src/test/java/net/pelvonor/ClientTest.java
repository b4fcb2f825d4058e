/*
 * Client-side tests, each starting its own Game, that check what the client produces: particles
 * that the decaying lump procedure sends from the server, the flash overlay line printed while the
 * popup value is up, and a renderer for every entity type under the mod's id plus the cursed
 * plushie block entity. The helpers count live ObsessionParticle objects in the particle engine
 * and write obsessed_popup into the player's capability directly.
 */
package net.pelvonor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;
import net.pelvonor.init.PelvoNorModBlockEntities;
import net.pelvonor.client.particle.ObsessionParticle;
import net.pelvonor.network.PelvoNorModVariables;
import net.pelvonor.procedures.DecayingLumpPlayerFinishesUsingItemProcedure;

class ClientTest {
	/**
	 * The console line printed when the flash overlay texture is drawn; a tick's output is
	 * searched for it.
	 */
	private static final String FLASH = "[overlay] the_obsessed:textures/screens/obsessed_flash.png";

	private static long obsessionParticles() {
		return Minecraft.m_91087_().f_91061_.particles().stream().filter(p -> p instanceof ObsessionParticle).count();
	}

	private static void setPopup(ServerPlayer player, double value) {
		// ifPresent leaves nothing set when the player lacks the capability.
		player.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(v -> v.obsessed_popup = value);
	}

	@Test
	void particlesSentByTheServerAreMadeByTheirProviderOnTheClientAndDieOut() {
		Game game = Game.start();
		game.run("tick 40");
		DecayingLumpPlayerFinishesUsingItemProcedure.execute(game.player().f_19853_, 3, 65, 3, game.player());
		// Ten ObsessionParticle objects exist right after the procedure runs at 3, 65, 3; after
		// forty more ticks none remain.
		assertEquals(10, obsessionParticles());
		game.run("tick 40");
		assertEquals(0, obsessionParticles());
	}

	@Test
	void theFlashOverlayDrawsWhileThePopupIsUpAndHallucinationsAreAllowed() {
		Game game = Game.start();
		// With the popup untouched no flash is drawn; once it is set to 3 the next tick draws it.
		assertFalse(game.run("tick").contains(FLASH));
		setPopup(game.player(), 3);
		assertTrue(game.run("tick").contains(FLASH));

		// A second game whose config turns hallucination entities off draws no flash even with the
		// popup at 3.
		Game off = Game.startWithConfig("[Other]\n\"Enable Hallucination Entities\" = false\n");
		setPopup(off.player(), 3);
		assertFalse(off.run("tick").contains(FLASH));
	}

	@Test
	void everyEntityTypeOfTheModHasItsRendererBuiltAtStartUp() {
		Game.start();
		List<EntityType<?>> types = ForgeRegistries.ENTITY_TYPES.getValues().stream()
				.filter(t -> ForgeRegistries.ENTITY_TYPES.getKey(t).m_135827_().equals(PelvoNorMod.MODID)).toList();
		// The list must be non-empty first, so a mod id matching no types cannot pass the loop
		// with no checks made.
		assertFalse(types.isEmpty());
		for (EntityType<?> type : types)
			assertNotNull(Minecraft.m_91087_().renderer(type), ForgeRegistries.ENTITY_TYPES.getKey(type).toString());
		assertNotNull(Minecraft.m_91087_().blockEntityRenderer(PelvoNorModBlockEntities.CURSED_PLUSHIE_PLACED.get()));
	}
}
