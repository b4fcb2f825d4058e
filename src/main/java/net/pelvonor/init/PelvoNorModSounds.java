/*
 * Declares every sound event under the "the_obsessed" namespace through one Forge deferred
 * register, so each SoundEvent is built when the sound-event registry is populated rather than at
 * class load. Each static field pairs a registry path with a supplier that constructs a SoundEvent
 * whose location uses that same namespace and path. Other code keeps the returned RegistryObject
 * handles and calls get() on them to play sounds. That works only after REGISTRY has been attached
 * to the mod event bus and the registration event has run.
 */
package net.pelvonor.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * All members are static and final, so loading the class creates the register and queues every
 * entry below in declaration order.
 */
public class PelvoNorModSounds {
	/**
	 * The second argument is the namespace under which every entry below is registered. The
	 * namespace string inside each supplier repeats it, so changing one without the others would
	 * give events whose own location differs from their registry key.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS,
			"the_obsessed");
	/**
	 * register() only queues the name and supplier, and the lambda runs later during the registry
	 * event. Calling HEARTBEATS_SUBTLE.get() before then fails instead of returning a value.
	 * Registering the same path twice on this register throws as soon as the class initialises.
	 */
	public static final RegistryObject<SoundEvent> HEARTBEATS_SUBTLE = REGISTRY.register("heartbeats_subtle",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "heartbeats_subtle")));
	/**
	 * The path in register() and the path in the ResourceLocation must stay identical. For
	 * example, "silence" becomes the key the_obsessed:silence, and the client looks that same id
	 * up in the namespace's sounds.json to find the audio to play.
	 */
	public static final RegistryObject<SoundEvent> SILENCE = REGISTRY.register("silence",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "silence")));
	/**
	 * The high and low families use letter-prefixed keys copied verbatim. Code that picks one by
	 * building a string must produce exactly these paths, including which letters exist in each
	 * family.
	 */
	public static final RegistryObject<SoundEvent> A_HIGH_OBS = REGISTRY.register("a_high_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "a_high_obs")));
	public static final RegistryObject<SoundEvent> G_HIGH_OBS = REGISTRY.register("g_high_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "g_high_obs")));
	public static final RegistryObject<SoundEvent> H_HIGH_OBS = REGISTRY.register("h_high_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "h_high_obs")));
	public static final RegistryObject<SoundEvent> I_HIGH_OBS = REGISTRY.register("i_high_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "i_high_obs")));
	public static final RegistryObject<SoundEvent> M_HIGH_OBS = REGISTRY.register("m_high_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "m_high_obs")));
	public static final RegistryObject<SoundEvent> N_HIGH_OBS = REGISTRY.register("n_high_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "n_high_obs")));
	public static final RegistryObject<SoundEvent> O_HIGH_OBS = REGISTRY.register("o_high_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "o_high_obs")));
	public static final RegistryObject<SoundEvent> Q_HIGH_OBS = REGISTRY.register("q_high_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "q_high_obs")));
	public static final RegistryObject<SoundEvent> S_HIGH_OBS = REGISTRY.register("s_high_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "s_high_obs")));
	public static final RegistryObject<SoundEvent> W_HIGH_OBS = REGISTRY.register("w_high_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "w_high_obs")));
	public static final RegistryObject<SoundEvent> E_HIGH_OBS = REGISTRY.register("e_high_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "e_high_obs")));
	public static final RegistryObject<SoundEvent> U_HIGH_OBS = REGISTRY.register("u_high_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "u_high_obs")));
	public static final RegistryObject<SoundEvent> C_HIGH_OBS = REGISTRY.register("c_high_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "c_high_obs")));
	public static final RegistryObject<SoundEvent> B_HIGH_OBS = REGISTRY.register("b_high_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "b_high_obs")));
	public static final RegistryObject<SoundEvent> Y_HIGH_OBS = REGISTRY.register("y_high_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "y_high_obs")));
	/**
	 * This starts the low family, which covers the same fifteen letters as the high family above
	 * (A, B, C, E, G, H, I, M, N, O, Q, S, U, W, Y) but lists them alphabetically. Field order
	 * only decides queue order, not how a key is found.
	 */
	public static final RegistryObject<SoundEvent> A_LOW_OBS = REGISTRY.register("a_low_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "a_low_obs")));
	public static final RegistryObject<SoundEvent> B_LOW_OBS = REGISTRY.register("b_low_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "b_low_obs")));
	public static final RegistryObject<SoundEvent> C_LOW_OBS = REGISTRY.register("c_low_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "c_low_obs")));
	public static final RegistryObject<SoundEvent> E_LOW_OBS = REGISTRY.register("e_low_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "e_low_obs")));
	public static final RegistryObject<SoundEvent> G_LOW_OBS = REGISTRY.register("g_low_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "g_low_obs")));
	public static final RegistryObject<SoundEvent> H_LOW_OBS = REGISTRY.register("h_low_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "h_low_obs")));
	public static final RegistryObject<SoundEvent> I_LOW_OBS = REGISTRY.register("i_low_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "i_low_obs")));
	public static final RegistryObject<SoundEvent> M_LOW_OBS = REGISTRY.register("m_low_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "m_low_obs")));
	public static final RegistryObject<SoundEvent> N_LOW_OBS = REGISTRY.register("n_low_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "n_low_obs")));
	public static final RegistryObject<SoundEvent> O_LOW_OBS = REGISTRY.register("o_low_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "o_low_obs")));
	public static final RegistryObject<SoundEvent> Q_LOW_OBS = REGISTRY.register("q_low_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "q_low_obs")));
	public static final RegistryObject<SoundEvent> S_LOW_OBS = REGISTRY.register("s_low_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "s_low_obs")));
	public static final RegistryObject<SoundEvent> U_LOW_OBS = REGISTRY.register("u_low_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "u_low_obs")));
	public static final RegistryObject<SoundEvent> W_LOW_OBS = REGISTRY.register("w_low_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "w_low_obs")));
	public static final RegistryObject<SoundEvent> Y_LOW_OBS = REGISTRY.register("y_low_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "y_low_obs")));
	/**
	 * Registry paths must be lowercase and limited to the characters ResourceLocation accepts. A
	 * new entry with capitals or spaces fails when this class loads, because register() builds the
	 * key at once, rather than when the sound plays.
	 */
	public static final RegistryObject<SoundEvent> ATTACKED_OBS = REGISTRY.register("attacked_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "attacked_obs")));
	public static final RegistryObject<SoundEvent> KNOCKING = REGISTRY.register("knocking",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "knocking")));
	public static final RegistryObject<SoundEvent> PASSIVE_OBS = REGISTRY.register("passive_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "passive_obs")));
	/**
	 * Numbered variants such as rustling_1 and rustling_2 are separate events, and each handle
	 * maps to exactly one key.
	 */
	public static final RegistryObject<SoundEvent> RUSTLING_1 = REGISTRY.register("rustling_1",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "rustling_1")));
	public static final RegistryObject<SoundEvent> RUSTLING_2 = REGISTRY.register("rustling_2",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "rustling_2")));
	/**
	 * The first shock entry has no numeric suffix while the next two end in _2 and _3. A caller
	 * building the key from a counter has to treat index 1 as the bare name shock_sound.
	 */
	public static final RegistryObject<SoundEvent> SHOCK_SOUND = REGISTRY.register("shock_sound",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "shock_sound")));
	public static final RegistryObject<SoundEvent> SHOCK_SOUND_2 = REGISTRY.register("shock_sound_2",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "shock_sound_2")));
	public static final RegistryObject<SoundEvent> SHOCK_SOUND_3 = REGISTRY.register("shock_sound_3",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "shock_sound_3")));
	public static final RegistryObject<SoundEvent> WOOD_SCRATCH_1 = REGISTRY.register("wood_scratch_1",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "wood_scratch_1")));
	public static final RegistryObject<SoundEvent> WOOD_SCRATCH_2 = REGISTRY.register("wood_scratch_2",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "wood_scratch_2")));
	public static final RegistryObject<SoundEvent> WOOD_SCRATCH_3 = REGISTRY.register("wood_scratch_3",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "wood_scratch_3")));
	public static final RegistryObject<SoundEvent> WOOD_SCRATCH_4 = REGISTRY.register("wood_scratch_4",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "wood_scratch_4")));
	public static final RegistryObject<SoundEvent> GLASS_SCRATCH_1 = REGISTRY.register("glass_scratch_1",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "glass_scratch_1")));
	public static final RegistryObject<SoundEvent> GLASS_SCRATCH_2 = REGISTRY.register("glass_scratch_2",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "glass_scratch_2")));
	public static final RegistryObject<SoundEvent> ANGRY_SCREECH = REGISTRY.register("angry_screech",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "angry_screech")));
	public static final RegistryObject<SoundEvent> NIGHTMARE_SCARE = REGISTRY.register("nightmare_scare",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "nightmare_scare")));
	public static final RegistryObject<SoundEvent> UNHAPPY_PASSIVE = REGISTRY.register("unhappy_passive",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "unhappy_passive")));
	/**
	 * attacked2_obs puts the digit before the suffix, unlike the underscore-numbered names around
	 * it, so the key must be used exactly as written.
	 */
	public static final RegistryObject<SoundEvent> ATTACKED2_OBS = REGISTRY.register("attacked2_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "attacked2_obs")));
	public static final RegistryObject<SoundEvent> DEATH_OBS = REGISTRY.register("death_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "death_obs")));
	public static final RegistryObject<SoundEvent> CLOSE_SCREECH = REGISTRY.register("close_screech",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "close_screech")));
	public static final RegistryObject<SoundEvent> CHITTER_OBS = REGISTRY.register("chitter_obs",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "chitter_obs")));
	public static final RegistryObject<SoundEvent> SKITTERING = REGISTRY.register("skittering",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "skittering")));
	/**
	 * The first key is stridulate1 while the following three use stridulating plus a digit, so
	 * stridulating1 does not exist under this namespace.
	 */
	public static final RegistryObject<SoundEvent> STRIDULATE1 = REGISTRY.register("stridulate1",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "stridulate1")));
	public static final RegistryObject<SoundEvent> STRIDULATING2 = REGISTRY.register("stridulating2",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "stridulating2")));
	public static final RegistryObject<SoundEvent> STRIDULATING3 = REGISTRY.register("stridulating3",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "stridulating3")));
	public static final RegistryObject<SoundEvent> STRIDULATING4 = REGISTRY.register("stridulating4",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "stridulating4")));
	/**
	 * Every key is qualified by the the_obsessed namespace, so these names cannot collide with
	 * vanilla sounds of the same path; only duplicates within this register clash.
	 */
	public static final RegistryObject<SoundEvent> EATING = REGISTRY.register("eating",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "eating")));
	public static final RegistryObject<SoundEvent> SPIDER_RUN = REGISTRY.register("spider_run",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "spider_run")));
	/**
	 * To add a sound, append another field with matching path strings. It is picked up because
	 * every field registers through the same REGISTRY.
	 */
	public static final RegistryObject<SoundEvent> DISTANT_SCREECH = REGISTRY.register("distant_screech",
			() -> new SoundEvent(new ResourceLocation("the_obsessed", "distant_screech")));
}
