// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.server.commands;

import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** tp / teleport [targets] <x y z> [yaw pitch]: moves (and turns) the targets, into the source's level. */
public class TeleportCommand {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		// Destinations are coordinates only; vanilla's teleport to another entity and its facing
		// form are not parsed here.
		for (String name : new String[] {"tp", "teleport"})
			dispatcher.register(Commands.m_82127_(name).requires(s -> s.m_6761_(2))
					.then(Commands.m_82129_("args", StringArgumentType.greedyString()).executes(c -> run(c.getSource(), c.getArgument("args", String.class)))));
	}

	private static int run(CommandSourceStack source, String args) throws CommandSyntaxException {
		StringReader reader = new StringReader(args);
		List<? extends Entity> targets;
		if (reader.canRead() && (reader.peek() == '~' || reader.peek() == '-' || Character.isDigit(reader.peek()))) {
			if (source.m_81373_() == null)
				throw new CommandSyntaxException("An entity is required to run this command here", args, 0);
			targets = List.of(source.m_81373_());
		} else {
			targets = EntitySelector.parse(reader).m_121160_(source);
			if (!reader.canRead())
				throw reader.error("Incomplete (expected 3 coordinates)");
			reader.skip();
		}
		Vec3 to = Vec3Argument.m_120841_().parse(reader).resolve(source.m_81371_());
		if (targets.isEmpty())
			throw new CommandSyntaxException("No entity was found", args, 0);
		float[] rotation = reader.canRead() ? rotation(reader, source) : null;
		for (Entity target : targets) {
			target.teleportToLevel(source.m_81372_(), to.f_82479_, to.f_82480_, to.f_82481_);
			if (rotation != null) {
				// Yaw and pitch are set as read, with none of vanilla's wrapping of both to
				// −180..180 or clamping of pitch to ±90 here.
				target.m_146922_(rotation[0]);
				target.m_146926_(rotation[1]);
			}
		}
		return targets.size();
	}

	/** The optional rotation after the position: yaw and pitch, each absolute or ~relative to the source's. */
	private static float[] rotation(StringReader reader, CommandSourceStack source) throws CommandSyntaxException {
		float[] from = {source.m_81376_().f_82471_, source.m_81376_().f_82470_};
		float[] rotation = new float[2];
		for (int i = 0; i < 2; i++) {
			if (!reader.canRead() || reader.peek() != ' ')
				throw reader.error("Incomplete (expected 2 coordinates)");
			reader.skip();
			boolean relative = reader.canRead() && reader.peek() == '~';
			if (relative)
				reader.skip();
			double value = reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0;
			rotation[i] = (float) (relative ? from[i] + value : value);
		}
		return rotation;
	}
}
