/*
 * Sets the synced DATA_stoppingtime value to 200 each time the entity is hurt, but only for
 * IdkStalkerFollowCloseEntity instances.
 */
package net.pelvonor.procedures;

import net.minecraft.world.entity.Entity;
import net.pelvonor.entity.IdkStalkerFollowCloseEntity;

public class IdkStalkerFollowCloseEntityIsHurtProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof IdkStalkerFollowCloseEntity _datEntSetI)
			_datEntSetI.m_20088_().m_135381_(IdkStalkerFollowCloseEntity.DATA_stoppingtime, 200);
	}
}
