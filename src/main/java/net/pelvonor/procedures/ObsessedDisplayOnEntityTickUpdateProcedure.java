/*
 * Each tick, calls m_8127_ on the entity and then copies its DATA_anim_name into its
 * animationprocedure field, substituting "empty" when the value is null or empty.
 */
package net.pelvonor.procedures;

import net.minecraft.world.entity.Entity;
import net.pelvonor.entity.ObsessedDisplayEntity;

public class ObsessedDisplayOnEntityTickUpdateProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		String anim = "";
		{
			Entity _ent = entity;
			_ent.m_8127_();
		}
		// The cast on the next statement is unconditional, so the entity passed in must be an
		// ObsessedDisplayEntity for this procedure to complete.
		String wanted = (entity instanceof ObsessedDisplayEntity _datEntS2 ? (String) (_datEntS2).m_20088_().m_135370_(ObsessedDisplayEntity.DATA_anim_name) : "");
		(((ObsessedDisplayEntity) entity))
				.animationprocedure = (wanted == null || wanted.isEmpty())
						? "empty"
						: wanted;
	}
}
