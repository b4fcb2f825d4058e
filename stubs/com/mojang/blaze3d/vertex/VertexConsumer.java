// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package com.mojang.blaze3d.vertex;

/** Where a renderer would send vertices; the stand-in draws nothing. */
public interface VertexConsumer {
}
