// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package com.mojang.blaze3d.vertex;

/** The stand-in has no renderer: a pose stack holds nothing. */
public class PoseStack {
	/** scale */
	public void m_85841_(float x, float y, float z) {
	}
}
