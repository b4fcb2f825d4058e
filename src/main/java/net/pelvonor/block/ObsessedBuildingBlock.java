/*
 * Block with no behaviour of its own except m_142194_, which returns a new
 * ObsessedBuildingBlockEntity for the position and state it is given.
 */
package net.pelvonor.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.pelvonor.block.entity.ObsessedBuildingBlockEntity;

public class ObsessedBuildingBlock extends Block implements EntityBlock {
	public ObsessedBuildingBlock() {
		super(BlockBehaviour.Properties.m_60939_(Material.f_76314_));
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// A new object on each call; nothing is cached or shared between positions.
		return new ObsessedBuildingBlockEntity(pos, state);
	}
}
