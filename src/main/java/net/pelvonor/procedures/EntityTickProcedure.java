/*
 * Applies per-tick behaviour to living entities, most of it only to types whose registry id is in
 * the "the_obsessed:" namespace. For those it paces spider running sounds, swaps flee and base
 * stalker types for a protective stalker when a configured entity is near, and despawns old or
 * duplicate copies. It also records presence and position in the shared map variables, drives wall
 * climbing, ties health to a nearby player's stored value and reacts to dropped gift items. For
 * every entity it then counts down a scare timer and lets tamed wolves growl near the last
 * recorded position. State is held in each entity's persistent data counters and flags and in
 * PelvoNorModVariables map variables, which are synced after every write; delayed steps go through
 * PelvoNorMod.queueServerWork.
 */
package net.pelvonor.procedures;

import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.entity.vehicle.Minecart;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.configuration.IdkConfigsConfiguration;
import net.pelvonor.entity.IdkSpiderCeilingEntity;
import net.pelvonor.entity.IdkSpiderFleeEntity;
import net.pelvonor.entity.IdkSpiderNightmareEntity;
import net.pelvonor.entity.IdkSpiderThreateningEntity;
import net.pelvonor.entity.IdkStalkerAbductEntity;
import net.pelvonor.entity.IdkStalkerBehindEntity;
import net.pelvonor.entity.IdkStalkerBuildEntity;
import net.pelvonor.entity.IdkStalkerEntity;
import net.pelvonor.entity.IdkStalkerFleeEntity;
import net.pelvonor.entity.IdkStalkerMimicEntity;
import net.pelvonor.entity.IdkStalkerOpportunisticEntity;
import net.pelvonor.entity.IdkStalkerProtectiveEntity;
import net.pelvonor.entity.IdkStalkerSleepEntity;
import net.pelvonor.entity.IdkStalkerSprintEntity;
import net.pelvonor.entity.IdkStalkerSurpriseEntity;
import net.pelvonor.entity.IdkStalkerTamedEntity;
import net.pelvonor.entity.IdkStalkerTargeterEntity;
import net.pelvonor.entity.ObsessedDisplayEntity;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.init.PelvoNorModParticleTypes;
import net.pelvonor.network.PelvoNorModVariables;

@Mod.EventBusSubscriber
public class EntityTickProcedure {
	/**
	 * Forwards the event together with the entity's f_19853_ level, the three coordinates the rest
	 * of the method uses as x, y and z, and the entity itself.
	 */
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		execute(event, event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
	}

	/**
	 * Entry point for other procedures; it passes a null event. The body never reads the event, so
	 * both paths behave alike.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * A null entity returns at once. All other work reads or writes the entity's persistent data
	 * and the shared map variables.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		Entity nearest_player_200 = null;
		// Holds the closest dropped item and is looked up twice, first in an 8-sized box and then
		// in a 10-sized box.
		Entity nearest_item = null;
		// Set when the nearest item's registry id equals any entry of the CUSTOM_GIFTS config
		// list.
		boolean custom_gift = false;
		// Once a swap to a protective stalker has happened, this stops both the config loop and
		// the entity loop so that only one swap happens per tick.
		boolean alreadydone = false;
		// Only this mod's namespace enters the large block; the scare countdown and the wolf growl
		// after it run for every entity.
		if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString().startsWith("the_obsessed:")) {
			// A run-sound gate for any type whose id contains "spider". While runsound_lim is
			// above zero it drops by one each tick; at zero or below, movement decides whether a
			// sound plays and the counter is reset.
			if (ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString().contains("spider")) {
				if (!((entity.getPersistentData().m_128459_("runsound_lim")) > 0)) {
					// Plays when either checked movement component exceeds 0.05 in size. The reset
					// after it is 8 minus 18 times the summed sizes, capped at 8. Example: a sum
					// of 0.2 gives 8 - 3.6 = 4.4, so a sound plays about every fifth tick. A sum
					// of 0.45 or more gives 0, so a sound plays on every moving tick.
					if ((Math.abs(entity.m_20184_().m_7096_()) > 0.05 || Math.abs(entity.m_20184_().m_7094_()) > 0.05)) {
						// The nightmare spider makes no sound, but its counter is still reset
						// below.
						if (!world.m_5776_() && !(entity instanceof IdkSpiderNightmareEntity)) {
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									// Volume is 0.8 plus the summed movement sizes plus a random
									// value in -0.8..0.5. Pitch is 0.9 plus a tenth of that sum
									// plus a random value in -0.1..0.1. Example: a sum of 0.2
									// gives volume 0.2..1.5 and pitch 0.82..1.02.
									_level.m_5594_(null, new BlockPos(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:spider_run")), SoundSource.HOSTILE,
											(float) (0.8 + Math.abs(entity.m_20184_().m_7096_()) + Math.abs(entity.m_20184_().m_7094_()) + Mth.m_216263_(RandomSource.m_216327_(), -0.8, 0.5)),
											(float) (0.9 + (Math.abs(entity.m_20184_().m_7096_()) + Math.abs(entity.m_20184_().m_7094_())) * 0.1 + Mth.m_216263_(RandomSource.m_216327_(), -0.1, 0.1)));
								} else {
									// Uses the same volume and pitch formulas as the branch above.
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:spider_run")), SoundSource.HOSTILE,
											(float) (0.8 + Math.abs(entity.m_20184_().m_7096_()) + Math.abs(entity.m_20184_().m_7094_()) + Mth.m_216263_(RandomSource.m_216327_(), -0.8, 0.5)),
											(float) (0.9 + (Math.abs(entity.m_20184_().m_7096_()) + Math.abs(entity.m_20184_().m_7094_())) * 0.1 + Mth.m_216263_(RandomSource.m_216327_(), -0.1, 0.1)), false);
								}
							}
						}
						// faster movement shortens the delay until the next run sound
						entity.getPersistentData().m_128347_("runsound_lim", 8 - Math.min(((Math.abs(entity.m_20184_().m_7096_())) + (Math.abs(entity.m_20184_().m_7094_()))) * 18, 8));
					}
				} else {
					// Counts the delay down one tick at a time until movement may play the sound
					// again.
					entity.getPersistentData().m_128347_("runsound_lim", (entity.getPersistentData().m_128459_("runsound_lim")) - 1);
				}
			}
			// Flee stalkers, flee spiders and the base stalker are the only types that may turn
			// into a protective stalker.
			if (entity instanceof IdkStalkerFleeEntity || entity instanceof IdkSpiderFleeEntity || entity instanceof IdkStalkerEntity) {
				// The scan runs only on ticks where navlimit equals exactly 7. This method never
				// writes navlimit, so how often that happens depends on whatever sets it.
				if (entity.getPersistentData().m_128459_("navlimit") == 7) {
					{
						Vec3 _center = new Vec3(x, y, z);
						// Collects every entity in the box grown by 50 around the point and sorts
						// them nearest first by squared distance. The first match is therefore the
						// closest qualifying entity.
						List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(50), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
						for (Entity entityiterator : _entfound) {
							if (!alreadydone) {
								// entries match a full entity id, or with '-' removed a whole namespace
								for (String name : ((List<? extends String>) IdkConfigsConfiguration.ATTACK_ON_SIGHT.get())) {
									if (!alreadydone) {
										// First test: the full registry id equals the config
										// entry. When the id matches but the m_20147_ / m_20145_
										// test fails, the namespace test is skipped for this entry
										// and the next entry is tried.
										if (ForgeRegistries.ENTITY_TYPES.getKey(entityiterator.m_6095_()).toString().equals(name)) {
											// Only proceeds when both m_20147_ and m_20145_ are
											// false for the found entity.
											if (!entityiterator.m_20147_() && !entityiterator.m_20145_()) {
												if (world instanceof ServerLevel _level) {
													// The new protective stalker takes this entity's
													// position and rotation. It is set up as
													// MOB_SUMMONED before it is added to the level.
													Entity entityToSpawn = new IdkStalkerProtectiveEntity(PelvoNorModEntities.IDK_STALKER_PROTECTIVE.get(), _level);
													entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), entity.m_146909_());
													entityToSpawn.m_5618_(entity.m_146908_());
													entityToSpawn.m_5616_(entity.m_146908_());
													if (entityToSpawn instanceof Mob _mobToSpawn)
														_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
													_level.m_7967_(entityToSpawn);
												}
												// Once the replacement exists, this entity removes
												// itself.
												if (!entity.f_19853_.m_5776_())
													entity.m_146870_();
												// The map variables record what was attempted
												// ("protective") and where it came from
												// ("spider-flee" for the spider, "flee" for the
												// others). Each field is synced separately.
												PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "protective";
												PelvoNorModVariables.MapVariables.get(world).syncData(world);
												if (entity instanceof IdkSpiderFleeEntity) {
													PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "spider-flee";
													PelvoNorModVariables.MapVariables.get(world).syncData(world);
												} else {
													PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "flee";
													PelvoNorModVariables.MapVariables.get(world).syncData(world);
												}
												// One tick later, the protective stalker nearest the
												// original point within the 50-sized box is given
												// the found entity: it is made the target when it is
												// a LivingEntity, the stalker is sent toward its
												// position at speed 1, and its UUID string is stored
												// under uuid_target_store. This need not be the
												// stalker spawned here if another one is closer.
												PelvoNorMod.queueServerWork(1, () -> {
													// The empty check matters because the third lookup
													// below uses its result without a null test.
													if (!((world.m_6443_(IdkStalkerProtectiveEntity.class, AABB.m_165882_(new Vec3(x, y, z), 50, 50, 50), e -> true).isEmpty()))) {
														// m_6710_ is called only when the nearest match is a
														// Mob and the found entity is a LivingEntity.
														if (((Entity) world.m_6443_(IdkStalkerProtectiveEntity.class, AABB.m_165882_(new Vec3(x, y, z), 50, 50, 50), e -> true).stream().sorted(new Object() {
															Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
																return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
															}
														}.compareDistOf(x, y, z)).findFirst().orElse(null)) instanceof Mob _entity && entityiterator instanceof LivingEntity _ent)
															_entity.m_6710_(_ent);
														// Repeats the same query and sort, then paths the
														// stalker to the found entity's coordinates.
														if (((Entity) world.m_6443_(IdkStalkerProtectiveEntity.class, AABB.m_165882_(new Vec3(x, y, z), 50, 50, 50), e -> true).stream().sorted(new Object() {
															Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
																return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
															}
														}.compareDistOf(x, y, z)).findFirst().orElse(null)) instanceof Mob _entity)
															_entity.m_21573_().m_26519_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), 1);
														(world.m_6443_(IdkStalkerProtectiveEntity.class, AABB.m_165882_(new Vec3(x, y, z), 50, 50, 50), e -> true).stream().sorted(new Object() {
															Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
																return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
															}
														}.compareDistOf(x, y, z)).findFirst().orElse(null)).getPersistentData().m_128359_("uuid_target_store", entityiterator.m_20149_());
													}
												});
												// Both complete and completed are set so that either
												// flag marks this entity as finished.
												entity.getPersistentData().m_128379_("complete", true);
												entity.getPersistentData().m_128379_("completed", true);
												alreadydone = true;
												break;
											}
										} else if (ForgeRegistries.ENTITY_TYPES.getKey(entityiterator.m_6095_()).toString().contains(":")
												&& ForgeRegistries.ENTITY_TYPES.getKey(entityiterator.m_6095_()).toString()
														.replace(
																ForgeRegistries.ENTITY_TYPES.getKey(entityiterator.m_6095_()).toString()
																		.substring(ForgeRegistries.ENTITY_TYPES.getKey(entityiterator.m_6095_()).toString().indexOf(":"),
																				ForgeRegistries.ENTITY_TYPES.getKey(entityiterator.m_6095_()).toString().length()),
																"")
														.strip().equals(((name).replace("-", "")).strip())
												&& !entityiterator.m_20147_() && !entityiterator.m_20145_()) {
											// Namespace test: deleting everything from ':' to the
											// end leaves the namespace, which is compared with the
											// entry after every '-' is removed. Example: id
											// "minecraft:zombie" gives "minecraft", and entry
											// "-minecraft" becomes "minecraft", so any entity from
											// that namespace qualifies. The steps that follow
											// repeat the exact-match swap.
											if (world instanceof ServerLevel _level) {
												Entity entityToSpawn = new IdkStalkerProtectiveEntity(PelvoNorModEntities.IDK_STALKER_PROTECTIVE.get(), _level);
												entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), entity.m_146909_());
												entityToSpawn.m_5618_(entity.m_146908_());
												entityToSpawn.m_5616_(entity.m_146908_());
												if (entityToSpawn instanceof Mob _mobToSpawn)
													_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
												_level.m_7967_(entityToSpawn);
											}
											if (!entity.f_19853_.m_5776_())
												entity.m_146870_();
											PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "protective";
											PelvoNorModVariables.MapVariables.get(world).syncData(world);
											if (entity instanceof IdkSpiderFleeEntity) {
												PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "spider-flee";
												PelvoNorModVariables.MapVariables.get(world).syncData(world);
											} else {
												PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "flee";
												PelvoNorModVariables.MapVariables.get(world).syncData(world);
											}
											// Uses the same one-tick-later targeting of the
											// nearest protective stalker as the exact-match
											// branch.
											PelvoNorMod.queueServerWork(1, () -> {
												if (!((world.m_6443_(IdkStalkerProtectiveEntity.class, AABB.m_165882_(new Vec3(x, y, z), 50, 50, 50), e -> true).isEmpty()))) {
													if (((Entity) world.m_6443_(IdkStalkerProtectiveEntity.class, AABB.m_165882_(new Vec3(x, y, z), 50, 50, 50), e -> true).stream().sorted(new Object() {
														Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
															return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
														}
													}.compareDistOf(x, y, z)).findFirst().orElse(
															null)) instanceof Mob _entity && entityiterator instanceof LivingEntity _ent)
														_entity.m_6710_(_ent);
													if (((Entity) world.m_6443_(IdkStalkerProtectiveEntity.class, AABB.m_165882_(new Vec3(x, y, z), 50, 50, 50), e -> true).stream().sorted(new Object() {
														Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
															return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
														}
													}.compareDistOf(x, y, z)).findFirst().orElse(null)) instanceof Mob _entity)
														_entity.m_21573_().m_26519_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), 1);
													(world.m_6443_(IdkStalkerProtectiveEntity.class, AABB.m_165882_(new Vec3(x, y, z), 50, 50, 50), e -> true).stream().sorted(new Object() {
														Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
															return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
														}
													}.compareDistOf(x, y, z)).findFirst().orElse(null)).getPersistentData().m_128359_("uuid_target_store", entityiterator.m_20149_());
												}
											});
											// Marks the entity finished and ends the search
											// exactly as the first branch does.
											entity.getPersistentData().m_128379_("complete", true);
											entity.getPersistentData().m_128379_("completed", true);
											alreadydone = true;
											break;
										}
									}
								}
							}
						}
					}
				}
			}
			// When m_20202_ returns a Boat or Minecart, m_8127_ is called, unless the entity is a
			// TamableAnimal for which m_21824_ is true.
			if (entity.m_20159_() && entity.m_20202_() != null) {
				if ((!(entity instanceof TamableAnimal _tamIsTam && _tamIsTam.m_21824_()))) {
					if (entity.m_20202_() instanceof Boat || entity.m_20202_() instanceof Minecart) {
						entity.m_8127_();
					}
				}
			}
			// Tamed, display and build entities are exempt from the age check.
			if (!(entity instanceof IdkStalkerTamedEntity) && !(entity instanceof ObsessedDisplayEntity) && !(entity instanceof IdkStalkerBuildEntity)) {
				// The check uses the absolute gap between the stored world_time_lim and the
				// level's m_6793_ value, so it works in both directions. Example: stored 10000
				// with current 14001 gives a gap of 4001, which exceeds 4000, so the entity is
				// flagged and removed with reason "found_old_entity".
				if (Math.abs((entity.getPersistentData().m_128459_("world_time_lim")) - (world.m_6106_().m_6793_())) > 4000) {
					entity.getPersistentData().m_128379_("completed", true);
					entity.getPersistentData().m_128379_("complete", true);
					if (!entity.f_19853_.m_5776_())
						entity.m_146870_();
					PelvoNorModVariables.MapVariables.get(world).last_despawn_reason = "found_old_entity";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
				}
			}
			// Living entities whose m_21233_ exceeds 200 are marked idkversion. Non-living
			// entities give -1 and never qualify. Nothing here clears the flag.
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) > 200) {
				entity.getPersistentData().m_128379_("idkversion", true);
			}
			if (!(entity instanceof ObsessedDisplayEntity)) {
				if (entity.f_19853_.m_46472_() == ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("the_obsessed:obsessed_lair"))) {
					PelvoNorModVariables.MapVariables.get(world).lair_obsessed_exists = 50;
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
				} else {
					PelvoNorModVariables.MapVariables.get(world).obsessed_exists = 50;
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
				}
			}
			// Every ticking entity from this namespace overwrites the shared position and yaw.
			// With several present, the values belong to whichever ticked last.
			PelvoNorModVariables.MapVariables.get(world).obs_x = entity.m_20185_();
			PelvoNorModVariables.MapVariables.get(world).syncData(world);
			PelvoNorModVariables.MapVariables.get(world).obs_y = entity.m_20186_();
			PelvoNorModVariables.MapVariables.get(world).syncData(world);
			PelvoNorModVariables.MapVariables.get(world).obs_z = entity.m_20189_();
			PelvoNorModVariables.MapVariables.get(world).syncData(world);
			PelvoNorModVariables.MapVariables.get(world).obs_yaw = entity.m_146908_();
			PelvoNorModVariables.MapVariables.get(world).syncData(world);
			// Picks the closest Player by squared distance to the point, or null when the box
			// holds no player.
			nearest_player_200 = (world
					.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 200, 200, 200), e -> true).stream().sorted(new Object() {
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
						}
					}.compareDistOf(x, y, z)).findFirst().orElse(null));
			if (nearest_player_200 != null) {
				// Duplicate removal applies only to idkversion entities and scans the box grown by
				// 100.
				if (entity.getPersistentData().m_128471_("idkversion")) {
					{
						// of two obsessor entities, the one closer to the nearest player is kept
						Vec3 _center = new Vec3(x, y, z);
						List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(100), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
						for (Entity entityiterator : _entfound) {
							if (!(entity instanceof ObsessedDisplayEntity) && !(entityiterator instanceof ObsessedDisplayEntity)) {
								if (entityiterator.getPersistentData().m_128471_("idkversion")) {
									if (entityiterator != entity) {
										// Only other entities for which m_6084_ is true are
										// compared.
										if (entityiterator.m_6084_()) {
											// The straight-line distances of both entities to the
											// nearest player are compared. A tie falls to the else
											// branch, which removes the other entity. Example: the
											// other entity is 20 away and this one is 30 away, so
											// this one is removed.
											if ((Math.sqrt((entityiterator.m_20185_() - nearest_player_200.m_20185_()) * (entityiterator.m_20185_() - nearest_player_200.m_20185_())
													+ (entityiterator.m_20186_() - nearest_player_200.m_20186_()) * (entityiterator.m_20186_() - nearest_player_200.m_20186_())
													+ (entityiterator.m_20189_() - nearest_player_200.m_20189_()) * (entityiterator.m_20189_() - nearest_player_200.m_20189_())) < (Math.sqrt(
															(entity.m_20185_() - nearest_player_200.m_20185_()) * (entity.m_20185_() - nearest_player_200.m_20185_())
																	+ (entity.m_20186_() - nearest_player_200.m_20186_()) * (entity.m_20186_() - nearest_player_200.m_20186_())
																	+ (entity.m_20189_() - nearest_player_200.m_20189_()) * (entity.m_20189_() - nearest_player_200.m_20189_()))))) {
												// This entity loses. The loop still goes on over the
												// remaining entries of the list.
												entity.getPersistentData().m_128379_("completed", true);
												entity.getPersistentData().m_128379_("complete", true);
												if (!entity.f_19853_.m_5776_())
													entity.m_146870_();
												PelvoNorModVariables.MapVariables.get(world).last_despawn_reason = "removed further duplicate";
												PelvoNorModVariables.MapVariables.get(world).syncData(world);
											} else {
												// The other entity is farther away, so it is flagged
												// and removed instead.
												entityiterator.getPersistentData().m_128379_("completed", true);
												entityiterator.getPersistentData().m_128379_("complete", true);
												PelvoNorModVariables.MapVariables.get(world).last_despawn_reason = "removing further duplicate";
												PelvoNorModVariables.MapVariables.get(world).syncData(world);
												if (!entityiterator.f_19853_.m_5776_())
													entityiterator.m_146870_();
											}
										}
									}
								}
							}
						}
					}
					// Every idkversion entity except the opportunistic stalker calls m_8127_
					// whenever m_20159_ is true.
					if (!(entity instanceof IdkStalkerOpportunisticEntity) && entity.m_20159_()) {
						entity.m_8127_();
					}
				}
				// Wall climbing applies to abduct and mimic stalkers when a Player is within the
				// 25-sized box. The height test below uses the 200-range nearest player, which
				// need not be the same player.
				if (((entity instanceof IdkStalkerAbductEntity) || entity instanceof IdkStalkerMimicEntity)
						&& !((world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 25, 25, 25), e -> true).isEmpty()))) {
					// Climbing is skipped while m_6144_ or m_20069_ is true.
					if ((!entity.m_6144_()) && (!entity.m_20069_())) {
						// climb up a solid wall toward a player standing higher up
						if ((world.m_8055_(new BlockPos(x, (y + 0.5), z)).m_60800_(world, new BlockPos(x, (y + 0.5), z)) >= 0.3
								|| world.m_8055_(new BlockPos((x + 1 - 0.05), (y + 0.5), z)).m_60800_(world, new BlockPos((x + 1 - 0.05), (y + 0.5), z)) >= 0.3
								|| world.m_8055_(new BlockPos((x - 0.95), (y + 0.5), z)).m_60800_(world, new BlockPos((x - 0.95), (y + 0.5), z)) >= 0.3
								|| world.m_8055_(new BlockPos(x, (y + 0.5), (z - 0.95))).m_60800_(world, new BlockPos(x, (y + 0.5), (z - 0.95))) >= 0.3
								|| world.m_8055_(new BlockPos(x, (y + 0.5), (z + 1 - 0.05))).m_60800_(world, new BlockPos(x, (y + 0.5), (z + 1 - 0.05))) >= 0.3)
								&& (entity.m_20186_() + 2 < nearest_player_200.m_20186_())) {
							// Eight ticks later the movement is set to an upward 0.15 plus 0.0299
							// along the yaw turned by 90 degrees. Example: yaw 0 gives cos 90° = 0
							// and sin 90° = 1, so the result is (0, 0.15, 0.0299). The trigger
							// needs m_60800_ of at least 0.3 at the block half a block up, or at
							// one of four points offset 0.95 along x or z, and the player more
							// than 2 above. Example: at y 64, a player at 66.5 qualifies but one
							// at 66 does not.
							PelvoNorMod.queueServerWork(8,
									() -> entity.m_20256_(new Vec3(0.0299 * Math.cos((entity.m_146908_() + 90) * (Math.PI / 180)), 0.15, 0.0299 * Math.sin((entity.m_146908_() + 90) * (Math.PI / 180)))));
							// Facing is adjusted only when m_46859_ is false for both blocks one
							// and two below. The entity then looks toward the first neighbour in
							// the order x+1, x-1, z+1, z-1 for which m_46859_ is false.
							if (!world.m_46859_(new BlockPos(entity.m_20185_(), (entity.m_20186_() - 1), entity.m_20189_())) && !world.m_46859_(new BlockPos(entity.m_20185_(), (entity.m_20186_() - 2), entity.m_20189_()))) {
								if (!world.m_46859_(new BlockPos((x + 1), y, z))) {
									if (!world.m_5776_())
										entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((x + 1), y, z));
								} else if (!world.m_46859_(new BlockPos((x - 1), y, z))) {
									if (!world.m_5776_())
										entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((x - 1), y, z));
								} else if (!world.m_46859_(new BlockPos(x, y, (z + 1)))) {
									if (!world.m_5776_())
										entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(x, y, (z + 1)));
								} else if (!world.m_46859_(new BlockPos(x, y, (z - 1)))) {
									if (!world.m_5776_())
										entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(x, y, (z - 1)));
								}
							}
						}
					}
				}
			}
			// Every tick, entities whose m_21233_ exceeds 400 run a fill command at their position
			// with permission level 4. It replaces cobweb with the_obsessed:cobweb_passable in the
			// 3 by 4 by 3 region from one below to two above.
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) > 400) {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
									_level.m_7654_(), null).m_81324_(),
							("fill ~1 ~2 ~1 ~-1 ~-1 ~-1 the_obsessed:cobweb_passable replace cobweb"));
			}
			// Blood particles appear while m_21223_ is below half of m_21233_. Example: 300
			// against 700 is below 350, so 5 particles are sent on that tick.
			if (entity.getPersistentData().m_128471_("idkversion")) {
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) < (entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) / 2) {
					if (world instanceof ServerLevel _level)
						_level.m_8767_(PelvoNorModParticleTypes.OBSESS_BLOOD.get(), x, y, z, 5, 0.2, 0.2, 0.2, 0.2);
				}
				if (nearest_player_200 != null) {
					// Health is tied to the player only while the player's idkhealth_perplayer
					// lies in 0.5..500. A missing capability reads as a fresh PlayerVariables.
					if (((nearest_player_200.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()))).idkhealth_perplayer < 500) {
						if (!(((nearest_player_200.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()))).idkhealth_perplayer < 0.5)) {
							// Only lowers health: the entity's m_21223_ must be above zero and
							// above the stored value. Example: a stored 120 with the entity at 300
							// sets the entity to 120.
							if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > 0)
									&& (((nearest_player_200.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()))).idkhealth_perplayer > 0)
									&& ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) > (((nearest_player_200.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new PelvoNorModVariables.PlayerVariables()))).idkhealth_perplayer))) {
								if (entity instanceof LivingEntity _entity)
									_entity.m_21153_((float) (((nearest_player_200.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new PelvoNorModVariables.PlayerVariables()))).idkhealth_perplayer));
							}
							{
								// Writes the player's value plus 0.01 into this entity's own
								// capability, not the player's. An entity without the capability
								// keeps nothing.
								double _setval = (((nearest_player_200.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()))).idkhealth_perplayer) + 0.01;
								entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.idkhealth_perplayer = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
						}
					}
				}
				// The listed types never react to gifts; every other idkversion type does.
				if (!(entity instanceof IdkSpiderCeilingEntity) && !(entity instanceof IdkSpiderThreateningEntity) && !(entity instanceof IdkStalkerAbductEntity)
						&& !(entity instanceof IdkStalkerBehindEntity) && !(entity instanceof IdkSpiderNightmareEntity) && !(entity instanceof IdkStalkerSleepEntity)
						&& !(entity instanceof IdkStalkerSurpriseEntity) && !(entity instanceof IdkStalkerTamedEntity) && !(entity instanceof IdkStalkerTargeterEntity)
						&& !(entity instanceof ObsessedDisplayEntity) && !(entity instanceof IdkStalkerSprintEntity)) {
					// gappled stops later item reactions once either gift branch has fired.
					if (!entity.getPersistentData().m_128471_("gappled")) {
						// Existence is tested in the 10-sized box, but the nearest item is chosen
						// from the 8-sized box, so the lookup can still be null.
						if (!((world.m_6443_(ItemEntity.class, AABB.m_165882_(new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), 10, 10, 10), e -> true).isEmpty()))) {
							nearest_item = (world.m_6443_(ItemEntity.class, AABB.m_165882_(new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), 8, 8, 8), e -> true).stream().sorted(new Object() {
								Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
									return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
								}
							}.compareDistOf(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())).findFirst().orElse(null));
							if (nearest_item != null) {
								custom_gift = false;
								// Each CUSTOM_GIFTS entry equal to the item's id sets custom_gift
								// and calls m_41774_(1) on the stack. The accepted-gift branch
								// calls it once more at its end.
								for (String name : ((List<? extends String>) IdkConfigsConfiguration.CUSTOM_GIFTS.get())) {
									if (ForgeRegistries.ITEMS.getKey(((nearest_item instanceof ItemEntity _itemEnt ? _itemEnt.m_32055_() : ItemStack.f_41583_).m_41720_())).toString().equals(name)) {
										custom_gift = true;
										(nearest_item instanceof ItemEntity _itemEnt ? _itemEnt.m_32055_() : ItemStack.f_41583_).m_41774_(1);
									}
								}
								// Accepts one of the six listed Items fields, the item form of
								// Blocks.f_50112_, or a configured custom gift.
								if ((nearest_item instanceof ItemEntity _itemEnt ? _itemEnt.m_32055_() : ItemStack.f_41583_).m_41720_() == Items.f_42436_
										|| (nearest_item instanceof ItemEntity _itemEnt ? _itemEnt.m_32055_() : ItemStack.f_41583_).m_41720_() == Items.f_42580_
										|| (nearest_item instanceof ItemEntity _itemEnt ? _itemEnt.m_32055_() : ItemStack.f_41583_).m_41720_() == Items.f_42486_
										|| (nearest_item instanceof ItemEntity _itemEnt ? _itemEnt.m_32055_() : ItemStack.f_41583_).m_41720_() == Items.f_42582_
										|| (nearest_item instanceof ItemEntity _itemEnt ? _itemEnt.m_32055_() : ItemStack.f_41583_).m_41720_() == Blocks.f_50112_.m_5456_()
										|| (nearest_item instanceof ItemEntity _itemEnt ? _itemEnt.m_32055_() : ItemStack.f_41583_).m_41720_() == Items.f_42659_ || custom_gift) {
									entity.getPersistentData().m_128379_("gappled", true);
									if (world instanceof ServerLevel _level)
										_level.m_8767_(PelvoNorModParticleTypes.HEAVY_SMOKES.get(), x, y, z, 15, 0.3, 0.3, 0.3, 0.3);
									if (world instanceof ServerLevel _level)
										_level.m_8767_(ParticleTypes.f_123750_, x, y, z, 3, 0.3, 0.3, 0.3, 0.3);
									// Applies MobEffects.f_19605_ for 200 ticks at amplifier 1 to
									// the living entity.
									if (entity instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
										_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 1));
									// Plays the eating sound at full volume with a random pitch
									// between 0.7 and 1.2.
									if (!world.m_5776_()) {
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:eating")), SoundSource.HOSTILE, 1, (float) Mth.m_216263_(RandomSource.m_216327_(),
																0.7, 1.2));
											} else {
												_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:eating")), SoundSource.HOSTILE, 1,
														(float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.2), false);
											}
										}
									}
									// The opportunistic stalker gets "x" stored under uuid_lock.
									if (entity instanceof IdkStalkerOpportunisticEntity) {
										entity.getPersistentData().m_128359_("uuid_lock", "x");
									}
									{
										// Only the closest Player in the box grown by 100 whose
										// idktarget is true gets the mood reward, because the loop
										// breaks after it.
										Vec3 _center = new Vec3(x, y, z);
										List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(100), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
												.toList();
										for (Entity entityiterator : _entfound) {
											if (entityiterator instanceof Player) {
												if ((((entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())))
														.idktarget)) {
													// Item f_42436_ adds 2 to idkmood and any other
													// accepted item adds 1. Example: a mood of 1 becomes
													// 3. The message starts with the § colour code.
													if ((nearest_item instanceof ItemEntity _itemEnt ? _itemEnt.m_32055_() : ItemStack.f_41583_).m_41720_() == Items.f_42436_) {
														if (entityiterator instanceof Player _player && !_player.f_19853_.m_5776_())
															_player.m_5661_(Component.m_237113_(("\u00A7a+2 mood for the obsessor")), true);
														{
															double _setval = (((entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																	.orElse(new PelvoNorModVariables.PlayerVariables())))
																			.idkmood)
																	+ 2;
															entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
																capability.idkmood = _setval;
																capability.syncPlayerVariables(entityiterator);
															});
														}
													} else {
														if (entityiterator instanceof Player _player && !_player.f_19853_.m_5776_())
															_player.m_5661_(Component.m_237113_(("\u00A7a+1 mood for the obsessor")), true);
														{
															double _setval = (((entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																	.orElse(new PelvoNorModVariables.PlayerVariables())))
																			.idkmood)
																	+ 1;
															entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
																capability.idkmood = _setval;
																capability.syncPlayerVariables(entityiterator);
															});
														}
													}
													if (world instanceof ServerLevel _level)
														_level.m_8767_(PelvoNorModParticleTypes.OBSESSION.get(), entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), 20,
																0.3, 0.3, 0.3, 0.3);
													// Stops after the first flagged player so the reward
													// is not given again to farther players.
													break;
												}
											}
										}
									}
									(nearest_item instanceof ItemEntity _itemEnt ? _itemEnt.m_32055_() : ItemStack.f_41583_).m_41774_(1);
								}
							}
							// A separate lookup in the 10-sized box. When its nearest item is
							// f_42437_, the stronger reaction below runs.
							nearest_item = (world.m_6443_(ItemEntity.class, AABB.m_165882_(new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), 10, 10, 10), e -> true).stream().sorted(new Object() {
								Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
									return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
								}
							}.compareDistOf(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())).findFirst().orElse(null));
							if (nearest_item != null) {
								// Sends more smoke, plays a higher pitch between 1.2 and 1.4,
								// applies the same effect at amplifier 2 and calls m_41774_(1)
								// once on the stack.
								if ((nearest_item instanceof ItemEntity _itemEnt ? _itemEnt.m_32055_() : ItemStack.f_41583_).m_41720_() == Items.f_42437_) {
									entity.getPersistentData().m_128379_("gappled", true);
									if (world instanceof ServerLevel _level)
										_level.m_8767_(PelvoNorModParticleTypes.HEAVY_SMOKES.get(), x, y, z, 50, 0.4, 0.4, 0.4, 0.3);
									if (world instanceof ServerLevel _level)
										_level.m_8767_(ParticleTypes.f_123750_, x, y, z, 5, 0.3, 0.3, 0.3, 0.3);
									if (!world.m_5776_()) {
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:eating")), SoundSource.HOSTILE, 1, (float) Mth.m_216263_(RandomSource.m_216327_(),
																1.2, 1.4));
											} else {
												_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:eating")), SoundSource.HOSTILE, 1,
														(float) Mth.m_216263_(RandomSource.m_216327_(), 1.2, 1.4), false);
											}
										}
									}
									if (entity instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
										_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 2));
									(nearest_item instanceof ItemEntity _itemEnt ? _itemEnt.m_32055_() : ItemStack.f_41583_).m_41774_(1);
									{
										// The nearest flagged player within the 100-grown box gets
										// idkmood set to 5, whatever its earlier value, and then
										// the loop breaks.
										Vec3 _center = new Vec3(x, y, z);
										List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(100), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
												.toList();
										for (Entity entityiterator : _entfound) {
											if (entityiterator instanceof Player) {
												if ((((entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())))
														.idktarget)) {
													if (entityiterator instanceof Player _player && !_player.f_19853_.m_5776_())
														_player.m_5661_(Component.m_237113_(("\u00A7aobsessor positive mood maximised!")), true);
													entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
														capability.idkmood = 5;
														capability.syncPlayerVariables(entityiterator);
													});
													if (world instanceof ServerLevel _level)
														_level.m_8767_(PelvoNorModParticleTypes.OBSESSION.get(), entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), 20,
																0.3, 0.3, 0.3, 0.3);
													if (world instanceof ServerLevel _level)
														_level.m_8767_(ParticleTypes.f_123750_, entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), 5, 0.3, 0.3, 0.3, 0.3);
													break;
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Runs for every non-player entity, inside the namespace or not. A positive
		// limit_per_mob_scare is counted down by one each tick.
		if (!(entity instanceof Player)) {
			if (entity.getPersistentData().m_128459_("limit_per_mob_scare") > 0) {
				entity.getPersistentData().m_128347_("limit_per_mob_scare", (entity.getPersistentData().m_128459_("limit_per_mob_scare")) - 1);
				// The upward 0.6 push keeps the other two movement components. It happens only on
				// the tick the counter reaches exactly 196. Example: a start of 200 pushes on the
				// fourth tick. A start that never lands on 196, such as a fractional value, never
				// pushes.
				if (entity.getPersistentData().m_128459_("limit_per_mob_scare") == 196) {
					entity.m_20256_(new Vec3(entity.m_20184_().m_7096_(), 0.6, entity.m_20184_().m_7094_()));
				}
			}
		}
		// Growling needs a tamed wolf whose owner is non-null and has idktarget set.
		if (!world.m_5776_() && (entity instanceof Wolf)) {
			if ((entity instanceof TamableAnimal _tamIsTam && _tamIsTam.m_21824_()) && ((entity instanceof TamableAnimal _tamOwnTam ? _tamOwnTam.m_21826_() : null) != null)
					&& (((entity instanceof TamableAnimal _tamOwnTam ? _tamOwnTam.m_21826_() : null).getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new PelvoNorModVariables.PlayerVariables()))
									.idktarget)) {
				// growl_lim_obs is a per-wolf delay. At zero or below, and only while
				// obsessed_exists is above zero, it is reset to a random value from Mth.m_216271_
				// with bounds 60 and 400. The reset happens even when the wolf is too far away to
				// growl.
				if (!((entity.getPersistentData().m_128459_("growl_lim_obs")) > 0)) {
					if (((PelvoNorModVariables.MapVariables.get(world).obsessed_exists) > 0)) {
						entity.getPersistentData().m_128347_("growl_lim_obs", Mth.m_216271_(RandomSource.m_216327_(), 60, 400));
						// Each axis is checked on its own, so the area is a cube of half-width 30.
						// Example: offsets 25, 5 and 29 pass, while 31 on any axis fails.
						if (Math.abs(entity.m_20185_() - (PelvoNorModVariables.MapVariables.get(world).obs_x)) < 30) {
							if (Math.abs(entity.m_20186_() - (PelvoNorModVariables.MapVariables.get(world).obs_y)) < 30) {
								if (Math.abs(entity.m_20189_() - (PelvoNorModVariables.MapVariables.get(world).obs_z)) < 30) {
									// The growl plays after a random 1..60 tick delay, and only if
									// m_6084_ is still true for the wolf at that moment.
									PelvoNorMod.queueServerWork(Mth.m_216271_(RandomSource.m_216327_(), 1, 60), () -> {
										if (entity.m_6084_()) {
											if (world instanceof Level _level) {
												if (!_level.m_5776_()) {
													_level.m_5594_(null, new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wolf.growl")), SoundSource.NEUTRAL, 1, (float) Mth.m_216263_(RandomSource.m_216327_(),
																	0.6, 1));
												} else {
													_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.wolf.growl")), SoundSource.NEUTRAL, 1,
															(float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1), false);
												}
											}
										}
									});
								}
							}
						}
					}
				} else {
					// Counts the growl delay down one per tick.
					entity.getPersistentData().m_128347_("growl_lim_obs", (entity.getPersistentData().m_128459_("growl_lim_obs")) - 1);
				}
			}
		}
	}
}
