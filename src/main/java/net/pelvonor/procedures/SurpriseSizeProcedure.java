/*
 * Returns a size for an IdkStalkerSurpriseEntity: Mth.m_216271_ gets the same DATA_size value as
 * both bounds, and Math.min caps the result at 3; a null entity or any other type gives 0.
 */
package net.pelvonor.procedures;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.pelvonor.entity.IdkStalkerSurpriseEntity;

public class SurpriseSizeProcedure {
	public static double execute(Entity entity) {
		if (entity == null)
			return 0;
		return Math.min(
				Mth.m_216271_(
						RandomSource.m_216327_(), (entity instanceof IdkStalkerSurpriseEntity _datEntI
								? _datEntI.m_20088_().m_135370_(IdkStalkerSurpriseEntity.DATA_size)
								: 0),
						(entity instanceof IdkStalkerSurpriseEntity _datEntI
								? _datEntI.m_20088_().m_135370_(IdkStalkerSurpriseEntity.DATA_size)
								: 0)),
				3);
	}
}
