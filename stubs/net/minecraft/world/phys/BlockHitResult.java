// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
	private final BlockPos pos;
	private final Type type;

	public BlockHitResult(Vec3 location, BlockPos pos, Type type) {
		super(location);
		this.pos = pos;
		this.type = type;
	}

	@Override
	public Type m_6662_() {
		return type;
	}

	/** getBlockPos */
	public BlockPos m_82425_() {
		return pos;
	}
}
