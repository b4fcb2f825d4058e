/*
 * Decides, each time it is called for one stalker entity at (x, y, z), whether to swap that entity
 * for another variant, how to steer and animate it, and which effects to put on players around it.
 * Players are found in boxes of several sizes around (x, y, z), and each search takes the one
 * ranked first by m_20275_. The map variables (global_shuffle_obsessed_mode,
 * global_hallucination_cooldown) and each player's capability fields (idktarget, idkmood,
 * imitation_structure_storage) steer the choices. State lasts between calls in the entity's
 * persistent data: "complete" lets only one replacement through, "navlimit" counts down from 40,
 * "time_existing_obs" counts calls, and "passivetrigger", "mimic_done" and "donespawnswim" stay
 * set once set. A replacement spawns the new entity at the old one's position and yaw, then writes
 * log_last_type_attempt and log_last_type__attempt_origin into the map variables, each followed by
 * syncData.
 */
package net.pelvonor.procedures;

import java.util.Comparator;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.configuration.IdkConfigsConfiguration;
import net.pelvonor.entity.IdkSpiderFleeEntity;
import net.pelvonor.entity.IdkSpiderJealousEntity;
import net.pelvonor.entity.IdkSpiderStillEntity;
import net.pelvonor.entity.IdkSpiderThreateningEntity;
import net.pelvonor.entity.IdkStalkerAbductEntity;
import net.pelvonor.entity.IdkStalkerBuildEntity;
import net.pelvonor.entity.IdkStalkerCrawlerEntity;
import net.pelvonor.entity.IdkStalkerDepositEntity;
import net.pelvonor.entity.IdkStalkerEntity;
import net.pelvonor.entity.IdkStalkerFleeEntity;
import net.pelvonor.entity.IdkStalkerIntrudeEntity;
import net.pelvonor.entity.IdkStalkerJealousEntity;
import net.pelvonor.entity.IdkStalkerMimicEntity;
import net.pelvonor.entity.IdkStalkerSprintEntity;
import net.pelvonor.entity.IdkStalkerStillEntity;
import net.pelvonor.entity.IdkStalkerSwimEntity;
import net.pelvonor.entity.IdkStalkerTrapEntity;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.network.PelvoNorModVariables;

/**
 * Holds only the static execute method; all state it relies on lives in the entity's persistent
 * data, the world's map variables and the players' capabilities.
 */
public class IdkUnhappyTickProcedure {
	/**
	 * The x, y, z arguments are only the centre for player searches, two light tests and the
	 * ground test. Every spawn and structure command uses the entity's own position, read through
	 * m_20185_, m_20186_ and m_20189_. A null entity returns before any effect, flag or queued
	 * work.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		Entity player = null;
		Entity playerAround = null;
		// Chosen once from a box of 250 on each axis around (x, y, z) and reused by the facing
		// step and by the target and stalking checks further down. It is null when that box holds
		// no player.
		player = (world
				.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 250, 250, 250), e -> true).stream()
				.sorted(new Object() {
					// The anonymous object only builds a comparator over m_20275_, taken against
					// the captured coordinates. Sorting ascending and calling findFirst gives the
					// player with the lowest value, and orElse(null) gives null for an empty box.
					// Every player search in this method repeats this pattern.
					Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
						return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
					}
				}.compareDistOf(x, y, z)).findFirst().orElse(null));
		// nearby players without the "creativespectator" flag get darkness, and blindness up close
		if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 20, 20, 20), e -> true).isEmpty()
				&& !(world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 20, 20, 20), e -> true).stream()
						.sorted(new Object() {
							// This second query on the 20 box reads the creativespectator flag of
							// the first-ranked player. The isEmpty test earlier in the same &&
							// chain is what stops the null from orElse(null) being dereferenced.
							Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
								return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
							}
						}.compareDistOf(x, y, z)).findFirst().orElse(null)).getPersistentData().m_128471_("creativespectator")) {
			// A third query on the same 20 box; the instanceof pattern both casts the result and
			// filters out a null one.
			if ((Entity) world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 20, 20, 20), e -> true)
					.stream().sorted(new Object() {
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
						}
					}.compareDistOf(x, y, z)).findFirst().orElse(null) instanceof LivingEntity _entity) {
				// The effect is added only when the player's own level returns false from m_5776_,
				// so a client-side call passes through here without changing anything.
				if (!_entity.f_19853_.m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 60, 1, false, false));
			}
			// The 10 box is searched on its own. Its first-ranked player is not checked again for
			// creativespectator; the flag test above applied only to the first player of the 20
			// box.
			if (!world
					.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 10, 10, 10), e -> true)
					.isEmpty()) {
				if ((Entity) world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 10, 10, 10), e -> true)
						.stream().sorted(new Object() {
							Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
								return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
							}
						}.compareDistOf(x, y, z)).findFirst().orElse(null) instanceof LivingEntity _entity) {
					// Same client-side guard as above; this effect lasts 30 with amplifier 1.
					if (!_entity.f_19853_.m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 30, 1, false, false));
				}
			}
		}
		// A stored mood below -4, such as -4.5 or -5 but not -4, sets passivetrigger. Nothing in
		// this method clears it, so the replacement test below stays true on every later call.
		if ((entity.getPersistentData().m_128459_("idk_mood_pass_on")) < -4) {
			entity.getPersistentData().m_128379_("passivetrigger", (true));
		}
		// Entered when the entity carries effect f_19612_ or passivetrigger is set. Each
		// qualifying call queues a new task, so several can be pending at once. The complete flag
		// inside means only the first to run does a replacement, and a direct replacement further
		// down that sets complete first also stops it.
		if ((((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19612_)))
				|| (entity.getPersistentData().m_128471_("passivetrigger")))) {
			// after a delay, replace this stalker with a variant picked by the global shuffle mode
			PelvoNorMod.queueServerWork(100, () -> {
				// complete is read when the task runs, not when it was queued, and it is set
				// before anything spawns. A later task for the same entity, or a later direct
				// replacement, therefore finds it already true.
				if (!(entity.getPersistentData().m_128471_("complete"))) {
					entity.getPersistentData().m_128379_("complete", (true));
					// The ServerLevel checks already keep spawns on the server. This guard also
					// stops client-side runs from writing map variables or removing the entity.
					if (!world.m_5776_()) {
						// global_shuffle_obsessed_mode is read again from the map variables in
						// each else-if. Modes 1 to 8 each have a branch, and any other value, 0
						// included, falls through to the ground-and-light test at the end.
						if ((PelvoNorModVariables.MapVariables.get(world).global_shuffle_obsessed_mode) == 1) {
							// In mode 1, a stalker that still carries a mood above -5 becomes the
							// plain still variant, as does any stalker while the arachnophobia
							// option is off. Otherwise it becomes one of the spider variants below.
							if (((entity.getPersistentData().m_128459_("idk_mood_pass_on")) > -5)
									|| (!IdkConfigsConfiguration.ARACHNOPHOBIA_ALLOW.get())) {
								// The spawn pattern used for every replacement. The new entity
								// takes the old one's position and m_146908_ value, with 0 as the
								// last angle, and gets that value again through m_5618_ and
								// m_5616_. It then has m_20334_ set to zero, runs m_6518_ with
								// MOB_SUMMONED when it is a Mob, and is added with m_7967_. A
								// non-server world skips the spawn but still writes the log
								// fields.
								if (world instanceof ServerLevel _level1) {
									Entity entityToSpawn1 = new IdkStalkerStillEntity(PelvoNorModEntities.IDK_STALKER_STILL.get(), _level1);
									entityToSpawn1.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
									entityToSpawn1.m_5618_(entity.m_146908_());
									entityToSpawn1.m_5616_(entity.m_146908_());
									entityToSpawn1.m_20334_(0, 0, 0);
									if (entityToSpawn1 instanceof Mob _mobToSpawn1)
										_mobToSpawn1.m_6518_(_level1, _level1.m_6436_(entityToSpawn1.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
									_level1.m_7967_(entityToSpawn1);
								}
								// Each field write is followed by its own syncData call, so one
								// replacement sends two syncs. The origin in this procedure is
								// always "default_unhappy", while the type names the chosen
								// variant.
								PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "still";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default_unhappy";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
							} else if (IdkConfigsConfiguration.ALLOW_HALLUCINATIONS.get()) {
								// The test is "not above 0", so a surprise_cooldown of 0 or -3
								// picks the still spider, while any positive value, such as 12,
								// picks the threatening one.
								if (!((entity.getPersistentData().m_128459_("surprise_cooldown")) > 0)) {
									if (world instanceof ServerLevel _level1) {
										Entity entityToSpawn1 = new IdkSpiderStillEntity(PelvoNorModEntities.IDK_SPIDER_STILL.get(), _level1);
										entityToSpawn1.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
										entityToSpawn1.m_5618_(entity.m_146908_());
										entityToSpawn1.m_5616_(entity.m_146908_());
										entityToSpawn1.m_20334_(0, 0, 0);
										if (entityToSpawn1 instanceof Mob _mobToSpawn1)
											_mobToSpawn1.m_6518_(_level1, _level1.m_6436_(entityToSpawn1.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
										_level1.m_7967_(entityToSpawn1);
									}
									PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "spider_still";
									PelvoNorModVariables.MapVariables.get(world).syncData(world);
									PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default_unhappy";
									PelvoNorModVariables.MapVariables.get(world).syncData(world);
								} else {
									// A positive surprise_cooldown puts the threatening spider in
									// place of the stalker.
									if (world instanceof ServerLevel _level1) {
										Entity entityToSpawn1 = new IdkSpiderThreateningEntity(PelvoNorModEntities.IDK_SPIDER_THREATENING.get(), _level1);
										entityToSpawn1.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
										entityToSpawn1.m_5618_(entity.m_146908_());
										entityToSpawn1.m_5616_(entity.m_146908_());
										entityToSpawn1.m_20334_(0, 0, 0);
										if (entityToSpawn1 instanceof Mob _mobToSpawn1)
											_mobToSpawn1.m_6518_(_level1, _level1.m_6436_(entityToSpawn1.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
										_level1.m_7967_(entityToSpawn1);
									}
									PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "spider_threatening";
									PelvoNorModVariables.MapVariables.get(world).syncData(world);
									PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default_unhappy";
									PelvoNorModVariables.MapVariables.get(world).syncData(world);
								}
							} else {
								// With hallucinations turned off, the threatening spider is
								// spawned without reading surprise_cooldown.
								if (world instanceof ServerLevel _level1) {
									Entity entityToSpawn1 = new IdkSpiderThreateningEntity(PelvoNorModEntities.IDK_SPIDER_THREATENING.get(), _level1);
									entityToSpawn1.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
									entityToSpawn1.m_5618_(entity.m_146908_());
									entityToSpawn1.m_5616_(entity.m_146908_());
									entityToSpawn1.m_20334_(0, 0, 0);
									if (entityToSpawn1 instanceof Mob _mobToSpawn1)
										_mobToSpawn1.m_6518_(_level1, _level1.m_6436_(entityToSpawn1.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
									_level1.m_7967_(entityToSpawn1);
								}
								PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "spider_threatening";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default_unhappy";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
							}
							// In every mode 1 sub-branch the removal comes after the spawn, so the
							// old position and yaw are still read while the replacement is built.
							if (!entity.f_19853_.m_5776_())
								entity.m_146870_();
						} else if ((PelvoNorModVariables.MapVariables.get(world).global_shuffle_obsessed_mode) == 2) {
							if (world instanceof ServerLevel _level1) {
								Entity entityToSpawn1 = new IdkStalkerSprintEntity(PelvoNorModEntities.IDK_STALKER_SPRINT.get(), _level1);
								entityToSpawn1.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
								entityToSpawn1.m_5618_(entity.m_146908_());
								entityToSpawn1.m_5616_(entity.m_146908_());
								entityToSpawn1.m_20334_(0, 0, 0);
								if (entityToSpawn1 instanceof Mob _mobToSpawn1)
									_mobToSpawn1.m_6518_(_level1, _level1.m_6436_(entityToSpawn1.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
								_level1.m_7967_(entityToSpawn1);
							}
							PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
							PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default_unhappy";
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
							if (!entity.f_19853_.m_5776_())
								entity.m_146870_();
						} else if ((PelvoNorModVariables.MapVariables.get(world).global_shuffle_obsessed_mode) == 3) {
							// Same mood and arachnophobia test as mode 1, with a different pair of
							// results. For example, mood -7 with ARACHNOPHOBIA_ALLOW on gives the
							// fleeing spider. Mood -7 with the option off, or mood -3 with it on,
							// gives the sprinting stalker.
							if (((entity.getPersistentData().m_128459_("idk_mood_pass_on")) > -5)
									|| (!IdkConfigsConfiguration.ARACHNOPHOBIA_ALLOW.get())) {
								if (world instanceof ServerLevel _level1) {
									Entity entityToSpawn1 = new IdkStalkerSprintEntity(PelvoNorModEntities.IDK_STALKER_SPRINT.get(), _level1);
									entityToSpawn1.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
									entityToSpawn1.m_5618_(entity.m_146908_());
									entityToSpawn1.m_5616_(entity.m_146908_());
									entityToSpawn1.m_20334_(0, 0, 0);
									if (entityToSpawn1 instanceof Mob _mobToSpawn1)
										_mobToSpawn1.m_6518_(_level1, _level1.m_6436_(entityToSpawn1.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
									_level1.m_7967_(entityToSpawn1);
								}
								PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "sprint";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default_unhappy";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
							} else {
								if (world instanceof ServerLevel _level1) {
									Entity entityToSpawn1 = new IdkSpiderFleeEntity(PelvoNorModEntities.IDK_SPIDER_FLEE.get(), _level1);
									entityToSpawn1.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
									entityToSpawn1.m_5618_(entity.m_146908_());
									entityToSpawn1.m_5616_(entity.m_146908_());
									entityToSpawn1.m_20334_(0, 0, 0);
									if (entityToSpawn1 instanceof Mob _mobToSpawn1)
										_mobToSpawn1.m_6518_(_level1, _level1.m_6436_(entityToSpawn1.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
									_level1.m_7967_(entityToSpawn1);
								}
								PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "spider_flee";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default_unhappy";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
							}
							if (!entity.f_19853_.m_5776_())
								entity.m_146870_();
						} else if ((PelvoNorModVariables.MapVariables.get(world).global_shuffle_obsessed_mode) == 4) {
							// Mode 4 spawns the crawler variant with no condition.
							if (world instanceof ServerLevel _level1) {
								Entity entityToSpawn1 = new IdkStalkerCrawlerEntity(PelvoNorModEntities.IDK_STALKER_CRAWLER.get(), _level1);
								entityToSpawn1.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
								entityToSpawn1.m_5618_(entity.m_146908_());
								entityToSpawn1.m_5616_(entity.m_146908_());
								entityToSpawn1.m_20334_(0, 0, 0);
								if (entityToSpawn1 instanceof Mob _mobToSpawn1)
									_mobToSpawn1.m_6518_(_level1, _level1.m_6436_(entityToSpawn1.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
								_level1.m_7967_(entityToSpawn1);
							}
							PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "crawl";
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
							PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default_unhappy";
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
							if (!entity.f_19853_.m_5776_())
								entity.m_146870_();
						} else if ((PelvoNorModVariables.MapVariables.get(world).global_shuffle_obsessed_mode) == 5) {
							// player cannot be used inside this lambda because it is assigned
							// twice, and Java only lets a lambda capture a local that is never
							// reassigned. The 250 box is therefore searched again when the task
							// runs. If no player is found, the sprinting stalker is used.
							if (!world
									.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 250, 250, 250), e -> true)
									.isEmpty()) {
								// idktarget and idkmood come from the first-ranked player's
								// capability, or from a fresh PlayerVariables when the capability
								// is absent.
								if ((((world
										.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 250, 250, 250), e -> true)
										.stream().sorted(new Object() {
											Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
												return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
											}
										}.compareDistOf(x, y, z)).findFirst().orElse(null)))
										.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()))
										.idktarget) {
									// A player mood below -4, such as -5, gives the abduct
									// variant. Otherwise the entity's own stored mood and the
									// arachnophobia option choose between a threatening spider and
									// the jealous stalker.
									if ((((world
											.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 250, 250, 250), e -> true)
											.stream().sorted(new Object() {
												Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
													return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
												}
											}.compareDistOf(x, y, z)).findFirst().orElse(null)))
											.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()))
											.idkmood < -4) {
										if (world instanceof ServerLevel _level1) {
											Entity entityToSpawn1 = new IdkStalkerAbductEntity(PelvoNorModEntities.IDK_STALKER_ABDUCT.get(), _level1);
											entityToSpawn1.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
											entityToSpawn1.m_5618_(entity.m_146908_());
											entityToSpawn1.m_5616_(entity.m_146908_());
											entityToSpawn1.m_20334_(0, 0, 0);
											if (entityToSpawn1 instanceof Mob _mobToSpawn1)
												_mobToSpawn1.m_6518_(_level1, _level1.m_6436_(entityToSpawn1.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
											_level1.m_7967_(entityToSpawn1);
										}
										PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "abduct";
										PelvoNorModVariables.MapVariables.get(world).syncData(world);
										PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default_unhappy";
										PelvoNorModVariables.MapVariables.get(world).syncData(world);
										if (!entity.f_19853_.m_5776_())
											entity.m_146870_();
									} else {
										// !(mood > -5) means mood <= -5, the reverse of the mode 1
										// test. For example, -6 with ARACHNOPHOBIA_ALLOW on gives
										// the spider, while -4 gives the jealous stalker.
										if (!((entity.getPersistentData().m_128459_("idk_mood_pass_on")) > -5)
												&& IdkConfigsConfiguration.ARACHNOPHOBIA_ALLOW.get()) {
											if (world instanceof ServerLevel _level1) {
												Entity entityToSpawn1 = new IdkSpiderThreateningEntity(PelvoNorModEntities.IDK_SPIDER_THREATENING.get(), _level1);
												entityToSpawn1.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
												entityToSpawn1.m_5618_(entity.m_146908_());
												entityToSpawn1.m_5616_(entity.m_146908_());
												entityToSpawn1.m_20334_(0, 0, 0);
												if (entityToSpawn1 instanceof Mob _mobToSpawn1)
													_mobToSpawn1.m_6518_(_level1, _level1.m_6436_(entityToSpawn1.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
												_level1.m_7967_(entityToSpawn1);
											}
											PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "spider_threat";
											PelvoNorModVariables.MapVariables.get(world).syncData(world);
											PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default_unhappy";
											PelvoNorModVariables.MapVariables.get(world).syncData(world);
										} else {
											if (world instanceof ServerLevel _level1) {
												Entity entityToSpawn1 = new IdkStalkerJealousEntity(PelvoNorModEntities.IDK_STALKER_JEALOUS.get(), _level1);
												entityToSpawn1.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
												entityToSpawn1.m_5618_(entity.m_146908_());
												entityToSpawn1.m_5616_(entity.m_146908_());
												entityToSpawn1.m_20334_(0, 0, 0);
												if (entityToSpawn1 instanceof Mob _mobToSpawn1)
													_mobToSpawn1.m_6518_(_level1, _level1.m_6436_(entityToSpawn1.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
												_level1.m_7967_(entityToSpawn1);
											}
											PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "jealous";
											PelvoNorModVariables.MapVariables.get(world).syncData(world);
											PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default_unhappy";
											PelvoNorModVariables.MapVariables.get(world).syncData(world);
										}
										if (!entity.f_19853_.m_5776_())
											entity.m_146870_();
									}
								} else {
									// A first-ranked player who is not a target gets the jealous
									// stalker directly, with no mood test.
									if (world instanceof ServerLevel _level1) {
										Entity entityToSpawn1 = new IdkStalkerJealousEntity(PelvoNorModEntities.IDK_STALKER_JEALOUS.get(), _level1);
										entityToSpawn1.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
										entityToSpawn1.m_5618_(entity.m_146908_());
										entityToSpawn1.m_5616_(entity.m_146908_());
										entityToSpawn1.m_20334_(0, 0, 0);
										if (entityToSpawn1 instanceof Mob _mobToSpawn1)
											_mobToSpawn1.m_6518_(_level1, _level1.m_6436_(entityToSpawn1.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
										_level1.m_7967_(entityToSpawn1);
									}
									PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "jealous";
									PelvoNorModVariables.MapVariables.get(world).syncData(world);
									PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default_unhappy";
									PelvoNorModVariables.MapVariables.get(world).syncData(world);
									if (!entity.f_19853_.m_5776_())
										entity.m_146870_();
								}
							} else {
								// Reached when the 250 box holds no player at the moment the task
								// runs.
								if (world instanceof ServerLevel _level1) {
									Entity entityToSpawn1 = new IdkStalkerSprintEntity(PelvoNorModEntities.IDK_STALKER_SPRINT.get(), _level1);
									entityToSpawn1.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
									entityToSpawn1.m_5618_(entity.m_146908_());
									entityToSpawn1.m_5616_(entity.m_146908_());
									entityToSpawn1.m_20334_(0, 0, 0);
									if (entityToSpawn1 instanceof Mob _mobToSpawn1)
										_mobToSpawn1.m_6518_(_level1, _level1.m_6436_(entityToSpawn1.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
									_level1.m_7967_(entityToSpawn1);
								}
								PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "sprint";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default_unhappy";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								if (!entity.f_19853_.m_5776_())
									entity.m_146870_();
							}
						} else if ((PelvoNorModVariables.MapVariables.get(world).global_shuffle_obsessed_mode) == 6) {
							// Mode 6 uses the same test as the spider branch of mode 5. Mood -5 or
							// lower with arachnophobia allowed gives the jealous spider; anything
							// else gives the jealous stalker.
							if (!((entity.getPersistentData().m_128459_("idk_mood_pass_on")) > -5)
									&& IdkConfigsConfiguration.ARACHNOPHOBIA_ALLOW.get()) {
								if (world instanceof ServerLevel _level1) {
									Entity entityToSpawn1 = new IdkSpiderJealousEntity(PelvoNorModEntities.IDK_SPIDER_JEALOUS.get(), _level1);
									entityToSpawn1.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
									entityToSpawn1.m_5618_(entity.m_146908_());
									entityToSpawn1.m_5616_(entity.m_146908_());
									entityToSpawn1.m_20334_(0, 0, 0);
									if (entityToSpawn1 instanceof Mob _mobToSpawn1)
										_mobToSpawn1.m_6518_(_level1, _level1.m_6436_(entityToSpawn1.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
									_level1.m_7967_(entityToSpawn1);
								}
								PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "spider_jealous";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default_unhappy";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
							} else {
								if (world instanceof ServerLevel _level1) {
									Entity entityToSpawn1 = new IdkStalkerJealousEntity(PelvoNorModEntities.IDK_STALKER_JEALOUS.get(), _level1);
									entityToSpawn1.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
									entityToSpawn1.m_5618_(entity.m_146908_());
									entityToSpawn1.m_5616_(entity.m_146908_());
									entityToSpawn1.m_20334_(0, 0, 0);
									if (entityToSpawn1 instanceof Mob _mobToSpawn1)
										_mobToSpawn1.m_6518_(_level1, _level1.m_6436_(entityToSpawn1.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
									_level1.m_7967_(entityToSpawn1);
								}
								PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "jealous";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default_unhappy";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
							}
							if (!entity.f_19853_.m_5776_())
								entity.m_146870_();
						} else if ((PelvoNorModVariables.MapVariables.get(world).global_shuffle_obsessed_mode) == 7) {
							// Building needs three things: BUILDING_ALLOW on, a LightLayer.BLOCK
							// value below 1 at the entity's block, and m_46859_ true at four
							// points two up and five out along each horizontal axis. For example,
							// an entity at (100, 64, 200) tests (105, 66, 200), (95, 66, 200),
							// (100, 66, 205) and (100, 66, 195). If any of these fails, the mimic
							// variant is used instead.
							if ((IdkConfigsConfiguration.BUILDING_ALLOW.get())
									&& (world.m_45517_(LightLayer.BLOCK,
											new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())) < 1
											&& ((world.m_46859_(
													new BlockPos((entity.m_20185_()) + 5, (entity.m_20186_()) + 2, entity.m_20189_())))
													&& ((world.m_46859_(new BlockPos((entity.m_20185_()) - 5, (entity.m_20186_()) + 2,
															entity.m_20189_())))
															&& ((world
																	.m_46859_(
																			new BlockPos(entity.m_20185_(), (entity.m_20186_()) + 2, (entity.m_20189_()) + 5)))
																	&& (world
																			.m_46859_(new BlockPos(entity.m_20185_(), (entity.m_20186_()) + 2,
																					(entity.m_20189_()) - 5)))))))) {
								// Only a target player in the 150 box leads to the player-based
								// structure and to the last_build and streak updates below.
								// Without one, mimic_done keeps its old value and the random
								// structure choice can run.
								if (!world
										.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 150, 150, 150), e -> true)
										.isEmpty()
										&& (((world
												.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 150, 150, 150), e -> true)
												.stream().sorted(new Object() {
													Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
														return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
													}
												}.compareDistOf(x, y, z)).findFirst().orElse(null)))
												.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()))
												.idktarget) {
									// The distortmimic structure is loaded only when the player's
									// imitation_structure_storage is longer than 2 characters. The
									// coordinate and streak updates below run even when it is not.
									if ((((world
											.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 150, 150, 150), e -> true)
											.stream().sorted(new Object() {
												Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
													return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
												}
											}.compareDistOf(x, y, z)).findFirst().orElse(null)))
											.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()))
											.imitation_structure_storage.length() > 2) {
										{
											// Fetched again from the 150 box; the non-empty check
											// above keeps this from being null.
											Entity _ent = (world
													.m_6443_(Player.class,
															AABB.m_165882_(new Vec3(x, y, z), 150, 150, 150), e -> true)
													.stream().sorted(new Object() {
														Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
															return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
														}
													}.compareDistOf(x, y, z)).findFirst().orElse(null));
											// The command runs from a source built around this
											// player with permission level 4. It runs only when
											// the player's level is not client side and m_20194_
											// returns a server. For example, an entity at (100.4,
											// 64.0, 199.6) sends "obsessed structure_load 100 64
											// 200 distortmimic true".
											if (!_ent.f_19853_.m_5776_() && _ent.m_20194_() != null) {
												_ent.m_20194_().m_129892_().m_230957_(
														new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
																_ent.f_19853_ instanceof ServerLevel _slevel ? _slevel : null, 4, _ent.m_7755_().getString(),
																_ent.m_5446_(), _ent.f_19853_.m_7654_(), _ent),
														"obsessed structure_load " + Math.round(entity.m_20185_()) + " "
																+ Math.round(entity.m_20186_()) + " " + Math.round(entity.m_20189_())
																+ " distortmimic true");
											}
										}
										// The report holds the bracketed command with rounded
										// coordinates, then the unrounded position, such as
										// "x=100.4, y=64.0, z=199.6".
										PelvoNorModVariables.MapVariables.get(world).report_last_build_attempt = ("[obsessed structure_load "
												+ Math.round(entity.m_20185_()) + " " + Math.round(entity.m_20186_()) + " " + Math.round(entity.m_20189_()) + " distortmimic true]"
												+ " at x=" + entity.m_20185_() + ", y=" + entity.m_20186_() + ", z=" + entity.m_20189_());
										PelvoNorModVariables.MapVariables.get(world).syncData(world);
									}
									{
										// The entity's position and a zero streak are written to
										// the target player's capability one field at a time. Each
										// ifPresent runs the 150 search again to pass the player
										// to syncPlayerVariables, and an absent capability skips
										// the write.
										final double _tagValue = entity.m_20185_();
										(world
												.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 150, 150, 150), e -> true)
												.stream().sorted(new Object() {
													Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
														return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
													}
												}.compareDistOf(x, y, z)).findFirst().orElse(null))
												.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.ifPresent(capability -> {
													capability.last_build_x = _tagValue;
													capability.syncPlayerVariables((world
															.m_6443_(Player.class,
																	AABB.m_165882_(new Vec3(x, y, z), 150, 150, 150), e -> true)
															.stream().sorted(new Object() {
																Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
																	return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
																}
															}.compareDistOf(x, y, z)).findFirst().orElse(null)));
												});
									}
									{
										final double _tagValue = entity.m_20186_();
										(world
												.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 150, 150, 150), e -> true)
												.stream().sorted(new Object() {
													Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
														return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
													}
												}.compareDistOf(x, y, z)).findFirst().orElse(null))
												.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.ifPresent(capability -> {
													capability.last_build_y = _tagValue;
													capability.syncPlayerVariables((world
															.m_6443_(Player.class,
																	AABB.m_165882_(new Vec3(x, y, z), 150, 150, 150), e -> true)
															.stream().sorted(new Object() {
																Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
																	return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
																}
															}.compareDistOf(x, y, z)).findFirst().orElse(null)));
												});
									}
									{
										final double _tagValue = entity.m_20189_();
										(world
												.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 150, 150, 150), e -> true)
												.stream().sorted(new Object() {
													Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
														return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
													}
												}.compareDistOf(x, y, z)).findFirst().orElse(null))
												.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.ifPresent(capability -> {
													capability.last_build_z = _tagValue;
													capability.syncPlayerVariables((world
															.m_6443_(Player.class,
																	AABB.m_165882_(new Vec3(x, y, z), 150, 150, 150), e -> true)
															.stream().sorted(new Object() {
																Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
																	return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
																}
															}.compareDistOf(x, y, z)).findFirst().orElse(null)));
												});
									}
									{
										// placement_streak_record goes back to 0 each time this
										// target branch runs.
										final double _tagValue = 0;
										(world
												.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 150, 150, 150), e -> true)
												.stream().sorted(new Object() {
													Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
														return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
													}
												}.compareDistOf(x, y, z)).findFirst().orElse(null))
												.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.ifPresent(capability -> {
													capability.placement_streak_record = _tagValue;
													capability.syncPlayerVariables((world
															.m_6443_(Player.class,
																	AABB.m_165882_(new Vec3(x, y, z), 150, 150, 150), e -> true)
															.stream().sorted(new Object() {
																Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
																	return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
																}
															}.compareDistOf(x, y, z)).findFirst().orElse(null)));
												});
									}
									// Set for every target player in range, even when no
									// distortmimic structure was loaded. This stops the random
									// structures below on this run and on later ones.
									entity.getPersistentData().m_128379_("mimic_done", (true));
								}
								// Each else-if draws a new value from a fresh RandomSource and
								// compares it with its upper bound. Web is tried first, then
								// insignia, hut and sideweb, and small_lair is used when all four
								// draws miss.
								if (!(entity.getPersistentData().m_128471_("mimic_done"))) {
									if (Mth.m_216271_(RandomSource.m_216327_(), 1, 5) == 5) {
										// The command source sits at the entity's rounded position
										// with Vec2.f_82462_ rotation, permission 4, an empty name
										// and no entity, and m_81324_ is applied to it. The "~ ~
										// ~" in the command is resolved against that position.
										// Unlike the distortmimic report, this one holds only
										// rounded coordinates.
										if (world instanceof ServerLevel _level1)
											_level1.m_7654_().m_129892_().m_230957_(
													new CommandSourceStack(CommandSource.f_80164_, new Vec3(Math.round(entity.m_20185_()), Math.round(entity.m_20186_()),
															Math.round(entity.m_20189_())), Vec2.f_82462_, _level1, 4, "", Component.m_237113_(""), _level1.m_7654_(), null)
															.m_81324_(),
													"obsessed structure_load ~ ~ ~ web true");
										PelvoNorModVariables.MapVariables.get(world).report_last_build_attempt = ("[obsessed structure_load ~ ~ ~ web true]"
												+ " at x=" + Math.round(entity.m_20185_()) + ", y=" + Math.round(entity.m_20186_()) + ", z=" + Math.round(entity.m_20189_()));
										PelvoNorModVariables.MapVariables.get(world).syncData(world);
									} else if (Mth.m_216271_(RandomSource.m_216327_(), 1, 4) == 4) {
										if (world instanceof ServerLevel _level1)
											_level1.m_7654_().m_129892_().m_230957_(
													new CommandSourceStack(CommandSource.f_80164_, new Vec3(Math.round(entity.m_20185_()), Math.round(entity.m_20186_()),
															Math.round(entity.m_20189_())), Vec2.f_82462_, _level1, 4, "", Component.m_237113_(""), _level1.m_7654_(), null)
															.m_81324_(),
													"obsessed structure_load ~ ~ ~ insignia true");
										PelvoNorModVariables.MapVariables.get(world).report_last_build_attempt = ("[obsessed structure_load ~ ~ ~ insignia true]"
												+ " at x=" + Math.round(entity.m_20185_()) + ", y=" + Math.round(entity.m_20186_()) + ", z=" + Math.round(entity.m_20189_()));
										PelvoNorModVariables.MapVariables.get(world).syncData(world);
									} else if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 3) {
										if (world instanceof ServerLevel _level1)
											_level1.m_7654_().m_129892_().m_230957_(
													new CommandSourceStack(CommandSource.f_80164_, new Vec3(Math.round(entity.m_20185_()), Math.round(entity.m_20186_()),
															Math.round(entity.m_20189_())), Vec2.f_82462_, _level1, 4, "", Component.m_237113_(""), _level1.m_7654_(), null)
															.m_81324_(),
													"obsessed structure_load ~ ~ ~ hut true");
										PelvoNorModVariables.MapVariables.get(world).report_last_build_attempt = ("[obsessed structure_load ~ ~ ~ hut true]"
												+ " at x=" + Math.round(entity.m_20185_()) + ", y=" + Math.round(entity.m_20186_()) + ", z=" + Math.round(entity.m_20189_()));
										PelvoNorModVariables.MapVariables.get(world).syncData(world);
									} else if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
										if (world instanceof ServerLevel _level1)
											_level1.m_7654_().m_129892_().m_230957_(
													new CommandSourceStack(CommandSource.f_80164_, new Vec3(Math.round(entity.m_20185_()), Math.round(entity.m_20186_()),
															Math.round(entity.m_20189_())), Vec2.f_82462_, _level1, 4, "", Component.m_237113_(""), _level1.m_7654_(), null)
															.m_81324_(),
													"obsessed structure_load ~ ~ ~ sideweb true");
										PelvoNorModVariables.MapVariables.get(world).report_last_build_attempt = ("[obsessed structure_load ~ ~ ~ sideweb true]"
												+ " at x=" + Math.round(entity.m_20185_()) + ", y=" + Math.round(entity.m_20186_()) + ", z=" + Math.round(entity.m_20189_()));
										PelvoNorModVariables.MapVariables.get(world).syncData(world);
									} else {
										if (world instanceof ServerLevel _level1)
											_level1.m_7654_().m_129892_().m_230957_(
													new CommandSourceStack(CommandSource.f_80164_, new Vec3(Math.round(entity.m_20185_()), Math.round(entity.m_20186_()),
															Math.round(entity.m_20189_())), Vec2.f_82462_, _level1, 4, "", Component.m_237113_(""), _level1.m_7654_(), null)
															.m_81324_(),
													"obsessed structure_load ~ ~ ~ small_lair true");
										PelvoNorModVariables.MapVariables.get(world).report_last_build_attempt = ("[obsessed structure_load ~ ~ ~ small_lair true]"
												+ " at x=" + Math.round(entity.m_20185_()) + ", y=" + Math.round(entity.m_20186_()) + ", z=" + Math.round(entity.m_20189_()));
										PelvoNorModVariables.MapVariables.get(world).syncData(world);
									}
								}
								// The build stalker is spawned whether or not any structure
								// command ran.
								if (world instanceof ServerLevel _level1) {
									Entity entityToSpawn1 = new IdkStalkerBuildEntity(PelvoNorModEntities.IDK_STALKER_BUILD.get(), _level1);
									entityToSpawn1.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
									entityToSpawn1.m_5618_(entity.m_146908_());
									entityToSpawn1.m_5616_(entity.m_146908_());
									entityToSpawn1.m_20334_(0, 0, 0);
									if (entityToSpawn1 instanceof Mob _mobToSpawn1)
										_mobToSpawn1.m_6518_(_level1, _level1.m_6436_(entityToSpawn1.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
									_level1.m_7967_(entityToSpawn1);
								}
								PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "build";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default_unhappy";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								if (!entity.f_19853_.m_5776_())
									entity.m_146870_();
							} else {
								// Any failed building condition, such as a light value of 1 or
								// more or a test point where m_46859_ is false, ends in the mimic
								// variant.
								if (world instanceof ServerLevel _level1) {
									Entity entityToSpawn1 = new IdkStalkerMimicEntity(PelvoNorModEntities.IDK_STALKER_MIMIC.get(), _level1);
									entityToSpawn1.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
									entityToSpawn1.m_5618_(entity.m_146908_());
									entityToSpawn1.m_5616_(entity.m_146908_());
									entityToSpawn1.m_20334_(0, 0, 0);
									if (entityToSpawn1 instanceof Mob _mobToSpawn1)
										_mobToSpawn1.m_6518_(_level1, _level1.m_6436_(entityToSpawn1.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
									_level1.m_7967_(entityToSpawn1);
								}
								PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "mimic";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default_unhappy";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								if (!entity.f_19853_.m_5776_())
									entity.m_146870_();
							}
						} else if ((PelvoNorModVariables.MapVariables.get(world).global_shuffle_obsessed_mode) == 8) {
							// Mode 8 gives the still spider only when ARACHNOPHOBIA_ALLOW is on
							// and global_hallucination_cooldown is 0 or below. This mode ignores
							// the entity's mood.
							if ((IdkConfigsConfiguration.ARACHNOPHOBIA_ALLOW.get())
									&& !((PelvoNorModVariables.MapVariables.get(world).global_hallucination_cooldown) > 0)) {
								if (world instanceof ServerLevel _level1) {
									Entity entityToSpawn1 = new IdkSpiderStillEntity(PelvoNorModEntities.IDK_SPIDER_STILL.get(), _level1);
									entityToSpawn1.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
									entityToSpawn1.m_5618_(entity.m_146908_());
									entityToSpawn1.m_5616_(entity.m_146908_());
									entityToSpawn1.m_20334_(0, 0, 0);
									if (entityToSpawn1 instanceof Mob _mobToSpawn1)
										_mobToSpawn1.m_6518_(_level1, _level1.m_6436_(entityToSpawn1.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
									_level1.m_7967_(entityToSpawn1);
								}
								PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "spider_still";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default_unhappy";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								if (!entity.f_19853_.m_5776_())
									entity.m_146870_();
							} else {
								// Otherwise, for example with a cooldown of 5 or with
								// arachnophobia off, the deposit variant replaces the stalker.
								if (world instanceof ServerLevel _level1) {
									Entity entityToSpawn1 = new IdkStalkerDepositEntity(PelvoNorModEntities.IDK_STALKER_DEPOSIT.get(), _level1);
									entityToSpawn1.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
									entityToSpawn1.m_5618_(entity.m_146908_());
									entityToSpawn1.m_5616_(entity.m_146908_());
									entityToSpawn1.m_20334_(0, 0, 0);
									if (entityToSpawn1 instanceof Mob _mobToSpawn1)
										_mobToSpawn1.m_6518_(_level1, _level1.m_6436_(entityToSpawn1.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
									_level1.m_7967_(entityToSpawn1);
								}
								PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "deposit";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default_unhappy";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								if (!entity.f_19853_.m_5776_())
									entity.m_146870_();
							}
						} else {
							// The default for unlisted modes. The trap variant needs the block one
							// below the entity to be Blocks.f_50440_ or Blocks.f_50493_, and the
							// LightLayer.BLOCK value below 1. That light value is read at the
							// call's (x, y, z), not at the entity's position. Otherwise the
							// intrude variant is used.
							if (((world
									.m_8055_(
											new BlockPos(entity.m_20185_(), (entity.m_20186_()) - 1, entity.m_20189_()))
									.m_60734_() == Blocks.f_50440_)
									|| (world
											.m_8055_(
													new BlockPos(entity.m_20185_(), (entity.m_20186_()) - 1, entity.m_20189_()))
											.m_60734_() == Blocks.f_50493_))
									&& world.m_45517_(LightLayer.BLOCK,
											new BlockPos(x, y, z)) < 1) {
								if (world instanceof ServerLevel _level1) {
									Entity entityToSpawn1 = new IdkStalkerTrapEntity(PelvoNorModEntities.IDK_STALKER_TRAP.get(), _level1);
									entityToSpawn1.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
									entityToSpawn1.m_5618_(entity.m_146908_());
									entityToSpawn1.m_5616_(entity.m_146908_());
									entityToSpawn1.m_20334_(0, 0, 0);
									if (entityToSpawn1 instanceof Mob _mobToSpawn1)
										_mobToSpawn1.m_6518_(_level1, _level1.m_6436_(entityToSpawn1.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
									_level1.m_7967_(entityToSpawn1);
								}
								PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "trap";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default_unhappy";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								if (!entity.f_19853_.m_5776_())
									entity.m_146870_();
							} else {
								if (world instanceof ServerLevel _level1) {
									Entity entityToSpawn1 = new IdkStalkerIntrudeEntity(PelvoNorModEntities.IDK_STALKER_INTRUDE.get(), _level1);
									entityToSpawn1.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
									entityToSpawn1.m_5618_(entity.m_146908_());
									entityToSpawn1.m_5616_(entity.m_146908_());
									entityToSpawn1.m_20334_(0, 0, 0);
									if (entityToSpawn1 instanceof Mob _mobToSpawn1)
										_mobToSpawn1.m_6518_(_level1, _level1.m_6436_(entityToSpawn1.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
									_level1.m_7967_(entityToSpawn1);
								}
								PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "intruder";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default_unhappy";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								if (!entity.f_19853_.m_5776_())
									entity.m_146870_();
							}
						}
					}
				}
			});
		}
		// Applies only when the entity carries effect f_19597_ and both the x and z parts of
		// m_20184_ are exactly 0. Any small horizontal part, such as 0.001, sends it to the else
		// branch and the "empty" animation.
		if ((((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19597_))
				&& ((entity.m_20184_().m_7096_() == 0) && (entity.m_20184_().m_7094_() == 0))))) {
			// With no player in the 250 box the facing step is skipped, but navigation is still
			// stopped.
			if (player != null)
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_()));
			// m_26573_ is called on the Mob's navigation so it holds still while it faces the
			// player.
			if (entity instanceof Mob _entity)
				_entity.m_21573_().m_26573_();
			// The taunter flag only changes which animation name is set; the other steps are the
			// same.
			if (!(entity.getPersistentData().m_128471_("taunter"))) {
				if (entity instanceof IdkStalkerEntity _datEntSetS)
					_datEntSetS.setAnimation("animation.idk_stalker.idle");
			} else {
				if (entity instanceof IdkStalkerEntity _datEntSetS)
					_datEntSetS.setAnimation("animation.idk_stalker.taunt");
			}
		} else {
			// Set on every call that fails the test above, so the animation name is written again
			// each time.
			if (entity instanceof IdkStalkerEntity _datEntSetS)
				_datEntSetS.setAnimation("empty");
		}
		// A player within the 30 box removes f_19597_ on every call. This undoes the effect the
		// queued stalking task below adds once a player comes that close.
		if (!world
				.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 30, 30, 30), e -> true)
				.isEmpty()) {
			if ((((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19597_))
					&& entity instanceof LivingEntity _entity))) {
				_entity.m_21195_(MobEffects.f_19597_);
			}
		}
		// m_8127_ is called on every run in which m_20159_ is true.
		if (entity.m_20159_()) {
			entity.m_8127_();
		}
		// Set to 1 again on every call.
		entity.f_19793_ = 1;
		// Tests the two blocks directly below the call's (x, y, z), not below the entity. If both
		// pass m_46859_, m_20260_ gets true; otherwise it gets false.
		if (world.m_46859_(new BlockPos(x, y - 1, z))
				&& world.m_46859_(new BlockPos(x, y - 2, z))) {
			entity.m_20260_(true);
		} else {
			entity.m_20260_(false);
		}
		// navlimit drops by one per call and is reset to 40 when it reads 0 or below, so the
		// stored values cycle 40, 39, ... 1, 0, 40 over 41 calls. The navigation checks below read
		// the value after this update, so they can fire only on the one call per cycle that stores
		// 5.
		if ((entity.getPersistentData().m_128459_("navlimit")) <= 0) {
			entity.getPersistentData().m_128347_("navlimit", (40));
		} else {
			entity.getPersistentData().m_128347_("navlimit", ((entity.getPersistentData().m_128459_("navlimit")) - 1));
		}
		if (player != null) {
			// Reverts to the plain stalker when the player is a target with mood -2 or above (such
			// as -2 or 3, but not -3) and the entity is not yet complete. Setting complete also
			// stops any pending replacement task from doing anything.
			if (((player.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new PelvoNorModVariables.PlayerVariables())).idktarget)
					&& (!(((player.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new PelvoNorModVariables.PlayerVariables())).idkmood) < (-2)))
					&& !(entity.getPersistentData().m_128471_("complete"))) {
				entity.getPersistentData().m_128379_("complete", (true));
				// Here the removal comes before the spawn; the spawn still reads the old entity's
				// position and yaw afterwards.
				if (!entity.f_19853_.m_5776_())
					entity.m_146870_();
				PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "default";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default_unhappy";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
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
			// True when a player is in the box of 75 plus stalkdistance but no player is in the
			// box of 50 plus stalkdistance. For example, with stalkdistance 10 someone must be
			// inside the 85 box and nobody inside the 60 box.
			if (!world
					.m_6443_(Player.class,
							AABB.m_165882_(new Vec3(x, y, z), 75 + (entity.getPersistentData().m_128459_("stalkdistance")),
									75 + (entity.getPersistentData().m_128459_("stalkdistance")), 75 + (entity.getPersistentData().m_128459_("stalkdistance"))),
							e -> true)
					.isEmpty()
					&& world
							.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 50 + (entity.getPersistentData().m_128459_("stalkdistance")),
									50 + (entity.getPersistentData().m_128459_("stalkdistance")), 50 + (entity.getPersistentData().m_128459_("stalkdistance"))), e -> true)
							.isEmpty()) {
				// When the queued task runs it checks the 30 box again. A player there clears
				// f_19597_; otherwise the effect is applied for 50 with amplifier 30. Each
				// qualifying call queues another task.
				PelvoNorMod.queueServerWork(15, () -> {
					if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 30, 30, 30), e -> true)
							.isEmpty()) {
						if (entity instanceof LivingEntity _entity)
							_entity.m_21195_(MobEffects.f_19597_);
					} else {
						if (entity instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 50, 30, false, false));
					}
				});
			} else if (((entity.getPersistentData().m_128459_("navlimit")) == 5) && (entity.m_20184_().m_7096_() == 0)
					&& entity instanceof Mob _entity) {
				_entity.m_21573_().m_26519_((entity.m_20185_()) + 50, (entity.m_20186_()) + 5, (entity.m_20189_()) + 50, 1.5);
			}
			// Independent of the branch above. With nobody inside the box of 73 plus
			// stalkdistance, and the same navlimit and x tests, m_26519_ is aimed at the player's
			// position with 1. If the 75 box was also empty, both calls happen in one run, this
			// one last.
			if (world
					.m_6443_(Player.class,
							AABB.m_165882_(new Vec3(x, y, z), 73 + (entity.getPersistentData().m_128459_("stalkdistance")),
									73 + (entity.getPersistentData().m_128459_("stalkdistance")), 73 + (entity.getPersistentData().m_128459_("stalkdistance"))),
							e -> true)
					.isEmpty()
					&& ((entity.getPersistentData().m_128459_("navlimit")) == 5) && (entity.m_20184_().m_7096_() == 0)
					&& entity instanceof Mob _entity) {
				_entity.m_21573_().m_26519_(player.m_20185_(), player.m_20186_(), player.m_20189_(), 1);
			}
		}
		// While m_20069_ is true, every call queues a task, and each task removes the entity.
		// donespawnswim limits the swimming replacement to one. This path neither checks nor sets
		// complete, so it can run alongside another replacement.
		if (entity.m_20069_()) {
			PelvoNorMod.queueServerWork(10, () -> {
				if (!entity.f_19853_.m_5776_())
					entity.m_146870_();
				// Unlike the other replacements, this one writes the log fields before the spawn.
				if (!(entity.getPersistentData().m_128471_("donespawnswim"))) {
					entity.getPersistentData().m_128379_("donespawnswim", (true));
					PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "swim";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default_unhappy";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					if (world instanceof ServerLevel _level1) {
						Entity entityToSpawn1 = new IdkStalkerSwimEntity(PelvoNorModEntities.IDK_STALKER_SWIM.get(), _level1);
						entityToSpawn1.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
						entityToSpawn1.m_5618_(entity.m_146908_());
						entityToSpawn1.m_5616_(entity.m_146908_());
						entityToSpawn1.m_20334_(0, 0, 0);
						if (entityToSpawn1 instanceof Mob _mobToSpawn1)
							_mobToSpawn1.m_6518_(_level1, _level1.m_6436_(entityToSpawn1.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
						_level1.m_7967_(entityToSpawn1);
					}
				}
			});
		}
		// time_existing_obs grows by one on every call, including calls made after other
		// replacements were queued.
		entity.getPersistentData().m_128347_("time_existing_obs", ((entity.getPersistentData().m_128459_("time_existing_obs")) + 1));
		// Once the stored count passes 1000, for example on the call that stores 1001, an entity
		// that is not yet complete is replaced by the fleeing variant. Later calls skip this
		// because complete is then set.
		if ((entity.getPersistentData().m_128459_("time_existing_obs")) > 1000) {
			if (!(entity.getPersistentData().m_128471_("complete"))) {
				entity.getPersistentData().m_128379_("complete", (true));
				if (!entity.f_19853_.m_5776_())
					entity.m_146870_();
				PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default_unhappy";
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
		}
	}
}
