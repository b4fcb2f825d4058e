// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.client.multiplayer;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

/** The client's connection; in one process it reads the server's players directly. */
public class ClientPacketListener {
	/** getPlayerInfo */
	@Nullable
	public PlayerInfo m_104949_(UUID id) {
		ServerPlayer player = Minecraft.m_91087_().serverPlayer();
		if (player == null)
			return null;
		for (ServerPlayer p : player.f_8924_.m_6846_().m_11314_())
			if (p.m_20148_().equals(id))
				return new PlayerInfo(p.f_8941_.m_9290_());
		return null;
	}
}
