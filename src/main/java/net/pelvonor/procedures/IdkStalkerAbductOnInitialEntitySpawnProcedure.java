/*
 * Stores the entity's spawn coordinates under sourcex, sourcey and sourcez in its persistent data
 * and sets the idkversion flag.
 */
package net.pelvonor.procedures;

import net.minecraft.world.entity.Entity;

public class IdkStalkerAbductOnInitialEntitySpawnProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128347_("sourcex", entity.m_20185_());
		entity.getPersistentData().m_128347_("sourcey", entity.m_20186_());
		entity.getPersistentData().m_128347_("sourcez", entity.m_20189_());
		entity.getPersistentData().m_128379_("idkversion", (true));
	}
}
