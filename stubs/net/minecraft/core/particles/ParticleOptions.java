// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.core.particles;

public interface ParticleOptions {
	/** getType */
	ParticleType<?> m_6012_();
}
