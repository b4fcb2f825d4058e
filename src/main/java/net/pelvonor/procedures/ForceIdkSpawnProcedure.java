/*
 * Handles a player forcing an obsessor spawn attempt. A player who is already a target only gets a
 * reminder message. Otherwise, with multiple targets allowed, the player is simply flagged as a
 * target. In single-target mode, every current target first gets an untarget reason, and the
 * player's UUID is stored in the world-level variables before being flagged. In all three cases,
 * idk_spawn is then set to 10 in the entity's persistent data.
 */
package net.pelvonor.procedures;

import java.util.ArrayList;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.pelvonor.configuration.IdkConfigsConfiguration;
import net.pelvonor.network.PelvoNorModVariables;

public class ForceIdkSpawnProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// A missing capability falls back to a fresh PlayerVariables instance for reading
		// idktarget.
		if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idktarget) {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_()) {
				_player.m_5661_(Component.m_237113_("Note that this forces a spawn ATTEMPT. See debug mode for more info"), true);
			}
		} else {
			if ((boolean) IdkConfigsConfiguration.ALLOW_MULTIPLE_TARGETS.get()) {
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_()) {
					_player.m_5661_(Component.m_237113_("You have been added as an obsessor target, and a spawn will be attempted"), true);
				}
				// The flag is written and synced only on the non-client side; the message above
				// has its own client check.
				if (!world.m_5776_()) {
					//run the setidk code
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.idktarget = true;
						capability.syncPlayerVariables(entity);
					});
				}
			} else {//single target mode. record the untarget reason for the current targets and set this player as the target
				// The loop writes only last_untarget_reason on each current target and leaves
				// their idktarget flags as they are.
				for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
					if ((entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idktarget) {
						entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.last_untarget_reason = "other player used forcespawn command while single-target mode is active, setting themselves as the new target";
							capability.syncPlayerVariables(entityiterator);
						});
					}
				}
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_()) {
					_player.m_5661_(Component.m_237113_("You have been set to the obsessor target, and a spawn will be attempted"), true);
				}
				if (!world.m_5776_()) {
					// The map variables are fetched twice, so the UUID write and the syncData call
					// each do their own lookup.
					PelvoNorModVariables.MapVariables.get(world).single_player_target_uuid = entity.m_20149_();
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					//run the setidk code
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.idktarget = true;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		}
		// This runs in every branch, including for a player who is already a target, and for
		// non-players too.
		entity.getPersistentData().m_128347_("idk_spawn", 10);
	}
}
