/*
 * Declares the mod's particle types under "the_obsessed" as eight SimpleParticleTypes, each
 * reachable through its handle once the registry event has run. The types only identify the
 * particles; how each one behaves and looks comes from the providers that PelvoNorModParticles
 * binds on the client.
 */
package net.pelvonor.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class PelvoNorModParticleTypes {
	/**
	 * Each entry here needs a matching provider registered in PelvoNorModParticles. Without
	 * one, the particle fails when it is spawned on the client.
	 */
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "the_obsessed");
	/**
	 * Every entry passes true for SimpleParticleType's override-limiter flag, which lets these
	 * particles skip the client's usual distance cutoff when spawned.
	 */
	public static final RegistryObject<SimpleParticleType> HEAVY_SMOKES = REGISTRY.register("heavy_smokes", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> OBSESS_BLOOD = REGISTRY.register("obsess_blood", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> OBSESSION = REGISTRY.register("obsession", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> HEAVIER_SMOKES = REGISTRY.register("heavier_smokes", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> ANGRY_OBSESSION = REGISTRY.register("angry_obsession", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> DEBUG_PARTICLE = REGISTRY.register("debug_particle", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> ROPE_WEB = REGISTRY.register("rope_web", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> REDSTONE_DOT = REGISTRY.register("redstone_dot", () -> new SimpleParticleType(true));
}
