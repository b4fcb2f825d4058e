// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.network.syncher;

/** How a kind of synced value travels; the stand-in keeps the value as it is. */
public interface EntityDataSerializer<T> {
}
