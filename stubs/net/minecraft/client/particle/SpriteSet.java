// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.client.particle;

/** The textures of a particle type; the stand-in loads none. */
public interface SpriteSet {
}
