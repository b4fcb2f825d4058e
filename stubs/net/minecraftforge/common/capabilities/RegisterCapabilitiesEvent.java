// Part of the stand-in for Forge (see README): only what the mod calls, not the loader.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
	/**
	 * Does nothing in this stub; in Forge it registers the capability type.
	 */
	public <T> void register(Class<T> type) {
	}
}
