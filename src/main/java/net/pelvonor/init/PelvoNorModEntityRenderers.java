/*
 * Attaches a client renderer to each of the mod's entity types and to the placed plushie block
 * entity type when the client's renderer registration event fires on the mod bus. Every line pairs
 * a registered type, read with get(), with a renderer constructor reference that the game calls
 * later with its own context to build the renderer. The types come from PelvoNorModEntities and
 * PelvoNorModBlockEntities, whose registers must already have filled by the time this event fires.
 * The class is limited to Dist.CLIENT, so none of the renderer classes are loaded on a dedicated
 * server.
 */
package net.pelvonor.init;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.pelvonor.block.renderer.CursedPlushiePlacedTileRenderer;
import net.pelvonor.client.renderer.IdkSpiderCeilingRenderer;
import net.pelvonor.client.renderer.IdkSpiderCrawlerRenderer;
import net.pelvonor.client.renderer.IdkSpiderEnragedRenderer;
import net.pelvonor.client.renderer.IdkSpiderFleeRenderer;
import net.pelvonor.client.renderer.IdkSpiderJealousRenderer;
import net.pelvonor.client.renderer.IdkSpiderNightmareRenderer;
import net.pelvonor.client.renderer.IdkSpiderStillRenderer;
import net.pelvonor.client.renderer.IdkSpiderThreateningRenderer;
import net.pelvonor.client.renderer.IdkStalkerAbductRenderer;
import net.pelvonor.client.renderer.IdkStalkerBehindRenderer;
import net.pelvonor.client.renderer.IdkStalkerBuildRenderer;
import net.pelvonor.client.renderer.IdkStalkerCrawlerRenderer;
import net.pelvonor.client.renderer.IdkStalkerDepositFacilityRenderer;
import net.pelvonor.client.renderer.IdkStalkerDepositRenderer;
import net.pelvonor.client.renderer.IdkStalkerFleeRenderer;
import net.pelvonor.client.renderer.IdkStalkerFollowCloseRenderer;
import net.pelvonor.client.renderer.IdkStalkerIntrudeRenderer;
import net.pelvonor.client.renderer.IdkStalkerJealousRenderer;
import net.pelvonor.client.renderer.IdkStalkerLurkerRenderer;
import net.pelvonor.client.renderer.IdkStalkerMimicRenderer;
import net.pelvonor.client.renderer.IdkStalkerOpportunisticRenderer;
import net.pelvonor.client.renderer.IdkStalkerProtectiveRenderer;
import net.pelvonor.client.renderer.IdkStalkerRenderer;
import net.pelvonor.client.renderer.IdkStalkerSaviourRenderer;
import net.pelvonor.client.renderer.IdkStalkerSleepRenderer;
import net.pelvonor.client.renderer.IdkStalkerSpawnRenderer;
import net.pelvonor.client.renderer.IdkStalkerSprintRenderer;
import net.pelvonor.client.renderer.IdkStalkerStillRenderer;
import net.pelvonor.client.renderer.IdkStalkerSurpriseRenderer;
import net.pelvonor.client.renderer.IdkStalkerSwimRenderer;
import net.pelvonor.client.renderer.IdkStalkerTamedRenderer;
import net.pelvonor.client.renderer.IdkStalkerTargeterRenderer;
import net.pelvonor.client.renderer.IdkStalkerTrapRenderer;
import net.pelvonor.client.renderer.IdkStalkerTreeRenderer;
import net.pelvonor.client.renderer.IdkStalkerUnhappyRenderer;
import net.pelvonor.client.renderer.LosCheckerRenderer;
import net.pelvonor.client.renderer.ObsessedDisplayRenderer;

/**
 * Subscribes through the mod bus, not the game bus, because the renderer registration event is
 * posted there during client setup.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class PelvoNorModEntityRenderers
{
	/**
	 * Every entity type the mod spawns needs a renderer registered here. An entity type with none
	 * fails when the client tries to draw it. Any new entity in PelvoNorModEntities must get a
	 * line here too.
	 */
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event)
	{
		// This field keeps its concrete CursedPlushiePlacedTileEntity type, which lets the generic
		// call tie it to CursedPlushiePlacedTileRenderer without a cast; the helper-built entries
		// in PelvoNorModBlockEntities are wildcard-typed and get no renderer here.
		event.registerBlockEntityRenderer(PelvoNorModBlockEntities.CURSED_PLUSHIE_PLACED.get(), CursedPlushiePlacedTileRenderer::new);
		// The raw EntityType cast drops the type parameter, so the compiler no longer checks that
		// a renderer's entity class matches the entity type it is paired with; a wrong pairing
		// shows up only at run time, when that entity is drawn. Each line below uses the same
		// pattern.
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_STALKER.get(), IdkStalkerRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_STALKER_FLEE.get(), IdkStalkerFleeRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_STALKER_TREE.get(), IdkStalkerTreeRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_STALKER_ABDUCT.get(), IdkStalkerAbductRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_STALKER_CRAWLER.get(), IdkStalkerCrawlerRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_STALKER_STILL.get(), IdkStalkerStillRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_STALKER_SWIM.get(), IdkStalkerSwimRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_STALKER_DEPOSIT.get(), IdkStalkerDepositRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_STALKER_SPAWN.get(), IdkStalkerSpawnRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_STALKER_MIMIC.get(), IdkStalkerMimicRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_STALKER_JEALOUS.get(), IdkStalkerJealousRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_STALKER_UNHAPPY.get(), IdkStalkerUnhappyRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_STALKER_INTRUDE.get(), IdkStalkerIntrudeRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_STALKER_SLEEP.get(), IdkStalkerSleepRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_STALKER_TARGETER.get(), IdkStalkerTargeterRenderer::new);
		// Spider entries are mixed in among the stalker ones; the order does not matter, since
		// each call names a different entity type.
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_SPIDER_STILL.get(), IdkSpiderStillRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_STALKER_FOLLOW_CLOSE.get(), IdkStalkerFollowCloseRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_STALKER_SPRINT.get(), IdkStalkerSprintRenderer::new);
		// DEPOSIT_FACILITY is its own entity type, separate from DEPOSIT, so it needs its own
		// line; two types sharing one renderer class would still need one call each.
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_STALKER_DEPOSIT_FACILITY.get(), IdkStalkerDepositFacilityRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_STALKER_BEHIND.get(), IdkStalkerBehindRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_STALKER_SURPRISE.get(), IdkStalkerSurpriseRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_STALKER_PROTECTIVE.get(), IdkStalkerProtectiveRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_STALKER_TAMED.get(), IdkStalkerTamedRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_STALKER_OPPORTUNISTIC.get(), IdkStalkerOpportunisticRenderer::new);
		// Each spider variant has its own renderer class, as each stalker variant does, so a new
		// variant needs both the class and a line in this method.
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_SPIDER_JEALOUS.get(), IdkSpiderJealousRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_SPIDER_FLEE.get(), IdkSpiderFleeRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_SPIDER_CRAWLER.get(), IdkSpiderCrawlerRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_STALKER_SAVIOUR.get(), IdkStalkerSaviourRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_STALKER_TRAP.get(), IdkStalkerTrapRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_SPIDER_ENRAGED.get(), IdkSpiderEnragedRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_SPIDER_CEILING.get(), IdkSpiderCeilingRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_SPIDER_THREATENING.get(), IdkSpiderThreateningRenderer::new);
		// OBSESSED_DISPLAY and LOS_CHECKER follow the same raw-cast pattern as the variants even
		// though they are not stalker or spider types.
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.OBSESSED_DISPLAY.get(), ObsessedDisplayRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_SPIDER_NIGHTMARE.get(), IdkSpiderNightmareRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_STALKER_BUILD.get(), IdkStalkerBuildRenderer::new);
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.LOS_CHECKER.get(), LosCheckerRenderer::new);
		// Registration order has no effect on drawing, so new entries can be appended after this
		// one.
		event.registerEntityRenderer((EntityType) PelvoNorModEntities.IDK_STALKER_LURKER.get(), IdkStalkerLurkerRenderer::new);
	}
}
