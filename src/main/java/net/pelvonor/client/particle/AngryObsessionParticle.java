/*
 * Client particle. The provider keeps the SpriteSet and, for each spawn, builds an
 * AngryObsessionParticle at the given point with the given speeds. The constructor copies those
 * speeds unchanged, triples f_107663_, draws a random count from f_107223_ and hands the sprite
 * set to m_108335_.
 */
package net.pelvonor.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client particle shown when the obsessor is angered. It matches ObsessionParticle except that it
 * falls instead of rising.
 */
@OnlyIn(value = Dist.CLIENT)
public class AngryObsessionParticle extends TextureSheetParticle {
	public static AngryObsessionParticleProvider provider(SpriteSet spriteSet) {
		return new AngryObsessionParticleProvider(spriteSet);
	}

	public static class AngryObsessionParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public AngryObsessionParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new AngryObsessionParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	private final SpriteSet spriteSet;

	protected AngryObsessionParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		m_107250_(0.2f, 0.2f);
		// Scaled after m_107250_, so it triples whatever f_107663_ the base constructor left.
		f_107663_ *= 3.0F;
		// 30 plus a roll in 0..19 minus 10 gives 20 to 39 ticks.
		f_107225_ = Math.max(1, 30 + (f_107223_.m_188503_(20) - 10));
		// Positive gravity, so the burst sinks after it spreads.
		f_107226_ = 0.5F;
		f_107219_ = true;

		// The factor 1.0 keeps each spawn speed exactly as passed, so a vx of 0.2 stays 0.2.
		this.f_107215_ = vx * 1.0D;
		this.f_107216_ = vy * 1.0D;
		this.f_107217_ = vz * 1.0D;
		this.m_108335_(spriteSet);
	}

	public ParticleRenderType m_7556_() {
		// Returns f_107431_, while RedstoneDotParticle and DebugParticleParticle return f_107430_.
		return ParticleRenderType.f_107431_;
	}

	public void m_5989_() {
		// Only delegates to super, so each step uses the fields set in the constructor.
		super.m_5989_();
	}
}
