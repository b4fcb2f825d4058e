/*
 * On spawn, stores a random "stalkdist" from 30 to 50 and, with roughly even odds, sets the
 * "stalkpos" flag.
 */
package net.pelvonor.procedures;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class IdkStalkerJealousOnInitialEntitySpawnProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128347_("stalkdist", Mth.m_216271_(RandomSource.m_216327_(), 30, 50));
		if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
			entity.getPersistentData().m_128379_("stalkpos", true);
		}
	}
}
