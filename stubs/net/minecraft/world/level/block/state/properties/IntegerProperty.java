// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.level.block.state.properties;

import java.util.stream.IntStream;

public class IntegerProperty extends Property<Integer> {
	private IntegerProperty(String name, int min, int max) {
		// Unchecked range; Minecraft requires 0 <= min < max.
		super(name, IntStream.rangeClosed(min, max).boxed().toList());
	}

	/** create */
	public static IntegerProperty m_61631_(String name, int min, int max) {
		return new IntegerProperty(name, min, max);
	}
}
