/*
 * Command handler that sets idkmood to the rounded happiness_level for every player matched by the
 * players argument. It then tells the sender whether any player was matched.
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

public class SetHappinessProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// playerok turns true as soon as the loop body runs once, so it reflects matched players
		// rather than successful writes: a target without the capability still counts.
		boolean playerok = false;
		playerok = false;
		try {
			for (Entity entityiterator : EntityArgument.m_91461_(arguments, "players")) {
				playerok = true;
				{
					// Math.round rounds half toward positive infinity and returns a long, widened
					// back to double, so 2.5 becomes 3.0, -2.5 becomes -2.0 and 2.4 becomes 2.0.
					double _setval = Math.round(DoubleArgumentType.getDouble(arguments, "happiness_level"));
					entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.idkmood = _setval;
						capability.syncPlayerVariables(entityiterator);
					});
				}
			}
		} catch (CommandSyntaxException e) {
			// A CommandSyntaxException from the m_91461_ call arrives before any iteration,
			// leaving playerok false and producing the No targets found reply.
			e.printStackTrace();
		}
		if (playerok) {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_()) {
				_player.m_5661_(Component.m_237113_("Successfully set mood for target players"), false);
			}
		} else {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A7cNo targets found"), false);
		}
	}
}
