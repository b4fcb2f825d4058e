/*
 * Handles a command that sets the world-wide test_code map variable from its "enable_lair_test"
 * boolean argument, syncs it, and reports the new state to the sender when that sender is a
 * player.
 */
package net.pelvonor.procedures;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.pelvonor.network.PelvoNorModVariables;

public class TestCodeProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// BoolArgumentType.getBool throws when the command context has no argument of that name,
		// so the command has to declare it.
		if (BoolArgumentType.getBool(arguments, "enable_lair_test")) {
			PelvoNorModVariables.MapVariables.get(world).test_code = true;
			PelvoNorModVariables.MapVariables.get(world).syncData(world);
			// The message goes only to a Player on the logical server; other senders still change
			// the flag, without feedback.
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(Component.m_237113_(
						"Enabled Lair Test Mode (basic, incomplete - abduct mode will now take you to a colour-coded test version of the lair)"),
						false);
		} else {
			PelvoNorModVariables.MapVariables.get(world).test_code = false;
			PelvoNorModVariables.MapVariables.get(world).syncData(world);
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(Component.m_237113_("Disabled successfully"), false);
		}
	}
}
