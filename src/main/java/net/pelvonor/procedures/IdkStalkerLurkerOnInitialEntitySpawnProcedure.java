/*
 * On spawn, stores a random "lurker_lifespan" from 200 to 400 in the entity's persistent data.
 */
package net.pelvonor.procedures;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class IdkStalkerLurkerOnInitialEntitySpawnProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128347_("lurker_lifespan", Mth.m_216271_(RandomSource.m_216327_(), 200, 400));
	}
}
