/*
 * Command handler that takes the numeric "intensity_0_to_3" argument and applies it to every
 * entity selected by "players". For each target it stores an obsession_length in the
 * player-variables capability, syncs it, and writes a stalkinglevel string into the target's
 * persistent data. The tests are strict, so above 2 gives 70000 and "extreme", above 1 gives 32000
 * and "intense", above 0 gives 12500 and "moderate", and 0 or less gives 0 and "mild". For
 * example, 2.0 exactly lands on "intense".
 */
package net.pelvonor.procedures;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.pelvonor.network.PelvoNorModVariables;

public class IntensityCommandProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		boolean found = false;
		found = false;
		try {
			// If selecting the targets throws CommandSyntaxException, the loop never runs and
			// found stays false, so the caller gets the "No targets found" line after the catch.
			for (Entity entityiterator : EntityArgument.m_91461_(arguments, "players")) {
				found = true;
				// The argument is read again in each else-if, but every read returns the same
				// value, so only one branch runs per target.
				if (DoubleArgumentType.getDouble(arguments, "intensity_0_to_3") > 2) {
					// ifPresent skips the length change when the target has no such capability,
					// while the stalkinglevel string is still written below.
					entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.obsession_length = 70000;
						capability.syncPlayerVariables(entityiterator);
					});
					entityiterator.getPersistentData().m_128359_("stalkinglevel", "extreme");
				} else if (DoubleArgumentType.getDouble(arguments, "intensity_0_to_3") > 1) {
					entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.obsession_length = 32000;
						capability.syncPlayerVariables(entityiterator);
					});
					entityiterator.getPersistentData().m_128359_("stalkinglevel", "intense");
				} else if (DoubleArgumentType.getDouble(arguments, "intensity_0_to_3") > 0) {
					entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.obsession_length = 12500;
						capability.syncPlayerVariables(entityiterator);
					});
					entityiterator.getPersistentData().m_128359_("stalkinglevel", "moderate");
				} else {
					entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.obsession_length = 0;
						capability.syncPlayerVariables(entityiterator);
					});
					entityiterator.getPersistentData().m_128359_("stalkinglevel", "mild");
				}
				// One message is sent per target, reading the level back from that target's
				// persistent data, and only when the caller is a Player whose level's m_5776_ is
				// false.
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_((Component.m_237113_("Successfully set stalking intensity to " + entityiterator.getPersistentData().m_128461_("stalkinglevel") + " for target(s)")), false);
			}
		} catch (CommandSyntaxException e) {
			e.printStackTrace();
		}
		if (!found) {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_((Component.m_237113_("§cNo targets found")), false);
		}
	}
}
