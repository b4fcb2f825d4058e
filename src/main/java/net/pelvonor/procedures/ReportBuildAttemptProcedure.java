/*
 * Sends the calling player the world's stored report_last_build_attempt text behind a
 * formatting-code prefix; non-players and worlds with m_5776_ true get nothing.
 */
package net.pelvonor.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.pelvonor.network.PelvoNorModVariables;

public class ReportBuildAttemptProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof Player _player && !_player.f_19853_.m_5776_()) {
			_player.m_5661_(Component.m_237113_("\u00A7cThe last build attempt was: "
					+ (PelvoNorModVariables.MapVariables.get(world).report_last_build_attempt)), false);
		}
	}
}
