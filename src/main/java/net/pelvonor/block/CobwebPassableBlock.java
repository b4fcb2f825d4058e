/*
 * Block that owns a block entity: m_142194_ returns a new CobwebPassableBlockEntity for the given
 * position and state.
 */
package net.pelvonor.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.pelvonor.block.entity.CobwebPassableBlockEntity;

public class CobwebPassableBlock extends Block implements EntityBlock {
	public CobwebPassableBlock() {
		// Same base as CobwebStoneBlock plus m_60910_ and m_60955_, which is all that sets the two
		// apart.
		super(BlockBehaviour.Properties.m_60939_(Material.f_76314_).m_60910_().m_60955_());
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new CobwebPassableBlockEntity(pos, state);
	}
}
