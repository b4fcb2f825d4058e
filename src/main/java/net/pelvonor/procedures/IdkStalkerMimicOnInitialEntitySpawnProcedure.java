/*
 * Two random draws from 1..2 pick an axis and a sign, so exactly one of stalksidex and stalksidez
 * gets ±75 (four equally likely outcomes). The other stays unset, and the tick procedure adds both
 * to the player's position as its target. report_mimic_spawn is then set and synced.
 */
package net.pelvonor.procedures;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.pelvonor.network.PelvoNorModVariables;

public class IdkStalkerMimicOnInitialEntitySpawnProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
				entity.getPersistentData().m_128347_("stalksidex", 75);
			} else {
				entity.getPersistentData().m_128347_("stalksidex", -75);
			}
		} else {
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
				entity.getPersistentData().m_128347_("stalksidez", 75);
			} else {
				entity.getPersistentData().m_128347_("stalksidez", -75);
			}
		}
		PelvoNorModVariables.MapVariables.get(world).report_mimic_spawn = true;
		PelvoNorModVariables.MapVariables.get(world).syncData(world);
	}
}
