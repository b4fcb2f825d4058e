package net.pelvonor.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.pelvonor.procedures.CrushedAnimalRemainsItemInHandTickProcedure;

public class LennyPlushieItem extends Item {
	public LennyPlushieItem() {
		super(new Item.Properties().m_41491_(CreativeModeTab.f_40753_).m_41487_(64).m_41497_(Rarity.COMMON));
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		// The shared held-item procedure is the one that looks for this plushie in either hand.
		if (selected)
			CrushedAnimalRemainsItemInHandTickProcedure.execute(entity);
	}
}
