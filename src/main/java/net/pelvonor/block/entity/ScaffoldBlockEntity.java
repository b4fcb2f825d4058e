/*
 * Block entity with no data or behaviour, created by ScaffoldBlock. Its constructor calls get() on
 * SCAFFOLD, so that type must already be registered.
 */
package net.pelvonor.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.pelvonor.init.PelvoNorModBlockEntities;

public class ScaffoldBlockEntity extends BlockEntity {
	public ScaffoldBlockEntity(BlockPos position, BlockState state) {
		super(PelvoNorModBlockEntities.SCAFFOLD.get(), position, state);
	}
}
