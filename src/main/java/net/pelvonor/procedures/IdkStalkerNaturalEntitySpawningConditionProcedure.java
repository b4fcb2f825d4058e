/*
 * True only when the dimension key equals Level.f_46428_ and m_46861_ holds at (x,y,z). An
 * accessor that is neither a Level nor a WorldGenLevel falls back to that same key, leaving only
 * the block test.
 */
package net.pelvonor.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;

public class IdkStalkerNaturalEntitySpawningConditionProcedure {
	public static boolean execute(LevelAccessor world, double x, double y, double z) {
		boolean spawnit = false;
		return ((world instanceof Level _lvl0 ? _lvl0.m_46472_() : world instanceof WorldGenLevel _wgl ? _wgl.m_6018_().m_46472_() : Level.f_46428_) == Level.f_46428_
				&& world.m_46861_(new BlockPos(x, y, z)));
	}
}
