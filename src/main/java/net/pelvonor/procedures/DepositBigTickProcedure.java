/*
 * Drives one entity through repeated calls, choosing one of three branches: by m_20160_, then by
 * m_20159_, and otherwise by whether a uuid_lock is stored. Each branch steers, targets or follows
 * m_20202_ according to which players or animals lie inside fixed-size boxes around (x, y, z).
 * Every exit runs the same sequence: set the entity's complete flag once, record flee and
 * opportunistic in the world's MapVariables, spawn an IdkStalkerFleeEntity in its place and call
 * m_146870_ on it. State lives in the entity's persistent data (complete, navlimit,
 * random_pathfind, ran_x, ran_z, time_lived_timer, uuid_lock, done_inform, gappled) and in player
 * capability and tag flags.
 */
package net.pelvonor.procedures;

import java.util.ArrayList;
import java.util.Comparator;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.entity.IdkStalkerFleeEntity;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.network.PelvoNorModVariables;

public class DepositBigTickProcedure {
	/**
	 * x, y and z are the centre of every proximity box, while the entity's own coordinates are
	 * used for spawning, steering and the done_inform check. A null entity returns before any
	 * persistent data is read or written.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		Entity nearestentity = null;
		// m_6858_ is set to match m_20159_ on every call. In the m_20159_ state a Mob first has
		// its m_6710_ target cleared, and any exception is printed and ignored so the rest of the
		// call still runs.
		if (entity.m_20159_()) {
			if (entity instanceof Mob _entity) {
				try {
					_entity.m_6710_(null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			entity.m_6858_(true);
		} else {
			entity.m_6858_(false);
		}
		// m_20160_ branch: the Mob target is cleared, then the closest player within a box of 200
		// is found, and what follows depends on whether a player is also inside a smaller box.
		if (entity.m_20160_()) {
			if (entity instanceof Mob _entity) {
				try {
					_entity.m_6710_(null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Sorting by m_20275_ against (x, y, z) and taking the first gives the closest player,
			// or null when the 200 box holds none.
			nearestentity = world
					.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 200, 200, 200), e -> true).stream()
					.sorted(new Object() {
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
						}
					}.compareDistOf(x, y, z)).findFirst().orElse(null);
			// The 29 box shares its centre with the 200 box and has smaller sizes, so when it
			// holds a player, nearestentity is not null here.
			if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 29, 29, 29), e -> true).isEmpty()) {
				if (!world.m_5776_())
					entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
							new Vec3(nearestentity.m_20185_(), nearestentity.m_20186_(), nearestentity.m_20189_()));
				// Each entity from m_146897_ gets m_8127_ and a velocity of 0.1 upward plus a unit
				// push along yaw+90 degrees; for yaw 0 that is (cos 90°, 0.1, sin 90°) = (0, 0.1,
				// 1).
				for (Entity entityiterator : entity.m_146897_()) {
					entityiterator.m_8127_();
					entityiterator.m_20256_(new Vec3(
							(Math.cos((entity.m_146908_() + 90) * (Math.PI / 180))) / 1,
							0.1,
							(Math.sin((entity.m_146908_() + 90) * (Math.PI / 180))) / 1));
				}
				// complete is set before the spawn, so a later trigger in this call or in a later
				// call skips the spawn and the MapVariables writes. syncData follows each of the
				// two field writes.
				if (!entity.getPersistentData().m_128471_("complete")) {
					entity.getPersistentData().m_128379_("complete", true);
					PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "opportunistic";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					// Spawning only runs on a ServerLevel. The new entity copies the position and
					// yaw, with yaw also applied to body and head, pitch 0 and velocity zero; a
					// Mob also gets m_6518_ with MOB_SUMMONED before m_7967_ adds it.
					if (world instanceof ServerLevel _level) {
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
				// m_146870_ runs whenever the player check passed, even if complete was already
				// set, gated only on f_19853_.m_5776_() being false.
				if (!entity.f_19853_.m_5776_()) {
					entity.m_146870_();
				}
			} else {
				// With no player inside 29 but one within 200, the Mob paths toward that player at
				// speed 2.5. This happens only if the player lacks creativespectator and has
				// idktarget true, and only on a call where navlimit reads exactly 5, so the path
				// is refreshed once per navlimit cycle.
				if (nearestentity != null) {
					if (!nearestentity.getPersistentData().m_128471_("creativespectator") && nearestentity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).idktarget) {
						if (entity.getPersistentData().m_128459_("navlimit") == 5) {
							if (entity instanceof Mob _entity)
								_entity.m_21573_().m_26519_(nearestentity.m_20185_(), nearestentity.m_20186_(), nearestentity.m_20189_(), 2.5);
						}
					}
				}
				if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 10, 10, 10), e -> true).isEmpty()) {
					if (!entity.getPersistentData().m_128471_("complete")) {
						entity.getPersistentData().m_128379_("complete", true);
						PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "opportunistic";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						if (world instanceof ServerLevel _level) {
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
					if (!entity.f_19853_.m_5776_()) {
						entity.m_146870_();
					}
				}
			}
		} else if (entity.m_20159_()) {
			// Reached when m_20160_ is false and m_20159_ is true. A null m_20202_ skips the
			// branch, and a non-Horse m_20202_ leads to m_8127_.
			if (entity.m_20202_() != null) {
				if (entity.m_20202_() instanceof Horse) {
					if (!world.m_5776_()) {
						{
							// When world.m_5776_() is false, the entity's yaw is copied from
							// m_20202_ with pitch 0. Body and head yaw, f_19859_, f_19860_ and,
							// for a LivingEntity, f_20884_ and f_20886_ are then written so they
							// equal the new yaw and pitch.
							Entity _ent = entity;
							_ent.m_146922_(entity.m_20202_().m_146908_());
							_ent.m_146926_(0);
							_ent.m_5618_(_ent.m_146908_());
							_ent.m_5616_(_ent.m_146908_());
							_ent.f_19859_ = _ent.m_146908_();
							_ent.f_19860_ = _ent.m_146909_();
							if (_ent instanceof LivingEntity _entity) {
								_entity.f_20884_ = _entity.m_146908_();
								_entity.f_20886_ = _entity.m_146908_();
							}
						}
					}
					// random_pathfind counts down from 600. When it is not above 0, a new point
					// 100 away on each of x and z is stored, the sign on each axis chosen by
					// comparing a Mth.m_216271_ draw with 1; for example, from x 20, ran_x becomes
					// 120 or -80.
					if (!(entity.getPersistentData().m_128459_("random_pathfind") > 0)) {
						entity.getPersistentData().m_128347_("random_pathfind", 600);
						if (Mth.m_216271_(RandomSource.m_216327_(), 0, 1) == 1) {
							entity.getPersistentData().m_128347_("ran_x", (entity.m_20185_() + 100));
						} else {
							entity.getPersistentData().m_128347_("ran_x", (entity.m_20185_() - 100));
						}
						if (Mth.m_216271_(RandomSource.m_216327_(), 0, 1) == 1) {
							entity.getPersistentData().m_128347_("ran_z", (entity.m_20189_() + 100));
						} else {
							entity.getPersistentData().m_128347_("ran_z", (entity.m_20189_() - 100));
						}
					} else {
						entity.getPersistentData().m_128347_("random_pathfind", (entity.getPersistentData().m_128459_("random_pathfind") - 1));
					}
					// 600 is a multiple of 30, so this fires on the call that picks a point and
					// then at 570, 540 and so on, once every 30 calls.
					if (entity.getPersistentData().m_128459_("random_pathfind") % 30 == 0) {
						// Only when no player is within a box of 30 around the stored point does a
						// Mob m_20202_ path there at speed 2. m_20202_ also gets a 0.5 push along
						// yaw+90 degrees that keeps the vertical part of the entity's m_20184_,
						// plus f_19793_ of 1.
						if (world.m_6443_(Player.class, AABB.m_165882_(
								new Vec3(entity.getPersistentData().m_128459_("ran_x"), entity.m_20186_(), entity.getPersistentData().m_128459_("ran_z")), 30,
								30, 30), e -> true).isEmpty()) {
							if (entity.m_20202_() instanceof Mob _entity)
								_entity.m_21573_().m_26519_(entity.getPersistentData().m_128459_("ran_x"), entity.m_20186_(),
										entity.getPersistentData().m_128459_("ran_z"), 2);
							entity.m_20202_().m_20256_(new Vec3((Math.cos((entity.m_146908_() + 90) * (Math.PI / 180))) / 2, entity.m_20184_().m_7098_(),
									(Math.sin((entity.m_146908_() + 90) * (Math.PI / 180))) / 2));
							entity.m_20202_().f_19793_ = 1F;
						}
					}
					// Any player within a box of 30 around (x, y, z) ends this state through the
					// completion sequence.
					if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 30, 30, 30), e -> true).isEmpty()) {
						if (!entity.getPersistentData().m_128471_("complete")) {
							entity.getPersistentData().m_128379_("complete", true);
							PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
							PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "opportunistic";
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
							if (world instanceof ServerLevel _level) {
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
						if (!entity.f_19853_.m_5776_()) {
							entity.m_146870_();
						}
					}
				} else {
					entity.m_8127_();
				}
			}
		} else {
			// Neither m_20160_ nor m_20159_: a uuid_lock longer than 2 characters selects the
			// locked-player behaviour, and anything shorter selects the animal-targeting
			// behaviour.
			if (entity.getPersistentData().m_128461_("uuid_lock").length() > 2) {
				if (entity.getPersistentData().m_128459_("navlimit") == 5) {
					// Once per navlimit cycle, players are scanned from a copied list for one
					// whose m_20149_ equals uuid_lock and that lacks creativespectator with
					// idktarget true.
					for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
						if (entityiterator.m_20149_().equals(entity.getPersistentData().m_128461_("uuid_lock"))) {
							if (!entityiterator.getPersistentData().m_128471_("creativespectator") && entityiterator
									.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).idktarget) {
								// A matching player without holding__obs_gift gives the entity
								// effect f_19597_ for 30 at amplifier 3, and the scan continues.
								// With that flag, the Mob paths toward the player at speed 2 and
								// the scan stops.
								if (!(entityiterator.getPersistentData().m_128471_("holding__obs_gift"))) {
									if (entity instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
										_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 30, 3, false, false));
								} else {
									if (entity instanceof Mob _entity)
										_entity.m_21573_().m_26519_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), 2);
									break;
								}
							}
						}
					}
					// This 10-box completion is checked only on the navlimit == 5 call of this
					// branch; the 10-box check near the end of the method applies on every call.
					if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 10, 10, 10), e -> true).isEmpty()) {
						if (!entity.getPersistentData().m_128471_("complete")) {
							entity.getPersistentData().m_128379_("complete", true);
							PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
							PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "opportunistic";
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
							if (world instanceof ServerLevel _level) {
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
						if (!entity.f_19853_.m_5776_()) {
							entity.m_146870_();
						}
					}
				}
			} else {
				// Unlocked: a player within 29 triggers completion. Otherwise the closest Animal
				// within 150, found the same way as the closest player above, becomes a target
				// candidate.
				if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 29, 29, 29), e -> true).isEmpty()) {
					if (!entity.getPersistentData().m_128471_("complete")) {
						entity.getPersistentData().m_128379_("complete", true);
						PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "opportunistic";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						if (world instanceof ServerLevel _level) {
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
					if (!entity.f_19853_.m_5776_()) {
						entity.m_146870_();
					}
				} else {
					nearestentity = world
							.m_6443_(Animal.class, AABB.m_165882_(new Vec3(x, y, z), 150, 150, 150), e -> true)
							.stream().sorted(new Object() {
								Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
									return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
								}
							}.compareDistOf(x, y, z))
							.findFirst().orElse(null);
					if (nearestentity != null) {
						if (entity.getPersistentData().m_128459_("navlimit") == 5) {
							// On a navlimit 5 call, the animal becomes the Mob's m_6710_ target if
							// its m_21233_ is below 15 or it is a Horse with m_30614_ true; for
							// example, m_21233_ of 10 qualifies, while 20 needs the Horse case.
							if (((nearestentity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) < 15)
									|| ((nearestentity instanceof Horse _horseEnt) && _horseEnt.m_30614_())) {
								if (entity instanceof Mob _entity && nearestentity instanceof LivingEntity _ent)
									_entity.m_6710_(_ent);
							}
						}
					}
				}
			}
		}
		// Runs after every branch: a player within 40 gives effect f_19597_ for 10 at amplifier 0,
		// reapplied on each call while the player stays in range.
		if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 40, 40, 40), e -> true).isEmpty()) {
			if (entity instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 0, false, false));
		}
		if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 10, 10, 10), e -> true)
				.isEmpty()) {
			// The list was just shown non-empty, so the closest player is not null. Completion
			// follows only when that closest player lacks creativespectator.
			if (!(world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 10, 10, 10), e -> true)
					.stream().sorted(new Object() {
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
						}
					}.compareDistOf(x, y, z))
					.findFirst().orElse(null)).getPersistentData().m_128471_("creativespectator")) {
				if (!entity.getPersistentData().m_128471_("complete")) {
					entity.getPersistentData().m_128379_("complete", true);
					PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "opportunistic";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					if (world instanceof ServerLevel _level) {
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
				if (!entity.f_19853_.m_5776_()) {
					entity.m_146870_();
				}
			}
		}
		// f_19793_ is set to 1 on every call, whichever branch ran.
		entity.f_19793_ = 1;
		// navlimit cycles 30, 29, ..., 0 and then back to 30, which is 31 calls per cycle. Because
		// the checks above read it before this update, each navlimit == 5 action fires once per
		// cycle. A value not above 0 is reset to 30.
		if (!(entity.getPersistentData().m_128459_("navlimit") > 0)) {
			entity.getPersistentData().m_128347_("navlimit", 30);
			// done_inform limits the message to one send per entity. Only the first player with
			// idktarget true, m_20149_ equal to uuid_lock and each entity coordinate less than 30
			// above that player's gets it through m_5661_ with true, and the loop then stops.
			if (!entity.getPersistentData().m_128471_("done_inform")) {
				entity.getPersistentData().m_128379_("done_inform", true);
				for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
					if (entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).idktarget) {
						if (entityiterator.m_20149_().equals(entity.getPersistentData().m_128461_("uuid_lock")) && (entity.m_20185_() - entityiterator.m_20185_() < 30)
								&& (entity.m_20186_() - entityiterator.m_20186_() < 30) && (entity.m_20189_() - entityiterator.m_20189_() < 30)) {
							if (entityiterator instanceof Player _player && !_player.f_19853_.m_5776_())
								_player.m_5661_(Component.m_237113_("The Obsessed approaches, it seems interested in one of your items..."), true);
							break;
						}
					}
				}
			}
		} else {
			entity.getPersistentData().m_128347_("navlimit", (entity.getPersistentData().m_128459_("navlimit") - 1));
		}
		// time_lived_timer rises by 1 per call. Completion follows once it passes 2000, which is
		// the 2001st call from a count of 0, or as soon as gappled is set.
		entity.getPersistentData().m_128347_("time_lived_timer", (entity.getPersistentData().m_128459_("time_lived_timer") + 1));
		if (entity.getPersistentData().m_128459_("time_lived_timer") > 2000 || (entity.getPersistentData().m_128471_("gappled"))) {
			if (!entity.getPersistentData().m_128471_("complete")) {
				entity.getPersistentData().m_128379_("complete", true);
				PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "opportunistic";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				if (world instanceof ServerLevel _level) {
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
			// As in the other exits, m_146870_ runs here even when complete was already set
			// earlier.
			if (!entity.f_19853_.m_5776_()) {
				entity.m_146870_();
			}
		}
	}
}
