// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

/** Targets the nearest living entity of a class within 16 blocks. Goals are kept but not run by the stand-in. */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
	private final Mob mob;
	private final Class<T> targetType;

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, boolean mustReach) {
		this.mob = mob;
		this.targetType = targetType;
	}

	@Override
	public boolean m_8036_() {
		// Minecraft uses follow range, not a fixed 16.
		T target = mob.f_19853_.m_6443_(targetType, mob.m_20191_().m_82400_(16), e -> e != mob && e.m_6084_()).stream()
				.min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
		if (target != null)
			mob.m_6710_(target);
		return target != null;
	}
}
