// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.network.protocol;

/** A message between server and client. The stand-in runs both in one process and sends none between machines. */
public interface Packet<T> {
}
