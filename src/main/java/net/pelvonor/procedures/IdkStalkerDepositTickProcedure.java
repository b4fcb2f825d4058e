/*
 * Runs on each tick for a stalker entity that drops something near players. It finds the nearest
 * player inside a 200-size box and sometimes paths toward that player while nobody is close. Once
 * a player is inside the 20-size box, it drops that player's stored stolen_item or, if there is
 * none, a random junk item, and then swaps itself for a flee entity. The entity's persistent data
 * carries state between ticks: "navlimit" is a countdown that gates the pathing, and "complete"
 * stops the drop and swap from running twice. Each call also queues a delayed task that forces the
 * same swap if no drop has happened by then.
 */
package net.pelvonor.procedures;

import java.util.Comparator;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.entity.IdkStalkerFleeEntity;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.init.PelvoNorModItems;
import net.pelvonor.network.PelvoNorModVariables;

public class IdkStalkerDepositTickProcedure {
	/**
	 * Meant to be called on every tick with the entity's own position as x, y, z. A null entity
	 * returns at once, with no work done and no timer queued.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Players in the box are sorted by squared distance to (x, y, z) and the first is kept.
		// This is null when the box holds no player, so all player branches below are skipped, but
		// the navlimit update and timer still run.
		Entity nearestplayer = null;
		nearestplayer = world
						.m_6443_(Player.class,
										AABB.m_165882_(new Vec3(x, y, z), 200, 200, 200),
										e -> true)
						.stream().sorted(new Object() {
							// Anonymous helper that builds a comparator on squared distance from
							// the given point. The same pattern repeats below wherever the nearest
							// player is fetched again.
							Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
								return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
							}
						}.compareDistOf(x, y, z)).findFirst().orElse(null);
		if (nearestplayer != null) {
			// Pathing happens only when all of these hold: no player is inside the 29-size box,
			// the nearest player is not tagged creativespectator, that player's idktarget is true,
			// and navlimit is exactly 5. A player without the capability gets a fresh
			// PlayerVariables, whose default idktarget then decides the result.
			if ((world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 29, 29, 29), e -> true).isEmpty())
							&& (!nearestplayer.getPersistentData().m_128471_("creativespectator"))
							&& (nearestplayer.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new PelvoNorModVariables.PlayerVariables())).idktarget
							&& (entity.getPersistentData().m_128459_("navlimit")) == 5) {
				// Only Mob entities have a navigator. The target is the player's position at this
				// moment, at speed 1.5, and it is not refreshed until navlimit reads 5 again.
				if (entity instanceof Mob _mob)
					_mob.m_21573_().m_26519_(nearestplayer.m_20185_(), nearestplayer.m_20186_(), nearestplayer.m_20189_(), 1.5);
			}
			// True when at least one player is inside the 20-size box, which is what triggers the
			// drop.
			if ((world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 20, 20, 20), e -> true).isEmpty()) == false) {
				// The "complete" flag limits the drop, log update and swap to a single run, even
				// though this procedure keeps being called every tick until the entity is removed.
				if ((!(entity.getPersistentData().m_128471_("complete")))
								&& (!nearestplayer.getPersistentData().m_128471_("creativespectator"))) {
					// An empty stolen_item (its item matches the empty stack's item) means nothing
					// is held for this player, so a random junk item is dropped instead of a
					// returned one.
					if ((nearestplayer.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new PelvoNorModVariables.PlayerVariables())).stolen_item
									.m_41720_() == ItemStack.f_41583_.m_41720_()) {
						// Mth.m_216271_ returns an integer from 1 to the upper bound inclusive, so
						// each test passes with chance 1 in that bound. The chain from 8 down to 2
						// gives each of the first seven items an equal 1/8. For example, the
						// second is 7/8 × 1/7 = 1/8 and the seventh is 2/8 × 1/2 = 1/8.
						if (Mth.m_216271_(RandomSource.m_216327_(), 1, 8) == 2) {
							if (world instanceof ServerLevel _level) {
								ItemEntity entityToSpawn = new ItemEntity(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
												new ItemStack(PelvoNorModItems.DECAYING_LUMP.get()));
								// Every drop in this procedure gets a pickup delay of 10 before a
								// player can collect it.
								entityToSpawn.m_32010_(10);
								_level.m_7967_(entityToSpawn);
							}
						} else {
							if (Mth.m_216271_(RandomSource.m_216327_(), 1, 7) == 2) {
								if (world instanceof ServerLevel _level) {
									ItemEntity entityToSpawn = new ItemEntity(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
													new ItemStack(PelvoNorModItems.DISEASED_BALL_OF_HAIR.get()));
									entityToSpawn.m_32010_(10);
									_level.m_7967_(entityToSpawn);
								}
							} else {
								if (Mth.m_216271_(RandomSource.m_216327_(), 1, 6) == 2) {
									if (world instanceof ServerLevel _level) {
										ItemEntity entityToSpawn = new ItemEntity(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
														new ItemStack(PelvoNorModItems.BLACKENED_MUSH.get()));
										entityToSpawn.m_32010_(10);
										_level.m_7967_(entityToSpawn);
									}
								} else {
									if (Mth.m_216271_(RandomSource.m_216327_(), 1, 5) == 2) {
										if (world instanceof ServerLevel _level) {
											ItemEntity entityToSpawn = new ItemEntity(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
															new ItemStack(PelvoNorModItems.CRUSHED_ANIMAL_REMAINS.get()));
											entityToSpawn.m_32010_(10);
											_level.m_7967_(entityToSpawn);
										}
									} else {
										if (Mth.m_216271_(RandomSource.m_216327_(), 1, 4) == 2) {
											if (world instanceof ServerLevel _level) {
												ItemEntity entityToSpawn = new ItemEntity(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
																new ItemStack(PelvoNorModItems.WITHERED_MUSHROOM.get()));
												entityToSpawn.m_32010_(10);
												_level.m_7967_(entityToSpawn);
											}
										} else {
											if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 2) {
												if (world instanceof ServerLevel _level) {
													ItemEntity entityToSpawn = new ItemEntity(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
																	new ItemStack(PelvoNorModItems.DUSTY_SPIDER_EGG.get()));
													entityToSpawn.m_32010_(10);
													_level.m_7967_(entityToSpawn);
												}
											} else {
												if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
													if (world instanceof ServerLevel _level) {
														ItemEntity entityToSpawn = new ItemEntity(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
																		new ItemStack(PelvoNorModItems.NECROTIC_FANG.get()));
														entityToSpawn.m_32010_(10);
														_level.m_7967_(entityToSpawn);
													}
												} else {
													// Reached with chance 1/8. From here the amulet
													// takes 1/8 × 1/4 = 1/32, and the remaining 3/32
													// falls to the coin-flip branches below.
													if (Mth.m_216271_(RandomSource.m_216327_(), 1, 4) == 2) {
														if (world instanceof ServerLevel _level) {
															ItemEntity entityToSpawn = new ItemEntity(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
																			new ItemStack(PelvoNorModItems.CARAPACE_AMULET.get()));
															entityToSpawn.m_32010_(10);
															_level.m_7967_(entityToSpawn);
														}
													} else {
														// Half of the remaining 3/32 goes to this pair, and
														// a second flip splits it, so the heart and the
														// femur fragment each drop with chance 3/128.
														if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
															if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
																if (world instanceof ServerLevel _level) {
																	ItemEntity entityToSpawn = new ItemEntity(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
																					new ItemStack(PelvoNorModItems.DECAYED_ANIMAL_HEART.get()));
																	entityToSpawn.m_32010_(10);
																	_level.m_7967_(entityToSpawn);
																}
															} else {
																if (world instanceof ServerLevel _level) {
																	ItemEntity entityToSpawn = new ItemEntity(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
																					new ItemStack(PelvoNorModItems.FEMUR_FRAGMENT.get()));
																	entityToSpawn.m_32010_(10);
																	_level.m_7967_(entityToSpawn);
																}
															}
														} else {
															// The silk-wrapped insect and the tattered robes
															// share half of what is left, 3/128 in total. The
															// other 3/128 falls through to the Items tests
															// below.
															if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
																if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
																	if (world instanceof ServerLevel _level) {
																		ItemEntity entityToSpawn = new ItemEntity(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
																						new ItemStack(PelvoNorModItems.SILK_WRAPPED_INSECT.get()));
																		entityToSpawn.m_32010_(10);
																		_level.m_7967_(entityToSpawn);
																	}
																} else {
																	if (world instanceof ServerLevel _level) {
																		ItemEntity entityToSpawn = new ItemEntity(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
																						new ItemStack(PelvoNorModItems.ANCIENT_TATTERED_ROBES.get()));
																		entityToSpawn.m_32010_(10);
																		_level.m_7967_(entityToSpawn);
																	}
																}
															} else {
																if (Mth.m_216271_(RandomSource.m_216327_(), 1, 5) == 2) {
																	if (world instanceof ServerLevel _level) {
																		ItemEntity entityToSpawn = new ItemEntity(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
																						new ItemStack(Items.f_42579_));
																		entityToSpawn.m_32010_(10);
																		_level.m_7967_(entityToSpawn);
																	}
																} else {
																	if (Mth.m_216271_(RandomSource.m_216327_(), 1, 4) == 2) {
																		if (world instanceof ServerLevel _level) {
																			ItemEntity entityToSpawn = new ItemEntity(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
																							new ItemStack(Items.f_42581_));
																			entityToSpawn.m_32010_(10);
																			_level.m_7967_(entityToSpawn);
																		}
																	} else {
																		if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 2) {
																			if (world instanceof ServerLevel _level) {
																				ItemEntity entityToSpawn = new ItemEntity(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
																								new ItemStack(Items.f_42485_));
																				entityToSpawn.m_32010_(10);
																				_level.m_7967_(entityToSpawn);
																			}
																		} else {
																			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
																				if (world instanceof ServerLevel _level) {
																					ItemEntity entityToSpawn = new ItemEntity(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
																									new ItemStack(Items.f_42658_));
																					entityToSpawn.m_32010_(10);
																					_level.m_7967_(entityToSpawn);
																				}
																			} else {
																				// Last fallback when every test above failed. Unlike
																				// the other branches, it spawns two stacks at the
																				// same spot.
																				if (world instanceof ServerLevel _level) {
																					ItemEntity entityToSpawn = new ItemEntity(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
																									new ItemStack(Items.f_42587_));
																					entityToSpawn.m_32010_(10);
																					_level.m_7967_(entityToSpawn);
																				}
																				if (world instanceof ServerLevel _level) {
																					ItemEntity entityToSpawn = new ItemEntity(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
																									new ItemStack(Items.f_42410_));
																					entityToSpawn.m_32010_(10);
																					_level.m_7967_(entityToSpawn);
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
									}
								}
							}
						}
					} else {
						// Puts the stolen stack into the world at the entity's position before the
						// player's record of it is cleared.
						if (world instanceof ServerLevel _level) {
							ItemEntity entityToSpawn = new ItemEntity(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
											(nearestplayer.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
															.orElse(new PelvoNorModVariables.PlayerVariables())).stolen_item);
							entityToSpawn.m_32010_(10);
							_level.m_7967_(entityToSpawn);
						}
						{
							// Sets stolen_item to the empty stack and syncs it. The player is
							// found again by repeating the nearest-player search used at the top.
							ItemStack _setstack = ItemStack.f_41583_;
							(world
											.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 200, 200, 200),
															e -> true)
											.stream().sorted(new Object() {
												Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
													return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
												}
											}
													.compareDistOf(x, y, z))
											.findFirst().orElse(null))
															.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
															.ifPresent(capability -> {
																capability.stolen_item = _setstack;
																capability.syncPlayerVariables(world
																				.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 200, 200, 200), e -> true)
																				.stream().sorted(new Object() {
																					Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
																						return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
																					}
																				}
																						.compareDistOf(x, y, z))
																				.findFirst().orElse(null));
															});
						}
					}
					// Set before the swap so that the delayed tasks queued below, and any later
					// tick that still reaches this entity, skip the drop and swap.
					entity.getPersistentData().m_128379_("complete", true);
					// Each map-variable write is followed by syncData, so the world-wide log
					// records a "flee" attempt whose origin is "deposit".
					PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "deposit";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					if (world instanceof ServerLevel _level) {
						// The flee entity copies this entity's position and yaw (pitch 0), also
						// for body and head rotation. It starts with zero velocity and is
						// finalized as MOB_SUMMONED with the local difficulty before being added.
						Entity entityToSpawn = new IdkStalkerFleeEntity(PelvoNorModEntities.IDK_STALKER_FLEE.get(), _level);
						entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
						entityToSpawn.m_5618_(entity.m_146908_());
						entityToSpawn.m_5616_(entity.m_146908_());
						entityToSpawn.m_20334_(0d, 0d, 0d);
						if (entityToSpawn instanceof Mob _mobToSpawn)
							_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
						_level.m_7967_(entityToSpawn);
					}
					// Removal only happens off the client side. The flee entity spawned above
					// takes this entity's place.
					if (!entity.f_19853_.m_5776_())
						entity.m_146870_();
				}
				// While a player is inside the 20-size box, the entity gets an effect of 10 ticks
				// at amplifier 8, with the ambient flag and particles off. Because it is renewed
				// every tick, it lapses soon after players leave.
				if (entity instanceof LivingEntity _livEnt ? !_livEnt.f_19853_.m_5776_() : false) {
					if (entity instanceof LivingEntity _entity)
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 8, false, false));
				}
				// The flag set through m_20260_ is true while a player is inside the 20-size box
				// and false otherwise. It is left unchanged when no player is found at all.
				entity.m_20260_(true);
			} else {
				entity.m_20260_(false);
			}
		}
		// Reset on every call, whatever the player checks found.
		entity.f_19793_ = 1.0F;
		// navlimit drops by one per call and goes back to 100 after reaching 0. A missing key
		// reads as 0, so the first call sets 100, and call n reads 102 − n. The pathing test
		// therefore first sees 5 on call 97, and after that once every 101 calls.
		if ((entity.getPersistentData().m_128459_("navlimit")) > 0) {
			entity.getPersistentData().m_128347_("navlimit", (entity.getPersistentData().m_128459_("navlimit") - 1));
		} else {
			entity.getPersistentData().m_128347_("navlimit", 100);
		}
		// A new task is queued on every call, to run after 2600. Each task checks "complete". The
		// first one that finds it false does the same log update, flee spawn and removal as the
		// drop path, so an entity that never meets a player still leaves. Later tasks find the
		// flag set and do nothing.
		PelvoNorMod.queueServerWork(2600, () -> {
			if (!entity.getPersistentData().m_128471_("complete")) {
				entity.getPersistentData().m_128379_("complete", true);
				PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "deposit";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				if (world instanceof ServerLevel _level) {
					Entity entityToSpawn = new IdkStalkerFleeEntity(PelvoNorModEntities.IDK_STALKER_FLEE.get(), _level);
					entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
					entityToSpawn.m_5618_(entity.m_146908_());
					entityToSpawn.m_5616_(entity.m_146908_());
					entityToSpawn.m_20334_(0d, 0d, 0d);
					if (entityToSpawn instanceof Mob _mobToSpawn)
						_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
					_level.m_7967_(entityToSpawn);
				}
				if (!entity.f_19853_.m_5776_())
					entity.m_146870_();
			}
		});
	}
}
