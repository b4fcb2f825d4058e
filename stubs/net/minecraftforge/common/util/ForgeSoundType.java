// Part of the stand-in for Forge (see README): only what the mod calls, not the loader.
package net.minecraftforge.common.util;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.SoundType;

public class ForgeSoundType extends SoundType {
	private final Supplier<SoundEvent> placeSound;

	/**
	 * Only the place sound is kept; Forge also plays the other four suppliers.
	 */
	public ForgeSoundType(float volume, float pitch, Supplier<SoundEvent> breakSound, Supplier<SoundEvent> stepSound, Supplier<SoundEvent> placeSound,
			Supplier<SoundEvent> hitSound, Supplier<SoundEvent> fallSound) {
		super(volume, pitch);
		this.placeSound = placeSound;
	}

	@Override
	public SoundEvent m_56777_() {
		return placeSound.get();
	}
}
