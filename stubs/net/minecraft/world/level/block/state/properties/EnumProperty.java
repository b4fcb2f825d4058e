// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class EnumProperty<T extends Enum<T> & Comparable<T>> extends Property<T> {
	protected EnumProperty(String name, List<T> values) {
		super(name, values);
	}
}
