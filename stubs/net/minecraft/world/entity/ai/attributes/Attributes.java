// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public class Attributes {
	private static final Map<ResourceLocation, Attribute> BY_ID = new HashMap<>();

	/** MAX_HEALTH */
	public static final Attribute f_22276_ = register("generic.max_health", 20.0);
	/** FOLLOW_RANGE */
	public static final Attribute f_22277_ = register("generic.follow_range", 32.0);
	/** KNOCKBACK_RESISTANCE */
	public static final Attribute f_22278_ = register("generic.knockback_resistance", 0.0);
	/** MOVEMENT_SPEED */
	public static final Attribute f_22279_ = register("generic.movement_speed", 0.7);
	/** ATTACK_DAMAGE */
	public static final Attribute f_22281_ = register("generic.attack_damage", 2.0);
	/** ARMOR */
	public static final Attribute f_22284_ = register("generic.armor", 0.0);

	private static Attribute register(String name, double defaultValue) {
		Attribute attribute = new Attribute(name, defaultValue);
		BY_ID.put(new ResourceLocation(name), attribute);
		return attribute;
	}

	/** The attribute registered under that id, as the attribute command names it. */
	@Nullable
	public static Attribute byId(ResourceLocation id) {
		return BY_ID.get(id);
	}
}
