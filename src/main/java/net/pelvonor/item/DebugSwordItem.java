/*
 * A single-stack, epic-rarity item in creative tab f_40756_ that runs one procedure on every tick
 * it is carried and another, given the world and holder's position, only while selected.
 */
package net.pelvonor.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.pelvonor.procedures.DebugSwordItemInHandTickProcedure;
import net.pelvonor.procedures.DebugSwordItemInInventoryTickProcedure;

public class DebugSwordItem extends Item {
	public DebugSwordItem() {
		super(new Item.Properties().m_41491_(CreativeModeTab.f_40756_).m_41487_(1).m_41497_(Rarity.EPIC));
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		// The holder's x, y and z are read at call time, so the procedure sees the position of
		// this tick.
		if (selected)
			DebugSwordItemInHandTickProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
		// Outside the if, so this runs whether or not the sword is the selected stack.
		DebugSwordItemInInventoryTickProcedure.execute(entity);
	}
}
