/*
 * Keeps worn leggings only on listed patrons. Unless the wearer's name is in the world's
 * t1_patrons string, or a player already has this item on cooldown, the legs stack is dropped as
 * an item entity at the given position. The slot is then emptied and a player sees a red warning.
 * The 2-tick cooldown set on removal makes calls within it skip the check.
 */
package net.pelvonor.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.pelvonor.network.PelvoNorModVariables;

public class PatreonArmourLeggingsProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		ItemStack head_remove = ItemStack.f_41583_;
		// A list written without a leading or trailing comma, such as "playerone", never matches,
		// because the key always carries commas on both sides.
		if ((((entity instanceof Player _plrCldCheck31 && _plrCldCheck31.m_36335_().m_41519_(itemstack.m_41720_()) == true))
				|| (PelvoNorModVariables.MapVariables.get(world).t1_patrons
						.contains("," + entity.m_7755_().getString().toLowerCase() + ",")))) {
		} else {
			if (entity instanceof Player _player)
				_player.m_36335_().m_41524_(itemstack.m_41720_(), 2);
			{
				Entity _ent = entity;
				head_remove = _ent instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.LEGS)
						: ItemStack.f_41583_;
			}
			if (world instanceof ServerLevel) {
				// The legs stack is read before the slot is cleared below; a non-server level
				// spawns no drop, but the slot is still emptied.
				ItemEntity entityToSpawn = new ItemEntity((ServerLevel) world, x, y, z, (head_remove));
				entityToSpawn.m_32010_((int) 10);
				world.m_7967_(entityToSpawn);
			}
			{
				Entity _ent = entity;
				if (_ent instanceof Player _player) {
					// For players, armour list index 1 is the legs position, matching
					// EquipmentSlot.LEGS for other living entities.
					_player.m_150109_().f_35975_.set((int) (1), ItemStack.f_41583_);
					_player.m_150109_().m_6596_();
				} else if (_ent instanceof LivingEntity _living)
					_living.m_8061_(EquipmentSlot.LEGS, ItemStack.f_41583_);
			}
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(
						Component.m_237113_("\u00A7cOnly tier 1+ Tarnwick Patrons can wear this item"), (true));
		}
	}
}
