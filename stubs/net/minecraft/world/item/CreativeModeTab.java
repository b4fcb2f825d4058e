// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.item;

/** A creative inventory tab; the stand-in has no creative screen. */
public class CreativeModeTab {
	/** one of vanilla's tabs, the one the mod's items name */
	public static final CreativeModeTab f_40756_ = new CreativeModeTab("tools");
	private final String name;

	public CreativeModeTab(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
