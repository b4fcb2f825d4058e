// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** The client's view of the player's server level: the same blocks and entities, seen from the client side. */
public class ClientLevel extends Level {
	private final ServerLevel server;

	public ClientLevel(ServerLevel server) {
		super(server.store(), server.m_46472_(), true);
		this.server = server;
	}

	@Override
	public MinecraftServer m_7654_() {
		return null;
	}

	/** Entities are added on the server; the client sees them through the shared store. */
	@Override
	public boolean m_7967_(Entity entity) {
		return false;
	}

	public ServerLevel serverLevel() {
		return server;
	}
}
