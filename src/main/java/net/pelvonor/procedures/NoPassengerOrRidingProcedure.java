package net.pelvonor.procedures;

import net.minecraft.world.entity.Entity;

/**
 * Goal condition: true only while the entity carries no passenger and rides nothing itself, so a
 * stalker that is carrying something, or being carried, drops its targets.
 */
public class NoPassengerOrRidingProcedure {
	public static boolean execute(Entity entity) {
		// A null entity fails the condition.
		if (entity == null)
			return false;
		return !entity.m_20160_() && !entity.m_20159_();
	}
}
