// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla items that the mod's files name. */
public class Items {
	/** AIR */
	public static final Item f_41852_ = register("air");

	private static Item register(String id) {
		Item item = new Item(new Item.Properties());
		ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
		return item;
	}

	/** APPLE */
	public static final Item f_42410_ = register("apple");
	/** GOLDEN_APPLE */
	public static final Item f_42436_ = register("golden_apple");
	/** ENCHANTED_GOLDEN_APPLE */
	public static final Item f_42437_ = register("enchanted_golden_apple");
	/** PORKCHOP */
	public static final Item f_42485_ = register("porkchop");
	/** COOKED_PORKCHOP */
	public static final Item f_42486_ = register("cooked_porkchop");
	/** BEEF */
	public static final Item f_42579_ = register("beef");
	/** COOKED_BEEF */
	public static final Item f_42580_ = register("cooked_beef");
	/** CHICKEN */
	public static final Item f_42581_ = register("chicken");
	/** COOKED_CHICKEN */
	public static final Item f_42582_ = register("cooked_chicken");
	/** GOLD_NUGGET */
	public static final Item f_42587_ = register("gold_nugget");
	/** MUTTON */
	public static final Item f_42658_ = register("mutton");
	/** COOKED_MUTTON */
	public static final Item f_42659_ = register("cooked_mutton");
}
