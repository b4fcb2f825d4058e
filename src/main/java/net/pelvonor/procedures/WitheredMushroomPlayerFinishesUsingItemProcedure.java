package net.pelvonor.procedures;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Eating the withered mushroom poisons the eater, as the rotten gifts do; the mood changes its
 * tooltip names (first pickup, burning) are made elsewhere.
 */
public class WitheredMushroomPlayerFinishesUsingItemProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Skipped when f_19853_.m_5776_() is true.
		if (entity instanceof LivingEntity _livEnt && !_livEnt.f_19853_.m_5776_())
			_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 1));
	}
}
