/*
 * Block entity with no data or behaviour, created by CobwebStoneBlock. Its constructor calls get()
 * on COBWEB_STONE, so that type must already be registered.
 */
package net.pelvonor.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.pelvonor.init.PelvoNorModBlockEntities;

public class CobwebStoneBlockEntity extends BlockEntity {
	public CobwebStoneBlockEntity(BlockPos position, BlockState state) {
		super(PelvoNorModBlockEntities.COBWEB_STONE.get(), position, state);
	}
}
