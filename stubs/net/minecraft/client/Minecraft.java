// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/** The client of the single-player game: its view of the player's level, and the player. */
public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	/** level */
	@Nullable
	public ClientLevel f_91073_;
	/** player: the same entity the server ticks, seen from the client */
	@Nullable
	public Player f_91074_;

	/** getInstance */
	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	/** The server moved the player (login, respawn, another level): the client follows. */
	public void follow(ServerPlayer player) {
		f_91074_ = player;
		f_91073_ = new ClientLevel((ServerLevel) player.f_19853_);
	}

	@Nullable
	public ServerPlayer serverPlayer() {
		return (ServerPlayer) f_91074_;
	}

	private final ClientPacketListener connection = new ClientPacketListener();

	/** getConnection */
	public ClientPacketListener m_91403_() {
		return connection;
	}
}
