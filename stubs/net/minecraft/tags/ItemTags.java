// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemTags {
	/** create */
	public static TagKey<Item> create(ResourceLocation name) {
		return new TagKey<>(name);
	}
}
