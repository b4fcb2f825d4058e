/*
 * Block entity with no data or behaviour, created by TrapRoofBlock. Its constructor calls get() on
 * TRAP_ROOF, so that type must already be registered.
 */
package net.pelvonor.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.pelvonor.init.PelvoNorModBlockEntities;

public class TrapRoofBlockEntity extends BlockEntity {
	public TrapRoofBlockEntity(BlockPos position, BlockState state) {
		super(PelvoNorModBlockEntities.TRAP_ROOF.get(), position, state);
	}
}
