// Part of the stand-in for Forge (see README): only what the mod calls, not the loader.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;

/** What an item hands to the client in initializeClient: here only its custom renderer. */
public interface IClientItemExtensions {
	IClientItemExtensions DEFAULT = new IClientItemExtensions() {
	};

	/** The item's code-drawn renderer; none by default in the stand-in. */
	default BlockEntityWithoutLevelRenderer getCustomRenderer() {
		// Null here; Forge's default returns the game's shared item renderer.
		return null;
	}

	/** The extensions the item handed over. */
	static IClientItemExtensions of(Item item) {
		return item.clientExtensions();
	}
}
