/*
 * Replaces the block at (x, y, z) with the default state of Blocks.f_50016_ using flag 3, but only
 * while world.m_5776_ is false.
 */
package net.pelvonor.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;

public class ScaffoldOnTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (!world.m_5776_())
			world.m_7731_(new BlockPos(x, y, z), Blocks.f_50016_.m_49966_(), 3);
	}
}
