// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

/** Render state: the stand-in keeps only the texture that the next draw uses. */
public class RenderSystem {
	private static ResourceLocation shaderTexture;

	/** setShaderTexture */
	public static void m_157456_(int unit, ResourceLocation texture) {
		// The unit is ignored, unlike the game's per-unit textures.
		shaderTexture = texture;
	}

	public static ResourceLocation shaderTexture() {
		return shaderTexture;
	}

	/** enableBlend */
	/** setShaderColor */
	public static void m_157429_(float red, float green, float blue, float alpha) {
	}

	public static void m_69478_() {
	}

	/** defaultBlendFunc */
	public static void m_69453_() {
	}

	/** disableBlend */
	public static void m_69461_() {
	}
}
