// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;

public class SoundType {
	public final float volume;
	public final float pitch;

	public SoundType(float volume, float pitch) {
		this.volume = volume;
		this.pitch = pitch;
	}

	/** getPlaceSound */
	public SoundEvent m_56777_() {
		// Always null here; the game gives the place sound.
		return null;
	}
}
