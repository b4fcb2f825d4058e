/*
 * On spawn, copies the idkmood of the first player flagged idktarget into "found_target_mood",
 * then sets "structure_nav_version" with roughly even odds.
 */
package net.pelvonor.procedures;

import java.util.ArrayList;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.pelvonor.network.PelvoNorModVariables;

public class IdkStalkerIntrudeOnInitialEntitySpawnProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// The player list is copied before iterating. The break stops at the first flagged player,
		// so with several targets only the earliest in the list counts, and with none the key
		// stays absent.
		for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
			if ((entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idktarget) {
				entity.getPersistentData()
						.m_128347_("found_target_mood", (entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood);
				break;
			}
		}
		// Mth.m_216271_ yields 1 or 2 here, so the flag is set on about half of spawns.
		if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
			entity.getPersistentData().m_128379_("structure_nav_version", true);
		}
	}
}
