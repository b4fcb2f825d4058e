// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;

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
}
