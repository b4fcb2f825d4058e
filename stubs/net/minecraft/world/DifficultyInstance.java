// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world;

/** The local difficulty where a mob spawns. */
public class DifficultyInstance {
	private final Difficulty base;

	public DifficultyInstance(Difficulty base) {
		this.base = base;
	}

	/** getDifficulty */
	public Difficulty m_19048_() {
		return base;
	}
}
