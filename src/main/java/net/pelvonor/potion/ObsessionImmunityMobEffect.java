/*
 * A beneficial effect that, on each effect tick, passes the affected entity to
 * ObsessionImmunityOnEffectActiveTickProcedure; m_6584_ returns true for every duration and
 * amplifier, so that hook runs on every tick, which ItemsTest relies on when it expects idktarget
 * cleared after one tick.
 */
package net.pelvonor.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.pelvonor.procedures.ObsessionImmunityOnEffectActiveTickProcedure;

public class ObsessionImmunityMobEffect extends MobEffect {
	public ObsessionImmunityMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -6750208);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		ObsessionImmunityOnEffectActiveTickProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
