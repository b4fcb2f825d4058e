// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/** The entity's attributes, as the effect hooks receive them: each one's base value (from its type, else the default) and modifiers. */
public class AttributeMap {
	@Nullable
	private final AttributeSupplier supplier;
	private final Map<Attribute, AttributeInstance> instances = new HashMap<>();

	public AttributeMap(@Nullable AttributeSupplier supplier) {
		this.supplier = supplier;
	}

	/** getInstance */
	public AttributeInstance m_22146_(Attribute attribute) {
		// Minecraft gives null for an attribute the type lacks.
		return instances.computeIfAbsent(attribute,
				a -> new AttributeInstance(supplier != null && supplier.m_22258_(a) ? supplier.m_22245_(a) : a.m_22082_()));
	}
}
