/*
 * Defines an item built with m_41491_(null), 64 and Rarity.COMMON, whose use is handed to
 * ItemUtils.m_150959_ and whose other hooks delegate to procedures. m_5922_ runs the superclass
 * first and then WitheredMushroomPlayerFinishesUsingItemProcedure on the entity. m_6883_ calls
 * CrushedAnimalRemainsItemInHandTickProcedure only while the selected flag is true. The tooltip
 * appends two mood notes.
 */
package net.pelvonor.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.pelvonor.procedures.CrushedAnimalRemainsItemInHandTickProcedure;
import net.pelvonor.procedures.WitheredMushroomPlayerFinishesUsingItemProcedure;

public class WitheredMushroomItem extends Item {
	public WitheredMushroomItem() {
		super(new Item.Properties().m_41491_(null).m_41487_(64).m_41497_(Rarity.COMMON));
	}

	public int m_8105_(ItemStack itemstack) {
		// Returns 80, twice the 40 that RepellantItem returns from the same method.
		return 80;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// Use goes wholly to ItemUtils.m_150959_ with the world, player and hand, with no checks
		// of its own before it.
		return ItemUtils.m_150959_(world, entity, hand);
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, level, list, flag);
		// §7 shows the gain in grey and §c the loss in red.
		list.add(Component.m_237113_("§7+1 mood for the obsessor on first pickup"));
		list.add(Component.m_237113_("§c-1 mood for the obsessor if burned while nearby"));
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		ItemStack retval = super.m_5922_(itemstack, world, entity);
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		WitheredMushroomPlayerFinishesUsingItemProcedure.execute(entity);
		return retval;
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		// Stacks in unselected slots get only the superclass behaviour.
		if (selected) {
			CrushedAnimalRemainsItemInHandTickProcedure.execute(entity);
		}
	}
}
