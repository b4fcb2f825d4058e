/*
 * Runs every tick for the still stalker. It searches for a flagged target player and turns toward
 * it, rewards a jumper variant whose target hops in place, and eventually replaces the stalker
 * with a flee entity. Per-entity persistent data carries state between ticks: happy_jumps,
 * done_mood and doneparti for the jump reward, completed to guard the one-time replacement, and
 * stridtime, onestrid and stridulate for the sound countdown. The replacement runs when no target
 * is found, when any player comes close, or from a delayed task, whichever comes first. Each
 * replacement logs the attempt in world map variables.
 */
package net.pelvonor.procedures;

import java.util.ArrayList;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.entity.IdkStalkerFleeEntity;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.init.PelvoNorModParticleTypes;
import net.pelvonor.network.PelvoNorModVariables;

public class IdkStalkerStillOnEntityTickUpdateProcedure {
	/**
	 * x, y, z serve as the position for particles, sounds and the player-proximity box, while the
	 * target search measures from the entity's own current position.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean found = false;
		// Jumper variants hop by having their velocity replaced with an upward 0.5 whenever they
		// are on the ground, so they bounce on every landing.
		if (entity.getPersistentData().m_128471_("jumper")) {
			if (entity.m_20096_()) {
				entity.m_20256_(new Vec3(0, 0.5, 0));
			}
		}
		found = false;
		// Scans a copy of the world's player list. A player counts as a target when it is within
		// 80 blocks on each axis separately (a cube, not a sphere), has the idktarget capability
		// flag and lacks the creativespectator tag. A player without the capability is read
		// through a fresh default PlayerVariables.
		for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
			if (Math.abs(entityiterator.m_20185_() - entity.m_20185_()) < 80) {
				if (Math.abs(entityiterator.m_20186_() - entity.m_20186_()) < 80) {
					if (Math.abs(entityiterator.m_20189_() - entity.m_20189_()) < 80) {
						if (((entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new PelvoNorModVariables.PlayerVariables())).idktarget == true)) {
							if (entityiterator.getPersistentData().m_128471_("creativespectator") == false) {
								if (!world.m_5776_()) {
									entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3((entityiterator.m_20185_()), (entityiterator.m_20186_()), (entityiterator.m_20189_())));
									if (entity.getPersistentData().m_128471_("jumper")) {
										if (!entityiterator.m_20096_()) {
											// happy_jumps grows by 1 on each tick the target is
											// airborne with horizontal speed below 0.01 on both x
											// and z, that is, jumping straight up in place.
											if (Math.abs(entityiterator.m_20184_().m_7096_()) < 0.01) {
												if (Math.abs(entityiterator.m_20184_().m_7094_()) < 0.01) {
													entity.getPersistentData().m_128347_("happy_jumps", (entity.getPersistentData().m_128459_("happy_jumps") + 1));
													// The mood bonus fires once: counting from 0,
													// happy_jumps first exceeds 102 on the 103rd
													// qualifying tick, and done_mood blocks any repeat.
													if (entity.getPersistentData().m_128459_("happy_jumps") > 102) {
														if (entity.getPersistentData().m_128471_("done_mood") == false) {
															entity.getPersistentData().m_128379_("done_mood", true);
															{
																// The new mood is the current value plus 1. It is
																// written and synced only if the player actually has
																// the capability; otherwise the computed value is
																// dropped.
																double _setval = ((entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																		.orElse(new PelvoNorModVariables.PlayerVariables())).idkmood) + 1;
																entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
																	capability.idkmood = _setval;
																	capability.syncPlayerVariables(entityiterator);
																});
															}
															// The message is sent with the overlay flag true, so
															// it shows in the action bar, and only from the
															// server side.
															if ((entityiterator) instanceof Player _player && !_player.f_19853_.m_5776_())
																_player.m_5661_(Component.m_237113_("" + "+1 mood for the obsessor!"), (true));
														}
													}
												}
											}
										}
									}
									// The first qualifying player ends the search, so only that
									// one is faced and counted toward happy_jumps.
									found = true;
									break;
								}
							}
						}
					}
				}
			}
		}
		// Particle tiers are cumulative. At happy_jumps 60, both the >20 and >50 checks run,
		// issuing two smoke commands of 5 particles each per tick. Above 100 the heart burst runs,
		// and doneparti switches every tier off for good. The commands run at permission level 4
		// with output suppressed.
		if (!entity.getPersistentData().m_128471_("doneparti")) {
			if (entity.getPersistentData().m_128459_("happy_jumps") > 20) {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), "/particle the_obsessed:heavy_smoke ~ ~ ~ 0.1 0.2 0.1 0.1 5 force");
			}
			if (entity.getPersistentData().m_128459_("happy_jumps") > 50) {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), "/particle the_obsessed:heavy_smoke ~ ~ ~ 0.1 0.2 0.1 0.1 5 force");
			}
			if (entity.getPersistentData().m_128459_("happy_jumps") > 100) {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), "/particle minecraft:heart ~ ~ ~ 0.1 0.2 0.1 0.1 10 force");
				entity.getPersistentData().m_128379_("doneparti", true);
			}
		}
		// First replacement path: no target was found this tick. Setting completed first makes
		// this path and the two later ones exclusive, so the stalker is swapped only once.
		if (!found && entity.getPersistentData().m_128471_("completed") == false) {
			entity.getPersistentData().m_128379_("completed", true);
			// Removal happens only on the server, while the log variables below are updated either
			// way.
			if (!entity.f_19853_.m_5776_()) {
				entity.m_146870_();
			}
			{
				// Records in world-wide map variables that a flee attempt came from the still
				// variant; each field is synced right after its own write.
				PelvoNorModVariables.MapVariables _vars = PelvoNorModVariables.MapVariables.get(world);
				_vars.log_last_type_attempt = "flee";
				_vars.syncData(world);
			}
			{
				PelvoNorModVariables.MapVariables _vars = PelvoNorModVariables.MapVariables.get(world);
				_vars.log_last_type__attempt_origin = "still";
				_vars.syncData(world);
			}
			if (world instanceof ServerLevel _level) {
				// The flee entity takes the stalker's position and yaw, with pitch 0, matching
				// body and head yaw, and zero velocity. It is finalized as MOB_SUMMONED using the
				// local difficulty at its block and then added to the level.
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
		// Second replacement path: any player inside a box 20 blocks on each side centred on (x,
		// y, z), whatever its target flags.
		if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 20, 20, 20), e -> true).isEmpty()) {
			if (entity.getPersistentData().m_128471_("completed") == false) {
				entity.getPersistentData().m_128379_("completed", true);
				if (!entity.f_19853_.m_5776_()) {
					entity.m_146870_();
				}
				{
					PelvoNorModVariables.MapVariables _vars = PelvoNorModVariables.MapVariables.get(world);
					_vars.log_last_type_attempt = "flee";
					_vars.syncData(world);
				}
				{
					PelvoNorModVariables.MapVariables _vars = PelvoNorModVariables.MapVariables.get(world);
					_vars.log_last_type__attempt_origin = "still";
					_vars.syncData(world);
				}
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
		// Third replacement path: a task 700 ticks later performs the same swap if neither earlier
		// path has, so the task queued on the first tick sets the deadline for the still stalker.
		PelvoNorMod.queueServerWork(700, () -> {
			if (entity.getPersistentData().m_128471_("completed") == false) {
				entity.getPersistentData().m_128379_("completed", true);
				if (!entity.f_19853_.m_5776_()) {
					entity.m_146870_();
				}
				{
					PelvoNorModVariables.MapVariables _vars = PelvoNorModVariables.MapVariables.get(world);
					_vars.log_last_type_attempt = "flee";
					_vars.syncData(world);
				}
				{
					PelvoNorModVariables.MapVariables _vars = PelvoNorModVariables.MapVariables.get(world);
					_vars.log_last_type__attempt_origin = "still";
					_vars.syncData(world);
				}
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
			// The smoke appears only when the time of day is strictly between 12000 and 22000. It
			// may fire from many queued tasks.
			if (world.m_8044_() % 24000 > 12000 && world.m_8044_() % 24000 < 22000) {
				if (world instanceof ServerLevel _level)
					_level.m_8767_(PelvoNorModParticleTypes.HEAVY_SMOKES.get(), x, y, z, 5, 0.3, 0.3, 0.3, 0.4);
			}
		});
		// stridtime is first set by the spawn procedure's delayed task. The first tick it is seen,
		// onestrid is set, and on a 50% roll a task is queued 100 to 220 ticks later that sets
		// stridtime again.
		if (entity.getPersistentData().m_128471_("stridtime")) {
			if (!entity.getPersistentData().m_128471_("onestrid")) {
				entity.getPersistentData().m_128379_("onestrid", true);
				if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
					PelvoNorMod.queueServerWork(Mth.m_216271_(RandomSource.m_216327_(), 100, 220), () -> {
						entity.getPersistentData().m_128379_("stridtime", true);
					});
				}
			}
			// stridulate is a countdown. At 0 or below it is reset to a random 40 to 120
			// (inclusive) and a sound plays; otherwise it drops by 1. After a reset to 60, the
			// next 60 ticks count down to 0 and the tick after that plays, so sounds come value +
			// 1 ticks apart.
			if (!(entity.getPersistentData().m_128459_("stridulate") > 0)) {
				entity.getPersistentData().m_128347_("stridulate",
						Mth.m_216271_(RandomSource.m_216327_(), 40, 120));
				if (!world.m_5776_()) {
					// The chained rolls give each of the four sounds an equal chance: 1/4 for the
					// first, 3/4 × 1/3 = 1/4 for the second, 3/4 × 2/3 × 1/2 = 1/4 for the third,
					// and the remaining 1/4 for the last.
					if (Mth.m_216271_(RandomSource.m_216327_(), 1, 4) == 1) {
						{
							Level _level = null;
							if (world instanceof Level) {
								_level = (Level) world;
								if (!_level.m_5776_()) {
									// Volume is a random whole number from 3 to 5 and pitch a
									// random value from 0.7 to 1.1. The null player argument
									// excludes no one from hearing the sound.
									_level.m_5594_(null, new BlockPos(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:stridulate1")), SoundSource.HOSTILE,
											(float) Mth.m_216271_(RandomSource.m_216327_(), 3, 5), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.1));
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:stridulate1")), SoundSource.HOSTILE,
											(float) Mth.m_216271_(RandomSource.m_216327_(), 3, 5), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.1), false);
								}
							}
						}
					} else if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 1) {
						{
							Level _level = null;
							if (world instanceof Level) {
								_level = (Level) world;
								if (!_level.m_5776_()) {
									_level.m_5594_(null, new BlockPos(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:stridulating2")), SoundSource.HOSTILE, (float) Mth.m_216271_(RandomSource.m_216327_(), 3, 5), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.1));
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:stridulating2")), SoundSource.HOSTILE, (float) Mth.m_216271_(RandomSource.m_216327_(), 3, 5), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.1),
											false);
								}
							}
						}
					} else if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
						{
							Level _level = null;
							if (world instanceof Level) {
								_level = (Level) world;
								if (!_level.m_5776_()) {
									_level.m_5594_(null, new BlockPos(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:stridulating3")), SoundSource.HOSTILE, (float) Mth.m_216271_(RandomSource.m_216327_(), 3, 5), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.1));
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:stridulating3")), SoundSource.HOSTILE, (float) Mth.m_216271_(RandomSource.m_216327_(), 3, 5), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.1),
											false);
								}
							}
						}
					} else {
						{
							Level _level = null;
							if (world instanceof Level) {
								_level = (Level) world;
								if (!_level.m_5776_()) {
									_level.m_5594_(null, new BlockPos(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:stridulating4")), SoundSource.HOSTILE, (float) Mth.m_216271_(RandomSource.m_216327_(), 3, 5), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.1));
								} else {
									_level.m_7785_(x, y, z,
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:stridulating4")), SoundSource.HOSTILE, (float) Mth.m_216271_(RandomSource.m_216327_(), 3, 5), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.1),
											false);
								}
							}
						}
					}
				}
			} else {
				entity.getPersistentData().m_128347_("stridulate",
						(entity.getPersistentData().m_128459_("stridulate") - 1));
			}
		}
	}
}
