/*
 * Server-side handler for one building_piece command, which StructureLoadProcedure issues once per
 * piece. It reads the "position" argument and the "nbt" text, needs exactly four
 * whitespace-separated tokens, rounds the first three into whole offsets and places the named
 * block's default state at position plus offset. The first parse or lookup that fails returns
 * quietly, leaving the world unchanged.
 */
package net.pelvonor.procedures;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.MessageArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Places one structure piece, "~dx ~dy ~dz <block id>" (block state properties in brackets are
 * dropped), relative to the "position" argument. A piece that does not parse or names no known
 * block places nothing.
 */
public class BuildingPieceProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (world.m_5776_())
			return;
		BlockPos position;
		String piece;
		try {
			position = BlockPosArgument.m_118242_(arguments, "position");
			piece = MessageArgument.m_96835_(arguments, "nbt").getString().trim();
		} catch (CommandSyntaxException e) {
			e.printStackTrace();
			return;
		}
		String[] parts = piece.split("\\s+");
		// Any other token count is dropped whole, e.g. "~0 ~0 ~0
		// minecraft:oak_stairs[facing=north, half=top]" splits into five tokens because of the
		// space inside the brackets.
		if (parts.length != 4)
			return;
		int[] offset = new int[3];
		try {
			for (int i = 0; i < 3; i++)
				offset[i] = (int) Math.round(Double.parseDouble(parts[i].replace("~", "").isEmpty() ? "0" : parts[i].replace("~", "")));
		} catch (NumberFormatException e) {
			return;
		}
		// Everything from the first '[' is cut, so "minecraft:oak_stairs[facing=north]" becomes
		// "minecraft:oak_stairs" and the block goes down in its default state, not the one named.
		String id = parts[3].split("\\[")[0];
		// An id ResourceLocation rejects returns here, before the constructor below would throw on
		// it.
		if (!ResourceLocation.m_135830_(id))
			return;
		ResourceLocation key = new ResourceLocation(id);
		// The containsKey test makes a well-formed but unregistered id place nothing.
		Block block = ForgeRegistries.BLOCKS.containsKey(key) ? ForgeRegistries.BLOCKS.getValue(key) : null;
		if (block != null)
			world.m_7731_(position.m_7918_(offset[0], offset[1], offset[2]), block.m_49966_(), 3);
	}
}
