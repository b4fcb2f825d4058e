/*
 * Defines an item built from Item.Properties with 64, Rarity.EPIC and a FoodProperties value,
 * whose effects are handed to two procedure classes. Each m_6883_ call passes the entity to
 * RepellantItemInInventoryTickProcedure. m_5922_ runs the superclass logic first, then
 * RepellantPlayerFinishesUsingItemProcedure with the world and entity. The tooltip override
 * appends three fixed lines after whatever the superclass adds.
 */
package net.pelvonor.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.pelvonor.procedures.RepellantItemInInventoryTickProcedure;
import net.pelvonor.procedures.RepellantPlayerFinishesUsingItemProcedure;

public class RepellantItem extends Item {
	public RepellantItem() {
		// The FoodProperties builder receives 50 and 1f through its chained calls before m_38767_
		// produces the value handed to m_41489_.
		super(new Item.Properties().m_41491_(CreativeModeTab.f_40756_).m_41487_(64).m_41486_().m_41497_(Rarity.EPIC).m_41489_(new FoodProperties.Builder().m_38760_(50).m_38758_(1f).m_38765_().m_38767_()));
	}

	public int m_8105_(ItemStack itemstack) {
		return 40;
	}

	@OnlyIn(Dist.CLIENT)
	public boolean m_5812_(ItemStack itemstack) {
		return true;
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
		// Superclass lines come first, so the three custom lines sit below them; the §7 prefix
		// shows the last two in grey.
		super.m_7373_(itemstack, level, list, flag);
		list.add(Component.m_237113_("Prevents the Obsessed from targeting you when in your inventory, along with repulsing mobs away that attack you. "));
		list.add(Component.m_237113_("§7If you already have an active obsession, eat to remove it."));
		list.add(Component.m_237113_("§7Drops from The Obsessed"));
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		// The superclass result is captured before the procedure runs, so the procedure cannot
		// change which stack is returned.
		ItemStack retval = super.m_5922_(itemstack, world, entity);
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		RepellantPlayerFinishesUsingItemProcedure.execute(world, entity);
		return retval;
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		// This runs on every call, whatever the slot or selected flag.
		RepellantItemInInventoryTickProcedure.execute(entity);
	}
}
