/*
 * Block with a TrapRoofPassableBlockEntity. It runs the same collision procedure as TrapRoofBlock
 * and shares its tint, but chains m_60910_ and m_60955_ onto the base properties. m_7892_ calls
 * super first, then passes only the entity to TrapRoofEntityCollidesInTheBlockProcedure.
 */
package net.pelvonor.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.FoliageColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.pelvonor.block.entity.TrapRoofPassableBlockEntity;
import net.pelvonor.init.PelvoNorModBlocks;
import net.pelvonor.procedures.TrapRoofEntityCollidesInTheBlockProcedure;

public class TrapRoofPassableBlock extends Block implements EntityBlock {
	public TrapRoofPassableBlock() {
		// These two calls are the only difference from TrapRoofBlock, whose properties stop at
		// m_60939_.
		super(BlockBehaviour.Properties.m_60939_(Material.f_76314_).m_60910_().m_60955_());
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new TrapRoofPassableBlockEntity(pos, state);
	}

	@Override
	public void m_7892_(BlockState blockstate, Level world, BlockPos pos, Entity entity) {
		super.m_7892_(blockstate, world, pos, entity);
		TrapRoofEntityCollidesInTheBlockProcedure.execute(entity);
	}

	public static void blockColorLoad(RegisterColorHandlersEvent.Block event) {
		// The tint lambda ignores state, world, position and index, and the item hook below uses
		// the same FoliageColor value, so the item and the block match.
		event.getBlockColors().m_92589_((bs, world, pos, index) -> FoliageColor.m_46106_(), PelvoNorModBlocks.TRAP_ROOF_PASSABLE.get());
	}

	public static void itemColorLoad(RegisterColorHandlersEvent.Item event) {
		event.getItemColors().m_92689_((stack, index) -> FoliageColor.m_46106_(), PelvoNorModBlocks.TRAP_ROOF_PASSABLE.get());
	}
}
