// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.phys.Vec3;

/** Three coordinates, each absolute or ~relative to the source's position; a whole absolute x or z means the block's centre. */
public class Vec3Argument implements ArgumentType<Vec3Argument.Coordinates> {
	public record Coordinates(boolean[] relative, double[] values) {
		public Vec3 resolve(Vec3 origin) {
			double[] base = {origin.f_82479_, origin.f_82480_, origin.f_82481_};
			double[] at = new double[3];
			for (int i = 0; i < 3; i++)
				at[i] = relative[i] ? base[i] + values[i] : values[i];
			return new Vec3(at[0], at[1], at[2]);
		}
	}

	/** vec3 */
	public static Vec3Argument m_120841_() {
		return new Vec3Argument();
	}

	/** getVec3 */
	public static Vec3 m_120844_(CommandContext<CommandSourceStack> context, String name) {
		return context.getArgument(name, Coordinates.class).resolve(context.getSource().m_81371_());
	}

	@Override
	public Coordinates parse(StringReader reader) throws CommandSyntaxException {
		boolean[] relative = new boolean[3];
		double[] values = new double[3];
		for (int i = 0; i < 3; i++) {
			if (i > 0) {
				if (!reader.canRead() || reader.peek() != ' ')
					throw reader.error("Incomplete (expected 3 coordinates)");
				reader.skip();
			}
			// ^ local coordinates are not parsed, unlike the game.
			if (reader.canRead() && reader.peek() == '~') {
				relative[i] = true;
				reader.skip();
				values[i] = reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0;
			} else {
				int start = reader.getCursor();
				values[i] = reader.readDouble();
				if (i != 1 && !reader.getString().substring(start, reader.getCursor()).contains("."))
					values[i] += 0.5;
			}
		}
		return new Coordinates(relative, values);
	}
}
