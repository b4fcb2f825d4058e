// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.server.Console;

public abstract class GuiComponent {
	/** blit: draws the shader texture; the stand-in prints it */
	public static void m_93133_(PoseStack poseStack, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		Console.print("[overlay] " + RenderSystem.shaderTexture());
	}
}
