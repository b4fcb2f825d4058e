/*
 * Returns the negation of an IdkSpiderNightmareEntity's DATA_patreon_mode flag. A null entity
 * gives false, while any other entity type, or a value that is not a Boolean, reads as false and
 * therefore gives true.
 */
package net.pelvonor.procedures;

import net.minecraft.world.entity.Entity;
import net.pelvonor.entity.IdkSpiderNightmareEntity;

public class NotPatreonProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return !(entity instanceof IdkSpiderNightmareEntity spider
				? 
				(Object) (spider).m_20088_().m_135370_(IdkSpiderNightmareEntity.DATA_patreon_mode) instanceof Boolean _setval ? (boolean) _setval : false
				: false);
	}
}
