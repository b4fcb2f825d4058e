/*
 * Returns 0.3 for an IdkSpiderNightmareEntity whose DATA_patreon_mode is true, 0.99 for any other
 * non-null entity, and 0 for null.
 */
package net.pelvonor.procedures;

import net.minecraft.world.entity.Entity;
import net.pelvonor.entity.IdkSpiderNightmareEntity;

public class IdkSpiderNightmareBoundingBoxScaleProcedure {
	public static double execute(Entity entity) {
		if (entity == null)
			return 0;
		return (entity instanceof IdkSpiderNightmareEntity _datEntB && _datEntB.m_20088_().m_135370_(IdkSpiderNightmareEntity.DATA_patreon_mode) == true) ? 0.3 : 0.99;
	}
}
