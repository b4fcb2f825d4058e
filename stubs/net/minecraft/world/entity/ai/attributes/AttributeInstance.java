// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** One attribute of one entity: its base value and the modifiers on it, each kept under its UUID. */
public class AttributeInstance {
	public enum Operation {
		ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL
	}

	public record Modifier(UUID id, String name, double amount, Operation operation) {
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

	/** getValue: base plus the additions, times 1 + the base multipliers, times each 1 + total multiplier; never below 0 */
	public double value() {
		double added = base;
		for (Modifier m : modifiers.values())
			if (m.operation() == Operation.ADDITION)
				added += m.amount();
		double value = added;
		for (Modifier m : modifiers.values())
			if (m.operation() == Operation.MULTIPLY_BASE)
				value += added * m.amount();
		for (Modifier m : modifiers.values())
			if (m.operation() == Operation.MULTIPLY_TOTAL)
				value *= 1 + m.amount();
		return Math.max(0, value);
	}
}
