package net.pelvonor.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.network.PelvoNorModVariables;

/**
 * Hands the obsessor's mood on to what has just been spawned at x, y, z: from the target player
 * (its idkmood) to the spawn marker, and from the marker (its idk_mood_pass_on) to the stalker
 * that replaces it, which read it as "idk_mood_pass_on".
 */
public class PassOnInfoProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// A player without the capability reads the default of a fresh PlayerVariables.
		double mood = entity instanceof Player
				? (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood
				: entity.getPersistentData().m_128459_("idk_mood_pass_on");
		// A box 2 wide reaches 1 block each way from the spawn point.
		for (Entity entityiterator : world.m_6443_(Entity.class, AABB.m_165882_(new Vec3(x, y, z), 2, 2, 2), e -> true)) {
			// Skips the source and every player, so the mood is never written into a player's
			// data.
			if (entityiterator != entity && !(entityiterator instanceof Player))
				entityiterator.getPersistentData().m_128347_("idk_mood_pass_on", mood);
		}
	}
}
