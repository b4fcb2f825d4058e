/*
 * Copies the required enable argument into the debug_command player variable and syncs it.
 * Entities without the player-variables capability are left unchanged, because ifPresent skips
 * them.
 */
package net.pelvonor.procedures;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.Entity;
import net.pelvonor.network.PelvoNorModVariables;

public class DebugToggleOnKeyPressedProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// enable is read without a catch, so a context that lacks it throws
		// IllegalArgumentException.
		if (BoolArgumentType.getBool(arguments, "enable")) {
			entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.debug_command = true;
				capability.syncPlayerVariables(entity);
			});
		} else {
			entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.debug_command = false;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
