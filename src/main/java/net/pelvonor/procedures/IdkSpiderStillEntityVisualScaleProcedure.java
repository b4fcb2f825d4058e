/*
 * Returns the DATA_size value of an IdkSpiderStillEntity as a double, and 0 for any other entity
 * or for null.
 */
package net.pelvonor.procedures;

import net.minecraft.world.entity.Entity;
import net.pelvonor.entity.IdkSpiderStillEntity;

public class IdkSpiderStillEntityVisualScaleProcedure {
	public static double execute(Entity entity) {
		if (entity == null)
			return 0;
		return (entity instanceof IdkSpiderStillEntity _datEntInt0 ? _datEntInt0.m_20088_().m_135370_(IdkSpiderStillEntity.DATA_size) : 0);
	}
}
