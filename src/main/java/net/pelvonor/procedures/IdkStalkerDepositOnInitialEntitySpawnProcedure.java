/*
 * Marks a newly spawned entity by setting its persistent boolean idkversion to true.
 */
package net.pelvonor.procedures;

import net.minecraft.world.entity.Entity;

public class IdkStalkerDepositOnInitialEntitySpawnProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128379_("idkversion", true);
	}
}
