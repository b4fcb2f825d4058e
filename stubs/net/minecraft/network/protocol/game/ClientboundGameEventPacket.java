// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public class ClientboundGameEventPacket implements Packet<Object> {
	/** the event the mod's dimension change sends */
	public static final Type f_132157_ = new Type(4);

	/**
	 * Both arguments are dropped.
	 */
	public ClientboundGameEventPacket(Type event, float param) {
	}

	public record Type(int id) {
	}
}
