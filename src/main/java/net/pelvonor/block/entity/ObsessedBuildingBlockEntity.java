/*
 * Block entity holding no data and adding no behaviour, made by ObsessedBuildingBlock. Its
 * constructor calls get() on OBSESSED_BUILDING, which must already be registered.
 */
package net.pelvonor.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.pelvonor.init.PelvoNorModBlockEntities;

public class ObsessedBuildingBlockEntity extends BlockEntity {
	public ObsessedBuildingBlockEntity(BlockPos position, BlockState state) {
		super(PelvoNorModBlockEntities.OBSESSED_BUILDING.get(), position, state);
	}
}
