// Part of the stand-in for Forge (see README): only what the mod calls, not the loader.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

/** Holds entries until its registry fills; attached to the mod bus with register(bus). */
public class DeferredRegister<T> {
	private record Entry<T>(RegistryObject<T> holder, Supplier<? extends T> factory) {
	}

	private final IForgeRegistry<T> registry;
	private final String modid;
	private final List<Entry<T>> entries = new ArrayList<>();

	private DeferredRegister(IForgeRegistry<T> registry, String modid) {
		this.registry = registry;
		this.modid = modid;
	}

	public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
		return new DeferredRegister<>(registry, modid);
	}

	@SuppressWarnings("unchecked")
	public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> factory) {
		RegistryObject<I> holder = new RegistryObject<>(new ResourceLocation(modid, name));
		entries.add(new Entry<>((RegistryObject<T>) holder, factory));
		return holder;
	}

	public void register(IEventBus bus) {
		bus.addListener(RegisterEvent.class, event -> {
			if (event.getForgeRegistry() != registry)
				return;
			for (Entry<T> e : entries) {
				T value = e.factory().get();
				registry.register(e.holder().getId(), value);
				e.holder().set(value);
			}
		});
	}

	public List<RegistryObject<T>> getEntries() {
		return entries.stream().map(Entry::holder).toList();
	}
}
