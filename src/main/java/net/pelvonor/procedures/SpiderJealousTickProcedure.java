/*
 * Runs for one mob per call, centred on (x, y, z). It picks the nearest player in a size-150 box,
 * gives the mob a player or animal target when it has none and a player is inside the size-50 box,
 * and steers it beside that player on a countdown kept in its persistent data. The mob is replaced
 * by an IdkSpiderFleeEntity when a player enters the size-20 box or after a queued delay of 1800,
 * or by an IdkStalkerSwimEntity when m_20069_ holds. The persistent "completed" flag is shared by
 * those paths, so only the first of them spawns and logs.
 */
package net.pelvonor.procedures;

import java.util.Comparator;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.entity.IdkSpiderFleeEntity;
import net.pelvonor.entity.IdkStalkerSwimEntity;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.network.PelvoNorModVariables;

public class SpiderJealousTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		Entity playerEntity = null;
		Entity animalEntity = null;

		// Nearest Player by m_20275_ to (x, y, z) inside the size-150 box, or null when there is
		// none; it is reused below for targeting and stalking even when it lies outside the
		// smaller boxes.
		playerEntity = world
				.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 150, 150, 150), e -> true).stream()
				.sorted(new Object() {
					Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
						return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
					}
				}.compareDistOf(x, y, z)).findFirst().orElse(null);
		if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 50, 50, 50), e -> true).isEmpty()) {
			// Targeting runs only while m_5448_ gives no target; an entity that is not a Mob
			// counts as having none, but then no target can be set.
			if (((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) == null) && (playerEntity != null)) {
				// When the player lacks the capability, a fresh PlayerVariables is used, so its
				// default idktarget decides.
				if ((playerEntity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new PelvoNorModVariables.PlayerVariables())).idktarget != true) {
					// Only survival or adventure players pass. The server side reads the
					// ServerPlayer's game mode, the client side looks the player up in the
					// connection's player list and treats a missing entry as false, and any other
					// case is false.
					if (((new Object() {
						public boolean checkGamemode(Entity _ent) {
							if (_ent instanceof ServerPlayer _serverPlayer)
								return _serverPlayer.f_8941_.m_9290_() == GameType.SURVIVAL;
							else if (_ent.f_19853_.m_5776_() && _ent instanceof Player _player)
								return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
										&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId())
												.m_105325_() == GameType.SURVIVAL;
							return false;
						}
					}).checkGamemode(playerEntity)) || ((new Object() {
						public boolean checkGamemode(Entity _ent) {
							if (_ent instanceof ServerPlayer _serverPlayer)
								return _serverPlayer.f_8941_.m_9290_() == GameType.ADVENTURE;
							else if (_ent.f_19853_.m_5776_() && _ent instanceof Player _player)
								return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
										&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId())
												.m_105325_() == GameType.ADVENTURE;
							return false;
						}
					}).checkGamemode(playerEntity))) {
						if ((entity instanceof Mob _mobEnt)) {
							if ((playerEntity instanceof LivingEntity _livEnt))
								_mobEnt.m_6710_(_livEnt);
						}
					}
				}
				// This is still inside the no-target branch but does not depend on the player
				// checks: the nearest Animal in the size-50 box becomes the target, replacing a
				// player target set just above in the same call.
				if (!world.m_6443_(Animal.class, AABB.m_165882_(new Vec3(x, y, z), 50, 50, 50), e -> true).isEmpty()) {
					if ((entity instanceof Mob _mobEnt)) {
						animalEntity = world
								.m_6443_(Animal.class, AABB.m_165882_(new Vec3(x, y, z), 50, 50, 50), e -> true)
								.stream().sorted(new Object() {
									Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
										return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
									}
								}.compareDistOf(x, y, z)).findFirst().orElse(null);
						if ((animalEntity instanceof LivingEntity _livEnt))
							_mobEnt.m_6710_(_livEnt);
					}
				}
			}
		}
		// A player in the size-20 box ends this mob: it is removed on the server side on every
		// such call, while the spawn and log below happen only once per entity.
		if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 20, 20, 20), e -> true).isEmpty()) {
			if (!entity.f_19853_.m_5776_())
				entity.m_146870_();
			if (!entity.getPersistentData().m_128471_("completed")) {
				{
					Entity _ent = entity;
					if (world instanceof ServerLevel _serverLevel) {
						Entity entityToSpawn = new IdkSpiderFleeEntity(PelvoNorModEntities.IDK_SPIDER_FLEE.get(),
								_serverLevel);
						// The replacement takes the mob's position and yaw with pitch 0, turns its
						// body and head to the same yaw, gets zero motion, and is finalized as
						// MOB_SUMMONED before it is added.
						entityToSpawn.m_7678_(_ent.m_20185_(), _ent.m_20186_(), _ent.m_20189_(), _ent.m_146908_(), 0);
						entityToSpawn.m_5618_(_ent.m_146908_());
						entityToSpawn.m_5616_(_ent.m_146908_());
						entityToSpawn.m_20334_(0, 0, 0);
						if (entityToSpawn instanceof Mob _mobToSpawn)
							_mobToSpawn.m_6518_(_serverLevel, _serverLevel.m_6436_(entityToSpawn.m_20183_()),
									MobSpawnType.MOB_SUMMONED, null, null);
						_serverLevel.m_7967_(entityToSpawn);
					}
				}
				PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "spider_flee";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "spider_jealous";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				// Marks the mob so that the delayed and water paths below skip their own spawn and
				// log.
				entity.getPersistentData().m_128379_("completed", true);
			}
		}
		// m_6858_ is recomputed on every call: true when either block straight above, at y + 1 or
		// y + 2, has m_60815_ set, and false otherwise.
		if (world.m_8055_(new BlockPos(x, (y + 1), z)).m_60815_()
				|| world.m_8055_(new BlockPos(x, (y + 2), z)).m_60815_()) {
			entity.m_6858_(true);
		} else {
			entity.m_6858_(false);
		}
		// Stalking is skipped when there is no nearby player or when that player's persistent
		// "creativespectator" flag is set.
		if ((playerEntity != null) && !(playerEntity.getPersistentData().m_128471_("creativespectator"))) {
			if (((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) != null)) {
				// A mob with a target stalks only when that target is a Player, so one chasing an
				// animal keeps its own path; a mob with no target stalks anyway.
				if (((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof Player)
						&& (entity.getPersistentData().m_128459_("navlimit") == 5)) {
					// stalkpos picks the side along x. With the player at x 100 and stalkdist 8,
					// the mob paths to x 108, otherwise to 92, at the player's y and z with speed
					// 1.5. A missing stalkdist reads as 0 and aims straight at the player.
					if (entity.getPersistentData().m_128471_("stalkpos")) {
						if ((entity instanceof Mob _entity)) {
							_entity.m_21573_().m_26519_(playerEntity.m_20185_()
									+ entity.getPersistentData().m_128459_("stalkdist"), playerEntity.m_20186_(),
									playerEntity.m_20189_(), 1.5);
						}
					} else {
						if ((entity instanceof Mob _entity)) {
							_entity.m_21573_().m_26519_(playerEntity.m_20185_()
									- entity.getPersistentData().m_128459_("stalkdist"), playerEntity.m_20186_(),
									playerEntity.m_20189_(), 1.5);
						}
					}
				}
			} else {
				if (entity.getPersistentData().m_128459_("navlimit") == 5) {
					if (entity.getPersistentData().m_128471_("stalkpos")) {
						if ((entity instanceof Mob _entity)) {
							_entity.m_21573_().m_26519_(playerEntity.m_20185_()
									+ entity.getPersistentData().m_128459_("stalkdist"), playerEntity.m_20186_(),
									playerEntity.m_20189_(), 1.5);
						}
					} else {
						if ((entity instanceof Mob _entity)) {
							_entity.m_21573_().m_26519_(playerEntity.m_20185_()
									- entity.getPersistentData().m_128459_("stalkdist"), playerEntity.m_20186_(),
									playerEntity.m_20189_(), 1.5);
						}
					}
				}
			}
		}
		entity.f_19793_ = 1.0f;
		// A missing key reads as 0, so the first call stores 30; each later call subtracts 1 down
		// to 0, and then it refills. That makes a cycle of 31 calls in which the check for 5 above
		// passes exactly once.
		if (entity.getPersistentData().m_128459_("navlimit") <= 0) {
			entity.getPersistentData().m_128347_("navlimit", 30);
		} else {
			entity.getPersistentData().m_128347_("navlimit", (entity.getPersistentData().m_128459_("navlimit") - 1));
		}
		// Every call queues another task with delay 1800. When one fires, it acts only if the mob
		// is still alive and not yet completed, and it sets completed first so the other queued
		// tasks do nothing.
		PelvoNorMod.queueServerWork(1800, () -> {
			if (entity.m_6084_() && !entity.getPersistentData().m_128471_("completed")) {
				entity.getPersistentData().m_128379_("completed", true);
				PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "spider_flee";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "spider_jealous";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				{
					Entity _ent = entity;
					if (world instanceof ServerLevel _serverLevel) {
						Entity entityToSpawn = new IdkSpiderFleeEntity(PelvoNorModEntities.IDK_SPIDER_FLEE.get(),
								_serverLevel);
						entityToSpawn.m_7678_(_ent.m_20185_(), _ent.m_20186_(), _ent.m_20189_(), _ent.m_146908_(), 0);
						entityToSpawn.m_5618_(_ent.m_146908_());
						entityToSpawn.m_5616_(_ent.m_146908_());
						entityToSpawn.m_20334_(0, 0, 0);
						if (entityToSpawn instanceof Mob _mobToSpawn)
							_mobToSpawn.m_6518_(_serverLevel, _serverLevel.m_6436_(entityToSpawn.m_20183_()),
									MobSpawnType.MOB_SUMMONED, null, null);
						_serverLevel.m_7967_(entityToSpawn);
					}
				}
				if (!entity.f_19853_.m_5776_())
					entity.m_146870_();
			}
		});
		// When m_20069_ holds, a task queued with delay 10 removes the mob on the server side even
		// if it already completed. It spawns an IdkStalkerSwimEntity and logs "swim" only if no
		// replacement has happened yet.
		if (entity.m_20069_()) {
			PelvoNorMod.queueServerWork(10, () -> {
				if (!entity.f_19853_.m_5776_())
					entity.m_146870_();
				if (!entity.getPersistentData().m_128471_("completed")) {
					entity.getPersistentData().m_128379_("completed", true);
					PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "swim";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "spider_jealous";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					{
						Entity _ent = entity;
						if (world instanceof ServerLevel _serverLevel) {
							Entity entityToSpawn = new IdkStalkerSwimEntity(PelvoNorModEntities.IDK_STALKER_SWIM.get(),
									_serverLevel);
							entityToSpawn.m_7678_(_ent.m_20185_(), _ent.m_20186_(), _ent.m_20189_(), _ent.m_146908_(), 0);
							entityToSpawn.m_5618_(_ent.m_146908_());
							entityToSpawn.m_5616_(_ent.m_146908_());
							entityToSpawn.m_20334_(0, 0, 0);
							if (entityToSpawn instanceof Mob _mobToSpawn)
								_mobToSpawn.m_6518_(_serverLevel, _serverLevel.m_6436_(entityToSpawn.m_20183_()),
										MobSpawnType.MOB_SUMMONED, null, null);
							_serverLevel.m_7967_(entityToSpawn);
						}
					}
				}
			});
		}
	}
}
