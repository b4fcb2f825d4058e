// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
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

	/** addParticle: made by the client's particle engine */
	@Override
	public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		// No distance or particle-setting check; the game's renderer may drop far or excess
		// particles.
		Minecraft.m_91087_().f_91061_.createParticle(this, particle, x, y, z, xSpeed, ySpeed, zSpeed);
	}

	/**
	 * The server's particles packet: count 0 makes one particle moving by the spread times speed; more make that many, scattered
	 * around the position by the spread, each with a random speed.
	 */
	public void handleParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		if (count == 0) {
			m_7106_(particle, x, y, z, dx * speed, dy * speed, dz * speed);
			return;
		}
		for (int i = 0; i < count; i++)
			m_7106_(particle, x + particleRandom.m_188583_() * dx, y + particleRandom.m_188583_() * dy, z + particleRandom.m_188583_() * dz,
					particleRandom.m_188583_() * speed, particleRandom.m_188583_() * speed, particleRandom.m_188583_() * speed);
	}

	private final RandomSource particleRandom = RandomSource.m_216327_();
}
