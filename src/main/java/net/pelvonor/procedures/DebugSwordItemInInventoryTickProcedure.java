/*
 * Applies short, hidden effect instances to a living entity on the non-client side: two
 * unconditionally, a third while m_6144_ holds, and a fourth while the entity is using the
 * DEBUG_SWORD item.
 */
package net.pelvonor.procedures;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.pelvonor.init.PelvoNorModItems;

public class DebugSwordItemInInventoryTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _livEnt && !_livEnt.f_19853_.m_5776_())
			_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20, 4, false, false));
		if (entity instanceof LivingEntity _livEnt && !_livEnt.f_19853_.m_5776_())
			_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 20, 0, false, false));
		if (entity.m_6144_()) {
			if (entity instanceof LivingEntity _livEnt && !_livEnt.f_19853_.m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 20, 0, false, false));
		}
		// Non-living entities fall back to 0 and to the empty stack, so both checks fail for them.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21252_() : 0) > 0) {
			if ((entity instanceof LivingEntity _entUseItem ? _entUseItem.m_21211_() : ItemStack.f_41583_).m_41720_() == PelvoNorModItems.DEBUG_SWORD.get()) {
				if (entity instanceof LivingEntity _livEnt && !_livEnt.f_19853_.m_5776_())
					_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 20, 3, false, false));
			}
		}
	}
}
