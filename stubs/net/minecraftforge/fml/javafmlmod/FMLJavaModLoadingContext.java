// Part of the stand-in for Forge (see README): only what the mod calls, not the loader.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
	private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
	IEventBus modBus = new EventBus();

	public static FMLJavaModLoadingContext get() {
		return INSTANCE;
	}

	public IEventBus getModEventBus() {
		return modBus;
	}

	/** The loader gives each load a fresh mod bus. */
	public static void reset() {
		INSTANCE.modBus = new EventBus();
	}
}
