/*
 * Handles a player getting into bed. It acts only if the config allows hallucinations, the
 * player's idktarget flag is set and idkmood is not negative. In that case it queues two delayed
 * tasks through PelvoNorMod.queueServerWork. The first may, after a random draw and only with a
 * sleepcooldown below 1, apply an effect, log the attempt to map variables and spawn an
 * IdkStalkerSleepEntity beyond the bed's foot. The second stores a new sleepcooldown, and both
 * tasks re-check m_5803_ on the entity when they run.
 */
package net.pelvonor.procedures;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.configuration.IdkConfigsConfiguration;
import net.pelvonor.entity.IdkStalkerSleepEntity;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.network.PelvoNorModVariables;

@Mod.EventBusSubscriber
public class PlayerSleepProcedure {
	@SubscribeEvent
	public static void onPlayerInBed(PlayerSleepInBedEvent event) {
		execute(event, event.getEntity().f_19853_, event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// When the player-variables capability is absent, a fresh PlayerVariables supplies
		// idktarget and idkmood, so its defaults decide the outcome. A mood of exactly 0 passes.
		if (((IdkConfigsConfiguration.ALLOW_HALLUCINATIONS.get()) == true)
				&& (((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new PelvoNorModVariables.PlayerVariables())).idktarget) == (true))
				&& (((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new PelvoNorModVariables.PlayerVariables())).idkmood) >= (0))) {
			// The cooldown task further down is queued even when this check fails, so any
			// qualifying bed event can overwrite sleepcooldown.
			if ((entity.getPersistentData().m_128459_("sleepcooldown")) < (1)) {
				// Continues only when Mth.m_216271_ with bounds 1 and 2 returns 2.
				if ((Mth.m_216271_(RandomSource.m_216327_(), 1, 2)) == (2)) {
					PelvoNorMod.queueServerWork(5, () -> {
						// Re-checked after the delay: if m_5803_ is false by then, no effect, log
						// entry or spawn happens.
						if ((entity instanceof LivingEntity _entity ? _entity.m_5803_() : false)) {
							// Duration 20, amplifier 5, both flags false, and applied only where
							// m_5776_ is false.
							if (entity instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 5, (false), (false)));
							{
								// Type and origin are stored as two separate updates, each
								// followed by its own syncData.
								PelvoNorModVariables.MapVariables vars = PelvoNorModVariables.MapVariables.get(world);
								vars.log_last_type_attempt = "sleep_hallucination";
								vars.syncData(world);
							}
							{
								PelvoNorModVariables.MapVariables vars = PelvoNorModVariables.MapVariables.get(world);
								vars.log_last_type__attempt_origin = "player_sleep";
								vars.syncData(world);
							}
							// Find which side the foot of the bed is on and spawn the stalker beyond it
							if ((((world.m_8055_(new BlockPos((entity.m_20185_()) + (1), (entity.m_20186_()) - (0.3), entity.m_20189_()))).m_60734_().m_49965_()
									.m_61081_("part") instanceof EnumProperty _getip ? world
											.m_8055_(new BlockPos((entity.m_20185_()) + (1), (entity.m_20186_()) - (0.3), entity.m_20189_()))
											.m_61143_(_getip).toString() : "")).equals("foot")) {
								// On a LevelAccessor that is not a ServerLevel nothing is spawned.
								if (world instanceof ServerLevel _level) {
									Entity entityToSpawn = new IdkStalkerSleepEntity(PelvoNorModEntities.IDK_STALKER_SLEEP.get(), _level);
									// Placed on the foot's side, with x shifted by Mth.m_216263_
									// using bounds 2.1 and 2.2, at the player's own y and z. The
									// zero arguments here and in the next three calls fix its
									// initial values.
									entityToSpawn.m_7678_((entity.m_20185_())
											+ (Mth.m_216263_(RandomSource.m_216327_(), (2.1), (2.2))), (entity.m_20186_()), (entity.m_20189_()), 0, 0);
									entityToSpawn.m_5618_(0);
									entityToSpawn.m_5616_(0);
									entityToSpawn.m_20334_(0, 0, 0);
									// Mob instances get m_6518_ with MOB_SUMMONED and the m_6436_
									// result for their block position before m_7967_ receives the
									// entity.
									if (entityToSpawn instanceof Mob _mobToSpawn)
										_mobToSpawn.m_6518_(_level, _level.m_6436_(_mobToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
									_level.m_7967_(entityToSpawn);
								}
							} else {
								if ((((world.m_8055_(new BlockPos((entity.m_20185_()) - (1), (entity.m_20186_()) - (0.3), entity.m_20189_())))
										.m_60734_().m_49965_().m_61081_("part") instanceof EnumProperty _getip ? world
												.m_8055_(new BlockPos((entity.m_20185_()) - (1), (entity.m_20186_()) - (0.3), entity.m_20189_()))
												.m_61143_(_getip).toString() : "")).equals("foot")) {
									if (world instanceof ServerLevel _level) {
										Entity entityToSpawn = new IdkStalkerSleepEntity(PelvoNorModEntities.IDK_STALKER_SLEEP.get(), _level);
										// Mirror of the +x case: the offset is subtracted from x.
										entityToSpawn.m_7678_((entity.m_20185_())
												- (Mth.m_216263_(RandomSource.m_216327_(), (2.1), (2.2))), (entity.m_20186_()), (entity.m_20189_()), 0,
												0);
										entityToSpawn.m_5618_(0);
										entityToSpawn.m_5616_(0);
										entityToSpawn.m_20334_(0, 0, 0);
										if (entityToSpawn instanceof Mob _mobToSpawn)
											_mobToSpawn.m_6518_(_level, _level.m_6436_(_mobToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
										_level.m_7967_(entityToSpawn);
									}
								} else {
									if ((((world.m_8055_(new BlockPos((entity.m_20185_()), (entity.m_20186_()) - (0.3), entity.m_20189_() - 1)))
											.m_60734_().m_49965_().m_61081_("part") instanceof EnumProperty _getip ? world.m_8055_(new BlockPos(
													(entity.m_20185_()), (entity.m_20186_()) - (0.3), entity.m_20189_() - 1)).m_61143_(_getip).toString()
													: "")).equals("foot")) {
										if (world instanceof ServerLevel _level) {
											Entity entityToSpawn = new IdkStalkerSleepEntity(PelvoNorModEntities.IDK_STALKER_SLEEP.get(), _level);
											// The offset is subtracted from z, while x and y stay
											// the player's.
											entityToSpawn.m_7678_((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_())
													- (Mth.m_216263_(RandomSource.m_216327_(), (2.1), (2.2))), 0, 0);
											entityToSpawn.m_5618_(0);
											entityToSpawn.m_5616_(0);
											entityToSpawn.m_20334_(0, 0, 0);
											if (entityToSpawn instanceof Mob _mobToSpawn)
												_mobToSpawn.m_6518_(_level, _level.m_6436_(_mobToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
											_level.m_7967_(entityToSpawn);
										}
									} else {
										// Fallback with no probe, so a bed whose foot is found in
										// none of the three spots still yields a stalker at +z.
										if (world instanceof ServerLevel _level) {
											Entity entityToSpawn = new IdkStalkerSleepEntity(PelvoNorModEntities.IDK_STALKER_SLEEP.get(), _level);
											entityToSpawn.m_7678_((entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_())
													+ (Mth.m_216263_(RandomSource.m_216327_(), (2.1), (2.2))), 0, 0);
											entityToSpawn.m_5618_(0);
											entityToSpawn.m_5616_(0);
											entityToSpawn.m_20334_(0, 0, 0);
											if (entityToSpawn instanceof Mob _mobToSpawn)
												_mobToSpawn.m_6518_(_level, _level.m_6436_(_mobToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
											_level.m_7967_(entityToSpawn);
										}
									}
								}
							}
						}
					});
				}
			}
			// If m_5803_ holds after the delay, sleepcooldown becomes a draw from Mth.m_216271_
			// with bounds 10000 and 20000, far above the below-1 threshold checked earlier.
			PelvoNorMod.queueServerWork(5, () -> {
				if ((entity instanceof LivingEntity _entity ? _entity.m_5803_() : false)) {
					entity.getPersistentData().m_128347_("sleepcooldown", Mth.m_216271_(RandomSource.m_216327_(), 10000, 20000));
				}
			});
		}
	}
}
