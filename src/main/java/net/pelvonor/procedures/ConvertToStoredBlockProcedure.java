package net.pelvonor.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Turns a building placeholder into the block it stands for: the block id kept as "stored_block" in
 * its block entity's data. A placeholder that stores none is cleared.
 */
public class ConvertToStoredBlockProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		BlockPos pos = new BlockPos(x, y, z);
		BlockEntity blockEntity = world.m_7702_(pos);
		// A missing block entity counts as storing nothing.
		String stored = blockEntity == null ? "" : blockEntity.getPersistentData().m_128461_("stored_block");
		// An empty or malformed id gives null here instead of an exception from ResourceLocation.
		Block block = ResourceLocation.m_135830_(stored) && !stored.isEmpty() ? ForgeRegistries.BLOCKS.getValue(new ResourceLocation(stored)) : null;
		// Whenever no block comes out, Blocks.f_50016_ is set instead.
		world.m_7731_(pos, (block == null ? Blocks.f_50016_ : block).m_49966_(), 3);
	}
}
