// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.server.commands;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/** execute (in <level> | positioned <x y z> | as <targets> | at <targets>)... run <command> */
public class ExecuteCommand {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		// Only in, positioned, as, at and run are understood; vanilla also has if, unless, store,
		// facing, rotated, anchored and align.
		dispatcher.register(Commands.m_82127_("execute").requires(s -> s.m_6761_(2))
				.then(Commands.m_82129_("args", StringArgumentType.greedyString()).executes(c -> run(c.getSource(), c.getArgument("args", String.class)))));
	}

	private static int run(CommandSourceStack source, String args) throws CommandSyntaxException {
		StringReader reader = new StringReader(args);
		List<CommandSourceStack> sources = new ArrayList<>(List.of(source));
		while (reader.canRead()) {
			String sub = reader.readUnquotedString();
			if (!reader.canRead() || reader.peek() != ' ')
				throw reader.error("Unknown or incomplete command, see below for error");
			reader.skip();
			if (sub.equals("run")) {
				String command = reader.getRemaining();
				for (CommandSourceStack s : sources)
					s.m_81377_().m_129892_().m_230957_(s, command);
				return sources.size();
			}
			List<CommandSourceStack> next = new ArrayList<>();
			switch (sub) {
				case "in" -> {
					int start = reader.getCursor();
					while (reader.canRead() && reader.peek() != ' ')
						reader.skip();
					ResourceLocation id = new ResourceLocation(reader.getString().substring(start, reader.getCursor()));
					ServerLevel level = source.m_81377_().m_129880_(ResourceKey.m_135785_(Registry.f_122819_, id));
					if (level == null)
						throw new CommandSyntaxException("Unknown dimension '" + id + "'", args, start);
					sources.forEach(s -> next.add(s.m_81327_(level)));
				}
				case "positioned" -> {
					Vec3Argument.Coordinates at = Vec3Argument.m_120841_().parse(reader);
					sources.forEach(s -> next.add(s.m_81348_(at.resolve(s.m_81371_()))));
				}
				// at moves each source to the entity's level and position but keeps the source's
				// rotation, unlike vanilla, which also takes the entity's rotation.
				case "as", "at" -> {
					EntitySelector selector = EntitySelector.parse(reader);
					for (CommandSourceStack s : sources)
						for (Entity e : selector.m_121160_(s))
							next.add(sub.equals("as") ? s.m_81329_(e) : s.m_81327_((ServerLevel) e.f_19853_).m_81348_(e.m_20182_()));
				}
				default -> throw reader.error("Unknown or incomplete command, see below for error");
			}
			sources = next;
			if (reader.canRead())
				reader.skip();
		}
		throw reader.error("Unknown or incomplete command, see below for error");
	}
}
