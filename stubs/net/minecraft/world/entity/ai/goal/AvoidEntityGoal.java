// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

/** Keeps away from entities of a class within a distance. */
public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
	private final PathfinderMob mob;
	private final Class<T> avoidClass;
	private final float maxDist;

	/**
	 * Both speed modifiers are ignored here.
	 */
	public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeedModifier, double sprintSpeedModifier) {
		this.mob = mob;
		this.avoidClass = avoidClass;
		this.maxDist = maxDist;
	}

	@Override
	public boolean m_8036_() {
		return !mob.f_19853_.m_6443_(avoidClass, mob.m_20191_().m_82400_(maxDist), e -> e != mob).isEmpty();
	}
}
