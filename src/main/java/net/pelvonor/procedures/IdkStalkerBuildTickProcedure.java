/*
 * Drives one tick of a builder mob, and the caller passes the mob plus a centre point (x, y, z).
 * The mob alternates between two phases using its synced DATA_timer. When the timer runs out, it
 * re-rolls the timer and scans an ellipsoid around the point for OBSESSED_BUILDING blocks. It
 * converts one block in reach, or stores the nearest one beyond reach in the DATA_last_blockmove_*
 * fields. While the timer counts down, it walks toward that stored target, jumping and placing
 * scaffold when the target is high above. Four exit conditions replace it with a flee or swim mob
 * and record the attempt in the shared map variables: no target, idle too long, a nearby player,
 * or water.
 */
package net.pelvonor.procedures;

import java.util.Comparator;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.entity.IdkStalkerBuildEntity;
import net.pelvonor.entity.IdkStalkerFleeEntity;
import net.pelvonor.entity.IdkStalkerSwimEntity;
import net.pelvonor.init.PelvoNorModBlocks;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.network.PelvoNorModVariables;

/**
 * Holds no state of its own; everything persists on the entity, as synced data fields or
 * persistent NBT keys, between calls.
 */
public class IdkStalkerBuildTickProcedure {
	/**
	 * Meant to run once per tick. Counters such as despawn_counter and time_since_placed advance
	 * by one per call, so their thresholds count calls.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double distance = 0;
		boolean bb = false;
		boolean resetanylogiccheck = false;
		// Timer at or below zero starts a new scan phase. A non-builder entity reads 0 here, so it
		// takes this branch every call.
		if ((entity instanceof IdkStalkerBuildEntity _datEntGetI
				? _datEntGetI.m_20088_().m_135370_(IdkStalkerBuildEntity.DATA_timer)
				: 0) <= 0) {
			// Next phase length is a random whole number from 15 to 30 ticks inclusive.
			if (entity instanceof IdkStalkerBuildEntity _datEntSetI)
				_datEntSetI.m_20088_().m_135381_(IdkStalkerBuildEntity.DATA_timer, Mth.m_216271_(RandomSource.m_216327_(), 15, 30));
			// Clearing the target to (0, 0, 0) marks "no target yet". The countdown branch later
			// treats all three being zero as a reason to give up.
			if (entity instanceof IdkStalkerBuildEntity _datEntSetI)
				_datEntSetI.m_20088_().m_135381_(IdkStalkerBuildEntity.DATA_last_blockmove_x, 0);
			if (entity instanceof IdkStalkerBuildEntity _datEntSetI)
				_datEntSetI.m_20088_().m_135381_(IdkStalkerBuildEntity.DATA_last_blockmove_y, 0);
			if (entity instanceof IdkStalkerBuildEntity _datEntSetI)
				_datEntSetI.m_20088_().m_135381_(IdkStalkerBuildEntity.DATA_last_blockmove_z, 0);
			bb = false;
			// Scans an ellipsoid 21 blocks wide and 9 blocks tall around (x, y, z), going bottom
			// layer first, then x, then z.
			int horizontalRadiusSphere = 21;
			int verticalRadiusSphere = 9;
			int yIterationsSphere = verticalRadiusSphere;
			for (int i = -yIterationsSphere; i <= yIterationsSphere; i++) {
				for (int xi = -horizontalRadiusSphere; xi <= horizontalRadiusSphere; xi++) {
					for (int zi = -horizontalRadiusSphere; zi <= horizontalRadiusSphere; zi++) {
						// Normalised ellipsoid test. For example, offset (21, 0, 0) gives exactly
						// 1.0 and is included. Offset (15, 5, 15) gives 0.51 + 0.31 + 0.51 = 1.33
						// and is skipped.
						double distanceSq = (double) (xi * xi) / (horizontalRadiusSphere * horizontalRadiusSphere) + (double) (i * i) / (verticalRadiusSphere * verticalRadiusSphere)
								+ (double) (zi * zi) / (horizontalRadiusSphere * horizontalRadiusSphere);
						if (distanceSq <= 1.0) {
							// Once a block has been converted this scan, no other block is
							// examined or retargeted.
							if (!bb) {
								if (world.m_8055_(new BlockPos(x + xi, y + i, z + zi)).m_60734_() == PelvoNorModBlocks.OBSESSED_BUILDING.get()) {
									// When (x, y, z) is the entity's own position, each term
									// reduces to the offset, so offset (3, 4, 0) gives a distance
									// of 5.
									distance = Math
											.sqrt((entity.m_20185_() - x + xi) * (entity.m_20185_() - x + xi) + (entity.m_20186_() - y + i) * (entity.m_20186_() - y + i)
													+ (entity.m_20189_() - z + zi) * (entity.m_20189_() - z + zi));
									// only target blocks the entity's own bounding box does not overlap
									if (distance < 5.5 && (((entity.m_20185_() - entity.m_20205_() * 0.55 > Math.floor((x + xi) + 1)
											|| entity.m_20185_() + entity.m_20205_() * 0.55 + 0.01 < Math.floor((x + xi))))
											|| ((entity.m_20186_() - 0.02 > Math.floor((y + i) + 1)
													|| entity.m_20186_() + entity.m_20206_() + 0.02 < Math.floor((y + i))))
											|| ((entity.m_20189_() - entity.m_20205_() * 0.55 > Math.floor((z + zi) + 1)
													|| entity.m_20189_() + entity.m_20205_() * 0.55 + 0.01 < Math.floor((z + zi)))))) {
										// Turning to face the block runs only off the client.
										if (!world.m_5776_()) {
											entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(x + xi, y + i, z + zi));
										}
										if (entity instanceof IdkStalkerBuildEntity _datEntSetI)
											_datEntSetI.m_20088_().m_135381_(IdkStalkerBuildEntity.DATA_last_blockmove_x, (int) x + xi);
										if (entity instanceof IdkStalkerBuildEntity _datEntSetI)
											_datEntSetI.m_20088_().m_135381_(IdkStalkerBuildEntity.DATA_last_blockmove_y, (int) y + i);
										if (entity instanceof IdkStalkerBuildEntity _datEntSetI)
											_datEntSetI.m_20088_().m_135381_(IdkStalkerBuildEntity.DATA_last_blockmove_z, (int) z + zi);
										if (entity instanceof IdkStalkerBuildEntity animatable)
											animatable.setAnimation("animation.idk_stalker.web_shoot");
										// Converts the reached block, then resets
										// time_since_placed, which keeps the idle timeout further
										// down from firing while building continues.
										ConvertToStoredBlockProcedure.execute(world, x + xi, y + i, z + zi);
										entity.getPersistentData().m_128347_("time_since_placed", 0);
										// Brakes over two ticks: the next tick halves horizontal
										// speed, and the tick after zeroes it, leaving vertical
										// speed alone.
										PelvoNorMod.queueServerWork(1, () -> {
											entity.m_20256_(
													new Vec3(entity.m_20184_().m_7096_() / 2, entity.m_20184_().m_7098_(), entity.m_20184_().m_7094_() / 2));
											PelvoNorMod.queueServerWork(1, () -> {
												entity.m_20256_(new Vec3(0, entity.m_20184_().m_7098_(), 0));
											});
										});
										// Setting bb here means at most one block is converted per
										// scan.
										bb = true;
									} else if (distance < Math.sqrt((entity.m_20185_() - (entity instanceof IdkStalkerBuildEntity _datEntI
											? _datEntI.m_20088_().m_135370_(IdkStalkerBuildEntity.DATA_last_blockmove_x)
											: 0)) * (entity.m_20185_() - (entity instanceof IdkStalkerBuildEntity _datEntI
													? _datEntI.m_20088_().m_135370_(IdkStalkerBuildEntity.DATA_last_blockmove_x)
													: 0))
											+ (entity.m_20186_() - (entity instanceof IdkStalkerBuildEntity _datEntI
													? _datEntI.m_20088_().m_135370_(IdkStalkerBuildEntity.DATA_last_blockmove_y)
													: 0)) * (entity.m_20186_() - (entity instanceof IdkStalkerBuildEntity _datEntI
															? _datEntI.m_20088_().m_135370_(IdkStalkerBuildEntity.DATA_last_blockmove_y)
															: 0))
											+ (entity.m_20189_() - (entity instanceof IdkStalkerBuildEntity _datEntI
													? _datEntI.m_20088_().m_135370_(IdkStalkerBuildEntity.DATA_last_blockmove_z)
													: 0)) * (entity.m_20189_() - (entity instanceof IdkStalkerBuildEntity _datEntI
															? _datEntI.m_20088_().m_135370_(IdkStalkerBuildEntity.DATA_last_blockmove_z)
															: 0)))) {
										// Reached only for blocks out of reach or overlapping the
										// hitbox. A block replaces the stored target only if it is
										// closer to the entity than the current target, so the
										// scan ends holding the nearest such block. Against the
										// cleared (0, 0, 0) target, the first found block usually
										// wins.
										if (entity instanceof IdkStalkerBuildEntity _datEntSetI)
											_datEntSetI.m_20088_().m_135381_(IdkStalkerBuildEntity.DATA_last_blockmove_x, (int) x + xi);
										if (entity instanceof IdkStalkerBuildEntity _datEntSetI)
											_datEntSetI.m_20088_().m_135381_(IdkStalkerBuildEntity.DATA_last_blockmove_y, (int) y + i);
										if (entity instanceof IdkStalkerBuildEntity _datEntSetI)
											_datEntSetI.m_20088_().m_135381_(IdkStalkerBuildEntity.DATA_last_blockmove_z, (int) z + zi);
									}
								}
							}
						}
					}
				}
			}
		} else {
			// In the last tick before the timer runs out, horizontal motion is stopped so the next
			// scan starts from rest.
			if ((entity instanceof IdkStalkerBuildEntity _datEntGetI
					? _datEntGetI.m_20088_().m_135370_(IdkStalkerBuildEntity.DATA_timer)
					: 0) < 2) {
				entity.m_20256_(new Vec3(0, entity.m_20184_().m_7098_(), 0));
			}
			// A target still at (0, 0, 0) means the last scan found no usable block.
			if ((entity instanceof IdkStalkerBuildEntity _datEntGetI
					? _datEntGetI.m_20088_().m_135370_(IdkStalkerBuildEntity.DATA_last_blockmove_x)
					: 0) == 0 && (entity instanceof IdkStalkerBuildEntity _datEntGetI
							? _datEntGetI.m_20088_().m_135370_(IdkStalkerBuildEntity.DATA_last_blockmove_y)
							: 0) == 0
					&& (entity instanceof IdkStalkerBuildEntity _datEntGetI ? _datEntGetI.m_20088_().m_135370_(IdkStalkerBuildEntity.DATA_last_blockmove_z) : 0) == 0) {
				// despawn_counter reads 0 when missing, so this gives up on the ninth consecutive
				// empty check (counter values 0 through 8 only increment).
				if (entity.getPersistentData().m_128459_("despawn_counter") > 8) {
					if (!entity.f_19853_.m_5776_()) {
						entity.m_146870_();
					}
					// The completed flag makes the replacement spawn happen once per entity, even
					// if several exit conditions fire in the same tick.
					if (!entity.getPersistentData().m_128471_("completed")) {
						entity.getPersistentData().m_128379_("completed", (true));
						// Spawns the flee mob at the same position and facing, with zero velocity,
						// and finalises it as a summoned mob. This needs a server level.
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = new IdkStalkerFleeEntity(PelvoNorModEntities.IDK_STALKER_FLEE.get(), _level);
							entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
							entityToSpawn.m_5618_(entity.m_146908_());
							entityToSpawn.m_5616_(entity.m_146908_());
							entityToSpawn.m_20334_(0, 0, 0);
							if (entityToSpawn instanceof Mob _mobToSpawn) {
								_mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
							}
							_level.m_7967_(entityToSpawn);
						}
						{
							// Records in the shared map variables that a flee attempt happened and
							// that it came from the build phase. Each field is synced right after
							// it is set.
							PelvoNorModVariables.MapVariables _vars = PelvoNorModVariables.MapVariables.get(world);
							_vars.log_last_type_attempt = "flee";
							_vars.syncData(world);
						}
						{
							PelvoNorModVariables.MapVariables _vars = PelvoNorModVariables.MapVariables.get(world);
							_vars.log_last_type__attempt_origin = "build";
							_vars.syncData(world);
						}
					}
					// Removal runs whether or not the spawn happened, so the entity still goes
					// away when completed was already set.
					if (!entity.f_19853_.m_5776_()) {
						entity.m_146870_();
					}
				} else {
					entity.getPersistentData().m_128347_("despawn_counter", (entity.getPersistentData().m_128459_("despawn_counter") + 1));
				}
			} else {
				// Counts the timer down by one. The scan branch runs again on the call after it
				// reaches zero.
				if (entity instanceof IdkStalkerBuildEntity _datEntSetI)
					_datEntSetI.m_20088_().m_135381_(IdkStalkerBuildEntity.DATA_timer,
							(entity instanceof IdkStalkerBuildEntity _datEntI ? _datEntI.m_20088_().m_135370_(IdkStalkerBuildEntity.DATA_timer) : 0) - 1);
				if ((entity instanceof IdkStalkerBuildEntity _datEntGetI ? _datEntGetI.m_20088_().m_135370_(IdkStalkerBuildEntity.DATA_timer) : 0) == 0) {
					resetanylogiccheck = true;
				}
				// Straight-line distance, including height, from the entity to the stored target.
				distance = Math
						.sqrt((entity.m_20185_() - (entity instanceof IdkStalkerBuildEntity _datEntI ? _datEntI.m_20088_().m_135370_(IdkStalkerBuildEntity.DATA_last_blockmove_x) : 0))
								* (entity.m_20185_() - (entity instanceof IdkStalkerBuildEntity _datEntI ? _datEntI.m_20088_().m_135370_(IdkStalkerBuildEntity.DATA_last_blockmove_x) : 0))
								+ (entity.m_20186_() - (entity instanceof IdkStalkerBuildEntity _datEntI ? _datEntI.m_20088_().m_135370_(IdkStalkerBuildEntity.DATA_last_blockmove_y) : 0))
										* (entity.m_20186_() - (entity instanceof IdkStalkerBuildEntity _datEntI ? _datEntI.m_20088_().m_135370_(IdkStalkerBuildEntity.DATA_last_blockmove_y) : 0))
								+ (entity.m_20189_() - (entity instanceof IdkStalkerBuildEntity _datEntI ? _datEntI.m_20088_().m_135370_(IdkStalkerBuildEntity.DATA_last_blockmove_z) : 0))
										* (entity.m_20189_() - (entity instanceof IdkStalkerBuildEntity _datEntI ? _datEntI.m_20088_().m_135370_(IdkStalkerBuildEntity.DATA_last_blockmove_z) : 0)));
				// Within 1 block the entity stops steering. Otherwise it sets horizontal speed
				// toward the target, scaled by 0.2 over the full distance. For example, a target 3
				// east and 4 south at equal height gives a distance of 5 and velocity (0.12, vy,
				// 0.16).
				if (!(Math.abs(distance) < 1)) {
					entity.m_20256_(new Vec3((((entity instanceof IdkStalkerBuildEntity _datEntI ? _datEntI.m_20088_().m_135370_(IdkStalkerBuildEntity.DATA_last_blockmove_x) : 0) - entity.m_20185_())
							/ distance * 0.2), entity.m_20184_().m_7098_(),
							(((entity instanceof IdkStalkerBuildEntity _datEntI ? _datEntI.m_20088_().m_135370_(IdkStalkerBuildEntity.DATA_last_blockmove_z) : 0) - entity.m_20189_())
									/ distance * 0.2)));
				}
				// Climbing is considered only when the target lies within 5 blocks on both
				// horizontal axes.
				if (Math.abs((entity instanceof IdkStalkerBuildEntity _datEntI ? _datEntI.m_20088_().m_135370_(IdkStalkerBuildEntity.DATA_last_blockmove_x) : 0) - entity.m_20185_()) < 5) {
					if (Math.abs((entity instanceof IdkStalkerBuildEntity _datEntI ? _datEntI.m_20088_().m_135370_(IdkStalkerBuildEntity.DATA_last_blockmove_z) : 0)
							- entity.m_20189_()) < 5) {
						// The target must be more than 2.5 blocks above the entity, and the entity
						// must be on the ground, so it never jumps again mid-air.
						if ((entity.m_20186_() < (entity instanceof IdkStalkerBuildEntity _datEntI ? _datEntI.m_20088_().m_135370_(IdkStalkerBuildEntity.DATA_last_blockmove_y) : 0) - 2.5)
								&& entity.m_20096_()) {
							entity.m_20256_(new Vec3(0, 0.5, 0));
							// Seven ticks after the jump, the scaffold goes into the block below
							// the entity's position at that moment, and only if that block is
							// empty. Flag 3 both updates neighbours and sends the change to
							// clients.
							PelvoNorMod.queueServerWork(7, () -> {
								if (!world.m_5776_()) {
									if (world.m_46859_(new BlockPos(entity.m_20185_(), entity.m_20186_() - 1, entity.m_20189_())))
										world.m_7731_(new BlockPos(entity.m_20185_(), entity.m_20186_() - 1, entity.m_20189_()),
												PelvoNorModBlocks.SCAFFOLD.get().m_49966_(), 3);
								}
							});
						}
					}
				}
			}
		}
		// Counts calls since the last conversion. This key is also reset to 0 in the scan branch.
		entity.getPersistentData().m_128347_("time_since_placed", (entity.getPersistentData().m_128459_("time_since_placed") + 1));
		// More than 90 calls without converting a block ends the build phase the same way as the
		// empty-target case.
		if (entity.getPersistentData().m_128459_("time_since_placed") > 90) {
			if (!entity.getPersistentData().m_128471_("completed")) {
				entity.getPersistentData().m_128379_("completed", (true));
				if (world instanceof ServerLevel _level) {
					Entity entityToSpawn = new IdkStalkerFleeEntity(PelvoNorModEntities.IDK_STALKER_FLEE.get(), _level);
					entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
					entityToSpawn.m_5618_(entity.m_146908_());
					entityToSpawn.m_5616_(entity.m_146908_());
					entityToSpawn.m_20334_(0, 0, 0);
					if (entityToSpawn instanceof Mob _mobToSpawn) {
						_mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
					}
					_level.m_7967_(entityToSpawn);
				}
				{
					PelvoNorModVariables.MapVariables _vars = PelvoNorModVariables.MapVariables.get(world);
					_vars.log_last_type_attempt = "flee";
					_vars.syncData(world);
				}
				{
					PelvoNorModVariables.MapVariables _vars = PelvoNorModVariables.MapVariables.get(world);
					_vars.log_last_type__attempt_origin = "build";
					_vars.syncData(world);
				}
			}
			if (!entity.f_19853_.m_5776_()) {
				entity.m_146870_();
			}
		}
		// Looks for players in a 30-block box centred on (x, y, z). The emptiness check comes
		// first so the sorted lookup's orElse(null) never yields null. Only the nearest player's
		// creativespectator flag decides.
		if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 30, 30, 30), e -> true).isEmpty()
				&& !(world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 30, 30, 30), e -> true).stream()
						.sorted(new Object() {
							Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
								return Comparator.comparingDouble((Entity _entcnd) -> _entcnd.m_20275_(_x, _y, _z));
							}
						}.compareDistOf(x, y, z)).findFirst().orElse(null)
						.getPersistentData().m_128471_("creativespectator"))) {
			// The nearest player lacks the creativespectator flag, so the mob flees, spawning at
			// most once through completed.
			if (!entity.getPersistentData().m_128471_("completed")) {
				entity.getPersistentData().m_128379_("completed", (true));
				if (world instanceof ServerLevel _level) {
					Entity entityToSpawn = new IdkStalkerFleeEntity(PelvoNorModEntities.IDK_STALKER_FLEE.get(), _level);
					entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
					entityToSpawn.m_5618_(entity.m_146908_());
					entityToSpawn.m_5616_(entity.m_146908_());
					entityToSpawn.m_20334_(0, 0, 0);
					if (entityToSpawn instanceof Mob _mobToSpawn) {
						_mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
					}
					_level.m_7967_(entityToSpawn);
				}
				{
					PelvoNorModVariables.MapVariables _vars = PelvoNorModVariables.MapVariables.get(world);
					_vars.log_last_type_attempt = "flee";
					_vars.syncData(world);
				}
				{
					PelvoNorModVariables.MapVariables _vars = PelvoNorModVariables.MapVariables.get(world);
					_vars.log_last_type__attempt_origin = "build";
					_vars.syncData(world);
				}
			}
			if (!entity.f_19853_.m_5776_()) {
				entity.m_146870_();
			}
		}
		// Water overrides the other outcomes with a swim mob. If completed was already set this
		// tick, no swim mob spawns, but the entity is still removed.
		if (entity.m_20069_()) {
			if (!entity.getPersistentData().m_128471_("completed")) {
				entity.getPersistentData().m_128379_("completed", (true));
				{
					PelvoNorModVariables.MapVariables _vars = PelvoNorModVariables.MapVariables.get(world);
					_vars.log_last_type_attempt = "swim";
					_vars.syncData(world);
				}
				{
					PelvoNorModVariables.MapVariables _vars = PelvoNorModVariables.MapVariables.get(world);
					_vars.log_last_type__attempt_origin = "build";
					_vars.syncData(world);
				}
				// The log fields are written before the spawn here, so they update even when the
				// world is not a server level.
				if (world instanceof ServerLevel _level) {
					Entity entityToSpawn = new IdkStalkerSwimEntity(PelvoNorModEntities.IDK_STALKER_SWIM.get(), _level);
					entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), 0);
					entityToSpawn.m_5618_(entity.m_146908_());
					entityToSpawn.m_5616_(entity.m_146908_());
					entityToSpawn.m_20334_(0, 0, 0);
					if (entityToSpawn instanceof Mob _mobToSpawn) {
						_mobToSpawn.m_6518_(_level, world.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
					}
					_level.m_7967_(entityToSpawn);
				}
			}
			if (!entity.f_19853_.m_5776_()) {
				entity.m_146870_();
			}
		}
	}
}
