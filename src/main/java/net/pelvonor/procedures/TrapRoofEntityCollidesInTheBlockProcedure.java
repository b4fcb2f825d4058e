/*
 * Lifts any non-player entity touching the block: its horizontal motion is kept and its vertical
 * motion is set to 0.1 on each collision, while players are left alone.
 */
package net.pelvonor.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class TrapRoofEntityCollidesInTheBlockProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (!(entity instanceof Player)) {
			entity.m_20256_(new Vec3(entity.m_20184_().m_7096_(), 0.1, entity.m_20184_().m_7094_()));
		}
	}
}
