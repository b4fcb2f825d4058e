// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.phys.shapes;

/** A block's collision shape; the stand-in's are either a full cube or empty. */
public class VoxelShape {
	private final boolean empty;

	public VoxelShape(boolean empty) {
		this.empty = empty;
	}

	/** isEmpty */
	public boolean m_83281_() {
		return empty;
	}
}
