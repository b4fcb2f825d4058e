// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.nbt;

/** A number, a flag or a text, stored as it was put. */
public record ValueTag(Object value) implements Tag {
	@Override
	public Tag m_6426_() {
		return this;
	}

	@Override
	public String m_7916_() {
		return String.valueOf(value);
	}

	@Override
	public String toString() {
		if (value instanceof String s)
			return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
		if (value instanceof Boolean b)
			return b ? "1b" : "0b";
		if (value instanceof Double d)
			return d + "d";
		return String.valueOf(value);
	}
}
