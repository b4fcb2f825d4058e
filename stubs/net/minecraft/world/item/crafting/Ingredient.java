// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.item.crafting;

/** What repairs an item; the mod asks only for the one that matches no item. */
public class Ingredient {
	private static final Ingredient EMPTY = new Ingredient();

	/** of() */
	public static Ingredient m_151265_() {
		return EMPTY;
	}
}
