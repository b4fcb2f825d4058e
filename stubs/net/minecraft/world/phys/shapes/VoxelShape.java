// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

/** A block's shape, as one box in block units of 0..1, or none (empty). */
public class VoxelShape {
	private final AABB box;

	public VoxelShape(AABB box) {
		this.box = box;
	}

	/** bounds */
	public AABB m_83215_() {
		return box;
	}

	/** isEmpty */
	public boolean m_83281_() {
		return box == null;
	}
}
