/*
 * Client particle. The provider stores the SpriteSet and builds a RedstoneDotParticle for each
 * spawn with the given point and speeds. Unlike AngryObsessionParticle it takes nothing from
 * f_107223_, so every dot gets the same fixed values, with f_107663_ halved and f_107219_ false.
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
 * Small client dot particle. It hangs in the air with no gravity and vanishes after a second.
 */
@OnlyIn(value = Dist.CLIENT)
public class RedstoneDotParticle extends TextureSheetParticle {
	public static RedstoneDotParticleProvider provider(SpriteSet spriteSet) {
		return new RedstoneDotParticleProvider(spriteSet);
	}

	public static class RedstoneDotParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public RedstoneDotParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new RedstoneDotParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	private final SpriteSet spriteSet;

	protected RedstoneDotParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		m_107250_(0.2f, 0.2f);
		// Half the base quad size, so it reads as a dot.
		f_107663_ *= 0.5F;
		// Fixed lifetime of 20 ticks.
		f_107225_ = 20;
		f_107226_ = 0.0F;
		f_107219_ = false;

		// Speeds pass through the provider and this constructor unchanged, multiplied by 1.0.
		this.f_107215_ = vx * 1.0D;
		this.f_107216_ = vy * 1.0D;
		this.f_107217_ = vz * 1.0D;
		// m_108335_ receives the whole set kept by the provider.
		this.m_108335_(spriteSet);
	}

	public ParticleRenderType m_7556_() {
		// f_107430_ is shared with DebugParticleParticle, while the obsession particles use
		// f_107431_.
		return ParticleRenderType.f_107430_;
	}

	public void m_5989_() {
		// Delegates to super only; the behaviour comes from the fields set above.
		super.m_5989_();
	}
}
