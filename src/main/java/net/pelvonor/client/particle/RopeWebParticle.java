/*
 * Builds a client-only textured particle through a nested provider. Each tick, after the
 * superclass update, it advances f_107231_ by a growing step. That step is the particle's own
 * angularVelocity, which in turn increases by a fixed angularAcceleration. The result is a
 * steadily speeding turn over the particle's f_107225_ ticks.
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

@OnlyIn(value = Dist.CLIENT)
public class RopeWebParticle extends TextureSheetParticle {
	public static RopeWebParticleProvider provider(SpriteSet spriteSet) {
		return new RopeWebParticleProvider(spriteSet);
	}

	public static class RopeWebParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public RopeWebParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new RopeWebParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	private final SpriteSet spriteSet;
	/**
	 * Amount added to f_107231_ on the next tick; starts at 0 and grows by angularAcceleration
	 * after every tick.
	 */
	private float angularVelocity;
	/**
	 * Constant 0.01 per tick, set in the constructor and never changed.
	 */
	private float angularAcceleration;
	
	protected RopeWebParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		m_107250_(0.2f, 0.2f);
		// Factor of 2 on f_107663_, far below the 15 and 20 used by the smoke particles.
		f_107663_ *= 2.0F;
		// Base of 85 instead of 100; an m_188503_(40) result of 0 gives 85 + (0 - 20) = 65, and
		// Math.max still keeps the value at 1 or more.
		f_107225_ = Math.max(1, 85 + (f_107223_.m_188503_(40) - 20));
		f_107226_ = 0.0F;
		f_107219_ = true;

		this.f_107215_ = vx * 1.0D;
	    this.f_107216_ = vy * 1.0D;
	    this.f_107217_ = vz * 1.0D;
	    
	    angularVelocity = 0.0f;
	    angularAcceleration = 0.01f;
	    this.m_108335_(spriteSet);
	    
	}

	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	/**
	 * f_107204_ takes f_107231_ before it advances, so it holds the value from the start of this
	 * tick; reversing the order would make the two equal. The step runs 0, 0.01, 0.02 and so on,
	 * so after 10 ticks f_107231_ has risen by 0.45.
	 */
	public void m_5989_() {
		super.m_5989_();
		f_107204_ = f_107231_;
	    f_107231_ += angularVelocity;
	    angularVelocity += angularAcceleration;
	}
}
