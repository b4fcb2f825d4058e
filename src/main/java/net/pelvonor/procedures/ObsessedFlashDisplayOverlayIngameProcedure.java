/*
 * Returns true only when the entity's player-variables obsessed_popup is above 0 and the
 * ALLOW_HALLUCINATIONS config value is true. An entity without the capability is judged on a fresh
 * default PlayerVariables, and a null entity gives false.
 */
package net.pelvonor.procedures;

import net.minecraft.world.entity.Entity;
import net.pelvonor.configuration.IdkConfigsConfiguration;
import net.pelvonor.network.PelvoNorModVariables;

public class ObsessedFlashDisplayOverlayIngameProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).obsessed_popup > 0
				&& (boolean) ((boolean) IdkConfigsConfiguration.ALLOW_HALLUCINATIONS.get()));
	}
}
