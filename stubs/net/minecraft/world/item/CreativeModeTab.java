// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.item;

/** A creative inventory tab; the stand-in has no creative screen. */
public class CreativeModeTab {
	/** TAB_BUILDING_BLOCKS */
	public static final CreativeModeTab f_40749_ = new CreativeModeTab("building_blocks");
	/** TAB_DECORATIONS */
	public static final CreativeModeTab f_40750_ = new CreativeModeTab("decorations");
	/** TAB_MISC */
	public static final CreativeModeTab f_40753_ = new CreativeModeTab("misc");
	/** TAB_TOOLS */
	public static final CreativeModeTab f_40756_ = new CreativeModeTab("tools");
	/** TAB_COMBAT */
	public static final CreativeModeTab f_40757_ = new CreativeModeTab("combat");
	private final String name;

	public CreativeModeTab(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
