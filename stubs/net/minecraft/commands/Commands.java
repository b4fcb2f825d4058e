// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.Console;
import net.minecraft.server.commands.AttributeCommand;
import net.minecraft.server.commands.EffectCommand;
import net.minecraft.server.commands.ExecuteCommand;
import net.minecraft.server.commands.FillCommand;
import net.minecraft.server.commands.TellrawCommand;
import net.minecraft.server.commands.TeleportCommand;

public class Commands {
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

	/** The vanilla commands the mod's command strings use. */
	public Commands() {
		TeleportCommand.register(dispatcher);
		ExecuteCommand.register(dispatcher);
		EffectCommand.register(dispatcher);
		FillCommand.register(dispatcher);
		AttributeCommand.register(dispatcher);
		TellrawCommand.register(dispatcher);
	}

	/** literal */
	public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
		return LiteralArgumentBuilder.literal(name);
	}

	/** argument */
	public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
		return RequiredArgumentBuilder.argument(name, type);
	}

	/** getDispatcher */
	public CommandDispatcher<CommandSourceStack> m_82094_() {
		return dispatcher;
	}

	/** performPrefixedCommand: runs a command line; errors go back to the source */
	public int m_230957_(CommandSourceStack source, String command) {
		String line = command.startsWith("/") ? command.substring(1) : command;
		// In this stub a command the dispatcher does not know is only printed to the console and
		// gives 0; Minecraft reports an unknown-command syntax error to the source instead.
		if (!dispatcher.knows(line)) {
			Console.print("[command] " + line + " (not in the stand-in)");
			return 0;
		}
		try {
			return dispatcher.execute(line, source);
		} catch (CommandSyntaxException e) {
			source.m_81352_(Component.m_237113_(e.getRawMessage()));
			if (e.getContext() != null)
				source.m_81352_(Component.m_237113_(e.getContext()));
			return 0;
		} catch (RuntimeException e) {
			source.m_81352_(Component.m_237113_("An unexpected error occurred trying to execute that command"));
			return 0;
		}
	}
}
