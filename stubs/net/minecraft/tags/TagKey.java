// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

/** A named set of registry entries, such as a block tag. */
public record TagKey<T>(ResourceLocation f_203868_) {
	/** location */
	public ResourceLocation f_203868_() {
		return f_203868_;
	}
}
