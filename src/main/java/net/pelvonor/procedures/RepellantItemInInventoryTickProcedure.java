/*
 * Sets has_repellant to 5 on each call and syncs it; entities lacking the player-variables
 * capability are left untouched.
 */
package net.pelvonor.procedures;

import net.minecraft.world.entity.Entity;
import net.pelvonor.network.PelvoNorModVariables;

public class RepellantItemInInventoryTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.has_repellant = 5;
			capability.syncPlayerVariables(entity);
		});
	}
}
