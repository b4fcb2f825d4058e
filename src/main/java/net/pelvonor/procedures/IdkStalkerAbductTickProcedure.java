/*
 * Runs once per call for an abducting stalker mob, and has two modes chosen by entity.m_20160_().
 * While that is false, the mob makes scratching or knocking sounds near a nearby player and steers
 * toward a marked target. While it is true, the mob steers toward its stored source point, deepens
 * a SUPER_DARKNESS effect and, near the source or after a delay, relocates the entities returned
 * by m_146897_(). Endings are guarded by the persistent "completed" and "complete_abduction"
 * flags, so each of the many server-work tasks queued per call acts only while its flag is unset,
 * and several endings spawn an IdkStalkerFleeEntity in the mob's place. Shared state lives in the
 * mob's persistent NBT (sound_lim, navlimit, swimtime, fadeblack and the source coordinates) and
 * in the world's MapVariables, whose log and despawn-reason fields are synced after each write.
 */
package net.pelvonor.procedures;

import java.util.ArrayList;
import java.util.Comparator;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.configuration.IdkConfigsConfiguration;
import net.pelvonor.entity.IdkStalkerAbductEntity;
import net.pelvonor.entity.IdkStalkerFleeEntity;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.init.PelvoNorModMobEffects;
import net.pelvonor.init.PelvoNorModParticleTypes;
import net.pelvonor.network.PelvoNorModVariables;

/**
 * Holds only the static routine and keeps no fields, so all state carried between calls sits in
 * entity NBT, the player capability and the world-wide MapVariables.
 */
public class IdkStalkerAbductTickProcedure {
	/**
	 * x, y and z are the position passed by the caller and are used for sounds, the block scan,
	 * commands and some particles, while other steps read the entity's live coordinates. The
	 * queued lambdas capture these values, so delayed commands still run at the position from the
	 * call that queued them. Returns at once when entity is null.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// entitystore is reused. It first holds the nearest player within the large box, then is
		// reset and refilled by the target search, and its final value also gates the griefing
		// step near the end. In the m_20160_() branch it stays null for the whole call.
		Entity entitystore = null;
		boolean found = false;
		// type stays empty unless the block scan below finds a match, and an empty type selects
		// the wood-scratch sounds.
		String type = "";
		double sx = 0;
		double sy = 0;
		double sz = 0;
		double distance_to_source = 0;
		double check = 0;
		// Branch taken while m_20160_() is false; the else branch handles the opposite state, and
		// the shared tail after both runs in either case.
		if (!entity.m_20160_()) {
			// Collects Player instances in a box of size 250 around (x, y, z) and sorts them by
			// m_20275_ measured from that point, so findFirst yields the one with the smallest
			// value, or null when the box holds none.
			entitystore = world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 250, 250, 250), e -> true).stream().sorted(new Object() {
				Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
					return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
				}
			}.compareDistOf(x, y, z)).findFirst().orElse(null);
			// The sounds and the targeting decision need a nearest player. With none, both are
			// skipped, but the proximity step and the target search further down still run.
			if (entitystore != null) {
				// sound_lim throttles the noise. While positive it only counts down by one per
				// call, and a new value is rolled only once a sound is chosen, so a roll of 150
				// keeps the mob quiet for the next 150 calls. If the player conditions fail, the
				// counter stays at 0 and the test is retried on every call.
				if ((entity.getPersistentData().m_128459_("sound_lim") > 0)) {
					entity.getPersistentData().m_128347_("sound_lim", (entity.getPersistentData().m_128459_("sound_lim") - 1));
				} else {
					// only make noise while a player is close, out of sight and under a roof
					if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 25, 25, 25), e -> true).isEmpty()
							&& !(entity instanceof LivingEntity _livEnt && _livEnt.m_142582_(entitystore))
							&& !world.m_46861_(new BlockPos(entitystore.m_20185_(), entitystore.m_20186_(), entitystore.m_20189_()))) {
						// Rearmed before the scan, so the 100 to 300 call pause applies whichever
						// of the three sound groups is picked.
						entity.getPersistentData().m_128347_("sound_lim", Mth.m_216271_(RandomSource.m_216327_(), 100, 300));
						// look around for glass or doors to scratch and knock on
						sx = -3;
						found = false;
						for (int index0 = 0; index0 < 6; index0++) {
							sy = -3;
							for (int index1 = 0; index1 < 6; index1++) {
								sz = -3;
								for (int index2 = 0; index2 < 6; index2++) {
									// Matches on the text of the block's registry key. A later
									// match overwrites type, so the result comes from the last
									// matching block in scan order, and a key containing both
									// words counts as glass because that test comes first.
									if (ForgeRegistries.BLOCKS.getKey(world.m_8055_(new BlockPos(x + sx, y + sy, z + sz)).m_60734_()).toString().contains("glass")) {
										type = "glass";
									} else if (ForgeRegistries.BLOCKS.getKey(world.m_8055_(new BlockPos(x + sx, y + sy, z + sz)).m_60734_()).toString().contains("door")) {
										type = "door";
									}
									sz = sz + 1;
								}
								sy = sy + 1;
							}
							sx = sx + 1;
						}
						// Glass picks one of two glass scratch sounds with a roll from 1 to 2,
						// door always plays knocking, and anything else picks one of four wood
						// scratches; the two float arguments are rolled fresh for every sound.
						if (type.equals("glass")) {
							if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
								// The m_5776_() test picks between the BlockPos form and the
								// raw-coordinate form of playing a sound. The same pair recurs for
								// every sound in this method, so a changed sound name or volume
								// must be edited in both forms.
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, new BlockPos(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:glass_scratch_1")), SoundSource.HOSTILE,
												(float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 0.8), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1.2));
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:glass_scratch_1")), SoundSource.HOSTILE,
												(float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 0.8), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1.2), false);
									}
								}
							} else {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, new BlockPos(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:glass_scratch_2")), SoundSource.HOSTILE,
												(float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 0.8), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1.2));
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:glass_scratch_2")), SoundSource.HOSTILE,
												(float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 0.8), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1.2), false);
									}
								}
							}
						} else if (type.equals("door")) {
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, new BlockPos(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:knocking")), SoundSource.HOSTILE,
											(float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1.2), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1.2));
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:knocking")), SoundSource.HOSTILE,
											(float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1.2), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1.2), false);
								}
							}
						} else {
							// Two nested rolls give four outcomes: 1 then 1 plays wood_scratch_1,
							// 1 then 2 plays wood_scratch_2, 2 then 1 plays wood_scratch_3, and 2
							// then 2 plays wood_scratch_4.
							if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
								if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, new BlockPos(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:wood_scratch_1")), SoundSource.HOSTILE,
													(float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1.2));
										} else {
											_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:wood_scratch_1")), SoundSource.HOSTILE,
													(float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1.2), false);
										}
									}
								} else {
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, new BlockPos(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:wood_scratch_2")), SoundSource.HOSTILE,
													(float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1.2));
										} else {
											_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:wood_scratch_2")), SoundSource.HOSTILE,
													(float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1.2), false);
										}
									}
								}
							} else {
								if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, new BlockPos(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:wood_scratch_3")), SoundSource.HOSTILE,
													(float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1.2));
										} else {
											_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:wood_scratch_3")), SoundSource.HOSTILE,
													(float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1.2), false);
										}
									}
								} else {
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, new BlockPos(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:wood_scratch_4")), SoundSource.HOSTILE,
													(float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1.2));
										} else {
											_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:wood_scratch_4")), SoundSource.HOSTILE,
													(float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1.2), false);
										}
									}
								}
							}
						}
					}
				}
				// The nearest player becomes the Mob's target through m_6710_ only when its
				// persistent creativespectator flag is false and its capability reports idktarget.
				// A missing capability falls back to a fresh PlayerVariables, whose idktarget then
				// decides. Otherwise only a despawn reason is recorded and nothing is removed
				// here.
				if (!entitystore.getPersistentData().m_128471_("creativespectator")
						&& (entitystore.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idktarget) {
					if (entity instanceof Mob _entity && entitystore instanceof LivingEntity _ent)
						_entity.m_6710_(_ent);
				} else {
					// MapVariables.get is fetched again for every field write in this method, and
					// syncData follows each assignment.
					PelvoNorModVariables.MapVariables.get(world).last_despawn_reason = "abduct-notargetfound1";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
				}
			}
			// With any player in a box of size 5, the mob calls m_20260_(true) and m_6858_(false).
			// Otherwise m_20260_ gets false, and m_6858_ gets false only when neither the block at
			// y + 1 nor the one at y + 2 passes m_60815_(); if either passes, it gets true.
			if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 5, 5, 5), e -> true).isEmpty()) {
				entity.m_20260_(true);
				entity.m_6858_(false);
			} else {
				entity.m_20260_(false);
				if (!world.m_8055_(new BlockPos(x, y + 1, z)).m_60815_() && !world.m_8055_(new BlockPos(x, y + 2, z)).m_60815_()) {
					entity.m_6858_(false);
				} else {
					entity.m_6858_(true);
				}
			}
			// first targeted player nearby that is upset enough or already in the lair
			entitystore = null;
			// Walks a copy of world.m_6907_() and keeps the first entry that has idktarget set and
			// meets both remaining tests. The mood test needs idkmood below -3 (so -4 qualifies
			// and -3 does not) or a current dimension of the_obsessed:obsessed_lair. The entry
			// must also be within 100 of the mob on each axis separately, which is a cube rather
			// than a sphere.
			for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
				if ((entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idktarget
						&& ((entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood < -3
								|| (world instanceof Level _lvl ? _lvl.m_46472_() : world instanceof WorldGenLevel _wgl ? _wgl.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registry.f_122819_,
										new ResourceLocation("the_obsessed:obsessed_lair")))
						&& (Math.abs(entity.m_20185_() - entityiterator.m_20185_()) < 100 && Math.abs(entity.m_20186_() - entityiterator.m_20186_()) < 100
								&& Math.abs(entity.m_20189_() - entityiterator.m_20189_()) < 100)) {
					entitystore = entityiterator;
					break;
				}
			}
			// navlimit cycles from 30 down to 0, so it reads 5 on one call out of every 31. The
			// m_21573_().m_26519_ call toward the target's coordinates, with 1.5 as its last
			// argument, is therefore issued only that often, and never for a creativespectator
			// target.
			if (entitystore != null) {
				if (!entitystore.getPersistentData().m_128471_("creativespectator") && entity.getPersistentData().m_128459_("navlimit") == 5 && entity instanceof Mob _entity)
					_entity.m_21573_().m_26519_(entitystore.m_20185_(), entitystore.m_20186_(), entitystore.m_20189_(), 1.5);
			} else {
				// With no target inside the lair dimension, only the reason is logged. Elsewhere,
				// a mob with completed unset that passes m_6084_() is replaced by a flee entity.
				// In every no-target case the completed flag is then set and the mob is removed on
				// the server side.
				if ((world instanceof Level _lvl ? _lvl.m_46472_() : world instanceof WorldGenLevel _wgl ? _wgl.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registry.f_122819_,
						new ResourceLocation("the_obsessed:obsessed_lair"))) {
					PelvoNorModVariables.MapVariables.get(world).last_despawn_reason = "abduct-notargetfound2";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
				} else if (!entity.getPersistentData().m_128471_("completed") && entity.m_6084_()) {
					if (world instanceof ServerLevel _level) {
						// The replacement copies the mob's position and m_146908_() rotation, with
						// zero pitch and zero motion, and is finalised as MOB_SUMMONED before
						// being added. The same steps recur in every flee spawn in this method.
						Entity entityToSpawn = new IdkStalkerFleeEntity(PelvoNorModEntities.IDK_STALKER_FLEE.get(), _level);
						entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
						entityToSpawn.m_5618_(entity.m_146908_());
						entityToSpawn.m_5616_(entity.m_146908_());
						entityToSpawn.m_20334_(0, 0, 0);
						if (entityToSpawn instanceof Mob _mobToSpawn)
							_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
						_level.m_7967_(entityToSpawn);
					}
					PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "abduct";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					PelvoNorModVariables.MapVariables.get(world).last_despawn_reason = "abduct_notarget3";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					// A single smoke particle at (x, y, z) marks the swap.
					if (world instanceof ServerLevel _level)
						_level.m_8767_(PelvoNorModParticleTypes.HEAVY_SMOKES.get(), x, y, z, 1, 0.1, 0.1, 0.1, 0.1);
				}
				// Setting completed before removal stops the 100-tick and 1800-tick tasks queued
				// on earlier calls from spawning a second flee entity, because both check this
				// flag first.
				entity.getPersistentData().m_128379_("completed", true);
				if (!entity.f_19853_.m_5776_())
					entity.m_146870_();
			}
		} else {
			// While m_20160_() holds, the same sound_lim counter paces rustling sounds at the
			// entity's own position. Here a sound plays unconditionally once the counter reaches
			// 0, and the counter is re-rolled to 80 to 150 calls after the sound.
			if ((entity.getPersistentData().m_128459_("sound_lim") > 0)) {
				entity.getPersistentData().m_128347_("sound_lim", (entity.getPersistentData().m_128459_("sound_lim") - 1));
			} else {
				if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:rustling_1")), SoundSource.NEUTRAL, (float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.2),
									(float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.2));
						} else {
							_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:rustling_1")), SoundSource.NEUTRAL,
									(float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.2), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.2), false);
						}
					}
				} else {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:rustling_2")), SoundSource.NEUTRAL, (float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.2),
									(float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.2));
						} else {
							_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:rustling_2")), SoundSource.NEUTRAL,
									(float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.2), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.2), false);
						}
					}
				}
				entity.getPersistentData().m_128347_("sound_lim", Mth.m_216271_(RandomSource.m_216327_(), 80, 150));
			}
			// fadeblack grows by one per call and stops at 127, the highest amplifier this method
			// uses for SUPER_DARKNESS. It starts from whatever value the NBT already holds.
			if ((entity.getPersistentData().m_128459_("fadeblack") < 127)) {
				entity.getPersistentData().m_128347_("fadeblack", (entity.getPersistentData().m_128459_("fadeblack") + 1));
			}
			// Steering happens only on the call where navlimit is 5: toward 0, 33, 0 in the lair
			// dimension, and otherwise toward the stored sourcex, sourcey and sourcez.
			if (entity.getPersistentData().m_128459_("navlimit") == 5) {
				if ((world instanceof Level _lvl ? _lvl.m_46472_() : world instanceof WorldGenLevel _wgl ? _wgl.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registry.f_122819_,
						new ResourceLocation("the_obsessed:obsessed_lair"))) {
					if (entity instanceof Mob _entity)
						_entity.m_21573_().m_26519_(0, 33, 0, 1.5);
				} else {
					if (entity instanceof Mob _entity)
						_entity.m_21573_().m_26519_(entity.getPersistentData().m_128459_("sourcex"), entity.getPersistentData().m_128459_("sourcey"), entity.getPersistentData().m_128459_("sourcez"), 1.5);
				}
				// When m_146895_() is a Player, SUPER_DARKNESS is refreshed only if fadeblack is
				// above its current amplifier or the effect is absent. For example, fadeblack 62
				// against amplifier 31 removes the old effect and adds 150 ticks at amplifier 62.
				// Since this runs once per 31-call navlimit cycle, the amplifier climbs in steps
				// of about 31 until it reaches 127.
				if ((entity.m_146895_() != null) && entity.m_146895_() instanceof Player) {
					check = entity.getPersistentData().m_128459_("fadeblack");
					if (check > ((entity.m_146895_() instanceof LivingEntity _livEnt && _livEnt.m_21023_(PelvoNorModMobEffects.SUPER_DARKNESS.get())
							? _livEnt.m_21124_(PelvoNorModMobEffects.SUPER_DARKNESS.get()).m_19564_()
							: 0))
							|| !((entity.m_146895_() instanceof LivingEntity _livEnt && _livEnt.m_21023_(PelvoNorModMobEffects.SUPER_DARKNESS.get())))) {
						if (entity.m_146895_() instanceof LivingEntity _entity)
							_entity.m_21195_(PelvoNorModMobEffects.SUPER_DARKNESS.get());
						if (entity.m_146895_() instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
							_entity.m_7292_(new MobEffectInstance(PelvoNorModMobEffects.SUPER_DARKNESS.get(), 150, (int) check, false, false));
					}
				}
				// Being within 10 of the source on every axis queues the completion 20 ticks
				// later. This test sits inside the navlimit check, so it queues at most once per
				// cycle while the mob stays close. Each task checks and sets complete_abduction
				// first, so only the first task to run acts.
				if (((Math.abs((entity.m_20185_()) - (entity.getPersistentData().m_128459_("sourcex"))) < 10) && (Math.abs((entity.m_20186_()) - (entity.getPersistentData().m_128459_("sourcey"))) < 10))
						&& (Math.abs((entity.m_20189_()) - (entity.getPersistentData().m_128459_("sourcez"))) < 10)) {
					PelvoNorMod.queueServerWork(20, () -> {
						if (!entity.getPersistentData().m_128471_("complete_abduction")) {
							entity.getPersistentData().m_128379_("complete_abduction", true);
							// The outcome depends on players in a box of size 10 around the mob's
							// position when the task runs, not when it was queued. With any player
							// present, the abduction completes; otherwise the mob vanishes in
							// smoke with an escape reason.
							if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), 10, 10, 10), e -> true).isEmpty()) {
								if (world instanceof ServerLevel _level)
									_level.m_8767_(PelvoNorModParticleTypes.HEAVY_SMOKES.get(), (entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()), 30, 0.6, 0.6, 0.6, 0);
								// Each of the three effects repeats the nearest-player lookup in
								// the size-10 box, so each lands on whoever is nearest at that
								// moment. All three last 160 ticks; the first uses amplifier 1 and
								// the other two use amplifier 10.
								if ((Entity) world.m_6443_(Player.class, AABB.m_165882_(new Vec3((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_())), 10, 10, 10), e -> true).stream()
										.sorted(new Object() {
											Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
												return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
											}
										}.compareDistOf((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()))).findFirst().orElse(null) instanceof LivingEntity _entity
										&& !_entity.f_19853_.m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 160, 1, false, false));
								if ((Entity) world.m_6443_(Player.class, AABB.m_165882_(new Vec3((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_())), 10, 10, 10), e -> true).stream()
										.sorted(new Object() {
											Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
												return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
											}
										}.compareDistOf((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()))).findFirst().orElse(null) instanceof LivingEntity _entity
										&& !_entity.f_19853_.m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 160, 10, false, false));
								if ((Entity) world.m_6443_(Player.class, AABB.m_165882_(new Vec3((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_())), 10, 10, 10), e -> true).stream()
										.sorted(new Object() {
											Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
												return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
											}
										}.compareDistOf((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()))).findFirst().orElse(null) instanceof LivingEntity _entity
										&& !_entity.f_19853_.m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 160, 10, false, false));
								if (world instanceof ServerLevel _level)
									_level.m_8767_(PelvoNorModParticleTypes.HEAVY_SMOKES.get(), (entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()), 30, 0.6, 0.6, 0.6, 0);
								// Each entity from entity.m_146897_() gets its own roll. A roll of
								// 2 sends it to the point described below, and any other roll
								// picks a branch based on its distance from its stored idk
								// coordinates. While the map variable test_code is set, both
								// branches instead play the screech at the mob, set force_lair_obs
								// on players only, and apply no darkness.
								for (Entity entityiterator : entity.m_146897_()) {
									if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
										if ((PelvoNorModVariables.MapVariables.get(world).test_code)) {
											if (entityiterator instanceof Player) {
												{
													if (world instanceof Level _level) {
														if (!_level.m_5776_()) {
															_level.m_5594_(null, new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
																	ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:angry_screech")), SoundSource.HOSTILE, 1,
																	0.8f);
														} else {
															_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
																	ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:angry_screech")), SoundSource.HOSTILE, 1,
																	0.8f, false);
														}
													}
												}
												entityiterator.getPersistentData().m_128379_("force_lair_obs", true);
											}
										} else {
											// In the lair dimension, the passenger is sent to 0,
											// 33, 0 by command instead, and the screech plays at
											// that spot in the current world.
											if ((world instanceof Level _lvl1 ? _lvl1.m_46472_() : world instanceof WorldGenLevel _wgl1 ? _wgl1.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registry.f_122819_,
													new ResourceLocation("the_obsessed:obsessed_lair"))) {
												{
													Entity _ent = entityiterator;
													if (!_ent.f_19853_.m_5776_() && _ent.m_20194_() != null) {
														// The command runs with the passenger as its source
														// at permission level 4, so @s is that entity. It is
														// skipped on the client or when m_20194_() is null.
														_ent.m_20194_().m_129892_().m_230957_(
																new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
																		_ent.f_19853_ instanceof ServerLevel _serverLevel ? _serverLevel : null, 4, _ent.m_7755_().getString(),
																		_ent.m_5446_(), _ent.f_19853_.m_7654_(), _ent),
																("execute in the_obsessed:obsessed_lair run tp @s 0 33 0"));
													}
												}
												{
													if (world instanceof Level _level) {
														if (!_level.m_5776_()) {
															_level.m_5594_(null, new BlockPos(0, 33, 0),
																	ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:angry_screech")), SoundSource.HOSTILE, 1,
																	0.9f);
														} else {
															_level.m_7785_(0, 33, 0, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:angry_screech")), SoundSource.HOSTILE,
																	1, 0.9f, false);
														}
													}
												}
											} else {
												{
													Entity _ent = entityiterator;
													// For a ServerPlayer, each coordinate comes from
													// m_8961_() when m_8963_() equals its current
													// dimension and m_8961_() is not null, and otherwise
													// from the level data m_6106_(); any other entity
													// gets 0 on all three axes. The position is set on
													// the entity, then sent through f_8906_ with its
													// current rotation, and the same lookup is repeated
													// for the screech position.
													_ent.m_6021_(((entityiterator instanceof ServerPlayer _player
															&& !_player.f_19853_.m_5776_()) ? (_player.m_8963_().equals(_player.f_19853_.m_46472_())
																	&& _player.m_8961_() != null ? _player.m_8961_().m_123341_()
																			: _player.f_19853_.m_6106_().m_6789_())
																	: 0),
															((entityiterator instanceof ServerPlayer _player && !_player.f_19853_.m_5776_())
																	? (_player.m_8963_().equals(_player.f_19853_.m_46472_())
																			&& _player.m_8961_() != null ? _player.m_8961_().m_123342_()
																					: _player.f_19853_.m_6106_().m_6527_())
																	: 0),
															((entityiterator instanceof ServerPlayer _player && !_player.f_19853_.m_5776_())
																	? (_player.m_8963_().equals(_player.f_19853_.m_46472_())
																			&& _player.m_8961_() != null ? _player.m_8961_().m_123343_()
																					: _player.f_19853_.m_6106_().m_6526_())
																	: 0));
													if (_ent instanceof ServerPlayer _serverPlayer)
														_serverPlayer.f_8906_.m_9774_((entityiterator instanceof ServerPlayer _player && !_player.f_19853_.m_5776_())
																? (_player.m_8963_().equals(_player.f_19853_.m_46472_())
																		&& _player.m_8961_() != null ? _player.m_8961_().m_123341_()
																				: _player.f_19853_.m_6106_().m_6789_())
																: 0,
																(entityiterator instanceof ServerPlayer _player && !_player.f_19853_.m_5776_())
																		? (_player.m_8963_().equals(_player.f_19853_.m_46472_())
																				&& _player.m_8961_() != null ? _player.m_8961_().m_123342_()
																						: _player.f_19853_.m_6106_().m_6527_())
																		: 0,
																(entityiterator instanceof ServerPlayer _player && !_player.f_19853_.m_5776_())
																		? (_player.m_8963_().equals(_player.f_19853_.m_46472_())
																				&& _player.m_8961_() != null ? _player.m_8961_().m_123343_()
																						: _player.f_19853_.m_6106_().m_6526_())
																		: 0,
																_ent.m_146908_(), _ent.m_146909_());
												}
												{
													if (world instanceof Level _level) {
														if (!_level.m_5776_()) {
															_level.m_5594_(null,
																	new BlockPos(
																			(entityiterator instanceof ServerPlayer _player && !_player.f_19853_.m_5776_())
																					? (_player.m_8963_().equals(_player.f_19853_.m_46472_())
																							&& _player.m_8961_() != null
																									? _player.m_8961_().m_123341_()
																									: _player.f_19853_.m_6106_().m_6789_())
																					: 0,
																			(entityiterator instanceof ServerPlayer _player && !_player.f_19853_.m_5776_())
																					? (_player.m_8963_().equals(_player.f_19853_.m_46472_())
																							&& _player.m_8961_() != null
																									? _player.m_8961_().m_123342_()
																									: _player.f_19853_.m_6106_().m_6527_())
																					: 0,
																			(entityiterator instanceof ServerPlayer _player && !_player.f_19853_.m_5776_())
																					? (_player.m_8963_().equals(_player.f_19853_.m_46472_())
																							&& _player.m_8961_() != null
																									? _player.m_8961_().m_123343_()
																									: _player.f_19853_.m_6106_().m_6526_())
																					: 0),
																	ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:angry_screech")), SoundSource.HOSTILE, 1,
																	0.9f);
														} else {
															_level.m_7785_(
																	((entityiterator instanceof ServerPlayer _player && !_player.f_19853_.m_5776_())
																			? (_player.m_8963_().equals(_player.f_19853_.m_46472_())
																					&& _player.m_8961_() != null ? _player.m_8961_().m_123341_()
																							: _player.f_19853_.m_6106_().m_6789_())
																			: 0),
																	((entityiterator instanceof ServerPlayer _player && !_player.f_19853_.m_5776_())
																			? (_player.m_8963_().equals(_player.f_19853_.m_46472_())
																					&& _player.m_8961_() != null ? _player.m_8961_().m_123342_()
																							: _player.f_19853_.m_6106_().m_6527_())
																			: 0),
																	((entityiterator instanceof ServerPlayer _player && !_player.f_19853_.m_5776_())
																			? (_player.m_8963_().equals(_player.f_19853_.m_46472_())
																					&& _player.m_8961_() != null ? _player.m_8961_().m_123343_()
																							: _player.f_19853_.m_6106_().m_6526_())
																			: 0),
																	ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:angry_screech")), SoundSource.HOSTILE, 1,
																	0.9f, false);
														}
													}
												}
											}
											// The darkness goes on m_146895_(), not on the moved
											// entity. It is removed, then re-added at amplifier
											// 127 for 250 ticks, so the fresh instance replaces
											// whatever amplifier the gradual path had reached.
											if (entity.m_146895_() instanceof LivingEntity _entity)
												_entity.m_21195_(PelvoNorModMobEffects.SUPER_DARKNESS.get());
											if (entity.m_146895_() instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
												_entity.m_7292_(new MobEffectInstance(PelvoNorModMobEffects.SUPER_DARKNESS.get(), 250, 127, false, false));
										}
									} else {
										// For non-2 rolls outside test_code, a passenger more than
										// 40 blocks (straight-line) from its stored idk_x,
										// idk_yscan, idk_z is returned to that point, and one
										// within 40 is scattered with spreadplayers. For example,
										// stored (0, 64, 0) against a position of (30, 64, 30)
										// gives about 42.4, so it goes back. In the lair
										// dimension, both cases use the tp command instead.
										if ((PelvoNorModVariables.MapVariables.get(world).test_code)) {
											if (entityiterator instanceof Player) {
												{
													if (world instanceof Level _level) {
														if (!_level.m_5776_()) {
															_level.m_5594_(null, new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
																	ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:angry_screech")), SoundSource.HOSTILE, 1,
																	0.8f);
														} else {
															_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
																	ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:angry_screech")), SoundSource.HOSTILE, 1,
																	0.8f, false);
														}
													}
												}
												entityiterator.getPersistentData().m_128379_("force_lair_obs", true);
											}
										} else if (Math.abs(Math.sqrt((entityiterator.getPersistentData().m_128459_("idk_x") - entityiterator.m_20185_())
												* (entityiterator.getPersistentData().m_128459_("idk_x") - entityiterator.m_20185_())
												+ (entityiterator.getPersistentData().m_128459_("idk_yscan") - entityiterator.m_20186_())
														* (entityiterator.getPersistentData().m_128459_("idk_yscan") - entityiterator.m_20186_())
												+ (entityiterator.getPersistentData().m_128459_("idk_z") - entityiterator.m_20189_())
														* (entityiterator.getPersistentData().m_128459_("idk_z") - entityiterator.m_20189_()))) > 40) {
											if ((world instanceof Level _lvl1 ? _lvl1.m_46472_() : world instanceof WorldGenLevel _wgl1 ? _wgl1.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registry.f_122819_,
													new ResourceLocation("the_obsessed:obsessed_lair"))) {
												{
													Entity _ent = entityiterator;
													if (!_ent.f_19853_.m_5776_() && _ent.m_20194_() != null) {
														_ent.m_20194_().m_129892_().m_230957_(
																new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
																		_ent.f_19853_ instanceof ServerLevel _serverLevel ? _serverLevel : null, 4, _ent.m_7755_().getString(),
																		_ent.m_5446_(), _ent.f_19853_.m_7654_(), _ent),
																("execute in the_obsessed:obsessed_lair run tp @s 0 33 0"));
													}
												}
												{
													if (world instanceof Level _level) {
														if (!_level.m_5776_()) {
															_level.m_5594_(null, new BlockPos(0, 33, 0),
																	ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:angry_screech")), SoundSource.HOSTILE, 1,
																	0.9f);
														} else {
															_level.m_7785_(0, 33, 0, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:angry_screech")), SoundSource.HOSTILE,
																	1, 0.9f, false);
														}
													}
												}
											} else {
												{
													Entity _ent = entityiterator;
													// Moves the passenger to the stored point, then, for
													// a ServerPlayer, sends the same coordinates through
													// f_8906_ with its current rotation.
													_ent.m_6021_(entityiterator.getPersistentData().m_128459_("idk_x"), (entityiterator.getPersistentData().m_128459_("idk_yscan")),
															(entityiterator.getPersistentData().m_128459_("idk_z")));
													if (_ent instanceof ServerPlayer _serverPlayer)
														_serverPlayer.f_8906_.m_9774_((entityiterator.getPersistentData().m_128459_("idk_x")),
																(entityiterator.getPersistentData().m_128459_("idk_yscan")),
																(entityiterator.getPersistentData().m_128459_("idk_z")), _ent.m_146908_(), _ent.m_146909_());
												}
												{
													if (world instanceof Level _level) {
														if (!_level.m_5776_()) {
															_level.m_5594_(null, new BlockPos((entityiterator.getPersistentData().m_128459_("idk_x")),
																	(entityiterator.getPersistentData().m_128459_("idk_yscan")), (entityiterator.getPersistentData().m_128459_("idk_z"))),
																	ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:angry_screech")), SoundSource.HOSTILE, 1,
																	0.9f);
														} else {
															_level.m_7785_((entityiterator.getPersistentData().m_128459_("idk_x")),
																	(entityiterator.getPersistentData().m_128459_("idk_yscan")), (entityiterator.getPersistentData().m_128459_("idk_z")),
																	ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:angry_screech")), SoundSource.HOSTILE, 1,
																	0.9f, false);
														}
													}
												}
											}
											if (entity.m_146895_() instanceof LivingEntity _entity)
												_entity.m_21195_(PelvoNorModMobEffects.SUPER_DARKNESS.get());
											if (entity.m_146895_() instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
												_entity.m_7292_(new MobEffectInstance(PelvoNorModMobEffects.SUPER_DARKNESS.get(), 250, 127, false, false));
										} else {
											if ((world instanceof Level _lvl1 ? _lvl1.m_46472_() : world instanceof WorldGenLevel _wgl1 ? _wgl1.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registry.f_122819_,
													new ResourceLocation("the_obsessed:obsessed_lair"))) {
												{
													Entity _ent = entityiterator;
													if (!_ent.f_19853_.m_5776_() && _ent.m_20194_() != null) {
														_ent.m_20194_().m_129892_().m_230957_(
																new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
																		_ent.f_19853_ instanceof ServerLevel _serverLevel ? _serverLevel : null, 4, _ent.m_7755_().getString(),
																		_ent.m_5446_(), _ent.f_19853_.m_7654_(), _ent),
																("execute in the_obsessed:obsessed_lair run tp @s 0 33 0"));
													}
												}
												{
													if (world instanceof Level _level) {
														if (!_level.m_5776_()) {
															_level.m_5594_(null, new BlockPos(0, 33, 0),
																	ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:angry_screech")), SoundSource.HOSTILE, 1,
																	0.9f);
														} else {
															_level.m_7785_(0, 33, 0, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:angry_screech")), SoundSource.HOSTILE,
																	1, 0.9f, false);
														}
													}
												}
											} else {
												{
													Entity _ent = entityiterator;
													if (!_ent.f_19853_.m_5776_() && _ent.m_20194_() != null) {
														// spreadplayers centres on the passenger's own x and
														// z with spacing 0 and range 150, team grouping off,
														// and targets only @s. The coordinates are
														// concatenated as Java doubles, so their full
														// decimal text goes into the command.
														_ent.m_20194_().m_129892_().m_230957_(
																new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
																		_ent.f_19853_ instanceof ServerLevel _serverLevel ? _serverLevel : null, 4, _ent.m_7755_().getString(),
																		_ent.m_5446_(), _ent.f_19853_.m_7654_(), _ent),
																("spreadplayers " + entityiterator.m_20185_() + " " + entityiterator.m_20189_() + " 0 150 false @s"));
													}
												}
											}
											if (entity.m_146895_() instanceof LivingEntity _entity)
												_entity.m_21195_(PelvoNorModMobEffects.SUPER_DARKNESS.get());
											if (entity.m_146895_() instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
												_entity.m_7292_(new MobEffectInstance(PelvoNorModMobEffects.SUPER_DARKNESS.get(), 250, 127, false, false));
										}
									}
								}
								// Logged and removed once all passengers are handled.
								// complete_abduction stays set, which stops the 120-tick task
								// queued by the other path from repeating the work.
								PelvoNorModVariables.MapVariables.get(world).last_despawn_reason = "abduct_complete2";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								if (!entity.f_19853_.m_5776_())
									entity.m_146870_();
							} else {
								// Escape path: 30 smoke particles with 0.3 offsets and 0.2 as the
								// final argument, then the abduct_escape2 reason, then removal.
								if (world instanceof ServerLevel _level)
									_level.m_8767_(PelvoNorModParticleTypes.HEAVY_SMOKES.get(), (entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()), 30, 0.3, 0.3, 0.3, 0.2);
								PelvoNorModVariables.MapVariables.get(world).last_despawn_reason = "abduct_escape2";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								if (!entity.f_19853_.m_5776_())
									entity.m_146870_();
							}
						}
					});
				}
			}
			// Clears the Mob's target on every call in this branch. Any exception from
			// m_6710_(null) is printed and swallowed so the rest of the call still runs.
			if (entity instanceof Mob)
				try { ((Mob) entity).m_6710_(null); } catch (Exception e) { e.printStackTrace(); }
			// Queued on every call of this branch. 220 ticks later, a task that finds m_20160_()
			// still true and abducted unset marks abducted and applies the effects, so only the
			// first such task acts. Its commands run from (x, y, z) as captured when the task was
			// queued, not from where the mob is at that point.
			PelvoNorMod.queueServerWork(220, () -> {
				if (entity.m_20160_() && !entity.getPersistentData().m_128471_("abducted")) {
					entity.getPersistentData().m_128379_("abducted", true);
					// Both effect commands reach every entity within 5 of that point except
					// idk_stalker_abduct mobs, for 10 seconds at amplifier 5 with particles
					// hidden.
					if (world instanceof ServerLevel _level)
						_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null)
								.m_81324_(), ("effect give @e[type=!the_obsessed:idk_stalker_abduct,distance=..5] slowness 10 5 true"));
					if (world instanceof ServerLevel _level)
						_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null)
								.m_81324_(), ("effect give @e[type=!the_obsessed:idk_stalker_abduct,distance=..5] blindness 10 5 true"));
					if (world instanceof ServerLevel _level)
						_level.m_8767_(PelvoNorModParticleTypes.HEAVY_SMOKES.get(), (entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()), 30, 0.6, 0.6, 0.6, 0);
					// A further 120 ticks on, this path also sets completed, so the 100-tick and
					// 1800-tick tasks stand down. It finishes the abduction unless the 20-tick
					// path already claimed complete_abduction.
					PelvoNorMod.queueServerWork(120, () -> {
						if (!entity.getPersistentData().m_128471_("complete_abduction")) {
							entity.getPersistentData().m_128379_("complete_abduction", true);
							entity.getPersistentData().m_128379_("completed", true);
							// As in the 20-tick path, this checks the size-10 box around the mob's
							// position at run time: any player there means completion, and an
							// empty box means escape.
							if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), 10, 10, 10), e -> true).isEmpty()) {
								if (world instanceof ServerLevel _level)
									_level.m_8767_(PelvoNorModParticleTypes.HEAVY_SMOKES.get(), (entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()), 30, 0.6, 0.6, 0.6, 0);
								if ((Entity) world.m_6443_(Player.class, AABB.m_165882_(new Vec3((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_())), 10, 10, 10), e -> true).stream()
										.sorted(new Object() {
											Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
												return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
											}
										}.compareDistOf((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()))).findFirst().orElse(null) instanceof LivingEntity _entity
										&& !_entity.f_19853_.m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 160, 1, false, false));
								if ((Entity) world.m_6443_(Player.class, AABB.m_165882_(new Vec3((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_())), 10, 10, 10), e -> true).stream()
										.sorted(new Object() {
											Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
												return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
											}
										}.compareDistOf((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()))).findFirst().orElse(null) instanceof LivingEntity _entity
										&& !_entity.f_19853_.m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 160, 10, false, false));
								if ((Entity) world.m_6443_(Player.class, AABB.m_165882_(new Vec3((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_())), 10, 10, 10), e -> true).stream()
										.sorted(new Object() {
											Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
												return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
											}
										}.compareDistOf((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()))).findFirst().orElse(null) instanceof LivingEntity _entity
										&& !_entity.f_19853_.m_5776_())
									_entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 160, 10, false, false));
								if (world instanceof ServerLevel _level)
									_level.m_8767_(PelvoNorModParticleTypes.HEAVY_SMOKES.get(), (entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()), 30, 0.6, 0.6, 0.6, 0);
								// Unlike the 20-tick path, nothing here checks test_code or the
								// lair dimension. A roll of 2 sends the passenger to the point
								// taken from m_8961_() or the level data, a passenger more than 40
								// blocks from its idk point is returned there, and otherwise
								// spreadplayers scatters it.
								for (Entity entityiterator : entity.m_146897_()) {
									if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
										{
											Entity _ent = entityiterator;
											_ent.m_6021_(((entityiterator instanceof ServerPlayer _player
													&& !_player.f_19853_.m_5776_()) ? (_player.m_8963_().equals(_player.f_19853_.m_46472_())
															&& _player.m_8961_() != null ? _player.m_8961_().m_123341_()
																	: _player.f_19853_.m_6106_().m_6789_())
															: 0),
													((entityiterator instanceof ServerPlayer _player && !_player.f_19853_.m_5776_())
															? (_player.m_8963_().equals(_player.f_19853_.m_46472_())
																	&& _player.m_8961_() != null ? _player.m_8961_().m_123342_()
																			: _player.f_19853_.m_6106_().m_6527_())
															: 0),
													((entityiterator instanceof ServerPlayer _player && !_player.f_19853_.m_5776_())
															? (_player.m_8963_().equals(_player.f_19853_.m_46472_())
																	&& _player.m_8961_() != null ? _player.m_8961_().m_123343_()
																			: _player.f_19853_.m_6106_().m_6526_())
															: 0));
											if (_ent instanceof ServerPlayer _serverPlayer)
												_serverPlayer.f_8906_.m_9774_((entityiterator instanceof ServerPlayer _player && !_player.f_19853_.m_5776_())
														? (_player.m_8963_().equals(_player.f_19853_.m_46472_())
																&& _player.m_8961_() != null ? _player.m_8961_().m_123341_()
																		: _player.f_19853_.m_6106_().m_6789_())
														: 0,
														(entityiterator instanceof ServerPlayer _player && !_player.f_19853_.m_5776_())
																? (_player.m_8963_().equals(_player.f_19853_.m_46472_())
																		&& _player.m_8961_() != null ? _player.m_8961_().m_123342_()
																				: _player.f_19853_.m_6106_().m_6527_())
																: 0,
														(entityiterator instanceof ServerPlayer _player && !_player.f_19853_.m_5776_())
																? (_player.m_8963_().equals(_player.f_19853_.m_46472_())
																		&& _player.m_8961_() != null ? _player.m_8961_().m_123343_()
																				: _player.f_19853_.m_6106_().m_6526_())
																: 0,
														_ent.m_146908_(), _ent.m_146909_());
										}
										// The old SUPER_DARKNESS on m_146895_() is dropped here,
										// and the 250-tick amplifier-127 instance is added only
										// after the screech is played.
										if (entity.m_146895_() instanceof LivingEntity _entity)
											_entity.m_21195_(PelvoNorModMobEffects.SUPER_DARKNESS.get());
										{
											if (world instanceof Level _level) {
												if (!_level.m_5776_()) {
													_level.m_5594_(null,
															new BlockPos(
																	(entityiterator instanceof ServerPlayer _player && !_player.f_19853_.m_5776_())
																			? (_player.m_8963_().equals(_player.f_19853_.m_46472_())
																					&& _player.m_8961_() != null
																							? _player.m_8961_().m_123341_()
																							: _player.f_19853_.m_6106_().m_6789_())
																			: 0,
																	(entityiterator instanceof ServerPlayer _player && !_player.f_19853_.m_5776_())
																			? (_player.m_8963_().equals(_player.f_19853_.m_46472_())
																					&& _player.m_8961_() != null
																							? _player.m_8961_().m_123342_()
																							: _player.f_19853_.m_6106_().m_6527_())
																			: 0,
																	(entityiterator instanceof ServerPlayer _player && !_player.f_19853_.m_5776_())
																			? (_player.m_8963_().equals(_player.f_19853_.m_46472_())
																					&& _player.m_8961_() != null
																							? _player.m_8961_().m_123343_()
																							: _player.f_19853_.m_6106_().m_6526_())
																			: 0),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:angry_screech")), SoundSource.HOSTILE, 1,
															0.9f);
												} else {
													_level.m_7785_(
															((entityiterator instanceof ServerPlayer _player && !_player.f_19853_.m_5776_())
																	? (_player.m_8963_().equals(_player.f_19853_.m_46472_())
																			&& _player.m_8961_() != null ? _player.m_8961_().m_123341_()
																					: _player.f_19853_.m_6106_().m_6789_())
																	: 0),
															((entityiterator instanceof ServerPlayer _player && !_player.f_19853_.m_5776_())
																	? (_player.m_8963_().equals(_player.f_19853_.m_46472_())
																			&& _player.m_8961_() != null ? _player.m_8961_().m_123342_()
																					: _player.f_19853_.m_6106_().m_6527_())
																	: 0),
															((entityiterator instanceof ServerPlayer _player && !_player.f_19853_.m_5776_())
																	? (_player.m_8963_().equals(_player.f_19853_.m_46472_())
																			&& _player.m_8961_() != null ? _player.m_8961_().m_123343_()
																					: _player.f_19853_.m_6106_().m_6526_())
																	: 0),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:angry_screech")), SoundSource.HOSTILE, 1,
															0.9f, false);
												}
											}
										}
										if (entity.m_146895_() instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
											_entity.m_7292_(new MobEffectInstance(PelvoNorModMobEffects.SUPER_DARKNESS.get(), 250, 127, false, false));
									} else if (Math.abs(Math.sqrt((entityiterator.getPersistentData().m_128459_("idk_x") - entityiterator.m_20185_())
											* (entityiterator.getPersistentData().m_128459_("idk_x") - entityiterator.m_20185_())
											+ (entityiterator.getPersistentData().m_128459_("idk_yscan") - entityiterator.m_20186_())
													* (entityiterator.getPersistentData().m_128459_("idk_yscan") - entityiterator.m_20186_())
											+ (entityiterator.getPersistentData().m_128459_("idk_z") - entityiterator.m_20189_())
													* (entityiterator.getPersistentData().m_128459_("idk_z") - entityiterator.m_20189_()))) > 40) {
										{
											Entity _ent = entityiterator;
											// Same stored-point move as the 20-tick path, with the
											// darkness refresh placed before the screech rather
											// than after it.
											_ent.m_6021_(entityiterator.getPersistentData().m_128459_("idk_x"), (entityiterator.getPersistentData().m_128459_("idk_yscan")),
													(entityiterator.getPersistentData().m_128459_("idk_z")));
											if (_ent instanceof ServerPlayer _serverPlayer)
												_serverPlayer.f_8906_.m_9774_((entityiterator.getPersistentData().m_128459_("idk_x")),
														(entityiterator.getPersistentData().m_128459_("idk_yscan")),
														(entityiterator.getPersistentData().m_128459_("idk_z")), _ent.m_146908_(), _ent.m_146909_());
										}
										if (entity.m_146895_() instanceof LivingEntity _entity)
											_entity.m_21195_(PelvoNorModMobEffects.SUPER_DARKNESS.get());
										if (entity.m_146895_() instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
											_entity.m_7292_(new MobEffectInstance(PelvoNorModMobEffects.SUPER_DARKNESS.get(), 250, 127, false, false));
										{
											if (world instanceof Level _level) {
												if (!_level.m_5776_()) {
													_level.m_5594_(null, new BlockPos((entityiterator.getPersistentData().m_128459_("idk_x")),
															(entityiterator.getPersistentData().m_128459_("idk_yscan")), (entityiterator.getPersistentData().m_128459_("idk_z"))),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:angry_screech")), SoundSource.HOSTILE, 1,
															0.9f);
												} else {
													_level.m_7785_((entityiterator.getPersistentData().m_128459_("idk_x")),
															(entityiterator.getPersistentData().m_128459_("idk_yscan")), (entityiterator.getPersistentData().m_128459_("idk_z")),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:angry_screech")), SoundSource.HOSTILE, 1,
															0.9f, false);
												}
											}
										}
									} else {
										{
											Entity _ent = entityiterator;
											if (!_ent.f_19853_.m_5776_() && _ent.m_20194_() != null) {
												_ent.m_20194_().m_129892_().m_230957_(
														new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
																_ent.f_19853_ instanceof ServerLevel _serverLevel ? _serverLevel : null, 4, _ent.m_7755_().getString(),
																_ent.m_5446_(), _ent.f_19853_.m_7654_(), _ent),
														("spreadplayers " + entityiterator.m_20185_() + " " + entityiterator.m_20189_() + " 0 150 false @s"));
											}
										}
										// play the screech where the player landed after being spread
										PelvoNorMod.queueServerWork(1, () -> {
											if (world instanceof Level _level) {
												if (!_level.m_5776_()) {
													_level.m_5594_(null, new BlockPos(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:angry_screech")), SoundSource.HOSTILE, 1,
															0.9f);
												} else {
													_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:angry_screech")), SoundSource.HOSTILE, 1,
															0.9f, false);
												}
											}
										});
										if (entity.m_146895_() instanceof LivingEntity _entity)
											_entity.m_21195_(PelvoNorModMobEffects.SUPER_DARKNESS.get());
										if (entity.m_146895_() instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
											_entity.m_7292_(new MobEffectInstance(PelvoNorModMobEffects.SUPER_DARKNESS.get(), 250, 127, false, false));
									}
								}
								// abduct_complete distinguishes this path from abduct_complete2 in
								// the logged reason.
								PelvoNorModVariables.MapVariables.get(world).last_despawn_reason = "abduct_complete";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								if (!entity.f_19853_.m_5776_())
									entity.m_146870_();
							} else {
								// abduct_escape marks the case where no player was within the
								// size-10 box when the 120-tick task ran.
								if (world instanceof ServerLevel _level)
									_level.m_8767_(PelvoNorModParticleTypes.HEAVY_SMOKES.get(), (entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()), 30, 0.3, 0.3, 0.3, 0.2);
								PelvoNorModVariables.MapVariables.get(world).last_despawn_reason = "abduct_escape";
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								if (!entity.f_19853_.m_5776_())
									entity.m_146870_();
							}
						}
					});
				}
			});
			// Set after queueing, on every call of this branch: m_20260_(true) and m_6858_(false),
			// the same pair used when a player is within 5 in the other branch.
			entity.m_20260_(true);
			entity.m_6858_(false);
		}
		// Runs after either branch. Each living entity from m_146897_() gets f_216964_ for 10
		// ticks, renewed on every call, so the effect lasts only while calls keep coming.
		if (entity.m_20160_()) {
			for (Entity entityiterator : entity.m_146897_()) {
				if (entityiterator instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 10, 0, false, false));
			}
			// Also queued on every call, so starting 200 ticks after the first one, each task
			// applies a 10-tick f_19610_ and an amplifier-3 f_19597_ to whatever m_146897_()
			// returns at that moment, which may be empty by then.
			PelvoNorMod.queueServerWork(200, () -> {
				for (Entity entityiterator : entity.m_146897_()) {
					if (entityiterator instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 10, 0, false, false));
					if (entityiterator instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 3, false, false));
				}
			});
		}
		entity.f_19793_ = 1;
		if (entity.m_20159_())
			entity.m_8127_();
		// A mob with no m_5448_() target and m_20160_() false schedules a check 100 ticks later.
		// The task tests the target again, but not m_20160_(), and if completed is still unset it
		// spawns a flee entity (only if m_6084_() still holds) and removes the mob. A new task is
		// queued on every such call, and setting completed first turns the later ones into no-ops.
		if (((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) == null) && !entity.m_20160_()) {
			PelvoNorMod.queueServerWork(100, () -> {
				if (((entity instanceof Mob _mobEnt1 ? _mobEnt1.m_5448_() : null) == null) && !entity.getPersistentData().m_128471_("completed")) {
					entity.getPersistentData().m_128379_("completed", true);
					if (entity.m_6084_()) {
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
						PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "abduct";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						PelvoNorModVariables.MapVariables.get(world).last_despawn_reason = "abduct_notarget3";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						if (world instanceof ServerLevel _level)
							_level.m_8767_(PelvoNorModParticleTypes.HEAVY_SMOKES.get(), x, y, z, 1, 0.1, 0.1, 0.1, 0.1);
					}
					if (!entity.f_19853_.m_5776_())
						entity.m_146870_();
				}
			});
		}
		// navlimit counts 30, 29, down to 0, and is reset to 30 on the call that finds 0, a
		// 31-call cycle. It is updated after the navlimit checks earlier in the same call have
		// read it.
		if ((entity.getPersistentData().m_128459_("navlimit") > 0)) {
			entity.getPersistentData().m_128347_("navlimit", (entity.getPersistentData().m_128459_("navlimit") - 1));
		} else {
			entity.getPersistentData().m_128347_("navlimit", 30);
		}
		// Lifetime cap: every call queues this task, so 1800 ticks after the first call the
		// earliest task ends the mob unless another path already set completed. Completed is set
		// before the m_6084_() check, so a mob that fails that check is still removed, without a
		// flee spawn or the abduct_expire log.
		PelvoNorMod.queueServerWork(1800, () -> {
			if (!entity.getPersistentData().m_128471_("completed")) {
				entity.getPersistentData().m_128379_("completed", true);
				if (entity.m_6084_()) {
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
					PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "abduct";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					PelvoNorModVariables.MapVariables.get(world).last_despawn_reason = "abduct_expire";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					if (world instanceof ServerLevel _level)
						_level.m_8767_(PelvoNorModParticleTypes.HEAVY_SMOKES.get(), x, y, z, 1, 0.1, 0.1, 0.1, 0.1);
				}
				if (!entity.f_19853_.m_5776_())
					entity.m_146870_();
			}
		});
		// Griefing needs the game rule f_46132_, the OBSESSED_GRIEFING config set to true and a
		// non-null entitystore. Since only the target search in the m_20160_()-false branch fills
		// entitystore, this never runs while m_20160_() is true. Each fill clears a 7x7x7 cube
		// centred on (x, y, z) (offsets -3 to +3, one wider than the sound scan), in four separate
		// commands for wooden doors, glass, glass panes and leaves.
		if ((world.m_6106_().m_5470_().m_46207_(GameRules.f_46132_))
				&& ((IdkConfigsConfiguration.OBSESSED_GRIEFING.get()).equals(true) && !(entitystore == null))) {
			if (world instanceof ServerLevel _level)
				_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null)
						.m_81324_(), ("fill ~-3 ~-3 ~-3 ~3 ~3 ~3 air replace #minecraft:wooden_doors"));
			if (world instanceof ServerLevel _level)
				_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null)
						.m_81324_(), ("fill ~-3 ~-3 ~-3 ~3 ~3 ~3 air replace glass"));
			if (world instanceof ServerLevel _level)
				_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null)
						.m_81324_(), ("fill ~-3 ~-3 ~-3 ~3 ~3 ~3 air replace glass_pane"));
			if (world instanceof ServerLevel _level)
				_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null)
						.m_81324_(), ("fill ~-3 ~-3 ~-3 ~3 ~3 ~3 air replace #minecraft:leaves"));
		}
		// swimtime counts down from 15 and is reset on the call that finds 0, so the push below is
		// considered on only one call in 16.
		if ((entity.getPersistentData().m_128459_("swimtime") > 0)) {
			entity.getPersistentData().m_128347_("swimtime", (entity.getPersistentData().m_128459_("swimtime") - 1));
		} else {
			entity.getPersistentData().m_128347_("swimtime", 15);
			// When m_20069_() is true, the horizontal push is a quarter-length vector at
			// m_146908_() plus 90 degrees, converted to radians. A value of 0 gives (0, v, 0.25)
			// and 90 gives (-0.25, v, about 0), where v is 0.4 or 0.01 depending on the side
			// blocks at the mob's height.
			if (entity.m_20069_()) {
				// push upwards harder when a solid block is next to it
				if ((world.m_8055_(new BlockPos((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()) + 1)).m_60815_())
						|| ((world.m_8055_(new BlockPos((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()) - 1)).m_60815_())
								|| ((world.m_8055_(new BlockPos((entity.m_20185_()) + 1, (entity.m_20186_()), (entity.m_20189_()))).m_60815_())
										|| (world.m_8055_(new BlockPos((entity.m_20185_()) - 1, (entity.m_20186_()), (entity.m_20189_()))).m_60815_())))) {
					entity.m_20256_(new Vec3((Math.cos(((entity.m_146908_() + 90) * (Math.PI / 180))) / 4), 0.4, (Math.sin(((entity.m_146908_() + 90) * (Math.PI / 180))) / 4)));
				} else {
					entity.m_20256_(new Vec3((Math.cos(((entity.m_146908_() + 90) * (Math.PI / 180))) / 4), 0.01, (Math.sin(((entity.m_146908_() + 90) * (Math.PI / 180))) / 4)));
				}
			}
		}
		// Every call emits 12 smoke particles at the stored sourcex, sourcey, sourcez, whatever
		// the mob's position or branch.
		if (world instanceof ServerLevel _level)
			_level.m_8767_(PelvoNorModParticleTypes.HEAVY_SMOKES.get(), (entity.getPersistentData().m_128459_("sourcex")), (entity.getPersistentData().m_128459_("sourcey")),
					(entity.getPersistentData().m_128459_("sourcez")), 12, 0.1, 0.1, 0.1, 0.1);
		// run_away is only read in this method. It ends the mob on the call that finds completed
		// unset. Unlike the other flee spawns, no despawn reason is written here, so
		// last_despawn_reason keeps its previous value.
		if ((entity.getPersistentData().m_128471_("run_away")) && !(entity.getPersistentData().m_128471_("completed"))) {
			entity.getPersistentData().m_128379_("completed", true);
			if (entity.m_6084_()) {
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
				PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "abduct";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(PelvoNorModParticleTypes.HEAVY_SMOKES.get(), x, y, z, 1, 0.1, 0.1, 0.1, 0.1);
			}
			if (!entity.f_19853_.m_5776_())
				entity.m_146870_();
		}
		// Animation choice, on every call. A LiquidBlock directly below selects
		// runningtograbwater, then climbing is cleared to empty if animationprocedure still reads
		// it. When m_20160_() is false and m_46859_() holds at both the mob's block and the one
		// below, climbing is selected after clearing runningtograbwater. All other cases select
		// empty.
		if (((world.m_8055_(new BlockPos((entity.m_20185_()), ((entity.m_20186_()) - 1), (entity.m_20189_())))).m_60734_() instanceof LiquidBlock)) {
			if (entity instanceof IdkStalkerAbductEntity) {
				((IdkStalkerAbductEntity) entity).setAnimation("animation.idk_stalker.runningtograbwater");
			}
			if ((((IdkStalkerAbductEntity) entity).animationprocedure).equals("animation.idk_stalker.climbing")) {
				if (entity instanceof IdkStalkerAbductEntity) {
					((IdkStalkerAbductEntity) entity).setAnimation("empty");
				}
			}
		} else if ((!entity.m_20160_() && ((world.m_46859_(new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))) && (world.m_46859_(new BlockPos((entity.m_20185_()), ((entity.m_20186_()) - 1), (entity.m_20189_()))))))) {
			if ((((IdkStalkerAbductEntity) entity).animationprocedure).equals("animation.idk_stalker.runningtograbwater")) {
				if (entity instanceof IdkStalkerAbductEntity) {
					((IdkStalkerAbductEntity) entity).setAnimation("empty");
				}
			}
			if (entity instanceof IdkStalkerAbductEntity) {
				((IdkStalkerAbductEntity) entity).setAnimation("animation.idk_stalker.climbing");
			}
		} else {
			if (entity instanceof IdkStalkerAbductEntity) {
				((IdkStalkerAbductEntity) entity).setAnimation("empty");
			}
		}
	}
}
