/*
 * Clears the idktarget flag in an entity's player variables and syncs it on every call; null
 * entities and entities without that capability are left untouched.
 */
package net.pelvonor.procedures;

import net.minecraft.world.entity.Entity;
import net.pelvonor.network.PelvoNorModVariables;

public class ObsessionImmunityOnEffectActiveTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.idktarget = false;
			capability.syncPlayerVariables(entity);
		});
	}
}
