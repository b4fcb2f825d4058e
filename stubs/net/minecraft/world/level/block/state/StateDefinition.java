// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.level.block.state;

import javax.annotation.Nullable;

import net.minecraft.world.level.block.state.properties.Property;

/** The properties a block's states vary by. The stand-in's blocks have one state each, so none. */
public class StateDefinition {
	/** getProperty */
	@Nullable
	public Property<?> m_61081_(String name) {
		return null;
	}
}
