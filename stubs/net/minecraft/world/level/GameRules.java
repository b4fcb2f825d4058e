// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

/** The world's game rules, each at its default unless set. */
public class GameRules {
	/** RULE_MOBGRIEFING */
	public static final Key<BooleanValue> f_46132_ = new Key<>("mobGriefing", true);
	private final Map<Key<?>, Boolean> values = new HashMap<>();

	/** getBoolean */
	public boolean m_46207_(Key<BooleanValue> key) {
		return values.getOrDefault(key, key.defaultValue);
	}

	public static final class Key<T> {
		private final String id;
		private final boolean defaultValue;

		Key(String id, boolean defaultValue) {
			this.id = id;
			this.defaultValue = defaultValue;
		}

		@Override
		public String toString() {
			return id;
		}
	}

	public static class BooleanValue {
	}
}
