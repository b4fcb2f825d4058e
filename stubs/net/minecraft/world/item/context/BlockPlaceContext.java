// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;

public class BlockPlaceContext {
	private final Player player;
	private final BlockPos pos;

	public BlockPlaceContext(Player player, BlockPos pos) {
		this.player = player;
		this.pos = pos;
	}

	/** getClickedPos */
	public BlockPos m_8083_() {
		return pos;
	}

	/** getPlayer */
	public Player m_43723_() {
		return player;
	}

	/** getHorizontalDirection */
	public Direction m_8125_() {
		return player.m_6350_();
	}
}
