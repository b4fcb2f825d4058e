// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.entity;

/** What a group of mobs spawned together share. */
public interface SpawnGroupData {
}
