// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.client.renderer;

/** Draws items whose model is drawn in code (the stand-in draws nothing). */
public class BlockEntityWithoutLevelRenderer {
}
