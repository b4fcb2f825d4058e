/*
 * Command handler that stores a spawn countdown in ticks on each player matched by the players
 * argument, then confirms to the sender whether any player was matched.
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

public class SetSpawnTimeProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		boolean playersshowed = false;
		playersshowed = false;
		try {
			for (Entity entityiterator : EntityArgument.m_91461_(arguments, "players")) {
				// Seconds are multiplied by 20 with no rounding, so 30 gives 600.0 and 1.5 gives
				// 30.0. The same value is stored under both idk_spawn and targeter_spawntime.
				entityiterator.getPersistentData().m_128347_("idk_spawn", (DoubleArgumentType.getDouble(arguments, "time_in_seconds_before_spawn") * 20));
				entityiterator.getPersistentData().m_128347_("targeter_spawntime",
						(DoubleArgumentType.getDouble(arguments, "time_in_seconds_before_spawn") * 20));
				// Set only after both writes, so the success message means at least one player was
				// processed.
				playersshowed = true;
			}
		} catch (CommandSyntaxException e) {
			// If m_91461_ throws, nothing is written and the sender is told that no targets were
			// found.
			e.printStackTrace();
		}
		if (playersshowed) {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_()) {
				_player.m_5661_(Component.m_237113_("Successfully set spawn countdown time for selected players"), false);
			}
		} else {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A7cNo targets found"), false);
		}
	}
}
