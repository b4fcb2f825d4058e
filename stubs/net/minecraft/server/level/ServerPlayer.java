// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.server.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
	/** server */
	public final MinecraftServer f_8924_;
	private final PlayerAdvancements advancements;

	public ServerPlayer(ServerLevel level, String name) {
		super(level, name);
		f_8924_ = level.m_7654_();
		advancements = f_8924_.advancementsOf(name, this);
	}

	/** getAdvancements */
	public PlayerAdvancements m_8960_() {
		return advancements;
	}

	/** connection */
	public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
	/** gameMode */
	public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode();

	/** getRespawnPosition: none is set (no bed), so respawns go to the world spawn */
	@Nullable
	public BlockPos m_8961_() {
		return null;
	}

	/** getRespawnDimension */
	public ResourceKey<Level> m_8963_() {
		return Level.f_46428_;
	}
}
