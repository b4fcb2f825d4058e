// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
	private final List<ServerPlayer> players = new ArrayList<>();

	/** getPlayers */
	public List<ServerPlayer> m_11314_() {
		return players;
	}

	/** getPlayerByName */
	@Nullable
	public ServerPlayer m_11255_(String name) {
		for (ServerPlayer p : players)
			if (p.m_7755_().getString().equalsIgnoreCase(name))
				return p;
		return null;
	}
}
