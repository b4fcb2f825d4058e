// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.server.commands;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

/** fill <from> <to> <block>[states] [replace [<block or #tag>[states]]]: sets each block of the box that the filter lets through. */
public class FillCommand {
	private static final int LIMIT = 32768;

	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		// Only the replace mode is understood; vanilla also has destroy, hollow, keep and outline,
		// and takes block entity data in braces after the block.
		dispatcher.register(Commands.m_82127_("fill").requires(s -> s.m_6761_(2))
				.then(Commands.m_82129_("args", StringArgumentType.greedyString()).executes(c -> run(c.getSource(), c.getArgument("args", String.class)))));
	}

	private static int run(CommandSourceStack source, String args) throws CommandSyntaxException {
		StringReader reader = new StringReader(args);
		BlockPos from = BlockPosArgument.m_118239_().parse(reader).resolve(source.m_81371_());
		reader.skipWhitespace();
		BlockPos to = BlockPosArgument.m_118239_().parse(reader).resolve(source.m_81371_());
		reader.skipWhitespace();
		BlockState placed = read(reader, false).state(reader);
		Predicate<BlockState> filter = s -> true;
		reader.skipWhitespace();
		if (reader.canRead()) {
			if (!reader.readUnquotedString().equals("replace"))
				throw reader.error("Incorrect argument for command");
			reader.skipWhitespace();
			if (reader.canRead()) {
				Input input = read(reader, true);
				if (input.block() != null)
					input.state(reader);
				filter = input::test;
			}
		}
		if (reader.canRead())
			throw reader.error("Incorrect argument for command");
		int[] min = {Math.min(from.m_123341_(), to.m_123341_()), Math.min(from.m_123342_(), to.m_123342_()), Math.min(from.m_123343_(), to.m_123343_())};
		int[] max = {Math.max(from.m_123341_(), to.m_123341_()), Math.max(from.m_123342_(), to.m_123342_()), Math.max(from.m_123343_(), to.m_123343_())};
		long volume = (long) (max[0] - min[0] + 1) * (max[1] - min[1] + 1) * (max[2] - min[2] + 1);
		if (volume > LIMIT)
			throw new CommandSyntaxException("Too many blocks in the specified area (maximum " + LIMIT + ", specified " + volume + ")", null, -1);
		ServerLevel level = source.m_81372_();
		int filled = 0;
		for (int x = min[0]; x <= max[0]; x++)
			for (int y = min[1]; y <= max[1]; y++)
				for (int z = min[2]; z <= max[2]; z++) {
					BlockPos pos = new BlockPos(x, y, z);
					BlockState old = level.m_8055_(pos);
					if (filter.test(old) && !old.equals(placed)) {
						// Only flag 2 is used, and no later pass calls blockUpdated on the filled
						// positions as vanilla does, so neighbours are not told of the change.
						level.m_7731_(pos, placed, 2);
						filled++;
					}
				}
		if (filled == 0)
			throw new CommandSyntaxException("No blocks were filled", null, -1);
		source.m_81354_(Component.m_237113_("Successfully filled " + filled + " block(s)"), true);
		return filled;
	}

	/** A block (or, in a filter, a #tag) and the property values given with it. */
	private record Input(ResourceLocation id, @Nullable Block block, Map<String, String> given) {
		/** The block's default state with the given values set; an unknown property or value is an error. */
		@SuppressWarnings({"unchecked", "rawtypes"})
		BlockState state(StringReader reader) throws CommandSyntaxException {
			BlockState state = block.m_49966_();
			for (Map.Entry<String, String> e : given.entrySet()) {
				Property property = block.m_49965_().m_61081_(e.getKey());
				if (property == null)
					throw reader.error("Block " + id + " does not have property '" + e.getKey() + "'");
				Object value = property.m_6908_().stream().filter(v -> property.valueName((Comparable) v).equals(e.getValue())).findFirst().orElse(null);
				if (value == null)
					throw reader.error("Block " + id + " does not accept '" + e.getValue() + "' for " + e.getKey() + " property");
				state = state.m_61124_(property, (Comparable) value);
			}
			return state;
		}

		/** As a filter: the block, or any block of the tag, with each given property at its value. */
		@SuppressWarnings({"unchecked", "rawtypes"})
		boolean test(BlockState state) {
			if (block != null ? state.m_60734_() != block : !state.m_204336_(BlockTags.create(id)))
				return false;
			for (Map.Entry<String, String> e : given.entrySet()) {
				Property property = state.m_60734_().m_49965_().m_61081_(e.getKey());
				if (property == null || !property.valueName(state.m_61143_(property)).equals(e.getValue()))
					return false;
			}
			return true;
		}
	}

	/** <id>[property=value,...], or in a filter #<tag>[...] too. */
	private static Input read(StringReader reader, boolean filter) throws CommandSyntaxException {
		int start = reader.getCursor();
		boolean tag = filter && reader.canRead() && reader.peek() == '#';
		if (tag)
			reader.skip();
		ResourceLocation id = ResourceLocation.m_135818_(reader);
		Block block = tag ? null : ForgeRegistries.BLOCKS.getValue(id);
		// Only the tags named in BlockTags.PATTERNS are known here; vanilla accepts any block tag
		// the loaded data defines.
		if (tag ? !BlockTags.PATTERNS.containsKey(id.toString()) : block == null) {
			reader.setCursor(start);
			throw reader.error(tag ? "Unknown block tag '" + id + "'" : "Unknown block type '" + id + "'");
		}
		Map<String, String> given = new LinkedHashMap<>();
		if (reader.canRead() && reader.peek() == '[') {
			reader.skip();
			while (reader.canRead() && reader.peek() != ']') {
				reader.skipWhitespace();
				String name = reader.readUnquotedString();
				reader.skipWhitespace();
				if (!reader.canRead() || reader.peek() != '=')
					throw reader.error("Expected value for property '" + name + "' on block " + id);
				reader.skip();
				reader.skipWhitespace();
				given.put(name, reader.readUnquotedString());
				reader.skipWhitespace();
				if (reader.canRead() && reader.peek() == ',')
					reader.skip();
			}
			if (!reader.canRead())
				throw reader.error("Expected closing ] for block state properties");
			reader.skip();
		}
		return new Input(id, block, given);
	}
}
