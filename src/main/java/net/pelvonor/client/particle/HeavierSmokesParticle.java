/*
 * Defines a client-only textured particle and the provider that builds it. The game calls the
 * provider's m_6966_ with a position and a velocity. That call constructs the particle around the
 * provider's sprite set. The constructor fixes the particle's numeric fields, copies the velocity
 * unchanged and hands the sprite set to m_108335_. Per-tick behaviour is left entirely to
 * TextureSheetParticle.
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
public class HeavierSmokesParticle extends TextureSheetParticle {
	public static HeavierSmokesParticleProvider provider(SpriteSet spriteSet) {
		return new HeavierSmokesParticleProvider(spriteSet);
	}

	public static class HeavierSmokesParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public HeavierSmokesParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		/**
		 * Ignores typeIn and forwards every other argument to the constructor, so each particle
		 * spawned by one provider shares that provider's sprite set.
		 */
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new HeavierSmokesParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	private final SpriteSet spriteSet;

	protected HeavierSmokesParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		m_107250_(0.2f, 0.2f);
		// Multiplies f_107663_ by 20 rather than the 15 used in HeavySmokesParticle; this is the
		// only line that differs between the two classes.
		f_107663_ *= 20.0F;
		// Math.max keeps f_107225_ at 1 or more; an m_188503_(40) result of 10, for example, gives
		// 100 + (10 - 20) = 90.
		f_107225_ = Math.max(1, 100 + (f_107223_.m_188503_(40) - 20));
		f_107226_ = 0.0F;
		f_107219_ = true;

		this.f_107215_ = vx * 1.0D;
	    this.f_107216_ = vy * 1.0D;
	    this.f_107217_ = vz * 1.0D;
	    this.m_108335_(spriteSet);
	    
	}

	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	public void m_5989_() {
		super.m_5989_();
	}
}
