// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.sounds;

/** The volume slider a sound belongs to. */
public enum SoundSource {
	/**
	 * Minecraft has more sources.
	 */
	NEUTRAL, HOSTILE
}
