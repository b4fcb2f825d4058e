// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.client.multiplayer;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

/** The client's connection: here, a view of the one server's players. */
public class ClientPacketListener {
	/** getPlayerInfo */
	@Nullable
	public PlayerInfo m_104949_(UUID id) {
		ServerPlayer player = Minecraft.m_91087_().serverPlayer();
		// Only the local player; the game knows all.
		return player != null && player.m_20148_().equals(id) ? new PlayerInfo(player) : null;
	}
}
