// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
	/** gameMode */
	public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode();
	/** server */
	public final MinecraftServer f_8924_;
	private final PlayerAdvancements advancements;

	public ServerPlayer(ServerLevel level, String name) {
		super(level, name);
		f_8924_ = level.m_7654_();
		advancements = f_8924_.advancementsOf(name, this);
	}

	@Override
	public boolean m_7500_() {
		// The stub game mode stays survival and has no setter, so this and the spectator check
		// give false.
		return f_8941_.m_9290_() == GameType.CREATIVE;
	}

	@Override
	public boolean m_5833_() {
		return f_8941_.m_9290_() == GameType.SPECTATOR;
	}

	@Override
	protected void onChangedLevel(ServerLevel from) {
		Minecraft.m_91087_().follow(this);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.m_46472_(), f_19853_.m_46472_()));
	}

	/** getAdvancements */
	public PlayerAdvancements m_8960_() {
		return advancements;
	}

	/** connection */
	public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
	/** getRespawnPosition: none is set (no bed), so respawns go to the world spawn */
	@Nullable
	public BlockPos m_8961_() {
		return null;
	}

	/** getRespawnDimension */
	public ResourceKey<Level> m_8963_() {
		// Always the overworld; vanilla returns the dimension saved with the respawn point.
		return Level.f_46428_;
	}

	/** teleportTo(level, ...) */
	public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
		teleportToLevel(level, x, y, z);
		m_146922_(yRot);
		m_146926_(xRot);
	}
}
