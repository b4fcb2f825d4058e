// Part of the stand-in for Forge (see README): only what the mod calls, not the loader.
package net.minecraftforge.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.eventbus.api.Event;

public class AttachCapabilitiesEvent<T> extends Event {
	private final T object;
	private final Map<ResourceLocation, ICapabilityProvider> caps = new LinkedHashMap<>();

	public AttachCapabilitiesEvent(T object) {
		this.object = object;
	}

	public T getObject() {
		return object;
	}

	public void addCapability(ResourceLocation key, ICapabilityProvider provider) {
		if (caps.containsKey(key))
			throw new IllegalStateException("Duplicate Capability Key: " + key + " " + provider);
		caps.put(key, provider);
	}

	/**
	 * Returns the live map, which callers can change; Forge returns an unmodifiable view.
	 */
	public Map<ResourceLocation, ICapabilityProvider> getCapabilities() {
		return caps;
	}
}
