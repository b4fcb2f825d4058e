// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
	NONE, LEFT_RIGHT, FRONT_BACK;

	/** getRotation */
	public Rotation m_54846_(Direction facing) {
		if (this == LEFT_RIGHT && facing.m_122434_() == Direction.Axis.Z || this == FRONT_BACK && facing.m_122434_() == Direction.Axis.X)
			return Rotation.CLOCKWISE_180;
		return Rotation.NONE;
	}
}
