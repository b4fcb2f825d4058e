/*
 * Returns false for a null entity, a non-Mob, or a Mob whose m_5448_ value is null. For a Mob with
 * a non-null m_5448_ value, returns true unless it is an IdkStalkerFollowCloseEntity whose
 * DATA_stoppingtime is above zero.
 */
package net.pelvonor.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.pelvonor.entity.IdkStalkerFollowCloseEntity;

public class AttackingOtherProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		boolean switcher = false;
		if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) == null) {
			if (!((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof Player)) {
				switcher = false;
			} else if ((((entity instanceof IdkStalkerFollowCloseEntity _datEntI ? _datEntI.m_20088_().m_135370_(IdkStalkerFollowCloseEntity.DATA_stoppingtime) : 0)) <= 0)) {
				switcher = true;
			} else {
				switcher = false;
			}
		} else if ((((entity instanceof IdkStalkerFollowCloseEntity _datEntI ? _datEntI.m_20088_().m_135370_(IdkStalkerFollowCloseEntity.DATA_stoppingtime) : 0)) <= 0)) {
			switcher = true;
		} else {
			switcher = false;
		}
		return switcher;
	}
}
