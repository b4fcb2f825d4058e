// Part of the stand-in for Forge (see README): only what the mod calls, not the loader.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
