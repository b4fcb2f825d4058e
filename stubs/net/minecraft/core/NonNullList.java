// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A fixed-size list whose empty slots hold a default value. */
public class NonNullList<E> extends AbstractList<E> {
	private final List<E> list;

	private NonNullList(List<E> list) {
		this.list = list;
	}

	/** withSize */
	public static <E> NonNullList<E> m_122780_(int size, E defaultValue) {
		return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, defaultValue)));
	}

	@Override
	public E get(int index) {
		return list.get(index);
	}

	@Override
	public E set(int index, E value) {
		// Null is stored here; the game rejects it.
		return list.set(index, value);
	}

	@Override
	public int size() {
		return list.size();
	}
}
