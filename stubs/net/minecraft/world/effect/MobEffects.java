// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla effects that the mod's files name. */
public class MobEffects {
	/** MOVEMENT_SPEED */
	public static final MobEffect f_19596_ = register("speed", MobEffectCategory.BENEFICIAL, 0x7CAFC6);
	/** CONFUSION */
	public static final MobEffect f_19604_ = register("nausea", MobEffectCategory.HARMFUL, 0x551D4A);
	/** BLINDNESS */
	public static final MobEffect f_19610_ = register("blindness", MobEffectCategory.HARMFUL, 0x1F1F23);
	/** DAMAGE_RESISTANCE */
	public static final MobEffect f_19606_ = register("resistance", MobEffectCategory.BENEFICIAL, 0x99453A);
	/** NIGHT_VISION */
	public static final MobEffect f_19611_ = register("night_vision", MobEffectCategory.BENEFICIAL, 0x1F1FA1);
	/** SATURATION */
	public static final MobEffect f_19618_ = register("saturation", MobEffectCategory.BENEFICIAL, 0xF82423);
	/** LEVITATION */
	public static final MobEffect f_19620_ = register("levitation", MobEffectCategory.HARMFUL, 0xCEFFFF);
	/** POISON */
	public static final MobEffect f_19614_ = register("poison", MobEffectCategory.HARMFUL, 0x4E9331);
	/** DARKNESS */
	public static final MobEffect f_216964_ = register("darkness", MobEffectCategory.HARMFUL, 0x292721);

	/**
	 * Each effect here is a plain MobEffect made from only its category and colour, so none of
	 * them does anything: poison deals no damage and speed changes no movement, unlike Minecraft,
	 * where both do.
	 */
	private static MobEffect register(String id, MobEffectCategory category, int color) {
		MobEffect effect = new MobEffect(category, color);
		ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation(id), effect);
		return effect;
	}

	/** HERO_OF_THE_VILLAGE */
	public static final MobEffect f_19595_ = register("hero_of_the_village", MobEffectCategory.BENEFICIAL, 0x44FF44);
	/** MOVEMENT_SLOWDOWN */
	public static final MobEffect f_19597_ = register("slowness", MobEffectCategory.HARMFUL, 0x5A6C81);
	/** REGENERATION */
	public static final MobEffect f_19605_ = register("regeneration", MobEffectCategory.BENEFICIAL, 0xCD5CAB);
	/** INVISIBILITY */
	public static final MobEffect f_19609_ = register("invisibility", MobEffectCategory.BENEFICIAL, 0x7F8392);
	/** HUNGER */
	public static final MobEffect f_19612_ = register("hunger", MobEffectCategory.HARMFUL, 0x587653);
	/** GLOWING */
	public static final MobEffect f_19619_ = register("glowing", MobEffectCategory.NEUTRAL, 0x94A061);
}
