// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.level.material;

/** What a block is made of; the stand-in keeps only whether it blocks motion. */
public final class Material {
	/** the material the mod's plushie block names */
	public static final Material f_76314_ = new Material(true);
	public static final Material STANDIN_SOLID = new Material(true);
	public static final Material STANDIN_AIR = new Material(false);
	private final boolean blocksMotion;

	public Material(boolean blocksMotion) {
		this.blocksMotion = blocksMotion;
	}

	/** blocksMotion */
	public boolean m_76334_() {
		return blocksMotion;
	}
}
