/*
 * Finds the ObsessedDisplayEntity nearest to the given point and advances its DATA_cycle_anim
 * counter by one, up to a cap of 41. When world.m_5776_() is false, it also writes the matching
 * animation name into the entity's DATA_anim_name field. The counter and the name are both kept in
 * the display entity's m_20088_() data store, so the name comes from the counter as it stands
 * after the increment step, not from the value present on entry. After the name is stored, the
 * triggering entity, if it is a Player, receives a chat line showing the index and the name. The
 * caller's entity is used only as that message recipient, while x, y and z fix both the search
 * area and the nearest-first ordering.
 */
package net.pelvonor.procedures;

import java.util.Comparator;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.entity.ObsessedDisplayEntity;

/**
 * Holds a single static entry point and no state of its own. Repeated calls near the same display
 * entity therefore step it through the animation list one index per call.
 */
public class IncrementAnimationTypeProcedure {
	/**
	 * Expects a non-null world, and x, y, z give the search centre. Returns without effect when
	 * entity is null or when no ObsessedDisplayEntity lies in the search box, so a call made far
	 * from any display entity changes nothing and sends nothing.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// The null check comes before the search, so a null caller skips even the lookup; entity
		// is needed later only to receive the status message.
		if (entity == null)
			return;
		// Stays null when the search finds nothing, and the check further down relies on that to
		// skip every read and write.
		Entity _ent = null;
		{
			// The query box and the sort key both use this same point, so the chosen entity is the
			// one nearest the given coordinates among those inside the box.
			Vec3 _center = new Vec3(x, y, z);
			// m_6443_ is asked only for ObsessedDisplayEntity instances in a box built by
			// AABB.m_165882_ from the centre with all three sizes set to 20, and the filter e ->
			// true accepts every match. The list is sorted ascending and findFirst keeps the first
			// element, or orElse(null) yields null when the list is empty. Because the stream sort
			// is stable, entities with equal keys keep the order m_6443_ returned them in.
			_ent = world.m_6443_(ObsessedDisplayEntity.class, AABB.m_165882_(_center, 20, 20, 20), e -> true)
					.stream().sorted(new Object() {
						// The anonymous object exists only to carry this helper, which builds a
						// comparator that captures the target point passed in.
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							// Orders entities by the double that m_20275_ returns for the point,
							// smallest first; for example, keys 4.0 and 9.0 put the entity with
							// 4.0 at the front.
							return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
						}
					}.compareDistOf(x, y, z)).findFirst().orElse(null);
		}
		// Every step below reads and writes the counter on this one entity, so all changes made in
		// one call land on the same target.
		if (_ent != null) {
			// Step to the next animation index, stopping at 41
			if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) < 41) {
				// The new value is re-read from the data store and increased by one, so 12 becomes
				// 13. A counter already at 41 or above is left unchanged, so repeated calls stop
				// at 41 rather than wrapping back to 1.
				if (_ent instanceof ObsessedDisplayEntity animatableSet)
					animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_cycle_anim, (_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) + 1);
			}
			// The counter was advanced before this test, so when world.m_5776_() is true the index
			// still moves but no name is stored and no message is sent.
			if (!world.m_5776_()) {
				// Map the index to an animation name; anything unmatched falls back to idle
				if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 1) {
					// Index 1, the first value reached from a counter that was 0 before the call,
					// stores idle_action.
					if (_ent instanceof ObsessedDisplayEntity animatableSet)
						animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.idle_action"));
				} else {
					// Each branch re-reads the counter, and nothing in this chain changes it, so
					// exactly one name is written per call.
					if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 2) {
						if (_ent instanceof ObsessedDisplayEntity animatableSet)
							animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.spidle"));
					} else {
						// Index 3 stores taunt; like every branch here, it writes only
						// DATA_anim_name and leaves the counter as the increment step set it.
						if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 3) {
							if (_ent instanceof ObsessedDisplayEntity animatableSet)
								animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.taunt"));
						} else {
							if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 4) {
								if (_ent instanceof ObsessedDisplayEntity animatableSet)
									animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.ritual"));
							} else {
								if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 5) {
									if (_ent instanceof ObsessedDisplayEntity animatableSet)
										animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.observing"));
								} else {
									// Index 6 stores spawn; a counter of 5 on entry reaches this
									// branch after the increment step.
									if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 6) {
										if (_ent instanceof ObsessedDisplayEntity animatableSet)
											animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.spawn"));
									} else {
										if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 7) {
											if (_ent instanceof ObsessedDisplayEntity animatableSet)
												animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.climbing"));
										} else {
											if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 8) {
												if (_ent instanceof ObsessedDisplayEntity animatableSet)
													animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.possessive"));
											} else {
												if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 9) {
													if (_ent instanceof ObsessedDisplayEntity animatableSet)
														animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.sneak"));
												} else {
													// Index 10 stores opportunisticsneak; a counter of 9
													// on entry reaches this branch.
													if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 10) {
														if (_ent instanceof ObsessedDisplayEntity animatableSet)
															animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.opportunisticsneak"));
													} else {
														if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 11) {
															if (_ent instanceof ObsessedDisplayEntity animatableSet)
																animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.possessive2"));
														} else {
															if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 12) {
																if (_ent instanceof ObsessedDisplayEntity animatableSet)
																	animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.approaching"));
															} else {
																if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 13) {
																	if (_ent instanceof ObsessedDisplayEntity animatableSet)
																		animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.slowcrawl"));
																} else {
																	// Indexes 13 and 14 both store slowcrawl, so
																	// stepping from 13 to 14 leaves the stored name the
																	// same while the counter still changes.
																	if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 14) {
																		if (_ent instanceof ObsessedDisplayEntity animatableSet)
																			animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.slowcrawl"));
																	} else {
																		if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 15) {
																			if (_ent instanceof ObsessedDisplayEntity animatableSet)
																				animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.aggressiverun"));
																		} else {
																			if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 16) {
																				if (_ent instanceof ObsessedDisplayEntity animatableSet)
																					animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.aggressivestalk"));
																			} else {
																				// Index 17 stores scare_hallucination and 18 stores
																				// scare_grab, so two consecutive calls starting from
																				// 16 show them in that order.
																				if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 17) {
																					if (_ent instanceof ObsessedDisplayEntity animatableSet)
																						animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.scare_hallucination"));
																				} else {
																					if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 18) {
																						if (_ent instanceof ObsessedDisplayEntity animatableSet)
																							animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.scare_grab"));
																					} else {
																						if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 19) {
																							if (_ent instanceof ObsessedDisplayEntity animatableSet)
																								animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.running"));
																						} else {
																							if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 20) {
																								if (_ent instanceof ObsessedDisplayEntity animatableSet)
																									animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.grab"));
																							} else {
																								if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 21) {
																									if (_ent instanceof ObsessedDisplayEntity animatableSet)
																										animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.leanforward"));
																								} else {
																									if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 22) {
																										if (_ent instanceof ObsessedDisplayEntity animatableSet)
																											animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.leanr"));
																									} else {
																										if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 23) {
																											if (_ent instanceof ObsessedDisplayEntity animatableSet)
																												animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.leanl"));
																										} else {
																											// Index 24 stores attack; the chain tests 24 only
																											// after 1 to 23 have failed, so each call walks the
																											// comparisons in order until the current index
																											// matches.
																											if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 24) {
																												if (_ent instanceof ObsessedDisplayEntity animatableSet)
																													animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.attack"));
																											} else {
																												if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 25) {
																													if (_ent instanceof ObsessedDisplayEntity animatableSet)
																														animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.web_shoot"));
																												} else {
																													if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 26) {
																														if (_ent instanceof ObsessedDisplayEntity animatableSet)
																															animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.crawling"));
																													} else {
																														if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 27) {
																															if (_ent instanceof ObsessedDisplayEntity animatableSet)
																																animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.scuttling"));
																														} else {
																															if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 28) {
																																if (_ent instanceof ObsessedDisplayEntity animatableSet)
																																	animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.waterstalk"));
																															} else {
																																if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 29) {
																																	if (_ent instanceof ObsessedDisplayEntity animatableSet)
																																		animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.runningtograb"));
																																} else {
																																	// Index 30 stores runningtograbwater, next to
																																	// runningtograb at 29, so one call moves between the
																																	// two.
																																	if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) :
																																			0) == 30) {
																																		if (_ent instanceof ObsessedDisplayEntity animatableSet)
																																			animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.runningtograbwater"));
																																	} else {
																																		if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim)
																																				: 0) == 31) {
																																			if (_ent instanceof ObsessedDisplayEntity animatableSet)
																																				animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.full_spidle"));
																																		} else {
																																			// From 32 to 40 every name begins with spider_, so
																																			// stepping through this range cycles the spider set
																																			// in the listed order.
																																			if ((_ent instanceof ObsessedDisplayEntity animatable
																																					? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim)
																																					: 0) == 32) {
																																				if (_ent instanceof ObsessedDisplayEntity animatableSet)
																																					animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.spider_crawl"));
																																			} else {
																																				if ((_ent instanceof ObsessedDisplayEntity animatable
																																						? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim)
																																						: 0) == 33) {
																																					if (_ent instanceof ObsessedDisplayEntity animatableSet)
																																						animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.spider_still"));
																																				} else {
																																					if ((_ent instanceof ObsessedDisplayEntity animatable
																																							? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim)
																																							: 0) == 34) {
																																						if (_ent instanceof ObsessedDisplayEntity animatableSet)
																																							animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.spider_ceiling"));
																																					} else {
																																						if ((_ent instanceof ObsessedDisplayEntity animatable
																																								? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim)
																																								: 0) == 35) {
																																							if (_ent instanceof ObsessedDisplayEntity animatableSet)
																																								animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.spider_ceiling_sprint"));
																																						} else {
																																							if ((_ent instanceof ObsessedDisplayEntity animatable
																																									? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 36) {
																																								if (_ent instanceof ObsessedDisplayEntity animatableSet)
																																									animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.spider_rush"));
																																							} else {
																																								if ((_ent instanceof ObsessedDisplayEntity animatable
																																										? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 37) {
																																									if (_ent instanceof ObsessedDisplayEntity animatableSet)
																																										animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.spider_sprint"));
																																								} else {
																																									// Indexes 37 and 38 both store spider_sprint, so one
																																									// step between them changes only the number shown in
																																									// the message.
																																									if ((_ent instanceof ObsessedDisplayEntity animatable
																																											? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 38) {
																																										if (_ent instanceof ObsessedDisplayEntity animatableSet)
																																											animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.spider_sprint"));
																																									} else {
																																										if ((_ent instanceof ObsessedDisplayEntity animatable
																																												? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 39) {
																																											if (_ent instanceof ObsessedDisplayEntity animatableSet)
																																												animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.spider_climb"));
																																										} else {
																																											// Index 40, spider_attack, is the last spider_ name;
																																											// one more call moves the counter to 41 and stores
																																											// riding.
																																											if ((_ent instanceof ObsessedDisplayEntity animatable
																																													? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0) == 40) {
																																												if (_ent instanceof ObsessedDisplayEntity animatableSet)
																																													animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.spider_attack"));
																																											} else {
																																												// 41 is the cap of the increment step, so once the
																																												// counter reaches it every later call keeps storing
																																												// riding.
																																												if ((_ent instanceof ObsessedDisplayEntity animatable
																																														? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim)
																																														: 0) == 41) {
																																													if (_ent instanceof ObsessedDisplayEntity animatableSet)
																																														animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.riding"));
																																												} else {
																																													// Reached by any index outside 1 to 41. That covers
																																													// a counter already above 41, which the increment
																																													// step leaves as it is, and one that is 0 or below
																																													// after the step, where -1 becomes 0.
																																													if (_ent instanceof ObsessedDisplayEntity animatableSet)
																																														animatableSet.m_20088_().m_135381_(ObsessedDisplayEntity.DATA_anim_name, ("animation.idk_stalker.idle"));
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
				// Reads back the stored name rather than reusing the branch result, and sends the
				// message only when that name is longer than two characters. Every name written
				// above passes that test.
				if ((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_anim_name) : "").length() > 2) {
					// Only a Player caller whose own level's m_5776_() is false gets the message;
					// any other entity type still has its target updated but receives nothing. The
					// index goes through Math.round because the 0.0F fallback makes the ternary a
					// float, so index 7 prints as 7 rather than 7.0. The text starts with the §a
					// formatting code, then the index, the stored name and a note about texture
					// and animation pairings, and false is passed as m_5661_'s second argument.
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(Component.m_237113_("§aSetting to repeat animation "
								+ Math.round((_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_cycle_anim) : 0.0F))
								+ ": "
								+ (_ent instanceof ObsessedDisplayEntity animatable ? animatable.m_20088_().m_135370_(ObsessedDisplayEntity.DATA_anim_name) : "")
								+ " (note that not all texture/animation combinations are designed to work well together)"), false);
				}
			}
		}
	}
}
