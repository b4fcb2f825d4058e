package net.pelvonor.procedures;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.entity.IdkStalkerFleeEntity;
import net.pelvonor.entity.IdkStalkerSwimEntity;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.network.PelvoNorModVariables;

public class IdkProtectiveTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		Entity nearest_player = null;
		// Each call made while a player is inside the 5 box queues another delay-200 task. That
		// task removes the mob even when "completed" is already set, and spawns only if it is not.
		if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 5, 5, 5), e -> true).isEmpty()) {
			{
				Entity _ent = entity;
				PelvoNorMod.queueServerWork(200, () -> {
					if (!_ent.f_19853_.m_5776_())
						_ent.m_146870_();
					if (!_ent.getPersistentData().m_128471_("completed")) {
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = new IdkStalkerFleeEntity(PelvoNorModEntities.IDK_STALKER_FLEE.get(), _level);
							entityToSpawn.m_7678_(_ent.m_20185_(), _ent.m_20186_(), _ent.m_20189_(), _ent.m_146908_(), 0);
							entityToSpawn.m_5618_(_ent.m_146908_());
							entityToSpawn.m_5616_(_ent.m_146908_());
							entityToSpawn.m_20334_(0, 0, 0);
							if (entityToSpawn instanceof Mob _mobToSpawn)
								_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
							_level.m_7967_(entityToSpawn);
						}
						PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "protective";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						// On this path the flag is set after the spawn and the map writes, still
						// within the same task run.
						_ent.getPersistentData().m_128379_("completed", true);
					}
				});
			}
		}
		// m_6858_ is driven by whether either of the two blocks above the point reports m_60815_.
		if (world.m_8055_(new BlockPos(x, y + 1, z)).m_60815_() || world.m_8055_(new BlockPos(x, y + 2, z)).m_60815_()) {
			entity.m_6858_(true);
		} else {
			entity.m_6858_(false);
		}
		entity.f_19793_ = 1.0F;
		{
			Entity _ent = entity;
			// A long fallback: the first task to find the mob passing m_6084_ without "completed"
			// sets the flag, spawns the flee variant, then removes the mob.
			PelvoNorMod.queueServerWork(1800, () -> {
				if (_ent.m_6084_() && !_ent.getPersistentData().m_128471_("completed")) {
					_ent.getPersistentData().m_128379_("completed", true);
					PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "protective";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = new IdkStalkerFleeEntity(PelvoNorModEntities.IDK_STALKER_FLEE.get(), _level);
						entityToSpawn.m_7678_(_ent.m_20185_(), _ent.m_20186_(), _ent.m_20189_(), _ent.m_146908_(), 0);
						entityToSpawn.m_5618_(_ent.m_146908_());
						entityToSpawn.m_5616_(_ent.m_146908_());
						entityToSpawn.m_20334_(0, 0, 0);
						if (entityToSpawn instanceof Mob _mobToSpawn)
							_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
						_level.m_7967_(entityToSpawn);
					}
					if (!_ent.f_19853_.m_5776_())
						_ent.m_146870_();
				}
			});
		}
		// Water removes the mob after a delay of 10 and spawns a swim variant only if no other
		// path has set "completed".
		if (entity.m_20069_()) {
			{
				Entity _ent = entity;
				PelvoNorMod.queueServerWork(10, () -> {
					if (!_ent.f_19853_.m_5776_())
						_ent.m_146870_();
					if (!_ent.getPersistentData().m_128471_("completed")) {
						_ent.getPersistentData().m_128379_("completed", true);
						PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "swim";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "protective";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = new IdkStalkerSwimEntity(PelvoNorModEntities.IDK_STALKER_SWIM.get(), _level);
							entityToSpawn.m_7678_(_ent.m_20185_(), _ent.m_20186_(), _ent.m_20189_(), _ent.m_146908_(), 0);
							entityToSpawn.m_5618_(_ent.m_146908_());
							entityToSpawn.m_5616_(_ent.m_146908_());
							entityToSpawn.m_20334_(0, 0, 0);
							if (entityToSpawn instanceof Mob _mobToSpawn)
								_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
							_level.m_7967_(entityToSpawn);
						}
					}
				});
			}
		}
		// A non-Mob also takes this branch, since its target reads as null.
		if ((((entity instanceof Mob _entity) ? _entity.m_5448_() : null) == null)) {
			{
				Vec3 _center = new Vec3(x, y, z);
				// Gathers every entity in the box inflated by 35 around the point, nearest first
				// by m_20238_. It then targets any whose m_20149_ equals the stored
				// "uuid_target_store" string.
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(35), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).collect(Collectors.toList());
				// The loop never breaks, so if several entities matched, the last one to match
				// would become the target.
				for (Entity entityiterator : _entfound) {
					if (entityiterator.m_20149_().equals((entity.getPersistentData().m_128461_("uuid_target_store")))) {
						if (entity instanceof Mob _entity && entityiterator instanceof LivingEntity _ent)
							_entity.m_6710_(_ent);
					}
				}
			}
			{
				Entity _ent = entity;
				// After a delay of 25, a mob that still has no target is removed, and a flee
				// variant is spawned unless "completed" is set. A target found in the meantime
				// cancels this.
				PelvoNorMod.queueServerWork(25, () -> {
					if ((((_ent instanceof Mob _entity) ? _entity.m_5448_() : null) == null)) {
						if (!_ent.f_19853_.m_5776_())
							_ent.m_146870_();
						if (!_ent.getPersistentData().m_128471_("completed")) {
							_ent.getPersistentData().m_128379_("completed", true);
							PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
							PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "protective";
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
							if (world instanceof ServerLevel _level) {
								Entity entityToSpawn = new IdkStalkerFleeEntity(PelvoNorModEntities.IDK_STALKER_FLEE.get(), _level);
								entityToSpawn.m_7678_(_ent.m_20185_(), _ent.m_20186_(), _ent.m_20189_(), _ent.m_146908_(), 0);
								entityToSpawn.m_5618_(_ent.m_146908_());
								entityToSpawn.m_5616_(_ent.m_146908_());
								entityToSpawn.m_20334_(0, 0, 0);
								if (entityToSpawn instanceof Mob _mobToSpawn)
									_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
								_level.m_7967_(entityToSpawn);
							}
						}
					}
				});
			}
		} else {
			// This branch is reached only by a Mob with a non-null target. A target that fails
			// m_6084_ is cleared, which sends the next call into the reacquire branch above.
			if (!(((entity instanceof Mob _entity) ? _entity.m_5448_() : null).m_6084_())) {
				if (entity instanceof Mob _entity) {
					try {
						// Any exception from clearing the target is printed and swallowed, so the
						// call still returns normally.
						_entity.m_6710_(null);
					} catch (Exception _e) {
						_e.printStackTrace();
					}
				}
			}
		}
	}
}
