/*
 * Marks a newly spawned entity with the persistent "idkversion" flag.
 */
package net.pelvonor.procedures;

import net.minecraft.world.entity.Entity;

public class IdkStalkerFollowCloseOnInitialEntitySpawnProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128379_("idkversion", true);
	}
}
