// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package com.mojang.blaze3d.platform;

/** The game window; only its size in GUI units: 854x480 pixels at GUI scale 2. */
public class Window {
	/** getGuiScaledWidth */
	public int m_85445_() {
		// Fixed here, unlike the game, which computes it from window size.
		return 427;
	}

	/** getGuiScaledHeight */
	public int m_85446_() {
		return 240;
	}
}
