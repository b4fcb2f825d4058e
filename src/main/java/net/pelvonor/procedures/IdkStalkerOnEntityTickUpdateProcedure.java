/*
 * Decides, on each call for one entity, whether and how to replace it with one of the IdkStalker
 * variants, and otherwise steers it toward or away from the nearest player. Most replacements run
 * inside lambdas handed to PelvoNorMod.queueServerWork; the tree and unhappy replacements run at
 * once. Every replacement path shares the persistent boolean 'complete': it acts only while the
 * flag is false and sets it true first. It then spawns its variant at the old entity's position,
 * writes log_last_type_attempt and log_last_type__attempt_origin to MapVariables with a syncData
 * call after each write, and calls m_146870_ on the old entity. A persistent navlimit counter,
 * decremented on every call, gates how often path requests are issued.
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
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.configuration.IdkConfigsConfiguration;
import net.pelvonor.entity.IdkStalkerBuildEntity;
import net.pelvonor.entity.IdkStalkerCrawlerEntity;
import net.pelvonor.entity.IdkStalkerDepositEntity;
import net.pelvonor.entity.IdkStalkerFleeEntity;
import net.pelvonor.entity.IdkStalkerIntrudeEntity;
import net.pelvonor.entity.IdkStalkerMimicEntity;
import net.pelvonor.entity.IdkStalkerOpportunisticEntity;
import net.pelvonor.entity.IdkStalkerStillEntity;
import net.pelvonor.entity.IdkStalkerSwimEntity;
import net.pelvonor.entity.IdkStalkerTreeEntity;
import net.pelvonor.entity.IdkStalkerUnhappyEntity;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.network.PelvoNorModVariables;

/**
 * Only the static execute entry point is declared, with no instance state. Everything carried
 * between calls lives in the entity's persistent data, the world's MapVariables, player
 * capabilities and the lambdas passed to PelvoNorMod.queueServerWork.
 */
public class IdkStalkerOnEntityTickUpdateProcedure {

	/**
	 * The x, y, z arguments are the centre of every player and animal search box. Spawn positions,
	 * block probes and command targets use the entity's own m_20185_, m_20186_ and m_20189_ values
	 * instead, so the two differ if the caller passes other coordinates.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity returns before any command, queued lambda or counter update. Every later
		// step dereferences entity, and the queued lambdas capture it.
		if (entity == null)
			return;
		// Set after the replacement block from a search of the 200 box. It stays null when that
		// box holds no player, and each later use is guarded by a null check.
		Entity nearest_player = null;
		Entity nearestplayer_200 = null;
		boolean near_player_with_imitation_stored = false;
		// When world is a ServerLevel, this runs at permission level 4 from a source at the
		// entity's Vec3, with no entity attached and m_81324_ applied. In standard command syntax
		// it gives every player within 10 blocks darkness for 5 seconds at amplifier 0 with
		// particles hidden, leaving out creative and spectator players. It repeats on every call.
		if (world instanceof ServerLevel _level)
			_level.m_7654_().m_129892_().m_230957_(
					new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null)
							.m_81324_(),
					("execute as @a[distance=..10,gamemode=!creative,gamemode=!spectator] run effect give @s minecraft:darkness 5 0 true"));
		// Same pattern with a 5-block radius and blindness. A player 7 blocks away gets darkness
		// only, and one 3 blocks away gets both.
		if (world instanceof ServerLevel _level)
			_level.m_7654_().m_129892_().m_230957_(
					new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null)
							.m_81324_(),
					("execute as @a[distance=..5,gamemode=!creative,gamemode=!spectator] run effect give @s minecraft:blindness 5 0 true"));
		// Arms the obsessed-mode replacement when world.m_5776_() is false and the entity either
		// carries MobEffects.f_19612_ or has its persistent 'passivetrigger' true. While either
		// holds, a new lambda is queued on every call, so many can be pending at once.
		if (!world.m_5776_() && ((entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(MobEffects.f_19612_)) || entity.getPersistentData().m_128471_("passivetrigger"))) {
			// The lambda reads global_shuffle_obsessed_mode when it runs, not when it is queued,
			// so a mode change made in between decides the variant.
			PelvoNorMod.queueServerWork(100, () -> {
				// This check-and-set lets only the first acting lambda proceed. Any later lambda
				// from this path or from the swim, unhappy, fallback or tree paths sees true and
				// does nothing. Clearing 'complete' elsewhere would let a second variant spawn.
				if (!entity.getPersistentData().m_128471_("complete")) {
					entity.getPersistentData().m_128379_("complete", true);
					// Modes 1 through 8 each map to a fixed variant or a small test. Any other
					// value, including 0 or a negative, falls to the building check and then to
					// the mimic default at the end.
					if (PelvoNorModVariables.MapVariables.get(world).global_shuffle_obsessed_mode == 1) {
						if (world instanceof ServerLevel _level) {
							// Spawn recipe repeated for every variant. It constructs the variant
							// for the level and passes the old entity's three coordinates, its
							// m_146908_ yaw and pitch 0 to m_7678_. It copies that yaw through
							// m_5618_ and m_5616_, calls m_20334_(0, 0, 0), runs m_6518_ with
							// MOB_SUMMONED when it is a Mob, then adds it with m_7967_. Outside a
							// ServerLevel nothing spawns, but logging and m_146870_ still run.
							Entity entityToSpawn = new IdkStalkerStillEntity(PelvoNorModEntities.IDK_STALKER_STILL.get(), _level);
							entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0f);
							entityToSpawn.m_5618_(entity.m_146908_());
							entityToSpawn.m_5616_(entity.m_146908_());
							entityToSpawn.m_20334_(0, 0, 0);
							if (entityToSpawn instanceof Mob _mobToSpawn)
								_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
							_level.m_7967_(entityToSpawn);
						}
						// The first syncData call runs before log_last_type__attempt_origin is
						// updated. 'default' marks the mode-selected variants, while the building
						// and fallback-mimic cases use 'default_unhappy'.
						PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "still";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						// m_146870_ is guarded on the entity's own f_19853_ level, not on the
						// world argument. It runs after the spawn, which has already read the old
						// entity's position and yaw.
						if (!entity.f_19853_.m_5776_())
							entity.m_146870_();
					} else if (PelvoNorModVariables.MapVariables.get(world).global_shuffle_obsessed_mode == 2) {
						// Mode 2 searches for Animal instances in a 35 box around (x, y, z). The
						// list is built once for the emptiness test and again for the sort.
						if (!world.m_6443_(Animal.class, AABB.m_165882_(new Vec3(x, y, z), 35, 35, 35), e -> true).isEmpty()) {
							// The anonymous Object only supplies a Comparator keyed on m_20275_(x,
							// y, z), sorted ascending, so findFirst takes the animal with the
							// lowest key. The list was just shown non-empty, so orElse(null) does
							// not apply here.
							Entity nearest_animal = world.m_6443_(Animal.class, AABB.m_165882_(new Vec3(x, y, z), 35, 35, 35), e -> true).stream()
									.sorted(new Object() {
										Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
											return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
										}
									}.compareDistOf(x, y, z)).findFirst().orElse(null);
							// Worked case: an animal whose m_21233_ value is 10 passes 10 < 15 and
							// yields the opportunistic variant, while 15 or 20 yields flee. A
							// non-LivingEntity would give -1 and also pass.
							if ((nearest_animal instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) < 15) {
								if (world instanceof ServerLevel _level) {
									Entity entityToSpawn = new IdkStalkerOpportunisticEntity(PelvoNorModEntities.IDK_STALKER_OPPORTUNISTIC.get(), _level);
									entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0f);
									entityToSpawn.m_5618_(entity.m_146908_());
									entityToSpawn.m_5616_(entity.m_146908_());
									entityToSpawn.m_20334_(0, 0, 0);
									if (entityToSpawn instanceof Mob _mobToSpawn)
										_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
									_level.m_7967_(entityToSpawn);
								}
								// Logged as 'opportunistic'. This is the only path in this file
								// that spawns IdkStalkerOpportunisticEntity.
								PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "opportunistic";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								if (!entity.f_19853_.m_5776_())
									entity.m_146870_();
							} else {
								// An animal was found but failed the threshold, so the flee
								// variant is spawned and logged as 'flee'.
								if (world instanceof ServerLevel _level) {
									Entity entityToSpawn = new IdkStalkerFleeEntity(PelvoNorModEntities.IDK_STALKER_FLEE.get(), _level);
									entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0f);
									entityToSpawn.m_5618_(entity.m_146908_());
									entityToSpawn.m_5616_(entity.m_146908_());
									entityToSpawn.m_20334_(0, 0, 0);
									if (entityToSpawn instanceof Mob _mobToSpawn)
										_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
									_level.m_7967_(entityToSpawn);
								}
								PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								if (!entity.f_19853_.m_5776_())
									entity.m_146870_();
							}
						} else {
							// An empty 35 box also leads to flee. Mode 2 therefore yields
							// opportunistic only when an animal is present and below the
							// threshold.
							if (world instanceof ServerLevel _level) {
								Entity entityToSpawn = new IdkStalkerFleeEntity(PelvoNorModEntities.IDK_STALKER_FLEE.get(), _level);
								entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0f);
								entityToSpawn.m_5618_(entity.m_146908_());
								entityToSpawn.m_5616_(entity.m_146908_());
								entityToSpawn.m_20334_(0, 0, 0);
								if (entityToSpawn instanceof Mob _mobToSpawn)
									_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
								_level.m_7967_(entityToSpawn);
							}
							PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
							PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default";
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
							if (!entity.f_19853_.m_5776_())
								entity.m_146870_();
						}
					} else if (PelvoNorModVariables.MapVariables.get(world).global_shuffle_obsessed_mode == 3) {
						// Mode 3 spawns mimic with no further test.
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = new IdkStalkerMimicEntity(PelvoNorModEntities.IDK_STALKER_MIMIC.get(), _level);
							entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0f);
							entityToSpawn.m_5618_(entity.m_146908_());
							entityToSpawn.m_5616_(entity.m_146908_());
							entityToSpawn.m_20334_(0, 0, 0);
							if (entityToSpawn instanceof Mob _mobToSpawn)
								_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
							_level.m_7967_(entityToSpawn);
						}
						PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "mimic";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						if (!entity.f_19853_.m_5776_())
							entity.m_146870_();
					} else if (PelvoNorModVariables.MapVariables.get(world).global_shuffle_obsessed_mode == 4) {
						// Mode 4 spawns crawler with no further test.
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = new IdkStalkerCrawlerEntity(PelvoNorModEntities.IDK_STALKER_CRAWLER.get(), _level);
							entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0f);
							entityToSpawn.m_5618_(entity.m_146908_());
							entityToSpawn.m_5616_(entity.m_146908_());
							entityToSpawn.m_20334_(0, 0, 0);
							if (entityToSpawn instanceof Mob _mobToSpawn)
								_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
							_level.m_7967_(entityToSpawn);
						}
						PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "crawler";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						if (!entity.f_19853_.m_5776_())
							entity.m_146870_();
					} else if (PelvoNorModVariables.MapVariables.get(world).global_shuffle_obsessed_mode == 5) {
						// Mode 5 spawns intrude with no further test.
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = new IdkStalkerIntrudeEntity(PelvoNorModEntities.IDK_STALKER_INTRUDE.get(), _level);
							entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0f);
							entityToSpawn.m_5618_(entity.m_146908_());
							entityToSpawn.m_5616_(entity.m_146908_());
							entityToSpawn.m_20334_(0, 0, 0);
							if (entityToSpawn instanceof Mob _mobToSpawn)
								_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
							_level.m_7967_(entityToSpawn);
						}
						PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "intrude";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						if (!entity.f_19853_.m_5776_())
							entity.m_146870_();
					} else if (PelvoNorModVariables.MapVariables.get(world).global_shuffle_obsessed_mode == 6) {
						// Mode 6 first asks whether any player is in a 200 box. With none, the
						// else branch below spawns deposit.
						if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 200, 200, 200), e -> true).isEmpty()) {
							// The nearest player in that box is passed to m_142582_ on the entity.
							// True spawns deposit, false spawns mimic. The 200-box list is rebuilt
							// here rather than reused from the emptiness test.
							if (entity instanceof LivingEntity _entity && _entity.m_142582_(
									world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 200, 200, 200), e -> true).stream()
											.sorted(new Object() {
												Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
													return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
												}
											}.compareDistOf(x, y, z)).findFirst().orElse(null))) {
								if (world instanceof ServerLevel _level) {
									Entity entityToSpawn = new IdkStalkerDepositEntity(PelvoNorModEntities.IDK_STALKER_DEPOSIT.get(), _level);
									entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0f);
									entityToSpawn.m_5618_(entity.m_146908_());
									entityToSpawn.m_5616_(entity.m_146908_());
									entityToSpawn.m_20334_(0, 0, 0);
									if (entityToSpawn instanceof Mob _mobToSpawn)
										_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
									_level.m_7967_(entityToSpawn);
								}
								PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "deposit";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								if (!entity.f_19853_.m_5776_())
									entity.m_146870_();
							} else {
								// Mode 6 with a false m_142582_ result: mimic, logged as 'mimic'
								// with origin 'default'.
								if (world instanceof ServerLevel _level) {
									Entity entityToSpawn = new IdkStalkerMimicEntity(PelvoNorModEntities.IDK_STALKER_MIMIC.get(), _level);
									entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0f);
									entityToSpawn.m_5618_(entity.m_146908_());
									entityToSpawn.m_5616_(entity.m_146908_());
									entityToSpawn.m_20334_(0, 0, 0);
									if (entityToSpawn instanceof Mob _mobToSpawn)
										_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
									_level.m_7967_(entityToSpawn);
								}
								PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "mimic";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								if (!entity.f_19853_.m_5776_())
									entity.m_146870_();
							}
						} else {
							// No player within the 200 box gives the same deposit outcome as a
							// true m_142582_ result.
							if (world instanceof ServerLevel _level) {
								Entity entityToSpawn = new IdkStalkerDepositEntity(PelvoNorModEntities.IDK_STALKER_DEPOSIT.get(), _level);
								entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0f);
								entityToSpawn.m_5618_(entity.m_146908_());
								entityToSpawn.m_5616_(entity.m_146908_());
								entityToSpawn.m_20334_(0, 0, 0);
								if (entityToSpawn instanceof Mob _mobToSpawn)
									_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
								_level.m_7967_(entityToSpawn);
							}
							PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "deposit";
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
							PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default";
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
							if (!entity.f_19853_.m_5776_())
								entity.m_146870_();
						}
					} else if (PelvoNorModVariables.MapVariables.get(world).global_shuffle_obsessed_mode == 7) {
						// Mode 7 always spawns mimic, the same outcome as mode 3.
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = new IdkStalkerMimicEntity(PelvoNorModEntities.IDK_STALKER_MIMIC.get(), _level);
							entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0f);
							entityToSpawn.m_5618_(entity.m_146908_());
							entityToSpawn.m_5616_(entity.m_146908_());
							entityToSpawn.m_20334_(0, 0, 0);
							if (entityToSpawn instanceof Mob _mobToSpawn)
								_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
							_level.m_7967_(entityToSpawn);
						}
						PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "mimic";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						if (!entity.f_19853_.m_5776_())
							entity.m_146870_();
					} else if (PelvoNorModVariables.MapVariables.get(world).global_shuffle_obsessed_mode == 8) {
						// Mode 8 always spawns deposit, with no player test as in mode 6.
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = new IdkStalkerDepositEntity(PelvoNorModEntities.IDK_STALKER_DEPOSIT.get(), _level);
							entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0f);
							entityToSpawn.m_5618_(entity.m_146908_());
							entityToSpawn.m_5616_(entity.m_146908_());
							entityToSpawn.m_20334_(0, 0, 0);
							if (entityToSpawn instanceof Mob _mobToSpawn)
								_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
							_level.m_7967_(entityToSpawn);
						}
						PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "deposit";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						if (!entity.f_19853_.m_5776_())
							entity.m_146870_();
					} else if ((IdkConfigsConfiguration.BUILDING_ALLOW.get())
							&& world.m_45517_(LightLayer.BLOCK,
									new BlockPos(x, y, z)) < 1
							&& world.m_46859_(new BlockPos(entity.m_20185_() + 5, entity.m_20186_() + 2, entity.m_20189_()))
							&& world.m_46859_(new BlockPos(entity.m_20185_() - 5, entity.m_20186_() + 2, entity.m_20189_()))
							&& world.m_46859_(new BlockPos(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_() + 5))
							&& world.m_46859_(new BlockPos(entity.m_20185_(), entity.m_20186_() + 2, entity.m_20189_() - 5))) {
						// Reached only when the mode matches none of 1 through 8 and
						// BUILDING_ALLOW is true. The m_45517_ reading for LightLayer.BLOCK at (x,
						// y, z) must also be below 1. All four probes, 5 blocks out along plus and
						// minus x and z and 2 up from the entity, must pass m_46859_. The flag is
						// reset first so a true value left in persistent data cannot suppress the
						// random structure below.
						entity.getPersistentData().m_128379_("near_player_with_imitation", false);
						// The stored imitation is used only when a player is in the 150 box and
						// that nearest player's PLAYER_VARIABLES_CAPABILITY has idktarget true and
						// a non-empty imitation_structure_storage. A player without the capability
						// is read through a new PlayerVariables from orElse, so the result then
						// depends on that object's field values.
						if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 150, 150, 150), e -> true).isEmpty() && ((world
								.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 150, 150, 150), e -> true).stream()
								.sorted(new Object() {
									Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
										return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
									}
								}.compareDistOf(x, y, z)).findFirst().orElse(null)).getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new PelvoNorModVariables.PlayerVariables())).idktarget && ((world
										.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 150, 150, 150), e -> true).stream()
										.sorted(new Object() {
											Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
												return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
											}
										}.compareDistOf(x, y, z)).findFirst().orElse(null))
										.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new PelvoNorModVariables.PlayerVariables())).imitation_structure_storage.length() > 0) {
							// _ent is that same nearest player. The emptiness test above means the
							// list is non-empty, so findFirst yields a player here.
							Entity _ent = world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 150, 150, 150), e -> true).stream()
									.sorted(new Object() {
										Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
											return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
										}
									}.compareDistOf(x, y, z)).findFirst().orElse(null);
							// The command runs as that player, using its m_20182_ position,
							// m_20155_ rotation, level, name and the player entity, at level 4. It
							// runs only when the player's level has m_5776_ false and m_20194_ is
							// non-null. The target is the stalker's own position rounded with
							// Math.round, so 10.6, 64.0 and -3.5 become 11 64 -3.
							if (!_ent.f_19853_.m_5776_() && _ent.m_20194_() != null)
								_ent.m_20194_().m_129892_().m_230957_(
										new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.f_19853_ instanceof ServerLevel ? (ServerLevel) _ent.f_19853_ : null,
												4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.f_19853_.m_7654_(), _ent),
										("obsessed structure_load " + Math.round(entity.m_20185_()) + " " + Math.round(entity.m_20186_()) + " " + Math.round(entity.m_20189_()) + " distortmimic true"));
							// Records the exact command text plus the unrounded position. For the
							// example above it reads '[obsessed structure_load 11 64 -3
							// distortmimic true] at x=10.6, y=64.0, z=-3.5'.
							PelvoNorModVariables.MapVariables.get(world).report_last_build_attempt = "[obsessed structure_load " + Math.round(entity.m_20185_()) + " " + Math.round(entity.m_20186_())
									+ " " + Math.round(entity.m_20189_()) + " distortmimic true] at x=" + entity.m_20185_() + ", y=" + entity.m_20186_() + ", z=" + entity.m_20189_();
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
							(world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 150, 150, 150), e -> true).stream()
									.sorted(new Object() {
										Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
											return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
										}
									}.compareDistOf(x, y, z)).findFirst().orElse(null)).getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.ifPresent(capability -> {
										// Clearing imitation_structure_storage right after the
										// load means one stored structure is used once. A later
										// building pass falls through to the random pick unless
										// the storage is filled again. syncPlayerVariables
										// receives the nearest player from yet another fresh
										// search.
										capability.imitation_structure_storage = "";
										capability.syncPlayerVariables((world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 150, 150, 150), e -> true).stream()
												.sorted(new Object() {
													Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
														return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
													}
												}.compareDistOf(x, y, z)).findFirst().orElse(null)));
									});
							(world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 150, 150, 150), e -> true).stream()
									.sorted(new Object() {
										Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
											return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
										}
									}.compareDistOf(x, y, z)).findFirst().orElse(null)).getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.ifPresent(capability -> {
										// placement_streak_record is reset to 0 for the same
										// player through a separate capability lookup and sync.
										capability.placement_streak_record = 0;
										capability.syncPlayerVariables((world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 150, 150, 150), e -> true).stream()
												.sorted(new Object() {
													Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
														return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
													}
												}.compareDistOf(x, y, z)).findFirst().orElse(null)));
									});
							// Marks that the imitation was used so the random structure chain
							// below is skipped. The Build variant is still spawned afterwards.
							entity.getPersistentData().m_128379_("near_player_with_imitation", true);
						}
						// Without a used imitation, one of five structures is loaded. The command
						// source sits at the entity's rounded position, so '~ ~ ~' resolves to
						// those rounded coordinates.
						if (!entity.getPersistentData().m_128471_("near_player_with_imitation")) {
							// Each test calls Mth.m_216271_ with a new RandomSource.m_216327_(),
							// lower bound 1 and upper bound 5, then 4, 3 and 2. It compares the
							// result with that upper bound. A branch is reached only after every
							// earlier test failed.
							if ((Mth.m_216271_(RandomSource.m_216327_(), 1, 5)) == 5) {
								if (world instanceof ServerLevel _level)
									_level.m_7654_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, new Vec3(Math.round(entity.m_20185_()), Math.round(entity.m_20186_()), Math.round(entity.m_20189_())), Vec2.f_82462_, _level, 4, "",
													Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
											("obsessed structure_load ~ ~ ~ web true"));
								// Unlike the imitation report above, this report string stores the
								// rounded coordinates, matching where '~ ~ ~' was resolved.
								PelvoNorModVariables.MapVariables.get(world).report_last_build_attempt = "[obsessed structure_load ~ ~ ~ web true] at x=" + Math.round(entity.m_20185_()) + ", y="
										+ Math.round(entity.m_20186_()) + ", z=" + Math.round(entity.m_20189_());
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
							} else if ((Mth.m_216271_(RandomSource.m_216327_(), 1, 4)) == 4) {
								if (world instanceof ServerLevel _level)
									_level.m_7654_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, new Vec3(Math.round(entity.m_20185_()), Math.round(entity.m_20186_()), Math.round(entity.m_20189_())), Vec2.f_82462_, _level, 4, "",
													Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
											("obsessed structure_load ~ ~ ~ insignia true"));
								// Second test, upper bound 4, reached only when the first draw
								// missed 5; loads 'insignia'.
								PelvoNorModVariables.MapVariables.get(world).report_last_build_attempt = "[obsessed structure_load ~ ~ ~ insignia true] at x=" + Math.round(entity.m_20185_()) + ", y="
										+ Math.round(entity.m_20186_()) + ", z=" + Math.round(entity.m_20189_());
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
							} else if ((Mth.m_216271_(RandomSource.m_216327_(), 1, 3)) == 3) {
								if (world instanceof ServerLevel _level)
									_level.m_7654_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, new Vec3(Math.round(entity.m_20185_()), Math.round(entity.m_20186_()), Math.round(entity.m_20189_())), Vec2.f_82462_, _level, 4, "",
													Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
											("obsessed structure_load ~ ~ ~ hut true"));
								// Third test, upper bound 3; loads 'hut' and reports it the same
								// way.
								PelvoNorModVariables.MapVariables.get(world).report_last_build_attempt = "[obsessed structure_load ~ ~ ~ hut true] at x=" + Math.round(entity.m_20185_()) + ", y="
										+ Math.round(entity.m_20186_()) + ", z=" + Math.round(entity.m_20189_());
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
							} else if ((Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) == 2) {
								if (world instanceof ServerLevel _level)
									_level.m_7654_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, new Vec3(Math.round(entity.m_20185_()), Math.round(entity.m_20186_()), Math.round(entity.m_20189_())), Vec2.f_82462_, _level, 4, "",
													Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
											("obsessed structure_load ~ ~ ~ sideweb true"));
								// Fourth test, upper bound 2; loads 'sideweb'.
								PelvoNorModVariables.MapVariables.get(world).report_last_build_attempt = "[obsessed structure_load ~ ~ ~ sideweb true] at x=" + Math.round(entity.m_20185_()) + ", y="
										+ Math.round(entity.m_20186_()) + ", z=" + Math.round(entity.m_20189_());
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
							} else {
								if (world instanceof ServerLevel _level)
									_level.m_7654_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, new Vec3(Math.round(entity.m_20185_()), Math.round(entity.m_20186_()), Math.round(entity.m_20189_())), Vec2.f_82462_, _level, 4, "",
													Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
											("obsessed structure_load ~ ~ ~ small_lair true"));
								// small_lair is the case when all four draws miss their upper
								// bound, so this branch has no test of its own.
								PelvoNorModVariables.MapVariables.get(world).report_last_build_attempt = "[obsessed structure_load ~ ~ ~ small_lair true] at x=" + Math.round(entity.m_20185_()) + ", y="
										+ Math.round(entity.m_20186_()) + ", z=" + Math.round(entity.m_20189_());
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
							}
						}
						// The Build variant is spawned on both the imitation and the
						// random-structure paths, and it replaces the old entity like every other
						// variant.
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = new IdkStalkerBuildEntity(PelvoNorModEntities.IDK_STALKER_BUILD.get(), _level);
							entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0f);
							entityToSpawn.m_5618_(entity.m_146908_());
							entityToSpawn.m_5616_(entity.m_146908_());
							entityToSpawn.m_20334_(0, 0, 0);
							if (entityToSpawn instanceof Mob _mobToSpawn)
								_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
							_level.m_7967_(entityToSpawn);
						}
						PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "build";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						// Origin 'default_unhappy' separates the building outcome from the
						// mode-selected ones in the log.
						PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default_unhappy";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						if (!entity.f_19853_.m_5776_())
							entity.m_146870_();
					} else {
						// Final fallback when the mode is outside 1 through 8 and a building
						// condition fails: mimic, also logged with origin 'default_unhappy'.
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = new IdkStalkerMimicEntity(PelvoNorModEntities.IDK_STALKER_MIMIC.get(), _level);
							entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0f);
							entityToSpawn.m_5618_(entity.m_146908_());
							entityToSpawn.m_5616_(entity.m_146908_());
							entityToSpawn.m_20334_(0, 0, 0);
							if (entityToSpawn instanceof Mob _mobToSpawn) {
								_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
							}
							_level.m_7967_(entityToSpawn);
						}
						PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "mimic";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default_unhappy";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						if (!entity.f_19853_.m_5776_())
							entity.m_146870_();
					}
				}
			});
		}
		// Picked fresh on every call from a 200 box, sorted ascending by m_20275_(x, y, z), and
		// null when the box is empty. It drives the turning, the distance bands, the path requests
		// and the tree check below.
		nearest_player = world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 200, 200, 200), e -> true).stream().sorted(new Object() {
			Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
				return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
			}
		}.compareDistOf(x, y, z)).findFirst().orElse(null);
		// Applies when the entity has MobEffects.f_19597_ or f_19612_ and both the m_7096_ and
		// m_7094_ components of m_20184_ are exactly 0. It then passes the nearest player's Vec3
		// to m_7618_ with the EYES anchor, only when world.m_5776_() is false, and gives m_20256_
		// a zero Vec3. Exact equality means any nonzero component skips the step.
		if (((entity instanceof LivingEntity _livEnt25 && _livEnt25.m_21023_(MobEffects.f_19597_))
				|| (entity instanceof LivingEntity _livEnt26 && _livEnt26.m_21023_(MobEffects.f_19612_)))
				&& (entity.m_20184_().m_7096_() == 0 && entity.m_20184_().m_7094_() == 0)) {
			if (nearest_player != null && !world.m_5776_()) {
				entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(nearest_player.m_20185_(), nearest_player.m_20186_(), nearest_player.m_20189_()));
			}
			entity.m_20256_(new Vec3(0, 0, 0));
		}
		// f_19597_ is removed at once whenever any player is inside the 30 box. This runs before
		// the band logic below, which may queue it again.
		if ((entity instanceof LivingEntity _livEnt75 && _livEnt75.m_21023_(MobEffects.f_19597_)) && (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 30, 30, 30), e -> true).isEmpty())
				&& entity instanceof LivingEntity _entity77)
			_entity77.m_21195_(MobEffects.f_19597_);
		// m_8127_ is called on every call where m_20159_ holds.
		if (entity.m_20159_())
			entity.m_8127_();
		// f_19793_ is set to 1 on every call, so a different value set elsewhere lasts only until
		// the next call.
		entity.f_19793_ = 1;
		// m_20260_ gets true only when both block positions one and two below (x, y, z) pass
		// m_46859_. Otherwise it gets false, recomputed on every call.
		if ((world.m_46859_(new BlockPos(x, y - 1, z)))
				&& (world.m_46859_(new BlockPos(x, y - 2, z)))) {
			entity.m_20260_(true);
		} else {
			entity.m_20260_(false);
		}
		if (nearest_player != null) {
			// Band test around (x, y, z): some player inside the 75 + stalkdistance box and none
			// inside the 50 + stalkdistance box. With stalkdistance 10 the boxes are 85 and 60,
			// and a player in the larger but not the smaller satisfies it. stalkdistance is read
			// as a double on each use.
			if (!world.m_6443_(Player.class,
					AABB.m_165882_(new Vec3(x, y, z), 75 + entity.getPersistentData().m_128459_("stalkdistance"), 75 + entity.getPersistentData().m_128459_("stalkdistance"),
							75 + entity.getPersistentData().m_128459_("stalkdistance")),
					e -> true).isEmpty()
					&& world.m_6443_(Player.class,
							AABB.m_165882_(new Vec3(x, y, z), 50 + entity.getPersistentData().m_128459_("stalkdistance"), 50 + entity.getPersistentData().m_128459_("stalkdistance"),
									50 + entity.getPersistentData().m_128459_("stalkdistance")),
							e -> true).isEmpty()) {
				// Inside the band, a player in the 30 box together with a false m_142582_ result
				// against the nearest player queues removal of f_19597_ with delay 15. Otherwise a
				// lambda with delay 15 applies f_19597_ at duration 50 and amplifier 30, with both
				// boolean flags false.
				if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 30, 30, 30), e -> true).isEmpty()
						&& !((entity instanceof LivingEntity _livEnt86 && _livEnt86.m_142582_(nearest_player)))) {
					PelvoNorMod.queueServerWork(15, () -> {
						if (entity instanceof LivingEntity _entity88)
							_entity88.m_21195_(MobEffects.f_19597_);
					});
				} else {
					PelvoNorMod.queueServerWork(15, () -> {
						// The level check is repeated when the lambda runs, so the effect is
						// applied only while the entity's level has m_5776_ false at that time.
						if (entity instanceof LivingEntity _entity91 && !_entity91.f_19853_.m_5776_())
							_entity91.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 50, 30, false, false));
					});
				}
			} else {
				// Outside the band, a path request is issued only on calls where navlimit is
				// exactly 5 and m_7096_ of m_20184_ is 0. Its target is a fixed +50, +5, +50
				// offset from the entity, with 1.5 as the last argument.
				if (entity.getPersistentData().m_128459_("navlimit") == 5) {
					if ((entity.m_20184_().m_7096_() == 0)) {
						if (entity instanceof Mob _mobEnt)
							_mobEnt.m_21573_().m_26519_(entity.m_20185_() + 50, entity.m_20186_() + 5, entity.m_20189_() + 50, 1.5);
					}
				}
			}
			// With no player inside the 73 + stalkdistance box, the same navlimit and m_7096_ gate
			// requests a path to nearest_player with last argument 1. With no player within 75 +
			// stalkdistance, both requests run in one call and this one comes second.
			if (world.m_6443_(Player.class,
					AABB.m_165882_(new Vec3(x, y, z), 73 + entity.getPersistentData().m_128459_("stalkdistance"), 73 + entity.getPersistentData().m_128459_("stalkdistance"),
							73 + entity.getPersistentData().m_128459_("stalkdistance")),
					e -> true).isEmpty()) {
				if (entity.getPersistentData().m_128459_("navlimit") == 5) {
					if ((entity.m_20184_().m_7096_() == 0)) {
						if (entity instanceof Mob _mobEnt)
							_mobEnt.m_21573_().m_26519_(nearest_player.m_20185_(), nearest_player.m_20186_(), nearest_player.m_20189_(), 1);
					}
				}
			}
		}
		// navlimit is read by the checks above before this update, so they see the pre-decrement
		// value. Trace: 40, 39, down to 0, then reset to 40. That is a 41-call cycle in which the
		// value 5 occurs exactly once.
		if (!(entity.getPersistentData().m_128459_("navlimit") <= 0)) {
			entity.getPersistentData().m_128347_("navlimit", (entity.getPersistentData().m_128459_("navlimit") - 1));
		} else {
			entity.getPersistentData().m_128347_("navlimit", 40);
		}
		// When m_20069_ holds, a swim replacement is queued with delay 10 on every such call. It
		// is guarded by 'complete' like the others, so whichever pending lambda acts first decides
		// the variant.
		if (entity.m_20069_()) {
			PelvoNorMod.queueServerWork(10, () -> {
				if (!entity.getPersistentData().m_128471_("complete")) {
					entity.getPersistentData().m_128379_("complete", true);
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = new IdkStalkerSwimEntity(PelvoNorModEntities.IDK_STALKER_SWIM.get(), _level);
						entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0f);
						entityToSpawn.m_5618_(entity.m_146908_());
						entityToSpawn.m_5616_(entity.m_146908_());
						entityToSpawn.m_20334_(0, 0, 0);
						if (entityToSpawn instanceof Mob _mobToSpawn)
							_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
						_level.m_7967_(entityToSpawn);
					}
					PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "swim";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					if (!entity.f_19853_.m_5776_())
						entity.m_146870_();
				}
			});
		}
		// The unhappy path acts immediately. It needs MobEffects.f_19614_, 'complete' still false,
		// and a player in the 250 box. 'complete' is set before m_146870_ so that every pending
		// lambda becomes a no-op.
		if (((entity instanceof LivingEntity _livEnt142 && _livEnt142.m_21023_(MobEffects.f_19614_)) && (!entity.getPersistentData().m_128471_("complete")) && (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 250, 250, 250), e -> true)
				.isEmpty()))) {
			entity.getPersistentData().m_128379_("complete", true);
			if (!entity.f_19853_.m_5776_())
				entity.m_146870_();
			// Logging and the spawn come after m_146870_ here. The spawn still reads the old
			// entity's position and m_146908_ yaw afterwards.
			PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "unhappy";
			PelvoNorModVariables.MapVariables.get(world).syncData(world);
			PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default";
			PelvoNorModVariables.MapVariables.get(world).syncData(world);
			if (world instanceof ServerLevel _level) {
				Entity entityToSpawn = new IdkStalkerUnhappyEntity(PelvoNorModEntities.IDK_STALKER_UNHAPPY.get(), _level);
				entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0f);
				entityToSpawn.m_5618_(entity.m_146908_());
				entityToSpawn.m_5616_(entity.m_146908_());
				entityToSpawn.m_20334_(0, 0, 0);
				if (entityToSpawn instanceof Mob _mobToSpawn)
					_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
				_level.m_7967_(entityToSpawn);
			}
		}
		// Every call queues this flee fallback with delay 1000, whatever else happened. One lambda
		// builds up per call, and at most one of them acts: the first to run while 'complete' is
		// still false.
		PelvoNorMod.queueServerWork(1000, () -> {
			if (!entity.getPersistentData().m_128471_("complete")) {
				entity.getPersistentData().m_128379_("complete", true);
				if (world instanceof ServerLevel _level) {
					Entity entityToSpawn = new IdkStalkerFleeEntity(PelvoNorModEntities.IDK_STALKER_FLEE.get(), _level);
					entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0f);
					entityToSpawn.m_5618_(entity.m_146908_());
					entityToSpawn.m_5616_(entity.m_146908_());
					entityToSpawn.m_20334_(0, 0, 0);
					if (entityToSpawn instanceof Mob _mobToSpawn)
						_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
					_level.m_7967_(entityToSpawn);
				}
				PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				if (!entity.f_19853_.m_5776_())
					entity.m_146870_();
			}
		});
		// Immediate tree check: no player in the 60 box, a nearest player within 200, and
		// 'complete' false. On at least one horizontal side facing that player, the block state
		// one up and one over must pass m_60815_. With the player at larger x, only the +1 x
		// position counts for that axis, and the z sides are chosen the same way by comparing z.
		if ((world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 60, 60, 60), e -> true).isEmpty()) && nearest_player != null && ((world
				.m_8055_(new BlockPos(entity.m_20185_() + 1, entity.m_20186_() + 1, entity.m_20189_())).m_60815_() && nearest_player.m_20185_() > entity.m_20185_())
				|| (world.m_8055_(new BlockPos(entity.m_20185_() - 1, entity.m_20186_() + 1, entity.m_20189_())).m_60815_() && nearest_player.m_20185_() < entity.m_20185_())
				|| (world.m_8055_(new BlockPos(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_() - 1)).m_60815_() && nearest_player.m_20189_() < entity.m_20189_())
				|| (world.m_8055_(new BlockPos(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_() + 1)).m_60815_() && nearest_player.m_20189_() > entity.m_20189_()))
				&& (!entity.getPersistentData().m_128471_("complete"))) {
			// Set before spawning so the pending swim, obsessed and fallback lambdas do nothing
			// afterwards.
			entity.getPersistentData().m_128379_("complete", true);
			if (world instanceof ServerLevel _level) {
				Entity entityToSpawn = new IdkStalkerTreeEntity(PelvoNorModEntities.IDK_STALKER_TREE.get(), _level);
				// Unlike the other variants, the tree variant's yaw is
				// world.m_213780_().m_188501_() times 360F instead of the old entity's yaw. The
				// m_5618_, m_5616_ and m_20334_ calls are not made for it.
				entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), (world.m_213780_().m_188501_() * 360F), 0f);
				if (entityToSpawn instanceof Mob _mobToSpawn)
					_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
				_level.m_7967_(entityToSpawn);
			}
			// Logged as 'tree_hiding' with origin 'default', and the old entity is then passed to
			// m_146870_ under the same level check as elsewhere.
			PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "tree_hiding";
			PelvoNorModVariables.MapVariables.get(world).syncData(world);
			PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "default";
			PelvoNorModVariables.MapVariables.get(world).syncData(world);
			if (!entity.f_19853_.m_5776_())
				entity.m_146870_();
		}
	}
}
