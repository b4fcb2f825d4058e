// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.core.particles;

public class ParticleTypes {
	/** HEART */
	public static final SimpleParticleType f_123750_ = new SimpleParticleType(false);
}
