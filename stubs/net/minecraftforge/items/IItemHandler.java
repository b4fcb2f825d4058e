// Part of the stand-in for Forge (see README): only what the mod calls, not the loader.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

/** The slots of an inventory. */
public interface IItemHandler {
	ItemStack getStackInSlot(int slot);
}
