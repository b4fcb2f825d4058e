/*
 * Calls m_146870_ on the entity when its persistent "wait" flag is set and f_19853_.m_5776_ is
 * false; a null entity is ignored.
 */
package net.pelvonor.procedures;

import net.minecraft.world.entity.Entity;

public class IdkSpiderStillEntityIsHurtProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity.getPersistentData().m_128471_("wait")) {
			if (!entity.f_19853_.m_5776_()) {
				entity.m_146870_();
			}
		}
	}
}
