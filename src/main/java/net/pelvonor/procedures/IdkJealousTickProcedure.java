/*
 * Drives one step of a stalking mob's behaviour around a given point. It picks a target from
 * nearby players or animals and periodically steers the mob beside the nearest player. It also
 * swaps the mob for a flee or swim variant when a player comes close, a long timer runs out, or
 * the mob is in water. The persistent "completed" flag on the mob keeps these replacement paths
 * from spawning more than once. Each replacement also writes the spawn type and the origin
 * "jealous" into the shared map variables.
 */
package net.pelvonor.procedures;

import java.util.Comparator;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.entity.IdkStalkerFleeEntity;
import net.pelvonor.entity.IdkStalkerSwimEntity;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.network.PelvoNorModVariables;

public class IdkJealousTickProcedure {
	/**
	 * The point x, y, z is the centre of every box query. The entity's own coordinates and
	 * m_146908_ are used only to place spawned replacements.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		Entity nearest_player = null;
		// Collects players in the box that m_165882_ builds from (x, y, z) and 150, and sorts them
		// by ascending m_20275_ from the point. It keeps the first one, or null when there are
		// none.
		nearest_player = world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 150, 150, 150), e -> true).stream()
				.sorted(new Object() {
					Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
						return Comparator
								.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
					}
				}.compareDistOf(x, y, z)).findFirst().orElse(null);
		// Target selection runs only when a player is in the smaller 50 box, the mob's m_5448_ is
		// null (a non-Mob counts as null), and a nearest player was found.
		if ((!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 50, 50, 50), e -> true).isEmpty())
				&& ((entity instanceof Mob _mobEnt) ? _mobEnt.m_5448_() : null) == null && nearest_player != null) {
			// When the player's capability is absent, its idktarget flag is read from a freshly
			// built PlayerVariables instead.
			if (!(nearest_player.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).idktarget)) {
				if (entity instanceof Mob _entity && nearest_player instanceof LivingEntity _ent)
					_entity.m_6710_(_ent);
			}
			// This runs after the player step, so when any Animal is in the 50 box, the nearest
			// one replaces the player as target. The Animal query runs twice: once for the
			// emptiness test and once to pick the nearest.
			if ((!world.m_6443_(Animal.class, AABB.m_165882_(new Vec3(x, y, z), 50, 50, 50), e -> true).isEmpty())
					&& entity instanceof Mob _entity && ((Entity) world.m_6443_(Animal.class, AABB.m_165882_(new Vec3(x, y, z), 50, 50, 50), e -> true).stream()
							.sorted(new Object() {
								Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
									return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
								}
							}.compareDistOf(x, y, z)).findFirst().orElse(null) instanceof LivingEntity _ent)) {
				_entity.m_6710_(_ent);
			}
		}
		// A player inside the 20 box removes the mob on the server side and, unless "completed" is
		// already set, spawns a flee variant in its place.
		if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 20, 20, 20), e -> true).isEmpty()) {
			if (!entity.f_19853_.m_5776_())
				entity.m_146870_();
			if (!entity.getPersistentData().m_128471_("completed")) {
				if (world instanceof ServerLevel _level) {
					Entity entityToSpawn = new IdkStalkerFleeEntity(PelvoNorModEntities.IDK_STALKER_FLEE.get(), _level);
					// The replacement copies the mob's position and m_146908_, and uses that
					// rotation for both of the following calls. Its motion is zeroed before it is
					// finalized and added to the level.
					entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
					entityToSpawn.m_5618_(entity.m_146908_());
					entityToSpawn.m_5616_(entity.m_146908_());
					entityToSpawn.m_20334_(0, 0, 0);
					if (entityToSpawn instanceof Mob _mobToSpawn)
						_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
					_level.m_7967_(entityToSpawn);
				}
				// Each map-variable write is followed by its own syncData, so the type and origin
				// fields are each synced once.
				PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "jealous";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				// Every spawning path in this method checks "completed" before it spawns, so
				// setting it here stops the queued tasks below from spawning a second replacement.
				entity.getPersistentData().m_128379_("completed", true);
			}
		}
		// m_6858_ receives true when either the block at y+1 or the one at y+2 reports m_60815_,
		// and false otherwise.
		if (world.m_8055_(new BlockPos(x, y + 1, z)).m_60815_() || world.m_8055_(new BlockPos(x, y + 2, z)).m_60815_()) {
			entity.m_6858_(true);
		} else {
			entity.m_6858_(false);
		}
		// A nearest player whose persistent "creativespectator" flag is set is never followed.
		if (nearest_player != null && !nearest_player.getPersistentData().m_128471_("creativespectator")) {
			// Only a Player target or no target at all leads to navigation. A non-player target,
			// such as an animal picked above, skips it.
			if ((((entity instanceof Mob _entity) ? _entity.m_5448_() : null) != null)) {
				if ((((entity instanceof Mob _entity) ? _entity.m_5448_() : null) instanceof Player)) {
					// navlimit is read here before the countdown below lowers it. It runs 30, 29,
					// down to 0, then back to 30, so it equals 5 once in every 31 calls.
					if (entity.getPersistentData().m_128459_("navlimit") == 5) {
						if (entity.getPersistentData().m_128471_("stalkpos")) {
							// With stalkpos true, the goal sits stalkdist along x on the positive
							// side. For example, player x 100 and stalkdist 8 give 108; the branch
							// below gives 92. Speed is 1.5 in both.
							if (entity instanceof Mob _entity)
								_entity.m_21573_().m_26519_(nearest_player.m_20185_() + entity.getPersistentData().m_128459_("stalkdist"), nearest_player.m_20186_(),
										nearest_player.m_20189_(), 1.5);
						} else {
							if (entity instanceof Mob _entity)
								_entity.m_21573_().m_26519_(nearest_player.m_20185_() - entity.getPersistentData().m_128459_("stalkdist"), nearest_player.m_20186_(),
										nearest_player.m_20189_(), 1.5);
						}
					}
				}
			} else {
				if (entity.getPersistentData().m_128459_("navlimit") == 5) {
					if (entity.getPersistentData().m_128471_("stalkpos")) {
						if (entity instanceof Mob _entity)
							_entity.m_21573_().m_26519_(nearest_player.m_20185_() + entity.getPersistentData().m_128459_("stalkdist"), nearest_player.m_20186_(),
									nearest_player.m_20189_(), 1.5);
					} else {
						if (entity instanceof Mob _entity)
							_entity.m_21573_().m_26519_(nearest_player.m_20185_() - entity.getPersistentData().m_128459_("stalkdist"), nearest_player.m_20186_(),
									nearest_player.m_20189_(), 1.5);
					}
				}
			}
		}
		// f_19793_ is reset to 1.0F on every call.
		entity.f_19793_ = 1.0F;
		// A value of 0 or less resets the countdown to 30; any other value is lowered by 1.
		if (entity.getPersistentData().m_128459_("navlimit") <= 0) {
			entity.getPersistentData().m_128347_("navlimit", 30);
		} else {
			entity.getPersistentData().m_128347_("navlimit", (entity.getPersistentData().m_128459_("navlimit") - 1));
		}
		{
			Entity _ent = entity;
			// Every call queues another task with delay 1800. Only the first to run while the mob
			// passes m_6084_ and lacks "completed" spawns the flee variant, because it sets the
			// flag before spawning.
			PelvoNorMod.queueServerWork(1800, () -> {
				if (_ent.m_6084_() && !_ent.getPersistentData().m_128471_("completed")) {
					_ent.getPersistentData().m_128379_("completed", true);
					PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "jealous";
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
					// Here the mob is removed after its replacement is placed from its position.
					if (!_ent.f_19853_.m_5776_())
						_ent.m_146870_();
				}
			});
		}
		// A mob in water is removed unconditionally after a delay of 10. The swim variant is
		// spawned only if "completed" is still unset at that moment.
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
						PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "jealous";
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
	}
}
