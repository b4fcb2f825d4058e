/*
 * Per-tick behaviour of a lurker entity. Each call re-applies an effect to itself, looks up the
 * Player with the lowest m_20275_ key in a box of 60, and either turns its eyes toward that player
 * (when the player's idktarget is true) or replaces itself with an IdkStalkerSprintEntity. The
 * same replacement also fires when lurker_despawn exceeds lurker_lifespan, when any player is in a
 * box of 4, or when attacked_trigger is set. The persistent "completed" flag guards each of the
 * three spawn sites, so once it is set no further sprint entity is spawned or logged from here. A
 * nearby entity facing it within 20 degrees cuts its remaining life to about 21 more calls.
 */
package net.pelvonor.procedures;

import java.util.ArrayList;
import java.util.Comparator;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.entity.IdkStalkerSprintEntity;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.network.PelvoNorModVariables;

public class LurkerTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		Entity nearest_player = null;
		double pitch_variance = 0;
		double distance_scaling_factor = 0;
		double yaw_variance = 0;
		{
			Entity _ent = entity;
			// Duration 60 with amplifier 1, both flags false; because it is re-applied on every
			// call, the effect stays topped up while the lurker lives.
			if (!_ent.f_19853_.m_5776_() && _ent instanceof LivingEntity _livEnt)
				_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 60, 1, (false), (false)));
		}
		entity.getPersistentData().m_128379_("wait", true);
		nearest_player = (world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 60, 60, 60), e -> true).stream().sorted(new Object() {
			Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
				return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
			}
		}.compareDistOf(x, y, z)).findFirst().orElse(null));
		if ((nearest_player) != null) {
			// With no capability present, a fresh default PlayerVariables is read, so its default
			// idktarget decides the branch.
			if (((nearest_player.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()))
					.idktarget == true)) {
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((nearest_player).m_20185_(), (nearest_player).m_20186_(), (nearest_player).m_20189_()));
			} else {
				// The spawn copies the lurker's position and m_146908_ rotation with zero pitch
				// and zero motion, runs m_6518_ as MOB_SUMMONED when it is a Mob, then adds it.
				// This only happens on a ServerLevel, but the map log below is written either way.
				if ((!(entity.getPersistentData().m_128471_("completed")))) {
					entity.getPersistentData().m_128379_("completed", true);
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = new IdkStalkerSprintEntity(PelvoNorModEntities.IDK_STALKER_SPRINT.get(), _level);
						entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
						entityToSpawn.m_5618_(entity.m_146908_());
						entityToSpawn.m_5616_(entity.m_146908_());
						entityToSpawn.m_20334_(0, 0, 0);
						if (entityToSpawn instanceof Mob _mobToSpawn) {
							_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
						}
						_level.m_7967_(entityToSpawn);
					}
					// Each map-variable write is followed by its own syncData call, so the type
					// and the origin are each synced.
					PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "sprint";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "lurker";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
				}
				// Removal does not end this call, so the later checks still run, and "completed"
				// is what stops them spawning a second entity.
				if (!entity.f_19853_.m_5776_())
					entity.m_146870_();
			}
		}
		// The counter rises by 1 per call; for example, with lurker_lifespan 200 the test below
		// first passes on the call that makes it 201.
		entity.getPersistentData().m_128347_("lurker_despawn", (entity.getPersistentData().m_128459_("lurker_despawn") + 1));
		if ((entity.getPersistentData().m_128459_("lurker_despawn") > (entity.getPersistentData().m_128459_("lurker_lifespan")))) {
			if ((!(entity.getPersistentData().m_128471_("completed")))) {
				entity.getPersistentData().m_128379_("completed", true);
				if (world instanceof ServerLevel _level) {
					Entity entityToSpawn = new IdkStalkerSprintEntity(PelvoNorModEntities.IDK_STALKER_SPRINT.get(), _level);
					entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
					entityToSpawn.m_5618_(entity.m_146908_());
					entityToSpawn.m_5616_(entity.m_146908_());
					entityToSpawn.m_20334_(0, 0, 0);
					if (entityToSpawn instanceof Mob _mobToSpawn) {
						_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
					}
					_level.m_7967_(entityToSpawn);
				}
				PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "sprint";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "lurker";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
			}
			if (!entity.f_19853_.m_5776_())
				entity.m_146870_();
		}
		// Either a player in the small box or the attacked_trigger flag causes the same
		// spawn-and-remove sequence as the lifespan timeout.
		if ((!(world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 4, 4, 4), e -> true).isEmpty())
				|| entity.getPersistentData().m_128471_("attacked_trigger"))) {
			if ((!(entity.getPersistentData().m_128471_("completed")))) {
				entity.getPersistentData().m_128379_("completed", true);
				if (world instanceof ServerLevel _level) {
					Entity entityToSpawn = new IdkStalkerSprintEntity(PelvoNorModEntities.IDK_STALKER_SPRINT.get(), _level);
					entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
					entityToSpawn.m_5618_(entity.m_146908_());
					entityToSpawn.m_5616_(entity.m_146908_());
					entityToSpawn.m_20334_(0, 0, 0);
					if (entityToSpawn instanceof Mob _mobToSpawn) {
						_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
					}
					_level.m_7967_(entityToSpawn);
				}
				PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "sprint";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "lurker";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
			}
			if (!entity.f_19853_.m_5776_())
				entity.m_146870_();
		}
		// This path removes the lurker and records "lurker_expire" as last_despawn_reason without
		// spawning anything.
		if (entity.m_5830_()) {
			if (!entity.f_19853_.m_5776_())
				entity.m_146870_();
			PelvoNorModVariables.MapVariables.get(world).last_despawn_reason = "lurker_expire";
			PelvoNorModVariables.MapVariables.get(world).syncData(world);
		}
		if ((!(entity.getPersistentData().m_128471_("looked_at_lurker")))) {
			// The list is copied first, so the loop walks a fixed snapshot even if the underlying
			// list changes during the loop.
			for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
				// The range test is per axis, so it covers a 60-wide cube rather than a sphere.
				if (Math.abs(entity.m_20185_() - entityiterator.m_20185_()) < 30 && Math.abs(entity.m_20186_() - entityiterator.m_20186_()) < 30 && Math.abs(entity.m_20189_() - entityiterator.m_20189_()) < 30) {
					{
						// The direction from the lurker to the other entity, minus that entity's
						// m_146908_ yaw, is wrapped into 0–360 and compared to 270. For example,
						// with dx = 10, dz = 0 and yaw 90: (0 − 90 + 360) % 360 = 270, so _angle1
						// is 0 and the test passes.
						double _angle1 = Math.abs(((Math
								.toDegrees(Math.atan2(entityiterator.m_20189_() - entity.m_20189_(), entityiterator.m_20185_() - entity.m_20185_())) - entityiterator.m_146908_() + 360) % 360) - 270);
						// Taking the smaller of the angle and its 360 complement makes the
						// 20-degree window work on both sides of the wrap point.
						double _angle2 = 360 - _angle1;
						if (20 > Math.min(_angle1, _angle2)) {
							entity.getPersistentData().m_128379_("looked_at_lurker", true);
							// Setting the counter to lifespan − 20 means that, with a lifespan of
							// 200, the counter restarts at 180 and passes the timeout test 21
							// calls later; the looked_at_lurker flag makes this happen once.
							entity.getPersistentData().m_128347_("lurker_despawn", (entity.getPersistentData().m_128459_("lurker_lifespan") - 20));
						}
					}
				}
			}
		}
	}
}
