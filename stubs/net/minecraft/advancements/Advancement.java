// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.advancements;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

/** An advancement read from data/<namespace>/advancements/<path>.json: its id, its title (null without a display) and criteria. */
public class Advancement {
	private final ResourceLocation id;
	private final String title;
	private final List<String> criteria;

	public Advancement(ResourceLocation id, String title, List<String> criteria) {
		this.id = id;
		this.title = title;
		this.criteria = criteria;
	}

	public String title() {
		return title;
	}

	public List<String> criteria() {
		return criteria;
	}
}
