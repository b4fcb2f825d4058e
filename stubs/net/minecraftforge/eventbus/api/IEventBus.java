// Part of the stand-in for Forge (see README): only what the mod calls, not the loader.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
	/** A class registers its static @SubscribeEvent methods, an object its instance ones. */
	void register(Object target);

	<T extends Event> void addListener(Class<T> type, Consumer<T> listener);

	/** Returns true when the event was canceled. */
	boolean post(Event event);
}
