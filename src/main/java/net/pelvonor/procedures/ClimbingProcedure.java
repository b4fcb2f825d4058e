/*
 * Runs climbing and stuck handling for three spider entity types on Forge's living tick event. Two
 * counters in each entity's persistent data carry state between calls. "time_off_ground" counts
 * calls while m_20096_() is false. "prevent_stuck_climbing" is a cooldown that suspends climbing
 * while it is above zero. When the first counter passes 200, the spider is swapped for an
 * IdkSpiderNightmareEntity and the reason is stored in the shared map variables. Otherwise the
 * first wall found beside the entity sets a push and a look target, and a follow-up push is queued
 * through PelvoNorMod.queueServerWork.
 */
package net.pelvonor.procedures;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.entity.IdkSpiderCrawlerEntity;
import net.pelvonor.entity.IdkSpiderFleeEntity;
import net.pelvonor.entity.IdkSpiderJealousEntity;
import net.pelvonor.entity.IdkSpiderNightmareEntity;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.init.PelvoNorModParticleTypes;
import net.pelvonor.network.PelvoNorModVariables;

@Mod.EventBusSubscriber
public class ClimbingProcedure {
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		// Every living entity reaches execute from here, and the spider-type test below decides
		// whether anything happens; the level and coordinates come from the event's own entity.
		execute(event, event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean boost_top = false;
		if (((entity instanceof IdkSpiderFleeEntity) || (((entity instanceof IdkSpiderJealousEntity) || (entity instanceof IdkSpiderCrawlerEntity))))) {
			if (entity.m_20096_()) {
				// Resetting here means the 200 limit only counts one unbroken run of calls where
				// m_20096_() is false.
				entity.getPersistentData().m_128347_("time_off_ground", 0);
			} else {
				entity.getPersistentData().m_128347_("time_off_ground", (entity.getPersistentData().m_128459_("time_off_ground") + 1));
				// off the ground for too long: replace the spider with a nightmare hallucination
				if (entity.getPersistentData().m_128459_("time_off_ground") > 200) {
					// The swap happens on the 201st consecutive increment. Particles and spawning
					// need a ServerLevel, while the map-variable writes below run for any
					// LevelAccessor.
					if (world instanceof ServerLevel _level)
						_level.m_8767_(PelvoNorModParticleTypes.HEAVY_SMOKES.get(), x, y, z, 5, 0.2, 0.3, 0.2, 0.2);
					PelvoNorModVariables.MapVariables.get(world).last_despawn_reason = "climbing_stuck_10s";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "nightmare_hallucination";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = new IdkSpiderNightmareEntity(PelvoNorModEntities.IDK_SPIDER_NIGHTMARE.get(), _level);
						// The replacement copies the spider's coordinates and passes its
						// m_146908_() value to m_7678_, m_5618_ and m_5616_, with 0 for the last
						// m_7678_ argument.
						entityToSpawn.m_7678_((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()), entity.m_146908_(), 0.0F);
						entityToSpawn.m_5618_(entity.m_146908_());
						entityToSpawn.m_5616_(entity.m_146908_());
						if (entityToSpawn instanceof Mob _mobToSpawn)
							_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
						_level.m_7967_(entityToSpawn);
					}
					// The spider is removed only when its level's m_5776_() is false; the
					// particles and the replacement are already in place by then.
					if (!entity.f_19853_.m_5776_())
						entity.m_146870_();
				}
			}
			// Cooldown branch: the counter drops by one per call and m_20242_ gets false, so a
			// value of 100 suspends climbing for 100 calls.
			if (entity.getPersistentData().m_128459_("prevent_stuck_climbing") > 0) {
				entity.getPersistentData().m_128347_("prevent_stuck_climbing", (entity.getPersistentData().m_128459_("prevent_stuck_climbing") - 1));
				entity.m_20242_(false);
			} else {
				// After more than 50 calls in the air, a spider with no target starts the 100-call
				// cooldown at once. One whose m_20186_() is above its target's gets the cooldown
				// set later by queued work.
				if (entity.getPersistentData().m_128459_("time_off_ground") > 50) {
					if (((entity instanceof Mob _livEnt31 ? _livEnt31.m_5448_() : null) == null)) {
						entity.getPersistentData().m_128347_("prevent_stuck_climbing", 100);
					} else if (entity.m_20186_() > (entity instanceof Mob ? ((Mob) entity).m_5448_() : null).m_20186_()) {
						{
							final Entity _ent = entity;
							PelvoNorMod.queueServerWork(20, () -> _ent.getPersistentData().m_128347_("prevent_stuck_climbing", 100));
						}
					}
				}
				// Climbing is tried when there is no target, when the target's m_20186_() exceeds
				// the spider's by more than 1, or when m_20096_() is false and the m_20184_() y
				// part is over 0.1. m_20069_() being true blocks all three. Example: spider at 64
				// and target at 65.5 gives 65.5 > 65, so it climbs, but a target at 65 does not.
				if (((((entity instanceof Mob _livEnt32 ? _livEnt32.m_5448_() : null) == null) || (((entity instanceof Mob ? ((Mob) entity).m_5448_() : null).m_20186_() > 1 + entity.m_20186_()))
						|| (!entity.m_20096_() && entity.m_20184_().m_7098_() > 0.1))) && !entity.m_20069_()) {
					// A neighbour counts as a wall when m_83281_() on its m_60812_ result is
					// false. Sides are tried in the order +x, -x, -z, +z, and only the first match
					// acts and sets boost_top.
					boost_top = false;
					// climb along the first adjacent solid wall found
					if (!(world.m_8055_(new BlockPos(entity.m_20185_() + 1, entity.m_20186_(), entity.m_20189_()))).m_60812_(world, new BlockPos(entity.m_20185_() + 1, entity.m_20186_(), entity.m_20189_())).m_83281_()) {
						boost_top = true;
						if (!world.m_5776_()) {
							{
								Vec3 _vec = new Vec3(x + 2, y, z);
								// The look target is two blocks out along the wall's axis and is
								// set only when world.m_5776_() is false.
								entity.m_7618_(EntityAnchorArgument.Anchor.EYES, _vec);
							}
						}
						// The first push is 0.2 up with 0.0299 toward the wall; the other branches
						// use the same values on their own axis and sign.
						entity.m_20256_(new Vec3(0.0299, 0.2, 0));
						{
							final Entity _ent = entity;
							// When the queued work runs, the wall is rechecked from the entity's
							// position at that time, and nothing happens if a cooldown has started
							// meanwhile.
							PelvoNorMod.queueServerWork(20, () -> {
								if (!(_ent.getPersistentData().m_128459_("prevent_stuck_climbing") > 0)) {
									if (!(world.m_8055_(new BlockPos(_ent.m_20185_() + 1, _ent.m_20186_(), _ent.m_20189_()))).m_60812_(world, new BlockPos(_ent.m_20185_() + 1, _ent.m_20186_(), _ent.m_20189_())).m_83281_()) {
										_ent.m_20256_(new Vec3(0.0299, 0.2, 0));
									} else {
										// With the wall gone, the sideways part grows from 0.0299
										// to 0.15 in the wall's direction.
										_ent.m_20256_(new Vec3(0.15, 0.2, 0));
									}
									// A wall directly above replaces either push with the
									// yaw-based one.
									if (!(world.m_8055_(new BlockPos(_ent.m_20185_(), _ent.m_20186_() + 1, _ent.m_20189_()))).m_60812_(world, new BlockPos(_ent.m_20185_(), _ent.m_20186_() + 1, _ent.m_20189_())).m_83281_()) {
										// Yaw plus 90 degrees turned to radians gives a
										// horizontal push of length 0.5; for example, yaw 90 gives
										// (-0.5, 0.6, 0).
										_ent.m_20256_(new Vec3(Math.cos((_ent.m_146908_() + 90) * (Math.PI / 180)) / 2, 0.6, Math.sin((_ent.m_146908_() + 90) * (Math.PI / 180)) / 2));
									}
								}
							});
						}
					} else if (!(world.m_8055_(new BlockPos(entity.m_20185_() - 1, entity.m_20186_(), entity.m_20189_()))).m_60812_(world, new BlockPos(entity.m_20185_() - 1, entity.m_20186_(), entity.m_20189_())).m_83281_()) {
						boost_top = true;
						if (!world.m_5776_()) {
							{
								Vec3 _vec = new Vec3(x - 2, y, z);
								entity.m_7618_(EntityAnchorArgument.Anchor.EYES, _vec);
							}
						}
						entity.m_20256_(new Vec3(-0.0299, 0.2, 0));
						{
							final Entity _ent = entity;
							PelvoNorMod.queueServerWork(20, () -> {
								if (!(_ent.getPersistentData().m_128459_("prevent_stuck_climbing") > 0)) {
									if (!(world.m_8055_(new BlockPos(_ent.m_20185_() - 1, _ent.m_20186_(), _ent.m_20189_()))).m_60812_(world, new BlockPos(_ent.m_20185_() - 1, _ent.m_20186_(), _ent.m_20189_())).m_83281_()) {
										_ent.m_20256_(new Vec3(-0.0299, 0.2, 0));
									} else {
										_ent.m_20256_(new Vec3(-0.15, 0.2, 0));
									}
									if (!(world.m_8055_(new BlockPos(_ent.m_20185_(), _ent.m_20186_() + 1, _ent.m_20189_()))).m_60812_(world, new BlockPos(_ent.m_20185_(), _ent.m_20186_() + 1, _ent.m_20189_())).m_83281_()) {
										_ent.m_20256_(new Vec3(Math.cos((_ent.m_146908_() + 90) * (Math.PI / 180)) / 2, 0.6, Math.sin((_ent.m_146908_() + 90) * (Math.PI / 180)) / 2));
									}
								}
							});
						}
					} else if (!(world.m_8055_(new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_() - 1))).m_60812_(world, new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_() - 1)).m_83281_()) {
						boost_top = true;
						if (!world.m_5776_()) {
							{
								Vec3 _vec = new Vec3(x, y, z - 2);
								entity.m_7618_(EntityAnchorArgument.Anchor.EYES, _vec);
							}
						}
						entity.m_20256_(new Vec3(0, 0.2, -0.0299));
						{
							final Entity _ent = entity;
							PelvoNorMod.queueServerWork(20, () -> {
								if (!(_ent.getPersistentData().m_128459_("prevent_stuck_climbing") > 0)) {
									if (!(world.m_8055_(new BlockPos(_ent.m_20185_(), _ent.m_20186_(), _ent.m_20189_() - 1))).m_60812_(world, new BlockPos(_ent.m_20185_(), _ent.m_20186_(), _ent.m_20189_() - 1)).m_83281_()) {
										_ent.m_20256_(new Vec3(0, 0.2, -0.0299));
									} else {
										_ent.m_20256_(new Vec3(0, 0.2, -0.15));
									}
									if (!(world.m_8055_(new BlockPos(_ent.m_20185_(), _ent.m_20186_() + 1, _ent.m_20189_()))).m_60812_(world, new BlockPos(_ent.m_20185_(), _ent.m_20186_() + 1, _ent.m_20189_())).m_83281_()) {
										_ent.m_20256_(new Vec3(Math.cos((_ent.m_146908_() + 90) * (Math.PI / 180)) / 2, 0.6, Math.sin((_ent.m_146908_() + 90) * (Math.PI / 180)) / 2));
									}
								}
							});
						}
					} else if (!(world.m_8055_(new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_() + 1))).m_60812_(world, new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_() + 1)).m_83281_()) {
						boost_top = true;
						if (!world.m_5776_()) {
							{
								Vec3 _vec = new Vec3(x, y, z + 2);
								entity.m_7618_(EntityAnchorArgument.Anchor.EYES, _vec);
							}
						}
						entity.m_20256_(new Vec3(0, 0.2, 0.0299));
						{
							final Entity _ent = entity;
							PelvoNorMod.queueServerWork(20, () -> {
								if (!(_ent.getPersistentData().m_128459_("prevent_stuck_climbing") > 0)) {
									if (!(world.m_8055_(new BlockPos(_ent.m_20185_(), _ent.m_20186_(), _ent.m_20189_() + 1))).m_60812_(world, new BlockPos(_ent.m_20185_(), _ent.m_20186_(), _ent.m_20189_() + 1)).m_83281_()) {
										_ent.m_20256_(new Vec3(0, 0.2, 0.0299));
									} else {
										_ent.m_20256_(new Vec3(0, 0.2, 0.15));
									}
									if (!(world.m_8055_(new BlockPos(_ent.m_20185_(), _ent.m_20186_() + 1, _ent.m_20189_()))).m_60812_(world, new BlockPos(_ent.m_20185_(), _ent.m_20186_() + 1, _ent.m_20189_())).m_83281_()) {
										_ent.m_20256_(new Vec3(Math.cos((_ent.m_146908_() + 90) * (Math.PI / 180)) / 2, 0.6, Math.sin((_ent.m_146908_() + 90) * (Math.PI / 180)) / 2));
									}
								}
							});
						}
					}
					// When the climb condition above fails, m_20242_ is left as it was.
					if (boost_top) {
						entity.m_20242_(true);
					} else {
						entity.m_20242_(false);
					}
				}
			}
		}
	}
}
