// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.nbt;

/** A saved value: numbers, text, or a compound of named tags. */
public interface Tag {
	/** copy */
	Tag m_6426_();

	/** getAsString */
	String m_7916_();
}
