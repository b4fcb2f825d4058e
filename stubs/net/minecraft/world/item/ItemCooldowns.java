// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** Items the player cannot use for a number of ticks. */
public class ItemCooldowns {
	private final Map<Item, Integer> ticksLeft = new HashMap<>();

	/** addCooldown */
	public void m_41524_(Item item, int ticks) {
		ticksLeft.put(item, ticks);
	}

	/** isOnCooldown */
	public boolean m_41519_(Item item) {
		return ticksLeft.getOrDefault(item, 0) > 0;
	}

	/** tick */
	public void m_41518_() {
		ticksLeft.replaceAll((item, t) -> t - 1);
		ticksLeft.values().removeIf(t -> t <= 0);
	}
}
