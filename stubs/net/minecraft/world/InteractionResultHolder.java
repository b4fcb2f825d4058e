// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world;

/** The result of using an item; the stand-in keeps no stack with it, since the console start reads only the result. */
public class InteractionResultHolder<T> {
	private final InteractionResult result;

	public InteractionResultHolder(InteractionResult result, T object) {
		this.result = result;
	}

	/** getResult */
	public InteractionResult m_19089_() {
		return result;
	}
}
