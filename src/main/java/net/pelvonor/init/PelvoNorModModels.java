/*
 * On the client only, registers Modelstalker's body layer under its LAYER_LOCATION.
 * createBodyLayer is passed as a supplier and is called when the game builds layer definitions. A
 * renderer that looks up that location depends on this entry existing.
 */
package net.pelvonor.init;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.pelvonor.client.model.Modelstalker;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class PelvoNorModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(Modelstalker.LAYER_LOCATION, Modelstalker::createBodyLayer);
	}
}
