/*
 * Command handler that tells the sender, for each player matched by the players argument, either
 * the last stored untarget reason or that none exists.
 */
package net.pelvonor.procedures;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.pelvonor.network.PelvoNorModVariables;

public class ReportUntargetReasonProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		try {
			for (Entity entityiterator : EntityArgument.m_91461_(arguments, "players")) {
				// A reason counts only if it is longer than one character, so an empty or
				// single-character string reports the player as never un-targeted. A target
				// without the capability is judged by a fresh PlayerVariables.
				if (((entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new PelvoNorModVariables.PlayerVariables())).last_untarget_reason).length() > 1) {
					// One message is sent per matched player, and only when the sender entity is a
					// Player.
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_()) {
						_player.m_5661_(Component.m_237113_("The last recorded reason that this player was un-targeted: "
								+ ((entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new PelvoNorModVariables.PlayerVariables())).last_untarget_reason)),
								false);
					}
				} else {
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_()) {
						_player.m_5661_(Component.m_237113_("This player has never been un-targeted"), false);
					}
				}
			}
		} catch (CommandSyntaxException e) {
			// If m_91461_ fails to resolve the players argument, the stack trace is printed and
			// the sender receives no message at all.
			e.printStackTrace();
		}
	}
}
