/*
 * On the client, binds a provider to each of the eight particle types declared in
 * PelvoNorModParticleTypes. The providers come from each particle class's static provider method,
 * and the game calls them whenever a particle of that type is spawned.
 * RegisterParticleProvidersEvent fires after registration, so each handle's get() already returns
 * the registered type here.
 */
package net.pelvonor.init;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.pelvonor.client.particle.AngryObsessionParticle;
import net.pelvonor.client.particle.DebugParticleParticle;
import net.pelvonor.client.particle.HeavierSmokesParticle;
import net.pelvonor.client.particle.HeavySmokesParticle;
import net.pelvonor.client.particle.ObsessBloodParticle;
import net.pelvonor.client.particle.ObsessionParticle;
import net.pelvonor.client.particle.RedstoneDotParticle;
import net.pelvonor.client.particle.RopeWebParticle;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class PelvoNorModParticles {
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		// Each type is bound exactly once. Pairing a type with the wrong class's provider would
		// compile, but that type would then spawn the other class's particle.
		event.register(PelvoNorModParticleTypes.HEAVY_SMOKES.get(), HeavySmokesParticle::provider);
		event.register(PelvoNorModParticleTypes.OBSESS_BLOOD.get(), ObsessBloodParticle::provider);
		event.register(PelvoNorModParticleTypes.OBSESSION.get(), ObsessionParticle::provider);
		event.register(PelvoNorModParticleTypes.HEAVIER_SMOKES.get(), HeavierSmokesParticle::provider);
		event.register(PelvoNorModParticleTypes.ANGRY_OBSESSION.get(), AngryObsessionParticle::provider);
		event.register(PelvoNorModParticleTypes.DEBUG_PARTICLE.get(), DebugParticleParticle::provider);
		event.register(PelvoNorModParticleTypes.ROPE_WEB.get(), RopeWebParticle::provider);
		event.register(PelvoNorModParticleTypes.REDSTONE_DOT.get(), RedstoneDotParticle::provider);
	}
}
