/*
 * A harmful effect whose only behaviour is in m_6385_, which passes the entity's level and the
 * entity to ZoomSlowEffectStartedappliedProcedure; ItemsTest shows its start bringing the player's
 * movement speed to 0.0.
 */
package net.pelvonor.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.pelvonor.procedures.ZoomSlowEffectStartedappliedProcedure;

public class ZoomSlowMobEffect extends MobEffect {
	public ZoomSlowMobEffect() {
		super(MobEffectCategory.HARMFUL, -10066330);
	}

	@Override
	public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		ZoomSlowEffectStartedappliedProcedure.execute(entity.f_19853_, entity);
	}
}
