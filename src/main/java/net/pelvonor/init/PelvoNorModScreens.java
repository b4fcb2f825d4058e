/*
 * During client setup, binds the CONFIGURE_DISPLAY menu type to a factory that builds
 * ConfigureDisplayScreen. When the server opens that menu, the client then shows this screen.
 */
package net.pelvonor.init;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.pelvonor.client.gui.ConfigureDisplayScreen;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class PelvoNorModScreens {
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// The binding is queued onto the main thread because setup handlers run in parallel.
		event.enqueueWork(() -> {
			MenuScreens.m_96206_(PelvoNorModMenus.CONFIGURE_DISPLAY.get(), (menu, inventory, title) -> new ConfigureDisplayScreen(menu, inventory, title));
		});
	}
}
