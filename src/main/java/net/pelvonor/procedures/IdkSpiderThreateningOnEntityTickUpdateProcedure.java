/*
 * Drives a threatening spider through a per-tick state machine. Every 201 calls it searches for a
 * flagged player within 100 blocks on each axis. With none found it swaps itself for a flee
 * spider; otherwise it walks toward that player, faces them under 45, gives itself an effect with
 * amplifier 15 under 35, and swaps for a crawler under 10. A separate lifetime counter swaps it
 * for a nightmare spider once it passes 3000. The persistent "completed" flag ensures only one
 * replacement is spawned, since the search branch and the lifetime branch can both fire in the
 * same call.
 */
package net.pelvonor.procedures;

import java.util.ArrayList;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.entity.IdkSpiderCrawlerEntity;
import net.pelvonor.entity.IdkSpiderFleeEntity;
import net.pelvonor.entity.IdkSpiderNightmareEntity;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.network.PelvoNorModVariables;

public class IdkSpiderThreateningOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double players = 0;
		Entity nearest_player = null;
		double distance = 0;
		double target_distance = 0;
		// The search runs only when threatening_tick is not above zero. It is reset to 200 first,
		// and later calls take the else branch down by one, so the search runs once every 201
		// calls.
		if (!(entity.getPersistentData().m_128459_("threatening_tick") > 0)) {
			entity.getPersistentData().m_128347_("threatening_tick", 200);
			for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
				// Each axis is compared separately, so the search covers a 200-wide cube, not a
				// sphere. Every qualifying entity overwrites the previous one, so the last in
				// iteration order is chosen rather than the nearest.
				distance = 100;
				if (Math.abs(entity.m_20185_() - entityiterator.m_20185_()) < distance && Math.abs(entity.m_20186_() - entityiterator.m_20186_()) < distance && Math.abs(entity.m_20189_() - entityiterator.m_20189_()) < distance) {
					if ((entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idktarget == true) {
						players = 1;
						nearest_player = entityiterator;
					}
				}
			}
			// With no flagged player nearby, this records the attempt, marks the entity completed,
			// spawns a flee spider at this entity's position and yaw, and then takes this entity
			// out.
			if (players != 1) {
				if (entity.getPersistentData().m_128471_("completed") == false) {
					PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "spider-flee";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "spider-threatening";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					entity.getPersistentData().m_128379_("completed", (true));
					if (world instanceof ServerLevel _level) {
						Entity entityto = (new IdkSpiderFleeEntity(PelvoNorModEntities.IDK_SPIDER_FLEE.get(), _level));
						entityto.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0.0F);
						entityto.m_5618_(entity.m_146908_());
						entityto.m_5616_(entity.m_146908_());
						if (entityto instanceof Mob _mobToSpawn)
							(_mobToSpawn).m_6518_(_level, _level.m_6436_(entityto.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
						_level.m_7967_(entityto);
					}
				}
				if (!entity.f_19853_.m_5776_())
					entity.m_146870_();
			} else {
				if (entity instanceof Mob _entity) {
					_entity.m_21573_().m_26519_(nearest_player.m_20185_(), nearest_player.m_20186_(), nearest_player.m_20189_(), 1);
				}
				// This is the straight-line distance. An offset of 6, 0, 8 gives 10, which fails
				// the 10 > check below, so the crawler swap needs a distance strictly under 10.
				target_distance = Math.sqrt((entity.m_20185_() - nearest_player.m_20185_()) * (entity.m_20185_() - nearest_player.m_20185_()) + (entity.m_20186_() - nearest_player.m_20186_()) * (entity.m_20186_() - nearest_player.m_20186_())
						+ (entity.m_20189_() - nearest_player.m_20189_()) * (entity.m_20189_() - nearest_player.m_20189_()));
				// The thresholds are nested, so each inner step also keeps the outer ones: facing
				// the player under 45, adding the effect under 35, and being replaced by a crawler
				// under 10.
				if (45 > target_distance) {
					entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(nearest_player.m_20185_(), nearest_player.m_20186_(), nearest_player.m_20189_()));
					if (35 > target_distance) {
						if (entity instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 150, 15, false, false));
						if (10 > target_distance) {
							// This check stops a second crawler from spawning if this entity is
							// still ticked after an earlier replacement.
							if (entity.getPersistentData().m_128471_("completed") == false) {
								PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "spider-flee";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "spider-threatening";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								entity.getPersistentData().m_128379_("completed", (true));
								if (world instanceof ServerLevel _level) {
									Entity entityto = (new IdkSpiderCrawlerEntity(PelvoNorModEntities.IDK_SPIDER_CRAWLER.get(), _level));
									entityto.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0.0F);
									entityto.m_5618_(entity.m_146908_());
									entityto.m_5616_(entity.m_146908_());
									if (entityto instanceof Mob _mobToSpawn)
										(_mobToSpawn).m_6518_(_level, _level.m_6436_(entityto.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
									_level.m_7967_(entityto);
								}
							}
							if (!entity.f_19853_.m_5776_())
								entity.m_146870_();
						}
					}
				}
			}
		} else {
			entity.getPersistentData().m_128347_("threatening_tick", (entity.getPersistentData().m_128459_("threatening_tick") - 1));
		}
		// The lifetime counter advances on every call, including during the 200-tick wait and
		// after an earlier branch in this same call has already replaced the entity.
		entity.getPersistentData().m_128347_("threatening_despawn", (entity.getPersistentData().m_128459_("threatening_despawn") + 1));
		if (entity.getPersistentData().m_128459_("threatening_despawn") > 3000) {
			// When the flee or crawler branch has set completed, no nightmare spider spawns here,
			// even in the same call.
			if (entity.getPersistentData().m_128471_("completed") == false) {
				PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "spider-nightmare";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "spider-threatening";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				entity.getPersistentData().m_128379_("completed", (true));
				if (world instanceof ServerLevel _level) {
					Entity entityto = (new IdkSpiderNightmareEntity(PelvoNorModEntities.IDK_SPIDER_NIGHTMARE.get(), _level));
					entityto.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0.0F);
					entityto.m_5618_(entity.m_146908_());
					entityto.m_5616_(entity.m_146908_());
					if (entityto instanceof Mob _mobToSpawn)
						(_mobToSpawn).m_6518_(_level, _level.m_6436_(entityto.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
					_level.m_7967_(entityto);
				}
			}
			if (!entity.f_19853_.m_5776_())
				entity.m_146870_();
		}
	}
}
