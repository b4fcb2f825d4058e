/*
 * Returns 1 when the entity's m_21211_ stack holds the REDSTONE_POINTER item, otherwise 0, and 0
 * for a null entity.
 */
package net.pelvonor.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.pelvonor.init.PelvoNorModItems;

public class RedstonePointerPropertyValueProviderProcedure {
	public static double execute(Entity entity) {
		if (entity == null)
			return 0;
		// Non-living entities are tested against ItemStack.f_41583_ instead.
		if (((entity instanceof LivingEntity _entity ? _entity.m_21211_() : ItemStack.f_41583_)
				.m_41720_() == PelvoNorModItems.REDSTONE_POINTER.get()) == true) {
			return 1;
		}
		return 0;
	}
}
