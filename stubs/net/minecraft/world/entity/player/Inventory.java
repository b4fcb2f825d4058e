// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
	/** player */
	public final Player f_35978_;

	public Inventory(Player player) {
		this.f_35978_ = player;
	}

	/** items */
	public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
	/** armor */
	public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
	/** offhand */
	public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
	/** selected */
	public int f_35977_;

	/** getSelected */
	public ItemStack m_36056_() {
		// Minecraft gives empty outside hotbar slots 0 to 8.
		return f_35974_.get(f_35977_);
	}

	/** setChanged */
	public void m_6596_() {
	}

	/** contains: a stack of the same item anywhere in the inventory */
	public boolean m_36063_(ItemStack stack) {
		for (java.util.List<ItemStack> list : java.util.List.of(f_35974_, f_35975_, f_35976_))
			for (ItemStack s : list)
				if (!s.isEmpty() && s.m_41720_() == stack.m_41720_())
					return true;
		return false;
	}
}
