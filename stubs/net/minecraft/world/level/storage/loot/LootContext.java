// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.level.storage.loot;

/** Loot tables are not in the stand-in: a block drops nothing of its own. */
public class LootContext {
	public static class Builder {
	}
}
