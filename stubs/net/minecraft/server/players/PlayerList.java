// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.server.players;

import net.minecraft.network.chat.Component;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
	private final List<ServerPlayer> players = new ArrayList<>();

	/** getPlayers */
	public List<ServerPlayer> m_11314_() {
		return players;
	}

	/** respawn: a new player takes the original's place at the world spawn in the overworld */
	public ServerPlayer m_11236_(ServerPlayer original, boolean keepAllPlayerData) {
		ServerPlayer player = new ServerPlayer(original.m_20194_().m_129783_(), original.m_7755_().getString());
		// A fixed point, not the level's spawn position as in Minecraft.
		player.m_7678_(0.5, 64, 0.5, 0, 0);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, original, !keepAllPlayerData));
		original.m_142687_(Entity.RemovalReason.KILLED);
		players.set(players.indexOf(original), player);
		player.f_19853_.m_7967_(player);
		Minecraft.m_91087_().follow(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, keepAllPlayerData));
		return player;
	}

	/** broadcastSystemMessage: every player is shown the message */
	public void m_240416_(Component message, boolean overlay) {
		for (ServerPlayer p : players)
			p.m_5661_(message, overlay);
	}
}
