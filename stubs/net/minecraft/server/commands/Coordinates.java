// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.server.commands;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.world.phys.Vec3;

/** Three coordinates read from a command, each absolute or ~relative to the source's position. */
public record Coordinates(boolean[] relative, double[] values) {
	public static Coordinates parse(StringReader reader) throws CommandSyntaxException {
		boolean[] relative = new boolean[3];
		double[] values = new double[3];
		for (int i = 0; i < 3; i++) {
			if (i > 0) {
				if (!reader.canRead() || reader.peek() != ' ')
					throw reader.error("Incomplete (expected 3 coordinates)");
				reader.skip();
			}
			relative[i] = reader.canRead() && reader.peek() == '~';
			if (relative[i])
				reader.skip();
			values[i] = reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0;
		}
		return new Coordinates(relative, values);
	}

	public Vec3 resolve(Vec3 origin) {
		return new Vec3(relative[0] ? origin.f_82479_ + values[0] : values[0], relative[1] ? origin.f_82480_ + values[1] : values[1],
				relative[2] ? origin.f_82481_ + values[2] : values[2]);
	}
}
