/*
 * Replaces a placeholder entity after a delay. Each call queues a task with 80 through
 * PelvoNorMod.queueServerWork and immediately sets m_20256_ to (0, -999, 0). The first queued task
 * to run sets mainspawn, writes "default" and "spawn" to the world's log variables, and spawns an
 * IdkStalkerUnhappyEntity or IdkStalkerEntity at the entity's position and yaw. It then calls
 * PassOnInfoProcedure and m_146870_. Any later task finds mainspawn set and only calls m_146870_.
 */
package net.pelvonor.procedures;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.entity.IdkStalkerEntity;
import net.pelvonor.entity.IdkStalkerUnhappyEntity;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.network.PelvoNorModVariables;

public class IdkStalkerSpawnOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The task reads entity and world when it runs, not when it is queued, so it sees their
		// state 80 later.
		PelvoNorMod.queueServerWork(80, () -> {
			if (!entity.getPersistentData().m_128471_("mainspawn")) {
				entity.getPersistentData().m_128379_("mainspawn", true);
				// Each field write is followed by its own syncData call, so the two changes sync
				// separately.
				PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "default";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "spawn";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				// Only a strictly negative idk_mood_pass_on picks the unhappy variant; zero or a
				// positive value picks the normal one.
				if (entity.getPersistentData().m_128459_("idk_mood_pass_on") < 0) {
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = new IdkStalkerUnhappyEntity(PelvoNorModEntities.IDK_STALKER_UNHAPPY.get(), _level);
						// The new entity copies x, y, z and yaw, gets pitch 0 and a zeroed
						// m_20334_; nothing spawns when world is not a ServerLevel.
						entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
						entityToSpawn.m_5618_(entity.m_146908_());
						entityToSpawn.m_5616_(entity.m_146908_());
						entityToSpawn.m_20334_(0, 0, 0);
						if (entityToSpawn instanceof Mob _mobToSpawn)
							_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
						_level.m_7967_(entityToSpawn);
					}
				} else {
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = new IdkStalkerEntity(PelvoNorModEntities.IDK_STALKER.get(), _level);
						entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
						entityToSpawn.m_5618_(entity.m_146908_());
						entityToSpawn.m_5616_(entity.m_146908_());
						entityToSpawn.m_20334_(0, 0, 0);
						if (entityToSpawn instanceof Mob _mobToSpawn)
							_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
						_level.m_7967_(entityToSpawn);
					}
				}
				// Runs after the replacement is added and before this entity's m_146870_, with the
				// old entity as its argument.
				PassOnInfoProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
				if (!entity.f_19853_.m_5776_()) {
					{
						var _ent = entity;
						_ent.m_146870_();
					}
				}
			} else {
				if (!entity.f_19853_.m_5776_()) {
					{
						var _ent = entity;
						_ent.m_146870_();
					}
				}
			}
		});
		// Runs on every call, before any queued task.
		entity.m_20256_(new Vec3(0, -999, 0));
	}
}
