/*
 * Each test starts a Game, gives, places or summons the item, block or effect through console
 * lines, uses it or ticks, then checks capability values read by vars, advancement progress read
 * by done, effects, equipment slots, blocks or printed lines. Several set capability fields such
 * as idktarget and idkmood directly before running, and one seeds RandomSource so a random roll
 * repeats.
 */
package net.pelvonor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.pelvonor.block.entity.CursedPlushiePlacedTileEntity;
import net.pelvonor.block.renderer.CursedPlushiePlacedDisplayItemRenderer;
import net.pelvonor.init.PelvoNorModItems;
import net.pelvonor.network.PelvoNorModVariables;

/** The mod's items, blocks, block entities and effects, each joined to its procedure. */
class ItemsTest {
	/**
	 * orElse(null) means a player without the capability fails the test with a
	 * NullPointerException on the first field access.
	 */
	private static PelvoNorModVariables.PlayerVariables vars(Game game) {
		return game.player().getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	/**
	 * Looks the advancement up under the the_obsessed namespace on the player's server, then
	 * reports whether the player's progress on it is complete.
	 */
	private static boolean done(ServerPlayer player, String advancement) {
		return player.m_8960_().m_135996_(player.f_8924_.m_129889_().m_136041_(new ResourceLocation("the_obsessed", advancement))).m_8193_();
	}

	@Test
	void eatingTheRepellantUntargetsThePlayer() {
		Game game = Game.start();
		// The target is set directly first, so the repellant must clear it, print the actionbar
		// line, grant supreme_repulsion and leave MobEffects.f_19610_ on the player.
		vars(game).idktarget = true;
		List<String> out = game.run("give the_obsessed:repellant", "use");
		assertFalse(vars(game).idktarget);
		assertTrue(out.contains("[actionbar] It is no longer obsessed with you..."), out.toString());
		assertTrue(done(game.player(), "supreme_repulsion") && game.player().m_21023_(MobEffects.f_19610_));
	}

	@Test
	void eatingTheDecayingLumpRaisesTheMood() {
		Game game = Game.start();
		// Seed 3 fixes the roll so the lump adds exactly 1 to idkmood and prints the +1 line.
		RandomSource.seedAll(3);
		List<String> out = game.run("give the_obsessed:decaying_lump", "use");
		assertEquals(1, vars(game).idkmood);
		assertTrue(out.contains("[actionbar] §a+1 mood for the obsessor"), out.toString());
	}

	@Test
	void eatingTheWitheredMushroomPoisons() {
		Game game = Game.start();
		game.run("give the_obsessed:withered_mushroom", "use");
		// WitheredMushroomPlayerFinishesUsingItemProcedure gives MobEffects.f_19614_ for 100 ticks
		// at amplifier 1 on the server side; only its presence is checked.
		assertTrue(game.player().m_21023_(MobEffects.f_19614_));
	}

	@Test
	void carryingTheRepellantKeepsHasRepellantToppedUp() {
		Game game = Game.start();
		// Twenty ticks with the repellant in the offhand leave has_repellant at 4.
		game.run("give the_obsessed:repellant offhand", "tick 20");
		assertEquals(4, vars(game).has_repellant);
	}

	@Test
	void holdingTheLennyPlushieAwardsTheCursedPlushieAndShowsTheMood() {
		Game game = Game.start();
		// With idktarget true and mood 2, one tick holding the plushie in the offhand and carrying
		// the remains grants cursed_plushie and prints the mood as 2 (happy).
		vars(game).idktarget = true;
		vars(game).idkmood = 2;
		List<String> out = game.run("give the_obsessed:lenny_plushie offhand", "give the_obsessed:crushed_animal_remains", "tick");
		assertTrue(done(game.player(), "cursed_plushie"));
		assertTrue(out.contains("[actionbar] Your stalker's mood level is at: 2 (happy)"), out.toString());
	}

	@Test
	void theDebugSwordClearsBlindnessOnlyWhenHeldAndGivesResistanceWhenCarried() {
		Game game = Game.start();
		game.player().m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200, 0));
		// In the offhand the sword keeps f_19610_ and adds f_19606_; given to the main hand, one
		// tick removes f_19610_.
		game.run("give the_obsessed:debug_sword offhand", "tick");
		assertTrue(game.player().m_21023_(MobEffects.f_19610_) && game.player().m_21023_(MobEffects.f_19606_));
		game.run("give the_obsessed:debug_sword", "tick");
		assertFalse(game.player().m_21023_(MobEffects.f_19610_));
	}

	/** Nobody is a patron, so every piece put on is dropped again. */
	@Test
	void aPatronArmourPiecePutOnIsDroppedWithItsMessage() {
		Game game = Game.start();
		// Each entry is the armour suffix, then the slot; the slot word uppercased names the
		// EquipmentSlot, e.g. "boots feet" gives FEET.
		for (String piece : new String[] {"helmet head", "chestplate chest", "leggings legs", "boots feet"}) {
			List<String> out = game.run("give the_obsessed:patreon_armour_" + piece, "tick");
			// The dropped piece shows as a minecraft:item join line and the refusal as an
			// actionbar line, and the slot must be empty afterwards.
			assertTrue(out.stream().anyMatch(l -> l.startsWith("[+]") && l.contains("minecraft:item")), out.toString());
			assertTrue(out.stream().anyMatch(l -> l.startsWith("[actionbar]") && l.contains("Patrons can wear this item")), out.toString());
			assertTrue(game.player().m_6844_(EquipmentSlot.valueOf(piece.split(" ")[1].toUpperCase())).isEmpty(), piece);
		}
	}

	/** The dropped piece lies inside the trap roof and is pushed up; the player beside it is left alone. */
	@Test
	void theTrapRoofPushesAnEntityInsideItUp() {
		Game game = Game.start();
		// After two ticks the first entity that is not the player is the dropped boots; its
		// vertical velocity must be exactly 0.1 while the player's stays 0.
		game.run("place the_obsessed:trap_roof 0 64 0", "give the_obsessed:patreon_armour_boots feet", "tick", "tick");
		var item = game.server.m_129783_().entities().stream().filter(e -> e != game.player()).findFirst().orElseThrow();
		assertEquals(0.1, item.m_20184_().f_82480_, 1e-9);
		assertEquals(0, game.player().m_20184_().f_82480_, 1e-9);
	}

	@Test
	void theScaffoldRemovesItselfOnItsTick() {
		Game game = Game.start();
		game.run("place the_obsessed:scaffold 5 64 5", "tick 9");
		// Nine ticks leave the scaffold standing; the tenth prints its change to air.
		assertFalse(game.player().f_19853_.m_8055_(new BlockPos(5, 64, 5)).m_60795_());
		List<String> out = game.run("tick");
		assertTrue(out.contains("[block] 5 64 5 Block{the_obsessed:scaffold} -> Block{minecraft:air}"), out.toString());
	}

	@Test
	void theImmunityEffectGivenByCommandClearsIdktargetEachTick() {
		Game game = Game.start();
		// The effect is given before idktarget is set, so only a later tick, not the moment of
		// adding, can clear it.
		game.run("/effect give @s the_obsessed:obsession_immunity 30 0");
		vars(game).idktarget = true;
		game.run("tick");
		assertFalse(vars(game).idktarget);
	}

	/** A still stalker's spawn may give survival players near it the zoom slow; near a still spider its start slows the player, and clear_slowness restores the speed on the next tick. */
	@Test
	void theStillStalkersZoomSlowSlowsThePlayerUntilClearSlownessRuns() {
		Game game = Game.start();
		// The still spider at 4.5, 64, 0.5 must exist before any still stalker is summoned near
		// it.
		game.run("/summon the_obsessed:idk_spider_still 4.5 64 0.5", "tick");
		String speed = "/attribute @s minecraft:generic.movement_speed get", value = "[chat] Value of attribute minecraft:generic.movement_speed for entity Dev is ";
		List<String> out = List.of();
		// The slow is a chance per spawn, so still stalkers are summoned up to 30 times until
		// movement speed reads 0.0.
		for (int i = 0; i < 30 && !out.contains(value + "0.0"); i++)
			out = game.run("/summon the_obsessed:idk_stalker_still 6.5 64 0.5", speed);
		assertTrue(out.contains(value + "0.0"), out.toString());
		// One more tick must bring the speed back to 0.7.
		assertTrue(game.run("tick", speed).contains(value + "0.7"));
	}

	/** Its item, drawn by its GeckoLib renderer, places it too. */
	@Test
	void placingTheCursedPlushieMakesItsBlockEntity() {
		Game game = Game.start();
		// Covers both ways of making the block entity: placing the block at 6, 64, 6, and using
		// the item on 2, 63, 2, which puts the block on top at 2, 64, 2.
		game.run("place the_obsessed:cursed_plushie_placed 6 64 6", "give the_obsessed:cursed_plushie_placed", "use 2 63 2");
		assertInstanceOf(CursedPlushiePlacedTileEntity.class, game.player().f_19853_.m_7702_(new BlockPos(6, 64, 6)));
		assertInstanceOf(CursedPlushiePlacedTileEntity.class, game.player().f_19853_.m_7702_(new BlockPos(2, 64, 2)));
		// The item's client extension must hand back the plushie's display item renderer.
		assertInstanceOf(CursedPlushiePlacedDisplayItemRenderer.class, IClientItemExtensions.of(PelvoNorModItems.CURSED_PLUSHIE_PLACED.get()).getCustomRenderer());
	}
}
