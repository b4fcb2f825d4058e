/*
 * Reacts to a living entity dying when the damage source supplies an entity, with three
 * independent checks in sequence. First, a the_obsessed: mob whose m_21233_ value lies strictly
 * between 400 and 600 either dies with blood particles, a repellant drop, a sound, an advancement
 * and a reset of the killer's idktarget flag, or has its death cancelled and is restored if the
 * killer is not a target. Second, a protective stalker that kills something while weak is swapped
 * for a flee stalker. Third, a jealous stalker or spider leaves an animal corpse block and may
 * screech when no player is near.
 */
package net.pelvonor.procedures;

import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.entity.IdkSpiderJealousEntity;
import net.pelvonor.entity.IdkStalkerFleeEntity;
import net.pelvonor.entity.IdkStalkerJealousEntity;
import net.pelvonor.entity.IdkStalkerProtectiveEntity;
import net.pelvonor.init.PelvoNorModBlocks;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.init.PelvoNorModItems;
import net.pelvonor.init.PelvoNorModParticleTypes;
import net.pelvonor.network.PelvoNorModVariables;

@Mod.EventBusSubscriber
public class EntityKilledProcedure {
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		if (event != null && event.getEntity() != null) {
			// The killer comes from the damage source's m_7639_ and may be null; execute then
			// returns at once, so deaths without such an entity trigger nothing here.
			execute(event, event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity(),
					(event.getSource().m_7639_()));
		}
	}

	/**
	 * Public entry without an event; with no event, the cancel branch below can never stop a
	 * death, though its smoke particles still appear.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		execute(null, world, x, y, z, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		Entity store_for_target_lock = null;
		// The namespace check is on the registry key text, so every entity type registered under
		// the_obsessed: qualifies, not just one class.
		if (((ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())).toString()).startsWith("the_obsessed:")) {
			// Both bounds are strict: a value of 500 passes, while exactly 400 or 600 fails, as
			// does -1 for a non-living entity.
			if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1)) > 400) {
				if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1)) < 600) {
					// When the killer has no player-variables capability, a freshly constructed
					// PlayerVariables supplies the idktarget value instead.
					if ((sourceentity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idktarget) {
						if (world instanceof ServerLevel _level)
							_level.m_8767_(PelvoNorModParticleTypes.OBSESS_BLOOD.get(), x, y, z, 50, 0.5, 0.5, 0.5, 0.1);
						if (world instanceof ServerLevel _level) {
							// A single repellant item is dropped at the death point, with
							// m_32010_(10) and m_149678_ applied before it is added to the level.
							ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack((PelvoNorModItems.REPELLANT.get())));
							entityToSpawn.m_32010_(10);
							entityToSpawn.m_149678_();
							_level.m_7967_(entityToSpawn);
						}
						// Both branches play the same death_obs sound at volume 3 and pitch 1;
						// which Level call is used depends on m_5776_.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, new BlockPos(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:death_obs")), SoundSource.NEUTRAL, 3, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:death_obs")),
										SoundSource.NEUTRAL, 3, 1, false);
							}
						}
						if (sourceentity instanceof ServerPlayer _player) {
							Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("the_obsessed:obsessed_kill"));
							AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
							// Every remaining criterion is awarded only while the advancement is
							// not yet done, so repeated kills do not re-award it.
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_())
									_player.m_8960_().m_135988_(_adv, criteria);
							}
						}
						// The flag is cleared at once and then four more times through nested
						// queued tasks, each queued 20 after the previous one, giving cumulative
						// delays of 20, 40, 60 and 80. Any code that sets idktarget back to true
						// inside that window is overwritten.
						sourceentity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.idktarget = false;
							capability.syncPlayerVariables(sourceentity);
						});
						PelvoNorMod.queueServerWork(20, () -> {
							sourceentity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.idktarget = false;
								capability.syncPlayerVariables(sourceentity);
							});
							PelvoNorMod.queueServerWork(20, () -> {
								sourceentity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.idktarget = false;
									capability.syncPlayerVariables(sourceentity);
								});
								PelvoNorMod.queueServerWork(20, () -> {
									sourceentity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.idktarget = false;
										capability.syncPlayerVariables(sourceentity);
									});
									PelvoNorMod.queueServerWork(20, () -> {
										sourceentity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.idktarget = false;
											capability.syncPlayerVariables(sourceentity);
										});
									});
								});
							});
						});
						if (sourceentity instanceof Player _player && !_player.f_19853_.m_5776_()) {
							// The second argument true sends this through m_5661_'s alternate
							// display mode, and only where the player's level is not client side.
							_player.m_5661_(Component.m_237113_("\u00a7c\u00a7iYOUR OBSESSOR HAS BEEN VANQUISHED..."), true);
						}
						if (world instanceof ServerLevel _level)
							_level.m_8767_(PelvoNorModParticleTypes.ANGRY_OBSESSION.get(), x, y, z, 80, 0.5, 0.5, 0.5, 0.5);
					} else {
						// A killer that is not a target cannot finish off the obsessor: the death
						// event is cancelled if possible, and m_21153_ sets the entity back to its
						// m_21233_ value.
						if ((event != null && event.isCancelable())) {
							event.setCanceled(true);
							if (entity instanceof LivingEntity _livEntKept)
								_livEntKept.m_21153_(_livEntKept.m_21233_());
						}
						if (world instanceof ServerLevel _level)
							_level.m_8767_(PelvoNorModParticleTypes.HEAVY_SMOKES.get(), x, y, z, 20, 0.5, 0.5, 0.5, 0.5);
					}
				}
			}
		}
		// The protective stalker is the killer here, and it is its own m_21223_ value that is
		// compared against 250, not the victim's.
		if (sourceentity instanceof IdkStalkerProtectiveEntity) {
			// The completed flag in the stalker's persistent data makes the swap happen at most
			// once per stalker, even if later kills also find it below 250.
			if ((((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1)) < 250) && (!sourceentity.getPersistentData().m_128471_("completed"))) {
				sourceentity.getPersistentData().m_128379_("completed", true);
				if (!sourceentity.f_19853_.m_5776_())
					sourceentity.m_146870_();
				// Two world-level log fields are written, each followed by its own syncData call:
				// type flee, origin protective.
				PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "protective";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				if (world instanceof ServerLevel _level) {
					Entity entityToSpawn = new IdkStalkerFleeEntity((PelvoNorModEntities.IDK_STALKER_FLEE.get()), (ServerLevel) _level);
					// The flee stalker copies the old stalker's position and m_146908_ angle,
					// which is also applied through m_5618_ and m_5616_; the second angle passed
					// to m_7678_ is 0.
					entityToSpawn.m_7678_(sourceentity.m_20185_(), sourceentity.m_20186_(), sourceentity.m_20189_(), sourceentity.m_146908_(), 0);
					entityToSpawn.m_5618_(sourceentity.m_146908_());
					entityToSpawn.m_5616_(sourceentity.m_146908_());
					// m_6518_ is called with MOB_SUMMONED and the difficulty from m_6436_ at the
					// spawn block before the entity is added.
					if (entityToSpawn instanceof Mob _mobToSpawn)
						_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
					_level.m_7967_(entityToSpawn);
				}
			}
		}
		if (sourceentity instanceof IdkStalkerJealousEntity || sourceentity instanceof IdkSpiderJealousEntity) {
			// A corpse is placed only for Animal victims and only where world.m_46859_ holds for
			// the block at the victim's position, using flag 3 in m_7731_.
			if ((entity instanceof Animal) && world.m_46859_(new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))) {
				world.m_7731_(new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
						(PelvoNorModBlocks.ANIMAL_CORPSE.get()).m_49966_(), 3);
				Direction _dir = new Object() {
					public Direction getValue() {
						Direction _dir = Direction.NORTH;
						// Mapping of the random value: 1 gives EAST, 2 gives SOUTH, 3 gives WEST,
						// and any other value keeps NORTH.
						int _num = Mth.m_216271_(RandomSource.m_216327_(), 1, 4);
						if (_num == 1)
							_dir = Direction.EAST;
						else if (_num == 2)
							_dir = Direction.SOUTH;
						else if (_num == 3)
							_dir = Direction.WEST;
						return _dir;
					}
				}.getValue();
				BlockPos _pos = new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
				// The state is read back after placement so that the rotation applies to the
				// corpse block actually in the world.
				BlockState _bs = world.m_8055_(_pos);
				Property<?> _property = _bs.m_60734_().m_49965_().m_61081_("facing");
				// A facing property is used when the chosen direction is among its allowed values;
				// otherwise an axis property is tried with the direction's m_122434_ value; if
				// neither fits, the block keeps its default state.
				if (_property instanceof DirectionProperty _dp && _dp.m_6908_().contains(_dir)) {
					world.m_7731_(_pos, _bs.m_61124_((Property<Direction>) _property, _dir), 3);
				} else {
					_property = _bs.m_60734_().m_49965_().m_61081_("axis");
					if (_property instanceof EnumProperty _ap && _ap.m_6908_().contains(_dir.m_122434_()))
						world.m_7731_(_pos, _bs.m_61124_((Property<Direction.Axis>) _property, _dir.m_122434_()), 3);
				}
			}
			// The screech plays only when no Player lies in the box built around the death point
			// with sizes 80, 80 and 80. The pitch is random between 0.7 and 1.3, drawn separately
			// in each branch, and the volume is 150.
			if (world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 80, 80, 80), e -> true).isEmpty()) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, new BlockPos(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:distant_screech")), SoundSource.HOSTILE, 150,
								(float) (Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.3)));
					} else {
						_level.m_7785_(x, y, z,
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:distant_screech")), SoundSource.HOSTILE,
								150, (float) (Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.3)), false);
					}
				}
			}
		}
	}
}
