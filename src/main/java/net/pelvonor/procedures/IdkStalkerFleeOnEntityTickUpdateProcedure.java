/*
 * Drives a fleeing stalker on each server tick. It darkens and blinds nearby players, counts its
 * age in persistent data, and picks one of several delayed removals: a swap to a swim variant,
 * close contact, no players near, age over 800, or being stuck. Each removal logs a reason to the
 * map variables and is guarded by the "completed" flag. Between these checks it steers away from
 * the nearest player every 31 ticks and pushes itself along its facing when navigation is idle.
 * Because the procedure runs every tick, each branch queues a new delayed task every tick, and
 * "completed" is what stops all but the first queued removal from acting.
 */
package net.pelvonor.procedures;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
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
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.entity.IdkStalkerSwimEntity;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.init.PelvoNorModMobEffects;
import net.pelvonor.network.PelvoNorModVariables;

public class IdkStalkerFleeOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// This runs every tick with a 5-second duration, so players who stay within 6 blocks keep
		// darkness refreshed. The trailing true hides the particles, and the selector leaves out
		// creative and spectator players.
		if (world instanceof ServerLevel _level) {
			_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), Vec2.f_82462_, _level, 4, "",
					Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
					"execute as @a[distance=..6,gamemode=!creative,gamemode=!spectator] run effect give @s minecraft:darkness 5 0 true");
		}
		// The same refresh applies within 3 blocks but gives blindness, so the closest players get
		// both effects.
		if (world instanceof ServerLevel _level) {
			_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), Vec2.f_82462_, _level, 4, "",
					Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
					"execute as @a[distance=..3,gamemode=!creative,gamemode=!spectator] run effect give @s minecraft:blindness 5 0 true");
		}
		// An absent key reads as 0, so the first tick stores 1; the 800-tick expiry further down
		// compares against this counter.
		entity.getPersistentData().m_128347_("time_alive_counter", (entity.getPersistentData().m_128459_("time_alive_counter") + 1));
		// In water, the entity is replaced by the swim variant after 10 ticks, and "flee" is
		// recorded as the attempt origin.
		if (entity.m_20069_()) {
			PelvoNorMod.queueServerWork(10, () -> {
				// Removal happens before the completed check, so every queued copy removes the
				// entity, but only the first one spawns a replacement.
				if (!entity.f_19853_.m_5776_())
					entity.m_146870_();
				if (!entity.getPersistentData().m_128471_("completed")) {
					entity.getPersistentData().m_128379_("completed", true);
					PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "swim";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "flee";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					if (world instanceof ServerLevel _level) {
						// The replacement copies the position and yaw and gets zero motion. If it
						// is a Mob, it is finalized as MOB_SUMMONED before being added to the
						// level.
						Entity entityToSpawn = new IdkStalkerSwimEntity(PelvoNorModEntities.IDK_STALKER_SWIM.get(), _level);
						entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
						entityToSpawn.m_5618_(entity.m_146908_());
						entityToSpawn.m_5616_(entity.m_146908_());
						entityToSpawn.m_20334_(0, 0, 0);
						if (entityToSpawn instanceof Mob _mobToSpawn)
							_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
						_level.m_7967_(entityToSpawn);
					}
				}
			});
		}
		// This is queued every tick, so from tick 300 on the effect is reapplied each tick for 20
		// ticks, without particles.
		PelvoNorMod.queueServerWork(300, () -> {
			if (entity instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 20, 0, false, false));
		});
		// AABB.m_165882_ with size 20 spans 10 blocks each way. The nearest player is found by
		// sorting on squared distance. If that player's persistent data carries
		// "creativespectator", this branch is skipped and the else-ifs are tried instead.
		if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 20, 20, 20), e -> true).isEmpty()
				&& !(world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 20, 20, 20), e -> true).stream()
						.sorted(new Object() {
							Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
								return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
							}
						}.compareDistOf(x, y, z)).findFirst().orElse(null)).getPersistentData().m_128471_("creativespectator")) {
			// This branch is taken when the entity is not living or m_142582_ is false for the
			// nearest player. The list query is repeated here rather than reused, so the nearest
			// player is recomputed.
			if (!(entity instanceof LivingEntity _entity) || !_entity.m_142582_((world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 20, 20, 20), e -> true).stream()
					.sorted(new Object() {
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
						}
					}.compareDistOf(x, y, z)).findFirst().orElse(null)))) {
				// After 30 ticks, if no other branch has finished the entity, it is removed as
				// "flee-close" with a smoke burst, and then players facing it are given
				// SUPER_DARKNESS.
				PelvoNorMod.queueServerWork(30, () -> {
					if (!entity.getPersistentData().m_128471_("completed")) {
						if (!entity.f_19853_.m_5776_())
							entity.m_146870_();
						PelvoNorModVariables.MapVariables.get(world).last_despawn_reason = "flee-close";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						entity.getPersistentData().m_128379_("completed", true);
						if (world instanceof ServerLevel _level) {
							_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), Vec2.f_82462_, _level, 4, "",
									Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
									"/particle the_obsessed:heavier_smokes ~ ~ ~ 0.1 0.2 0.1 0.1 3 force");
						}
						{
							final Vec3 _center = new Vec3(x, y, z);
							// The box is inflated by 20 in every direction around this tick's x,
							// y, z and sorted nearest first. Only Player entries can pass the test
							// below.
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(20), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
									.collect(Collectors.toList());
							for (Entity entityiterator : _entfound) {
								// The player must pass m_142582_ toward the stalker and face it
								// within two tolerances, where d is the distance: yaw 80 / (d / 2
								// * 0.1) = 1600 / d degrees and pitch 2400 / d. At d = 20 that
								// means within 80 degrees horizontally and 120 vertically, and
								// nearer players get wider cones. The horizontal error takes the
								// atan2 bearing, subtracts yaw, shifts by 270 and folds with
								// min(a, 360 - a).
								if (entityiterator instanceof Player && entityiterator instanceof LivingEntity _entity
										&& _entity.m_142582_(entity)
										&& 80 / (Math.sqrt((entity.m_20185_() - entityiterator.m_20185_()) * (entity.m_20185_() - entityiterator.m_20185_()) + (entity.m_20186_() - entityiterator.m_20186_()) * (entity.m_20186_() - entityiterator.m_20186_())
												+ (entity.m_20189_() - entityiterator.m_20189_()) * (entity.m_20189_() - entityiterator.m_20189_())) / 2 * 0.1) > Math.min(
														Math.abs((Math.toDegrees(Math.atan2(entityiterator.m_20189_() - entity.m_20189_(), entityiterator.m_20185_() - entity.m_20185_())) - entityiterator.m_146908_() + 360) % 360 - 270),
														360 - Math.abs((Math.toDegrees(Math.atan2(entityiterator.m_20189_() - entity.m_20189_(), entityiterator.m_20185_() - entity.m_20185_())) - entityiterator.m_146908_() + 360) % 360 - 270))
								&& 120 / (Math.sqrt((entity.m_20185_() - entityiterator.m_20185_()) * (entity.m_20185_() - entityiterator.m_20185_()) + (entity.m_20186_() - entityiterator.m_20186_()) * (entity.m_20186_() - entityiterator.m_20186_())
										+ (entity.m_20189_() - entityiterator.m_20189_()) * (entity.m_20189_() - entityiterator.m_20189_())) / 2 * 0.1) > Math.round(Math.abs(
												entityiterator.m_146909_() - Math.toDegrees(Math.atan2(entityiterator.m_20186_() - entity.m_20186_(), Math.sqrt((entityiterator.m_20189_() - entity.m_20189_()) * (entityiterator.m_20189_() - entity.m_20189_())
														+ (entityiterator.m_20185_() - entity.m_20185_()) * (entityiterator.m_20185_() - entity.m_20185_()))))))
								&& entityiterator instanceof LivingEntity _entity2 && !_entity2.f_19853_.m_5776_())
									_entity2.m_7292_(new MobEffectInstance(PelvoNorModMobEffects.SUPER_DARKNESS.get(), 160, 127, false, false));
							}
						}
					}
				});
			}
		} else if (world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 150, 150, 150), e -> true).isEmpty()) {
			// This is reached only when no player is within 75 blocks each way. After 80 ticks
			// f_19794_ is set, and 20 ticks later the entity is removed as "flee-escape".
			PelvoNorMod.queueServerWork(80, () -> {
				entity.f_19794_ = true;
				PelvoNorMod.queueServerWork(20, () -> {
					if (!entity.getPersistentData().m_128471_("completed")) {
						if (!entity.f_19853_.m_5776_())
							entity.m_146870_();
						PelvoNorModVariables.MapVariables.get(world).last_despawn_reason = "flee-escape";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						entity.getPersistentData().m_128379_("completed", true);
						if (world instanceof ServerLevel _level) {
							_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), Vec2.f_82462_, _level, 4, "",
									Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
									"/particle the_obsessed:heavier_smokes ~ ~ ~ 0.1 0.2 0.1 0.1 3 force");
						}
					}
				});
			});
		} else if (entity.getPersistentData().m_128459_("time_alive_counter") > 800) {
			// This is reached when the first branch's outer condition failed, a player is within
			// 75 blocks, and the counter has passed 800. f_19794_ is set at once, and removal as
			// "flee-expire" follows 20 ticks later.
			entity.f_19794_ = true;
			PelvoNorMod.queueServerWork(20, () -> {
				if (!entity.getPersistentData().m_128471_("completed")) {
					if (!entity.f_19853_.m_5776_())
						entity.m_146870_();
					PelvoNorModVariables.MapVariables.get(world).last_despawn_reason = "flee-expire";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					if (world instanceof ServerLevel _level) {
						_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), Vec2.f_82462_, _level, 4, "",
								Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), "/particle the_obsessed:heavier_smokes ~ ~ ~ 0.1 0.1 0.1 0.1 5 force");
					}
					// Here the flag is set after the particle command, unlike in the other
					// branches, but still inside the same queued task, so later copies still see
					// it.
					entity.getPersistentData().m_128379_("completed", true);
				}
			});
		}
		entity.f_19793_ = 2;
		// navlimit counts from 30 down to 0 and back to 30, a 31-tick cycle. An absent key reads
		// 0, so the first tick sets 30. The value equals 5 on exactly one tick per cycle, which
		// throttles the path requests below.
		if (!(entity.getPersistentData().m_128459_("navlimit") <= 0)) {
			entity.getPersistentData().m_128347_("navlimit", (entity.getPersistentData().m_128459_("navlimit") - 1));
		} else {
			entity.getPersistentData().m_128347_("navlimit", 30);
		}
		// The box has size 200, so it reaches 100 blocks each way.
		if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 200, 200, 200), e -> true).isEmpty()) {
			// Only x is compared. If the stalker's x is greater than the nearest player's, it
			// paths 40 blocks toward +x and 20 toward -z at speed 1.6; otherwise it paths 40
			// toward -x and 20 toward +z, so it always moves away along x.
			if (entity.m_20185_() > (world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 200, 200, 200), e -> true).stream()
					.sorted(new Object() {
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
						}
					}.compareDistOf(x, y, z)).findFirst().orElse(null)).m_20185_()) {
				if (entity.getPersistentData().m_128459_("navlimit") == 5) {
					if (entity instanceof Mob _entity)
						_entity.m_21573_().m_26519_(entity.m_20185_() + 40, entity.m_20186_(), entity.m_20189_() - 20, 1.6);
				}
			} else if (entity.getPersistentData().m_128459_("navlimit") == 5) {
				if (entity instanceof Mob _entity)
					_entity.m_21573_().m_26519_(entity.m_20185_() - 40, entity.m_20186_(), entity.m_20189_() + 20, 1.6);
			}
		}
		// When the entity is not a Mob, or m_26571_ is true, it is pushed 0.25 blocks per tick
		// along yaw + 90 degrees, keeping its vertical velocity. For example, yaw 0 gives (cos 90,
		// sin 90) / 4 = (0, 0.25) in x and z.
		if (entity instanceof Mob _entity ? _entity.m_21573_().m_26571_() : true) {
			entity.m_20256_(new Vec3((Math.cos(Math.toRadians(entity.m_146908_() + 90)) / 4), (entity.m_20184_().m_7098_()), (Math.sin(Math.toRadians(entity.m_146908_() + 90)) / 4)));
		}
		// stuck_despawn counts down from 100, so the position is checked once every 101 ticks. An
		// absent key reads 0 and the stored checkpoint starts at 0, 0, 0, so the first check
		// normally just records the current position.
		if (!(entity.getPersistentData().m_128459_("stuck_despawn") > 0)) {
			if (Math.sqrt((entity.m_20185_() - entity.getPersistentData().m_128459_("stuck_x_check")) * (entity.m_20185_() - entity.getPersistentData().m_128459_("stuck_x_check"))
					+ (entity.m_20186_() - entity.getPersistentData().m_128459_("stuck_y_check")) * (entity.m_20186_() - entity.getPersistentData().m_128459_("stuck_y_check"))
					+ (entity.m_20189_() - entity.getPersistentData().m_128459_("stuck_z_check")) * (entity.m_20189_() - entity.getPersistentData().m_128459_("stuck_z_check"))) >= 4) {
				entity.getPersistentData().m_128347_("stuck_x_check", entity.m_20185_());
				entity.getPersistentData().m_128347_("stuck_y_check", entity.m_20186_());
				entity.getPersistentData().m_128347_("stuck_z_check", entity.m_20189_());
				// Having moved at least 4 blocks since the last checkpoint restarts the countdown.
				entity.getPersistentData().m_128347_("stuck_despawn", 100);
			} else {
				// The countdown is not restarted here, so this branch repeats every tick and
				// queues a "flee-stuck" removal each time; the "completed" guard lets only the
				// first act. f_19794_ is set only when no player is within 20 blocks each way.
				if (world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 40, 40, 40), e -> true).isEmpty()) {
					entity.f_19794_ = true;
				}
				PelvoNorMod.queueServerWork(20, () -> {
					if (!entity.getPersistentData().m_128471_("completed")) {
						if (!entity.f_19853_.m_5776_())
							entity.m_146870_();
						PelvoNorModVariables.MapVariables.get(world).last_despawn_reason = "flee-stuck";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						if (world instanceof ServerLevel _level) {
							_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), Vec2.f_82462_, _level, 4, "",
									Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), "/particle the_obsessed:heavier_smokes ~ ~ ~ 0.1 0.1 0.1 0.1 5 force");
						}
						entity.getPersistentData().m_128379_("completed", true);
					}
				});
			}
		} else {
			entity.getPersistentData().m_128347_("stuck_despawn", (entity.getPersistentData().m_128459_("stuck_despawn") - 1));
		}
	}
}
