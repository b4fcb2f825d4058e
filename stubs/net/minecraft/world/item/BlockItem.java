// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Item.Properties properties) {
		super(properties);
		this.block = block;
	}

	/** useOn: places the block against the clicked face; a canceled placement is undone */
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		BlockPos pos = context.m_8083_().m_7494_();
		Level level = context.m_43725_();
		BlockState old = level.m_8055_(pos);
		BlockState state = block.m_5573_(new BlockPlaceContext(context.m_43723_(), pos));
		if (state == null || !old.m_60795_())
			return InteractionResult.FAIL;
		level.m_7731_(pos, state, 3);
		if (MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, state, context.m_43723_()))) {
			level.m_7731_(pos, old, 3);
			return InteractionResult.FAIL;
		}
		// Shrinks in creative too; Minecraft does not.
		context.m_43722_().m_41774_(1);
		return InteractionResult.SUCCESS;
	}
}
