// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.client.gui;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.server.Console;

/** Text drawn on a screen: printed as [screen] <text> when what stands at that place changes. */
public class Font {
	private final Map<String, String> drawn = new HashMap<>();

	/** draw */
	public int m_92883_(PoseStack poseStack, String text, float x, float y, int color) {
		if (!text.equals(drawn.put(x + "," + y, text)))
			Console.print("[screen] " + text);
		// Six per character here; the game measures glyphs.
		return (int) x + text.length() * 6;
	}

	/** draw */
	public int m_92889_(PoseStack poseStack, Component text, float x, float y, int color) {
		return m_92883_(poseStack, text.getString(), x, y, color);
	}
}
