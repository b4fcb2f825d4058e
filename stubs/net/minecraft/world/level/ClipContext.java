// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
	private final Vec3 from;
	private final Vec3 to;
	private final Block block;
	private final Fluid fluid;

	/**
	 * The entity is ignored here; the game builds the collision context from it.
	 */
	public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
		this.from = from;
		this.to = to;
		this.block = block;
		this.fluid = fluid;
	}

	public Vec3 from() {
		return from;
	}

	public Vec3 to() {
		return to;
	}

	/** True when the ray ends at this block: a solid one, or a liquid when fluids count. */
	public boolean stopsAt(BlockState state) {
		if (state.m_60734_() instanceof LiquidBlock)
			return fluid != Fluid.NONE;
		return !state.m_60795_() && (block != Block.COLLIDER || state.m_60734_().hasCollision());
	}

	public enum Block {
		COLLIDER, OUTLINE, VISUAL, FALLDAMAGE_RESETTING
	}

	public enum Fluid {
		NONE, SOURCE_ONLY, ANY
	}
}
