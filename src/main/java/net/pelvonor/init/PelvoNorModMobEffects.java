/*
 * Registers three mob effects under "the_obsessed". Each is built from its no-arg constructor when
 * the registry event fires, and before then its handle has no value. Other code has to use these
 * handles to apply or check the effects.
 */
package net.pelvonor.init;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.pelvonor.potion.ObsessionImmunityMobEffect;
import net.pelvonor.potion.SuperDarknessMobEffect;
import net.pelvonor.potion.ZoomSlowMobEffect;

public class PelvoNorModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "the_obsessed");
	public static final RegistryObject<MobEffect> ZOOM_SLOW = REGISTRY.register("zoom_slow", ZoomSlowMobEffect::new);
	public static final RegistryObject<MobEffect> OBSESSION_IMMUNITY = REGISTRY.register("obsession_immunity", ObsessionImmunityMobEffect::new);
	public static final RegistryObject<MobEffect> SUPER_DARKNESS = REGISTRY.register("super_darkness", SuperDarknessMobEffect::new);
}
