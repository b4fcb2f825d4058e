// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.tags;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/** Block tags by name; create is Forge's. */
public class BlockTags {
	private static final String WOOD = "minecraft:(oak|spruce|birch|jungle|acacia|dark_oak|mangrove|crimson|warped)";
	/** The vanilla tags that the mod names, each as the pattern of the block ids in it. */
	public static final Map<String, String> PATTERNS = Map.of("minecraft:planks", WOOD + "_planks", "minecraft:wooden_doors", WOOD + "_door",
			"minecraft:wooden_slabs", WOOD + "_slab", "minecraft:wooden_stairs", WOOD + "_stairs", "minecraft:leaves", "minecraft:[a-z_]+_leaves");

	public static TagKey<Block> create(ResourceLocation name) {
		return new TagKey<>(name);
	}
}
