/*
 * Plain block with no behaviour of its own beyond the Block properties built in its constructor.
 */
package net.pelvonor.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

public class AnimalCorpseBlock extends Block {
	public AnimalCorpseBlock() {
		super(BlockBehaviour.Properties.m_60939_(Material.f_76314_));
	}
}
