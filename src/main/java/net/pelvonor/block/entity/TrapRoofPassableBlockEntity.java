/*
 * Block entity holding no data and adding no behaviour, made by TrapRoofPassableBlock. Its
 * constructor calls get() on TRAP_ROOF_PASSABLE, which must already be registered.
 */
package net.pelvonor.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.pelvonor.init.PelvoNorModBlockEntities;

public class TrapRoofPassableBlockEntity extends BlockEntity {
	public TrapRoofPassableBlockEntity(BlockPos position, BlockState state) {
		super(PelvoNorModBlockEntities.TRAP_ROOF_PASSABLE.get(), position, state);
	}
}
