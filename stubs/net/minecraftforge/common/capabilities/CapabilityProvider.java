// Part of the stand-in for Forge (see README): only what the mod calls, not the loader.
package net.minecraftforge.common.capabilities;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/** Holds the capabilities that AttachCapabilitiesEvent subscribers attached, and saves them as ForgeCaps. */
public abstract class CapabilityProvider<B> implements ICapabilityProvider {
	private Map<ResourceLocation, ICapabilityProvider> caps;

	@SuppressWarnings("unchecked")
	protected final void gatherCapabilities() {
		// Forge makes this event a GenericEvent tagged with the object's base class, so listeners
		// get only the kind they asked for; this stub's event has no such tag.
		AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>((B) this);
		MinecraftForge.EVENT_BUS.post(event);
		caps = new LinkedHashMap<>(event.getCapabilities());
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
		if (caps != null)
			for (ICapabilityProvider provider : caps.values()) {
				LazyOptional<T> found = provider.getCapability(cap, side);
				if (found.isPresent())
					return found;
			}
		return LazyOptional.empty();
	}

	@SuppressWarnings("unchecked")
	protected final CompoundTag serializeCaps() {
		CompoundTag tag = new CompoundTag();
		if (caps != null)
			caps.forEach((key, provider) -> {
				if (provider instanceof INBTSerializable<?> s)
					tag.m_128365_(key.toString(), s.serializeNBT());
			});
		return tag;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	protected final void deserializeCaps(CompoundTag tag) {
		if (caps != null)
			caps.forEach((key, provider) -> {
				Tag saved = tag.m_128423_(key.toString());
				if (saved != null && provider instanceof INBTSerializable s)
					s.deserializeNBT(saved);
			});
	}
}
