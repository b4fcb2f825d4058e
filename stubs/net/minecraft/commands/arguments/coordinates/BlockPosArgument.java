// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

/** Three coordinates, each absolute or ~relative to the source's position. */
public class BlockPosArgument implements ArgumentType<BlockPosArgument.Coordinates> {
	public record Coordinates(boolean[] relative, double[] values) {
		public BlockPos resolve(Vec3 origin) {
			double[] base = {origin.f_82479_, origin.f_82480_, origin.f_82481_};
			double[] at = new double[3];
			for (int i = 0; i < 3; i++)
				at[i] = relative[i] ? base[i] + values[i] : values[i];
			return new BlockPos(at[0], at[1], at[2]);
		}
	}

	/** blockPos */
	public static BlockPosArgument m_118239_() {
		return new BlockPosArgument();
	}

	/** getLoadedBlockPos */
	public static BlockPos m_118242_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		// This stub does not check the position; Minecraft's getLoadedBlockPos throws when it is
		// outside the world's height or in a chunk that is not loaded.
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
			if (reader.canRead() && reader.peek() == '~') {
				relative[i] = true;
				reader.skip();
				values[i] = reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0;
			} else {
				int start = reader.getCursor();
				values[i] = reader.readInt();
				if (reader.canRead() && reader.peek() == '.') {
					reader.setCursor(start);
					throw reader.error("Expected integer");
				}
			}
		}
		return new Coordinates(relative, values);
	}
}
