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
		// getDouble yields 0 for a missing key, so the first tick scans at once. After that the
		// counter restarts at 200 and counts down, so a scan runs every 201 ticks.
		if (!(entity.getPersistentData().getDouble("threatening_tick") > 0)) {
			entity.getPersistentData().putDouble("threatening_tick", 200);
			for (Entity entityiterator : new ArrayList<>(world.players())) {
				distance = 100;
				// Uses a cube of half-width 100 on each axis, not a true radius, and only players
				// flagged idktarget count.
				if (Math.abs(entity.getX() - entityiterator.getX()) < distance && Math.abs(entity.getY() - entityiterator.getY()) < distance && Math.abs(entity.getZ() - entityiterator.getZ()) < distance) {
					if ((entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idktarget == true) {
						players = 1;
						// Later matches overwrite earlier ones, so this holds the last qualifying
						// player in list order, not the closest.
						nearest_player = entityiterator;
					}
				}
			}
			// With no flagged player in range, the entity is replaced by a flee spider once and
			// then discarded.
			if (players != 1) {
				// The completed flag ensures at most one replacement is spawned, even if a later
				// branch in the same tick also reaches its spawn code.
				if (entity.getPersistentData().getBoolean("completed") == false) {
					PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "spider-flee";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "spider-threatening";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					entity.getPersistentData().putBoolean("completed", (true));
					if (world instanceof ServerLevel _level) {
						Entity entityto = (new IdkSpiderFleeEntity(PelvoNorModEntities.IDK_SPIDER_FLEE.get(), _level));
						entityto.moveTo(entity.getX(), entity.getY(), entity.getZ(), entity.getYRot(), 0.0F);
						entityto.setYBodyRot(entity.getYRot());
						entityto.setYHeadRot(entity.getYRot());
						if (entityto instanceof Mob _mobToSpawn)
							(_mobToSpawn).finalizeSpawn(_level, _level.getCurrentDifficultyAt(entityto.blockPosition()), MobSpawnType.MOB_SUMMONED, null, null);
						_level.addFreshEntity(entityto);
					}
				}
				// Discarding happens only on the server, and it runs even when completed was
				// already set.
				if (!entity.level.isClientSide())
					entity.discard();
			} else {
				if (entity instanceof Mob _entity) {
					_entity.getNavigation().moveTo(nearest_player.getX(), nearest_player.getY(), nearest_player.getZ(), 1);
				}
				// Uses straight-line distance, so a player at offsets 30, 0, 40 is 50 away and
				// triggers none of the tiers below.
				target_distance = Math.sqrt((entity.getX() - nearest_player.getX()) * (entity.getX() - nearest_player.getX()) + (entity.getY() - nearest_player.getY()) * (entity.getY() - nearest_player.getY())
						+ (entity.getZ() - nearest_player.getZ()) * (entity.getZ() - nearest_player.getZ()));
				// The tiers nest: within 45 it looks at the player, within 35 it is also slowed,
				// and within 10 it becomes a crawler.
				if (45 > target_distance) {
					entity.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3(nearest_player.getX(), nearest_player.getY(), nearest_player.getZ()));
					if (35 > target_distance) {
						if (entity instanceof LivingEntity _entity && !_entity.level.isClientSide())
							_entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, (int) 150, (int) 15, false, false));
						if (10 > target_distance) {
							if (entity.getPersistentData().getBoolean("completed") == false) {
								PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "spider-flee";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "spider-threatening";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								entity.getPersistentData().putBoolean("completed", (true));
								if (world instanceof ServerLevel _level) {
									Entity entityto = (new IdkSpiderCrawlerEntity(PelvoNorModEntities.IDK_SPIDER_CRAWLER.get(), _level));
									entityto.moveTo(entity.getX(), entity.getY(), entity.getZ(), entity.getYRot(), 0.0F);
									entityto.setYBodyRot(entity.getYRot());
									entityto.setYHeadRot(entity.getYRot());
									if (entityto instanceof Mob _mobToSpawn)
										(_mobToSpawn).finalizeSpawn(_level, _level.getCurrentDifficultyAt(entityto.blockPosition()), MobSpawnType.MOB_SUMMONED, null, null);
									_level.addFreshEntity(entityto);
								}
							}
							if (!entity.level.isClientSide())
								entity.discard();
						}
					}
				}
			}
		} else {
			entity.getPersistentData().putDouble("threatening_tick", (entity.getPersistentData().getDouble("threatening_tick") - 1));
		}
		// This lifetime counter rises every tick regardless of scans, so on the 3001st tick the
		// spider turns into a nightmare spider.
		entity.getPersistentData().putDouble("threatening_despawn", (entity.getPersistentData().getDouble("threatening_despawn") + 1));
		if (entity.getPersistentData().getDouble("threatening_despawn") > 3000) {
			// If an earlier branch already replaced the entity this tick, completed blocks a
			// second spawn here.
			if (entity.getPersistentData().getBoolean("completed") == false) {
				PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "spider-nightmare";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "spider-threatening";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				entity.getPersistentData().putBoolean("completed", (true));
				if (world instanceof ServerLevel _level) {
					Entity entityto = (new IdkSpiderNightmareEntity(PelvoNorModEntities.IDK_SPIDER_NIGHTMARE.get(), _level));
					entityto.moveTo(entity.getX(), entity.getY(), entity.getZ(), entity.getYRot(), 0.0F);
					entityto.setYBodyRot(entity.getYRot());
					entityto.setYHeadRot(entity.getYRot());
					if (entityto instanceof Mob _mobToSpawn)
						(_mobToSpawn).finalizeSpawn(_level, _level.getCurrentDifficultyAt(entityto.blockPosition()), MobSpawnType.MOB_SUMMONED, null, null);
					_level.addFreshEntity(entityto);
				}
			}
			if (!entity.level.isClientSide())
				entity.discard();
		}
	}
}
