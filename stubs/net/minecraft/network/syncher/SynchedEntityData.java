// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

/**
 * An entity's synced values. Client and server share the entity in this host; a value that client code
 * sets stays the client's own until the next server tick syncs the server's values over it, as in the game.
 */
public class SynchedEntityData {
	private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();
	private final Entity entity;
	private final Map<EntityDataAccessor<?>, Object> values = new LinkedHashMap<>();
	private final Map<EntityDataAccessor<?>, Object> clientValues = new HashMap<>();
	private static final java.util.Set<SynchedEntityData> CLIENT_SET = new java.util.HashSet<>();

	public SynchedEntityData(Entity entity) {
		this.entity = entity;
	}

	/** defineId: ids count on from the nearest superclass that defined any */
	public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
		int id = 0;
		for (Class<?> c = owner; c != null; c = c.getSuperclass())
			if (NEXT_ID.containsKey(c)) {
				id = NEXT_ID.get(c);
				break;
			}
		NEXT_ID.put(owner, id + 1);
		// No limit on ids; the game throws above 254.
		return new EntityDataAccessor<>(id, serializer);
	}

	/** define */
	public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
		if (values.containsKey(key))
			throw new IllegalArgumentException("Duplicate id value for " + key.m_135015_() + " in " + entity.getClass().getName());
		values.put(key, value);
	}

	/** set */
	public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
		if (!values.containsKey(key))
			throw new IllegalArgumentException("Unknown synced value " + key.m_135015_() + " for " + entity.getClass().getName());
		if (Minecraft.onClientSide()) {
			clientValues.put(key, value);
			CLIENT_SET.add(this);
		} else
			values.put(key, value);
	}

	/** The server's values reach the client: what client code set is overwritten. */
	public static synchronized void syncToClients() {
		CLIENT_SET.forEach(d -> d.clientValues.clear());
		CLIENT_SET.clear();
	}

	/** get */
	@SuppressWarnings("unchecked")
	public <T> T m_135370_(EntityDataAccessor<T> key) {
		if (!values.containsKey(key))
			throw new IllegalArgumentException("Unknown synced value " + key.m_135015_() + " for " + entity.getClass().getName());
		return (T) (Minecraft.onClientSide() && clientValues.containsKey(key) ? clientValues.get(key) : values.get(key));
	}
}
