// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** One attribute of one entity: its base value and the modifiers on it, each kept under its UUID. */
public class AttributeInstance {
	/** A modifier that adds its amount to the base value. */
	public record Modifier(UUID id, String name, double amount) {
	}

	private final double base;
	private final Map<UUID, Modifier> modifiers = new LinkedHashMap<>();

	AttributeInstance(double base) {
		this.base = base;
	}

	public double base() {
		return base;
	}

	/** false when a modifier with that UUID is already there */
	public boolean add(Modifier modifier) {
		return modifiers.putIfAbsent(modifier.id(), modifier) == null;
	}

	public boolean remove(UUID id) {
		return modifiers.remove(id) != null;
	}

	/** getValue: the base plus the modifiers' amounts, never below 0 */
	public double value() {
		double value = base;
		for (Modifier m : modifiers.values())
			value += m.amount();
		// Additions only; Minecraft also multiplies and clamps per attribute.
		return Math.max(0, value);
	}
}
