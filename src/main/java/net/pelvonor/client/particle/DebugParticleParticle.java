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
 * Client marker particle. It stays where it is spawned for a fixed time, so a scanned volume can
 * be seen block by block.
 */
@OnlyIn(value = Dist.CLIENT)
public class DebugParticleParticle extends TextureSheetParticle {
	public static DebugParticleParticleProvider provider(SpriteSet spriteSet) {
		return new DebugParticleParticleProvider(spriteSet);
	}

	/**
	 * Client factory the particle type is registered with; it hands the same sprite set to every
	 * new marker.
	 */
	public static class DebugParticleParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public DebugParticleParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new DebugParticleParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	private final SpriteSet spriteSet;

	protected DebugParticleParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		m_107250_(0.2f, 0.2f);
		// Fixed lifetime of 100 ticks (5 seconds), the same for every marker of one scan.
		f_107225_ = 100;
		// No gravity and no collision: with zero speed the marker never moves.
		f_107226_ = 0.0F;
		f_107219_ = false;

		// Any nonzero spawn speed moves the marker, since gravity and collision are off.
		this.f_107215_ = vx * 1.0D;
		this.f_107216_ = vy * 1.0D;
		this.f_107217_ = vz * 1.0D;
		this.m_108335_(spriteSet);
	}

	public ParticleRenderType m_7556_() {
		// Same render type as RedstoneDotParticle, not the one the obsession particles use.
		return ParticleRenderType.f_107430_;
	}

	/**
	 * Adds nothing to the inherited per-tick update.
	 */
	public void m_5989_() {
		super.m_5989_();
	}
}
