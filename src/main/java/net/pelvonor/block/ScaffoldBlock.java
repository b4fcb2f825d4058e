/*
 * Block with a ScaffoldBlockEntity that runs ScaffoldOnTickUpdateProcedure at its own position and
 * is tinted with FoliageColor.m_46106_. m_6807_ and m_213897_ both end with world.m_186460_(pos,
 * this, 10), and m_213897_ runs the procedure before repeating that call.
 */
package net.pelvonor.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.FoliageColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.pelvonor.block.entity.ScaffoldBlockEntity;
import net.pelvonor.init.PelvoNorModBlocks;
import net.pelvonor.procedures.ScaffoldOnTickUpdateProcedure;

public class ScaffoldBlock extends Block implements EntityBlock {
	public ScaffoldBlock() {
		super(BlockBehaviour.Properties.m_60939_(Material.f_76314_));
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new ScaffoldBlockEntity(pos, state);
	}

	@Override
	public void m_6807_(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
		super.m_6807_(blockstate, world, pos, oldState, moving);
		// Called after super, with this block and a fixed 10, so m_6807_ leaves the same request
		// that m_213897_ renews each time it runs.
		world.m_186460_(pos, this, 10);
	}

	@Override
	public void m_213897_(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
		super.m_213897_(blockstate, world, pos, random);
		// Only the integer block coordinates reach the procedure, not the state or the random
		// source.
		ScaffoldOnTickUpdateProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
		world.m_186460_(pos, this, 10);
	}

	public static void blockColorLoad(RegisterColorHandlersEvent.Block event) {
		// The lambda ignores state, world, position and tint index, so every SCAFFOLD block gets
		// one identical color, and the item hook below gives the item that same color.
		event.getBlockColors().m_92589_((bs, world, pos, index) -> FoliageColor.m_46106_(), PelvoNorModBlocks.SCAFFOLD.get());
	}

	public static void itemColorLoad(RegisterColorHandlersEvent.Item event) {
		event.getItemColors().m_92689_((stack, index) -> FoliageColor.m_46106_(), PelvoNorModBlocks.SCAFFOLD.get());
	}
}
