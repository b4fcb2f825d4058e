/*
 * Creates a short-lived client-only textured particle through a nested provider that passes spawn
 * position, velocity and a shared sprite set to the constructor. Unlike the other particles in
 * this package, it uses a fixed f_107225_ with no random spread and a nonzero f_107226_. It also
 * uses a different ParticleRenderType constant. It has no update logic of its own beyond the
 * superclass.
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
public class ObsessBloodParticle extends TextureSheetParticle {
	public static ObsessBloodParticleProvider provider(SpriteSet spriteSet) {
		return new ObsessBloodParticleProvider(spriteSet);
	}

	public static class ObsessBloodParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public ObsessBloodParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		/**
		 * Each call builds a fresh particle; typeIn is not consulted.
		 */
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new ObsessBloodParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	private final SpriteSet spriteSet;

	protected ObsessBloodParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		// Unlike the smoke and web particles, no multiplier is applied to f_107663_, so it keeps
		// the value set by the superclass.
		m_107250_(0.2f, 0.2f);
		// A fixed 7 with no m_188503_ offset, so every instance gets the same f_107225_.
		f_107225_ = 7;
		// Set to 2.0, where every other particle in this package sets f_107226_ to 0.
		f_107226_ = 2.0F;
		f_107219_ = true;

		this.f_107215_ = vx * 1.0D;
	    this.f_107216_ = vy * 1.0D;
	    this.f_107217_ = vz * 1.0D;
	    this.m_108335_(spriteSet);
	    
	}

	public ParticleRenderType m_7556_() {
		// Returns f_107430_; the other three particles here return f_107431_.
		return ParticleRenderType.f_107430_;
	}

	public void m_5989_() {
		super.m_5989_();
	}
}
