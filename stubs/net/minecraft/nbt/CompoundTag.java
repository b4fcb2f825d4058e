// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public class CompoundTag implements Tag {
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	/** put */
	@Nullable
	public Tag m_128365_(String key, Tag value) {
		return tags.put(key, value);
	}

	/** putDouble */
	public void m_128347_(String key, double value) {
		tags.put(key, new ValueTag(value));
	}

	/** putInt */
	public void m_128405_(String key, int value) {
		tags.put(key, new ValueTag(value));
	}

	/** putBoolean */
	public void m_128379_(String key, boolean value) {
		tags.put(key, new ValueTag(value));
	}

	/** putString */
	public void m_128359_(String key, String value) {
		tags.put(key, new ValueTag(value));
	}

	/** get */
	@Nullable
	public Tag m_128423_(String key) {
		return tags.get(key);
	}

	/** contains */
	public boolean m_128441_(String key) {
		return tags.containsKey(key);
	}

	/** getAllKeys */
	public Set<String> m_128431_() {
		return tags.keySet();
	}

	private Object value(String key) {
		return tags.get(key) instanceof ValueTag v ? v.value() : null;
	}

	/** getDouble: 0 when absent or not a number */
	public double m_128459_(String key) {
		Object v = value(key);
		return v instanceof Number n ? n.doubleValue() : v instanceof Boolean b ? (b ? 1 : 0) : 0;
	}

	/** getInt */
	public int m_128451_(String key) {
		// Truncates toward zero: -1.5 gives -1, where the game's double tag floors to -2.
		return (int) m_128459_(key);
	}

	/** getBoolean: a number other than 0 reads as true */
	public boolean m_128471_(String key) {
		Object v = value(key);
		return v instanceof Boolean b ? b : v instanceof Number n && n.intValue() != 0;
	}

	/** getString: "" when absent or not a text */
	public String m_128461_(String key) {
		return value(key) instanceof String s ? s : "";
	}

	/** getCompound: an empty compound when absent */
	public CompoundTag m_128469_(String key) {
		return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
	}

	/** merge */
	public CompoundTag m_128391_(CompoundTag other) {
		// Nested compounds are replaced, not merged as in the game.
		other.tags.forEach((k, v) -> tags.put(k, v.m_6426_()));
		return this;
	}

	@Override
	public CompoundTag m_6426_() {
		return new CompoundTag().m_128391_(this);
	}

	@Override
	public String m_7916_() {
		return toString();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		tags.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k.matches("[A-Za-z0-9._+-]+") ? k : "\"" + k + "\"").append(':').append(v));
		return sb.append('}').toString();
	}
}
