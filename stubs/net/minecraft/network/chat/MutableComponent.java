// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private final StringBuilder text;
	private final boolean translatable;

	MutableComponent(String text, boolean translatable) {
		this.text = new StringBuilder(text);
		this.translatable = translatable;
	}

	/** A translatable text reads as its en_us translation. */
	@Override
	public String getString() {
		return translatable ? Language.translate(text.toString()) : text.toString();
	}

	@Override
	public String toString() {
		return getString();
	}
}
