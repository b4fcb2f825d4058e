// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;

public class ClientboundLevelEventPacket implements Packet<Object> {
	/**
	 * Arguments are dropped.
	 */
	public ClientboundLevelEventPacket(int type, BlockPos pos, int data, boolean global) {
	}
}
