/*
 * Builds a client-only textured particle through a nested provider whose m_6966_ passes spawn
 * position, velocity and its stored sprite set to the constructor. Construction sets f_107663_,
 * f_107225_, f_107226_ and f_107219_, then takes the velocity as given and picks a sprite via
 * m_108335_. Everything after construction is inherited from TextureSheetParticle.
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
public class HeavySmokesParticle extends TextureSheetParticle {
	public static HeavySmokesParticleProvider provider(SpriteSet spriteSet) {
		return new HeavySmokesParticleProvider(spriteSet);
	}

	public static class HeavySmokesParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public HeavySmokesParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		/**
		 * Drops typeIn; the particle depends only on position, velocity and this provider's sprite
		 * set.
		 */
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new HeavySmokesParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	private final SpriteSet spriteSet;

	protected HeavySmokesParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		m_107250_(0.2f, 0.2f);
		// Multiplies f_107663_ by 15, against 20 in HeavierSmokesParticle; all other settings
		// match that class.
		f_107663_ *= 15.0F;
		// The random offset is centred on zero by subtracting 20, and the floor of 1 keeps
		// f_107225_ positive; an m_188503_(40) result of 35 gives 100 + (35 - 20) = 115.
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
