/*
 * Runs each tick for the trap variant of the stalker. On a countdown it either walks toward a
 * targeted player or, after coming close to one, paths back to a trap position stored in its
 * persistent data. When the nearest player in a 10-wide box lacks the creativespectator flag, or
 * after more than 2400 calls, it logs a flee from origin trap. It then spawns a flee entity in its
 * place and removes itself.
 */
package net.pelvonor.procedures;

import java.util.ArrayList;
import java.util.Comparator;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.entity.IdkStalkerFleeEntity;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.network.PelvoNorModVariables;

public class IdkStalkerTrapOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double expand = 0;
		double line_z = 0;
		double line_y = 0;
		double line_x = 0;
		double dist = 0;
		// navlim re-plans on every 201st call. The first call reads 0 and plans at once, then 200
		// decrements pass before the next plan.
		if (entity.getPersistentData().m_128459_("navlim") > 0) {
			entity.getPersistentData().m_128347_("navlim", (entity.getPersistentData().m_128459_("navlim") - 1));
		} else {
			if (!entity.getPersistentData().m_128471_("encountered_player")) {
				// Approach the first targeted player in range, then lure them back to the trap
				for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
					if ((entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idktarget) {
						if (Math.abs(entity.m_20185_() - entityiterator.m_20185_()) < 100) {
							if (Math.abs(entity.m_20186_() - entityiterator.m_20186_()) < 100) {
								if (Math.abs(entity.m_20189_() - entityiterator.m_20189_()) < 100) {
									if (entity instanceof Mob _entity)
										_entity.m_21573_().m_26519_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), 1.3);
									// Within 16 blocks on every axis counts as an encounter. The
									// path to the player is replaced by one to the trap at the
									// higher speed 1.7.
									if (Math.abs(entity.m_20185_() - entityiterator.m_20185_()) < 16) {
										if (Math.abs(entity.m_20186_() - entityiterator.m_20186_()) < 16) {
											if (Math.abs(entity.m_20189_() - entityiterator.m_20189_()) < 16) {
												entity.getPersistentData().m_128379_("encountered_player", true);
												if (entity instanceof Mob _entity)
													_entity.m_21573_().m_26519_(entity.getPersistentData().m_128459_("trap_location_x"), entity.getPersistentData().m_128459_("trap_location_y"),
															entity.getPersistentData().m_128459_("trap_location_z"), 1.7);
												break;
											}
										}
									}
									break;
								}
							}
						}
					}
				}
			} else {
				// After an encounter, every plan heads back to the trap at speed 2 and no player
				// search is done.
				if (entity instanceof Mob _entity)
					_entity.m_21573_().m_26519_(entity.getPersistentData().m_128459_("trap_location_x"), entity.getPersistentData().m_128459_("trap_location_y"),
							entity.getPersistentData().m_128459_("trap_location_z"), 2);
			}
			entity.getPersistentData().m_128347_("navlim", 200);
		}
		// lifetime_expire counts calls. A missing key reads as 0, so the 2401st call is the first
		// to exceed 2400.
		entity.getPersistentData().m_128347_("lifetime_expire", (entity.getPersistentData().m_128459_("lifetime_expire") + 1));
		// Flee when the nearest player is close and not in creative/spectator, or when the lifetime runs out
		if ((!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 10, 10, 10), e -> true).isEmpty()
				&& !(world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 10, 10, 10), e -> true).stream().sorted(new Object() {
					// Sorts players in the box by squared distance to (x, y, z). The isEmpty test
					// runs first and short-circuits, so findFirst never yields null here.
					Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
						return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
					}
				}.compareDistOf(x, y, z)).findFirst().orElse(null)).getPersistentData().m_128471_("creativespectator"))
				|| entity.getPersistentData().m_128459_("lifetime_expire") > 2400) {
			// The complete flag makes the logging and spawning happen only once. The discard below
			// still runs on every call where the condition holds.
			if (!entity.getPersistentData().m_128471_("complete")) {
				entity.getPersistentData().m_128379_("complete", true);
				PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "trap";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				if (world instanceof ServerLevel _level) {
					// The flee entity takes this one's position and yaw (pitch 0) for its body and
					// head and starts without motion. It is finalized as MOB_SUMMONED before being
					// added to the level.
					Entity entityToSpawn = new IdkStalkerFleeEntity(PelvoNorModEntities.IDK_STALKER_FLEE.get(), _level);
					entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
					entityToSpawn.m_5618_(entity.m_146908_());
					entityToSpawn.m_5616_(entity.m_146908_());
					entityToSpawn.m_20334_(0, 0, 0);
					if (entityToSpawn instanceof Mob _mobToSpawn)
						_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
					_level.m_7967_(entityToSpawn);
				}
			}
			// Removal happens only on the server side.
			if (!entity.f_19853_.m_5776_())
				entity.m_146870_();
		}
		// Step height is set to 1 on every call, including the call that removes the entity.
		entity.f_19793_ = 1;
	}
}
