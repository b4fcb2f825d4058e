/*
 * When m_6144_ holds on the non-client side, places Blocks.f_50058_ under (x, y, z) if m_46859_
 * accepts that position. For living entities it then removes two vanilla effects and the mod's
 * SUPER_DARKNESS through m_21195_.
 */
package net.pelvonor.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.pelvonor.init.PelvoNorModMobEffects;

public class DebugSwordItemInHandTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (entity.m_6144_()) {
			if (!world.m_5776_()) {
				// The target is y - 1, the position under the given coordinates. Nothing is placed
				// when m_46859_ fails there.
				if (world.m_46859_(new BlockPos(x, y - 1, z))) {
					world.m_7731_(new BlockPos(x, y - 1, z), Blocks.f_50058_.m_49966_(), 3);
				}
			}
		}
		if (entity instanceof LivingEntity _entity)
			_entity.m_21195_(MobEffects.f_216964_);
		if (entity instanceof LivingEntity _entity)
			_entity.m_21195_(MobEffects.f_19610_);
		if (entity instanceof LivingEntity _entity)
			_entity.m_21195_((MobEffect) PelvoNorModMobEffects.SUPER_DARKNESS.get());
	}
}
