// Part of the stand-in for Forge (see README): only what the mod calls, not the loader.
package net.minecraftforge.network.simple;

import net.minecraft.resources.ResourceLocation;

/** A channel between the two sides of the one process. */
public class SimpleChannel {
	private final ResourceLocation name;

	public SimpleChannel(ResourceLocation name) {
		this.name = name;
	}

	public ResourceLocation getName() {
		return name;
	}
}
