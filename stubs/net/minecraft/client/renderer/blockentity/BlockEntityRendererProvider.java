// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.client.renderer.blockentity;

public interface BlockEntityRendererProvider {
	/** What a block entity renderer is built with; the stand-in hands nothing over. */
	class Context {
	}
}
