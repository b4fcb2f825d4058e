// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/** A level's saved data by name; the stand-in keeps it in memory for the server's life. */
public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new HashMap<>();

	/** computeIfAbsent */
	@SuppressWarnings("unchecked")
	public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
		// Load is unused; Minecraft reads a saved file first.
		return (T) cache.computeIfAbsent(name, n -> create.get());
	}
}
