/*
 * Drives a stalking system on every player tick: onPlayerTick passes each END-phase tick to
 * execute, which runs one long, fixed sequence of checks for that player. State lives in three
 * stores. Capability fields in PlayerVariables are read with defaults when the capability is
 * absent and written only through the small syncing setters at the bottom. Persistent NBT tags on
 * the player hold countdowns, planned spawn points and scan cursors. The world-wide MapVariables
 * is synced after every write. The sequence covers popup and gamemode flags, effects on nearby
 * stalkers, the single-target slot, the main-dimension branch (stalker replacement, spawn
 * countdown and surface scan, lurkers, hallucinations, gifts, clamps), debug output, riding and
 * mimic speech, the targeter search for untargeted players, burnt-item penalties, forced first
 * targeting and closing countdowns, with some follow-up work queued for later ticks through
 * PelvoNorMod.queueServerWork.
 */
package net.pelvonor.procedures;

import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.Minecraft;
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
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.configuration.IdkConfigsConfiguration;
import net.pelvonor.entity.IdkSpiderCeilingEntity;
import net.pelvonor.entity.IdkSpiderNightmareEntity;
import net.pelvonor.entity.IdkStalkerAbductEntity;
import net.pelvonor.entity.IdkStalkerBehindEntity;
import net.pelvonor.entity.IdkStalkerCrawlerEntity;
import net.pelvonor.entity.IdkStalkerEntity;
import net.pelvonor.entity.IdkStalkerLurkerEntity;
import net.pelvonor.entity.IdkStalkerMimicEntity;
import net.pelvonor.entity.IdkStalkerOpportunisticEntity;
import net.pelvonor.entity.IdkStalkerSaviourEntity;
import net.pelvonor.entity.IdkStalkerSpawnEntity;
import net.pelvonor.entity.IdkStalkerStillEntity;
import net.pelvonor.entity.IdkStalkerTargeterEntity;
import net.pelvonor.entity.IdkStalkerTrapEntity;
import net.pelvonor.entity.IdkStalkerTreeEntity;
import net.pelvonor.entity.IdkStalkerUnhappyEntity;
import net.pelvonor.init.PelvoNorModBlocks;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.init.PelvoNorModItems;
import net.pelvonor.init.PelvoNorModMobEffects;
import net.pelvonor.init.PelvoNorModParticleTypes;
import net.pelvonor.network.PelvoNorModVariables;

/**
 * The class-level annotation lets Forge register the static onPlayerTick handler. The class holds
 * no fields of its own, so every value that must survive between ticks is kept in the player
 * capability, the player's persistent NBT or MapVariables.
 */
@Mod.EventBusSubscriber
public class PlayerTickProcedure {
	/**
	 * Only the END phase is handled, so execute runs once per player tick rather than once per
	 * phase. The position passed in is read from the player at that moment and stays fixed for the
	 * whole call, including inside the lambdas queued for later ticks, which capture x, y and z.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.f_19853_, event.player.m_20185_(), event.player.m_20186_(), event.player.m_20189_(), event.player);
		}
	}

	/**
	 * Entry point for callers without an event. It hands null to the private overload, which never
	 * reads its event parameter, so the result is the same as a tick-driven call.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * Returns at once for a null entity. Every capability read below uses orElse(new
	 * PlayerVariables()), so an entity without the capability reads default field values, while
	 * every write goes through ifPresent and is skipped for such an entity. Each MapVariables
	 * write is followed by its own syncData call.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// spawn_fail_reason gathers a status text from the spawn path of this tick. It starts
		// empty and is copied into the spawn_reason_store tag near the end only when some branch
		// set it to more than one character.
		String spawn_fail_reason = "";
		// checked_pos and order_random are working strings for decoding the shuffled mode digit
		// after a successful spawn. They are rebuilt on each call.
		String checked_pos = "";
		String order_random = "";
		// The rayback coordinates stay 0 unless the mood-timer branch casts its ray during this
		// call. The surprise test that reads them runs either way.
		double rayback_x = 0;
		double rayback_y = 0;
		double rayback_z = 0;
		double particle_number = 0;
		double yy = 0;
		double radius_at_height = 0;
		double angle = 0;
		double radius = 0;
		double step_size = 0;
		double limit = 0;
		double dist_store = 0;
		double x_lock = 0;
		double y_lock = 0;
		double z_lock = 0;
		double position_to_check = 0;
		double step_count = 0;
		double num_iterate = 0;
		double lock_steps = 0;
		double expand = 0;
		double lineZ = 0;
		double lineY = 0;
		double lineX = 0;
		double dist = 0;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		double found_type = 0;
		double found_typez = 0;
		// found marks that a lurker was placed at a glass spot during the grid search. found_space
		// marks that a fallback cell has already been stored in found_type and found_typez.
		boolean found_spawnpoint = false;
		boolean found = false;
		boolean found_space = false;
		// mimic_pos holds the nearest mimic found for the chat and sign output, or null when none
		// is in range.
		Entity mimic_pos = null;
		Entity scan_once = null;
		// While obsessed_popup is positive and world.m_5776_() is false, the popup counts down by
		// one per tick. The player also gets a 15-tick f_19610_ effect and five smoke particles at
		// y + 1.8. Forced targeting near the end starts this counter at 10, so the effect runs for
		// ten ticks.
		if (!world.m_5776_() && (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).obsessed_popup > 0) {
			if (!world.m_5776_()) {
				// _setval is computed before ifPresent because the lambda can only capture an
				// effectively final value. Every numeric update in this method follows the same
				// pattern.
				double _setval = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).obsessed_popup - 1;
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setObsessedPopup(_setval, entity, capability));
			}
			if (entity instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 15, 0, false, false));
			if (world instanceof ServerLevel _level) {
				_level.m_8767_(PelvoNorModParticleTypes.HEAVY_SMOKES.get(), x, (y + 1.8), z, 5, 0.3, 0.3, 0.3, 0.1);
			}
		}
		// Each anonymous checkGamemode object decides one game type. A ServerPlayer is judged by
		// f_8941_.m_9290_(). A Player whose level has m_5776_() true is looked up in the client's
		// m_91403_() list, and a missing entry counts as false. Any other entity matches neither
		// type. creativespectator becomes false only when both checks fail.
		if (!new Object() {
			public boolean checkGamemode(Entity _ent) {
				if (_ent instanceof ServerPlayer _serverPlayer) {
					return _serverPlayer.f_8941_.m_9290_() == GameType.CREATIVE;
				} else if (_ent.f_19853_.m_5776_() && _ent instanceof Player _player) {
					return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
							&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.CREATIVE;
				}
				return false;
			}
		}.checkGamemode(entity) && !new Object() {
			public boolean checkGamemode(Entity _ent) {
				if (_ent instanceof ServerPlayer _serverPlayer) {
					return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
				} else if (_ent.f_19853_.m_5776_() && _ent instanceof Player _player) {
					return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
							&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.SPECTATOR;
				}
				return false;
			}
		}.checkGamemode(entity)) {
			entity.getPersistentData().m_128379_("creativespectator", false);
		} else {
			// In creative or spectator with ALLOW_CREATIVE_TARGET off, a targeted player loses the
			// target. On the server, time_without_finding_single_target is set to 10, which makes
			// the slot-claim test below (it needs 0 or less) fail until that value is lowered
			// again.
			entity.getPersistentData().m_128379_("creativespectator", true);
			if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idktarget && !(IdkConfigsConfiguration.ALLOW_CREATIVE_TARGET.get())) {
				if (!world.m_5776_()) {
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdktarget(false, entity, capability));
					PelvoNorModVariables.MapVariables.get(world).time_without_finding_single_target = 10;
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
				}
				// This reason is written outside the m_5776_() guard above, so it runs on either
				// side whenever the flag was set and the config disallows targeting.
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setLastUntargetReason("Player entered creative/spectator mode and the config was not enabled to allow targeting players in these gamemodes", entity, capability));
			}
		}
		// When an obsessed stalker exists in the world and m_6144_() is false for the player,
		// nearby IdkStalkerEntity and IdkStalkerUnhappyEntity instances are processed each tick.
		// The list is sorted nearest first by m_20238_, but the loop treats every match the same
		// way.
		if (PelvoNorModVariables.MapVariables.get(world).obsessed_exists > 0 && !entity.m_6144_()) {
			Vec3 _center = new Vec3(x, y, z);
			List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(75), e -> true).stream()
					.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).collect(Collectors.toList());
			for (Entity entityiterator : _entfound) {
				if (!(entityiterator instanceof IdkStalkerEntity) && !(entityiterator instanceof IdkStalkerUnhappyEntity)) {
					continue;
				}
				// A plain IdkStalkerEntity gets a 60-tick f_19614_ effect while the player's mood
				// is below -2, which for whole-number moods means -3 or lower.
				if (entityiterator instanceof IdkStalkerEntity && (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood < -2
						&& entityiterator instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_()) {
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 60, 0, false, false));
				}
				// The view test used throughout this method takes atan2 of the x and z offsets,
				// scales it by 57.5 (close to the 57.3 degrees in one radian) and adds the
				// player's m_146908_() value. A result strictly between -100 and 100 counts as in
				// view. Example: a stalker 10 blocks along +z has atan2(0, 10) = 0, so an
				// m_146908_() of 30 gives 30, inside the window, while 150 gives 150, outside it.
				if (Math.atan2(entityiterator.m_20185_() - entity.m_20185_(), entityiterator.m_20189_() - entity.m_20189_()) * 57.5 - 0 + entity.m_146908_() < 100
						&& Math.atan2(entityiterator.m_20185_() - entity.m_20185_(), entityiterator.m_20189_() - entity.m_20189_()) * 57.5 - 0 + entity.m_146908_() > -100) {
					// Stalkers in view get a two-tick f_19612_ effect at amplifier 1 and a
					// two-tick f_19597_ effect at amplifier 20. These are renewed every tick, so
					// they stay active only while the stalker remains inside the window.
					if (entityiterator instanceof LivingEntity _entity1 && !_entity1.f_19853_.m_5776_())
						_entity1.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 2, 1, false, false));
					if (entityiterator instanceof LivingEntity _entity2 && !_entity2.f_19853_.m_5776_())
						_entity2.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 20, false, false));
					// Only for a targeted player is the stalker also turned through m_7618_ with
					// the EYES anchor toward the player's m_20185_, m_20186_, m_20189_ point.
					if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idktarget) {
						entityiterator.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
					}
				}
			}
		}
		// Server-side bookkeeping of the world's single-target slot, a UUID string in MapVariables
		// that holds m_20149_() of the current holder. A length under 3 counts as a free slot
		// here.
		if (!world.m_5776_()) {
			if (PelvoNorModVariables.MapVariables.get(world).single_player_target_uuid.length() < 3) {
				// A free slot is claimed by this player only if it is targeted and
				// time_without_finding_single_target is 0 or less.
				if (!(PelvoNorModVariables.MapVariables.get(world).time_without_finding_single_target > 0)
						&& (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idktarget) {
					PelvoNorModVariables.MapVariables.get(world).single_player_target_uuid = entity.m_20149_();
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
				}
			} else if (entity.m_20149_().equals(PelvoNorModVariables.MapVariables.get(world).single_player_target_uuid)) {
				if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idktarget) {
					// The holder refreshes the slot timer to SINGLE_TARGET_INTEREST times 20 on
					// every tick it stays targeted. A config value of 120 gives 2400. The same
					// product is the limit for time_outside_overworld, which rises by one per tick
					// away from the main dimension, so both values are in ticks.
					PelvoNorModVariables.MapVariables.get(world).time_without_finding_single_target = (IdkConfigsConfiguration.SINGLE_TARGET_INTEREST.get()) * 20;
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					// In single-target mode, a holder that has been away longer than that limit
					// loses its target, with a reason and a message. The slot is not cleared here.
					// On the next tick the holder is no longer targeted, so the else below frees
					// the slot.
					if (!IdkConfigsConfiguration.ALLOW_MULTIPLE_TARGETS.get()
							&& (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).time_outside_overworld > (IdkConfigsConfiguration.SINGLE_TARGET_INTEREST.get()) * 20) {
						entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdktarget(false, entity, capability));
						entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setLastUntargetReason("You spent more than the configured allowable time in another dimension, so the obsessor lost interest (one player target limit is enabled)", entity, capability));
						if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
							_player.m_5661_(Component.m_237113_("Your obsessor lost interest as you spent so long in other dimensions"), true);
					}
				} else {
					// A holder that is no longer targeted frees the slot at once, so another
					// targeted player can claim it on a later tick once the timer allows.
					PelvoNorModVariables.MapVariables.get(world).single_player_target_uuid = "";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
				}
			} else {
				// The slot belongs to another player. In single-target mode this player is
				// untargeted with a reason. The slot is freed only when the timer reads 0 or less,
				// and in this method the holder raises that timer on every tick it stays targeted.
				if (!(IdkConfigsConfiguration.ALLOW_MULTIPLE_TARGETS.get())) {
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdktarget(false, entity, capability));
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setLastUntargetReason("Another player target was already found and one player target limit is enabled", entity, capability));
				}
				if (!(PelvoNorModVariables.MapVariables.get(world).time_without_finding_single_target > 0)) {
					PelvoNorModVariables.MapVariables.get(world).single_player_target_uuid = "";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
				}
			}
		}
		// The main stalking logic runs only when the dimension key equals Level.f_46428_. The key
		// comes from a Level, or from a WorldGenLevel through m_6018_(). Any other LevelAccessor
		// falls back to Level.f_46428_ itself and so always takes this branch. Outside it, the
		// closing else only counts time_outside_overworld up.
		if ((world instanceof Level _lvl ? _lvl.m_46472_() : world instanceof WorldGenLevel _wgl ? _wgl.m_6018_().m_46472_() : Level.f_46428_) == Level.f_46428_) {
			// scan_attempt is an NBT countdown. At 0 or below, the record scan may run and the
			// value is reset to 12000. Otherwise it falls by one per tick, so the scan is
			// considered once every 12001 ticks.
			if (!(entity.getPersistentData().m_128459_("scan_attempt") > 0)) {
				// already_scanned_current_record is set to true before the command runs and is
				// never cleared in this method, so in this code the structure command is issued at
				// most once per player.
				if (!entity.getPersistentData().m_128471_("already_scanned_current_record")) {
					entity.getPersistentData().m_128379_("already_scanned_current_record", true);
					Entity _ent = entity;
					if (!_ent.f_19853_.m_5776_() && _ent.m_20194_() != null) {
						// The command runs at permission level 4 from a source placed at the
						// player. It is positioned at the rounded running averages of the recorded
						// x, y and z and passes the rounded minimum recorded build y as the lower
						// height. Example: averages 100.4, 64.6 and -20.5 give "positioned 100 65
						// -20", because Math.round rounds -20.5 up to -20.
						_ent.m_20194_().m_129892_().m_230957_(
								new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.f_19853_ instanceof ServerLevel ? (ServerLevel) _ent.f_19853_ : null, 4,
										_ent.m_7755_().getString(), _ent.m_5446_(), _ent.f_19853_.m_7654_(), _ent),
								("execute positioned " + Math.round((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).running_avg_record_x) + " "
										+ Math.round((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).running_avg_record_y) + " "
										+ Math.round((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).running_avg_record_z)
										+ " run obsessed structure_create ~-8 " + Math.round((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).min_record_build_y)
										+ " ~-8 ~8 ~8 ~8 false"));
					}
				}
				entity.getPersistentData().m_128347_("scan_attempt", 12000);
			} else {
				entity.getPersistentData().m_128347_("scan_attempt", (entity.getPersistentData().m_128459_("scan_attempt") - 1));
			}
			if (!world.m_5776_()) {
				// Being in this dimension resets time_outside_overworld to 0 on every server tick.
				// The absence limit in the slot logic above therefore only counts continuous time
				// away.
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setTimeOutsideOverworld(0, entity, capability));
			}
			// Everything from here to the matching else runs only for a targeted player. That else
			// clears the gift flags and resets mood and obsession length.
			if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idktarget) {
				if (PelvoNorModVariables.MapVariables.get(world).obsessed_exists > 0) {
					// The player counts as caught when the block at their position is
					// Blocks.f_50033_ or COBWEB_STONE. The result is kept in the in_cobweb_target
					// NBT flag, and only the caught case does any further work.
					if ((world.m_8055_(new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))).m_60734_() != Blocks.f_50033_
							&& (world.m_8055_(new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))).m_60734_() != (PelvoNorModBlocks.COBWEB_STONE.get())
							&& (world.m_8055_(new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()))).m_60734_() != (PelvoNorModBlocks.COBWEB_STONE.get())) {
						entity.getPersistentData().m_128379_("in_cobweb_target", false);
					} else {
						entity.getPersistentData().m_128379_("in_cobweb_target", true);
						Vec3 _center = new Vec3(x, y, z);
						List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(100), e -> true).stream()
								.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).collect(Collectors.toList());
						for (Entity entityiterator : _entfound) {
							if (entityiterator instanceof IdkStalkerSaviourEntity) {
								// dist is the straight-line distance from a point 1.65 above the
								// player's position to a point 1 above the saviour's. It is used
								// as the divisor that makes the push vector below close to length
								// 1.
								dist = Math.sqrt((entityiterator.m_20185_() - entity.m_20185_()) * (entityiterator.m_20185_() - entity.m_20185_())
										+ ((entityiterator.m_20186_() + 1) - ((entity.m_20186_() + 1.65))) * ((entityiterator.m_20186_() + 1) - ((entity.m_20186_() + 1.65)))
										+ (entityiterator.m_20189_() - entity.m_20189_()) * (entityiterator.m_20189_() - entity.m_20189_()));
								// A saviour whose x, y and z offsets from the player are each
								// under 28, and for which m_142582_(player) returns true, sets the
								// player's m_20256_ value to the normalised offset. Example: a
								// saviour 3 blocks along +x at the same height gives dist = sqrt(9
								// + 0.4225) ≈ 3.07, so the x part is about 0.98.
								if (entityiterator.m_20185_() - entity.m_20185_() < 28 && entityiterator.m_20186_() - entity.m_20186_() < 28 && entityiterator.m_20189_() - entity.m_20189_() < 28
										&& entityiterator instanceof LivingEntity _entity && _entity.m_142582_(entity)) {
									entity.m_20256_(new Vec3(((entityiterator.m_20185_() - entity.m_20185_()) / dist * 1),
											((entityiterator.m_20186_() + 1.65 - ((entity.m_20186_() + 1))) / dist * 1),
											((entityiterator.m_20189_() - entity.m_20189_()) / dist * 1)));
								}
							}
							// Every other listed stalker type not yet tagged complete is replaced.
							// It is tagged complete and completed so later ticks skip it,
							// m_146870_ is called on it server-side, and an
							// IdkStalkerSaviourEntity is created at its position and yaw, prepared
							// with m_6518_ and added with m_7967_.
							if (!(entityiterator instanceof IdkStalkerEntity) && !(entityiterator instanceof IdkStalkerCrawlerEntity) && !(entityiterator instanceof IdkStalkerStillEntity)
									&& !(entityiterator instanceof IdkStalkerMimicEntity) && !(entityiterator instanceof IdkStalkerTreeEntity) && !(entityiterator instanceof IdkStalkerTrapEntity)
									|| entityiterator.getPersistentData().m_128471_("complete")) {
								continue;
							}
							entityiterator.getPersistentData().m_128379_("complete", true);
							entityiterator.getPersistentData().m_128379_("completed", true);
							if (!entityiterator.f_19853_.m_5776_())
								entityiterator.m_146870_();
							if (world instanceof ServerLevel _level) {
								Entity entityToSpawn = new IdkStalkerSaviourEntity((EntityType) PelvoNorModEntities.IDK_STALKER_SAVIOUR.get(), _level);
								entityToSpawn.m_7678_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), entityiterator.m_146908_(), 0);
								entityToSpawn.m_5618_(entityiterator.m_146908_());
								entityToSpawn.m_5616_(entityiterator.m_146908_());
								if (entityToSpawn instanceof Mob _mobToSpawn)
									_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
								_level.m_7967_(entityToSpawn);
							}
							// The log records the variant name and the full registry key of the
							// replaced entity. Each field write is followed by its own syncData
							// call, which the debug output reads later.
							PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "saviour";
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
							PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = (ForgeRegistries.ENTITY_TYPES.getKey(entityiterator.m_6095_()).toString());
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
							// One tick later, the nearest saviour in the AABB.m_165882_ box of
							// size 20 around the replaced entity's position receives the player's
							// m_20149_() string as uuid_lock. This happens only when its current
							// lock is shorter than two characters, so an existing lock is kept.
							PelvoNorMod.queueServerWork(1, () -> {
								if (!world
										.m_6443_(IdkStalkerSaviourEntity.class,
												AABB.m_165882_(new Vec3(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), 20, 20, 20), e -> true)
										.isEmpty()) {
									if ((world
											.m_6443_(IdkStalkerSaviourEntity.class,
													AABB.m_165882_(new Vec3(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), 20, 20, 20), e -> true)
											.stream().sorted(new Object() {
												Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
													return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
												}
											}.compareDistOf(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_())).findFirst().orElse(null))
													.getPersistentData().m_128461_("uuid_lock").length() < 2) {
										(world
												.m_6443_(IdkStalkerSaviourEntity.class,
														AABB.m_165882_(new Vec3(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), 20, 20, 20), e -> true)
												.stream().sorted(new Object() {
													Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
														return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
													}
												}.compareDistOf(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_())).findFirst().orElse(null))
														.getPersistentData().m_128359_("uuid_lock", entity.m_20149_());
									}
								} else {
									// If no saviour is found on the first try, the lookup is
									// queued once more for the following tick. A second miss
									// leaves no lock on any saviour.
									PelvoNorMod.queueServerWork(1, () -> {
										if (!world
												.m_6443_(IdkStalkerSaviourEntity.class,
														AABB.m_165882_(new Vec3(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), 20, 20, 20), e -> true)
												.isEmpty()
												&& (world
														.m_6443_(IdkStalkerSaviourEntity.class,
																AABB.m_165882_(new Vec3(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), 20, 20, 20),
																e -> true)
														.stream().sorted(new Object() {
															Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
																return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
															}
														}.compareDistOf(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_())).findFirst()
														.orElse(null)).getPersistentData().m_128461_("uuid_lock").length() < 2) {
											(world
													.m_6443_(IdkStalkerSaviourEntity.class,
															AABB.m_165882_(new Vec3(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), 20, 20, 20),
															e -> true)
													.stream().sorted(new Object() {
														Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
															return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
														}
													}.compareDistOf(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_())).findFirst()
													.orElse(null)).getPersistentData().m_128359_("uuid_lock", entity.m_20149_());
										}
									});
								}
							});
						}
					}
					// The player holds a gift when either stack returned by m_21205_() or
					// m_21206_() is one of six listed items. A non-living entity reads
					// ItemStack.f_41583_ and never matches. The result is stored as
					// holding__obs_gift.
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() != Items.f_42436_
							&& (entity instanceof LivingEntity _livEnt1 ? _livEnt1.m_21206_() : ItemStack.f_41583_).m_41720_() != Items.f_42436_
							&& (entity instanceof LivingEntity _livEnt2 ? _livEnt2.m_21205_() : ItemStack.f_41583_).m_41720_() != Items.f_42437_
							&& (entity instanceof LivingEntity _livEnt3 ? _livEnt3.m_21206_() : ItemStack.f_41583_).m_41720_() != Items.f_42437_
							&& (entity instanceof LivingEntity _livEnt4 ? _livEnt4.m_21205_() : ItemStack.f_41583_).m_41720_() != Items.f_42486_
							&& (entity instanceof LivingEntity _livEnt5 ? _livEnt5.m_21206_() : ItemStack.f_41583_).m_41720_() != Items.f_42486_
							&& (entity instanceof LivingEntity _livEnt6 ? _livEnt6.m_21205_() : ItemStack.f_41583_).m_41720_() != Items.f_42580_
							&& (entity instanceof LivingEntity _livEnt7 ? _livEnt7.m_21206_() : ItemStack.f_41583_).m_41720_() != Items.f_42580_
							&& (entity instanceof LivingEntity _livEnt8 ? _livEnt8.m_21205_() : ItemStack.f_41583_).m_41720_() != Items.f_42582_
							&& (entity instanceof LivingEntity _livEnt9 ? _livEnt9.m_21206_() : ItemStack.f_41583_).m_41720_() != Items.f_42582_
							&& (entity instanceof LivingEntity _livEnt10 ? _livEnt10.m_21205_() : ItemStack.f_41583_).m_41720_() != Items.f_42659_
							&& (entity instanceof LivingEntity _livEnt11 ? _livEnt11.m_21206_() : ItemStack.f_41583_).m_41720_() != Items.f_42659_) {
						entity.getPersistentData().m_128379_("holding__obs_gift", false);
					} else {
						entity.getPersistentData().m_128379_("holding__obs_gift", true);
						Vec3 _center = new Vec3(x, y, z);
						// An IdkStalkerEntity, an IdkStalkerStillEntity tagged jumper, an
						// IdkStalkerMimicEntity or an IdkStalkerTreeEntity is replaced by an
						// IdkStalkerOpportunisticEntity. The candidate must be living, not yet
						// complete, and m_142582_(player) must return true for it.
						List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(50), e -> true).stream()
								.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).collect(Collectors.toList());
						for (Entity entityiterator : _entfound) {
							if (!(entityiterator instanceof IdkStalkerEntity) && (!(entityiterator instanceof IdkStalkerStillEntity) || !entityiterator.getPersistentData().m_128471_("jumper"))
									&& !(entityiterator instanceof IdkStalkerMimicEntity) && !(entityiterator instanceof IdkStalkerTreeEntity)
									|| entityiterator.getPersistentData().m_128471_("complete") || !(entityiterator instanceof LivingEntity _entity) || !_entity.m_142582_(entity)) {
								continue;
							}
							entityiterator.getPersistentData().m_128379_("complete", true);
							entityiterator.getPersistentData().m_128379_("completed", true);
							if (!entityiterator.f_19853_.m_5776_())
								entityiterator.m_146870_();
							if (world instanceof ServerLevel _level) {
								Entity entityToSpawn = new IdkStalkerOpportunisticEntity((EntityType) PelvoNorModEntities.IDK_STALKER_OPPORTUNISTIC.get(), _level);
								entityToSpawn.m_7678_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), entityiterator.m_146908_(), 0);
								entityToSpawn.m_5618_(entityiterator.m_146908_());
								entityToSpawn.m_5616_(entityiterator.m_146908_());
								if (entityToSpawn instanceof Mob _mobToSpawn)
									_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
								_level.m_7967_(entityToSpawn);
							}
							// The action-bar line is sent once for each stalker replaced in this
							// tick, so several replacements repeat it.
							if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
								_player.m_5661_(Component.m_237113_(("\u00A7cIt approaches, interested in something you are holding\u2026")), (true));
							PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "opportunistic";
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
							// Unlike the saviour branch, the logged origin drops the the_obsessed:
							// prefix and is stripped of surrounding whitespace.
							PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = (ForgeRegistries.ENTITY_TYPES.getKey(entityiterator.m_6095_()).toString())
									.replace(("the_obsessed:"), (""))
									.strip();
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
							// This is the same delayed lock as for saviours. The nearest
							// opportunistic stalker near the old position gets uuid_lock one tick
							// later if it has none, and a miss is retried once on the next tick.
							PelvoNorMod.queueServerWork(1, () -> {
								if (!world
										.m_6443_(IdkStalkerOpportunisticEntity.class,
												AABB.m_165882_(new Vec3(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), 20, 20, 20), e -> true)
										.isEmpty()) {
									if ((world
											.m_6443_(IdkStalkerOpportunisticEntity.class,
													AABB.m_165882_(new Vec3(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), 20, 20, 20), e -> true)
											.stream().sorted(new Object() {
												Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
													return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
												}
											}.compareDistOf(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_())).findFirst()
											.orElse(null)).getPersistentData().m_128461_("uuid_lock").length() < 2) {
										(world
												.m_6443_(IdkStalkerOpportunisticEntity.class,
														AABB.m_165882_(new Vec3(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), 20, 20, 20), e -> true)
												.stream().sorted(new Object() {
													Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
														return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
													}
												}.compareDistOf(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_())).findFirst()
												.orElse(null)).getPersistentData().m_128359_("uuid_lock", entity.m_20149_());
									}
								} else {
									PelvoNorMod.queueServerWork(1, () -> {
										if (!world
												.m_6443_(IdkStalkerOpportunisticEntity.class,
														AABB.m_165882_(new Vec3(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), 20, 20, 20),
														e -> true)
												.isEmpty()
												&& (world
														.m_6443_(IdkStalkerOpportunisticEntity.class,
																AABB.m_165882_(new Vec3(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), 20, 20, 20),
																e -> true)
														.stream().sorted(new Object() {
															Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
																return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
															}
														}.compareDistOf(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_())).findFirst()
														.orElse(null)).getPersistentData().m_128461_("uuid_lock").length() < 2) {
											(world
													.m_6443_(IdkStalkerOpportunisticEntity.class,
															AABB.m_165882_(new Vec3(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), 20, 20, 20),
															e -> true)
													.stream().sorted(new Object() {
														Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
															return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
														}
													}.compareDistOf(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_())).findFirst()
													.orElse(null)).getPersistentData().m_128359_("uuid_lock", entity.m_20149_());
										}
									});
								}
							});
						}
					}
				}
				// obsession_length grows by one for each tick the player spends targeted in this
				// dimension. The intensity tiers further down compare it with 15000, 32000 and
				// 70000.
				double _setval = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).obsession_length + 1;
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setObsessionLength(_setval, entity, capability));
				// If an abductor or crawler is anywhere in the box of 100, each one in the smaller
				// list that sits inside the view window gets a two-tick f_19612_ effect at
				// amplifier 2. Abductors also get f_19597_ at amplifier 2. Both are renewed each
				// tick the stalker stays in view.
				if (!world.m_6443_(IdkStalkerAbductEntity.class, AABB.m_165882_(new Vec3(x, y, z), 100, 100, 100), e -> true).isEmpty()
						|| !world.m_6443_(IdkStalkerCrawlerEntity.class, AABB.m_165882_(new Vec3(x, y, z), 100, 100, 100), e -> true).isEmpty()) {
					Vec3 _center = new Vec3(x, y, z);
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(50), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).collect(Collectors.toList());
					for (Entity entityiterator : _entfound) {
						if (!(entityiterator instanceof IdkStalkerAbductEntity) && !(entityiterator instanceof IdkStalkerCrawlerEntity)
								|| !(Math.atan2(entityiterator.m_20185_() - entity.m_20185_(), entityiterator.m_20189_() - entity.m_20189_()) * 57.5 - 0 + entity.m_146908_() < 100)
								|| !(Math.atan2(entityiterator.m_20185_() - entity.m_20185_(), entityiterator.m_20189_() - entity.m_20189_()) * 57.5 - 0 + entity.m_146908_() > -100)) {
							continue;
						}
						if (entityiterator instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 2, 2, false, false));
						if (entityiterator instanceof IdkStalkerAbductEntity && entityiterator instanceof LivingEntity _entity1 && !_entity1.f_19853_.m_5776_())
							_entity1.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 2, false, false));
					}
				}
				// Both cooldowns fall by one per tick and stop at 0. lurk_cooldown gates lurker
				// spawns and surprise_cooldown gates the hallucination surprises.
				if (entity.getPersistentData().m_128459_("surprise_cooldown") > 0) {
					entity.getPersistentData().m_128347_("surprise_cooldown", (entity.getPersistentData().m_128459_("surprise_cooldown") - 1));
				}
				if (entity.getPersistentData().m_128459_("lurk_cooldown") > 0) {
					entity.getPersistentData().m_128347_("lurk_cooldown", (entity.getPersistentData().m_128459_("lurk_cooldown") - 1));
				}
				// A per-player health of exactly 0 schedules a reset to 500 twenty ticks later.
				// Each tick that still reads 0 before the first task runs queues another task, and
				// all of them write the same 500.
				if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkhealth_perplayer == 0) {
					PelvoNorMod.queueServerWork(20, () -> {
						entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdkhealthPerplayer(500, entity, capability));
					});
				}
				// idk_spawn is the spawn countdown. At 0 or below, a spawn is tried at the planned
				// point (idk_x, idk_yscan, idk_z). Above 0, the else branch counts it down and, on
				// odd whole values, moves the planned point one step toward a usable spot.
				if (!(entity.getPersistentData().m_128459_("idk_spawn") > 0)) {
					// An attempt needs no player in the box of 75 around the planned point, the
					// four cells from idk_yscan to idk_yscan + 3 passing m_46859_, and the cell
					// below failing it. Each of these failures waits 400 ticks and stores its own
					// reason.
					if (world.m_6443_(Player.class,
							AABB.m_165882_(new Vec3(entity.getPersistentData().m_128459_("idk_x"), entity.getPersistentData().m_128459_("idk_yscan"), entity.getPersistentData().m_128459_("idk_z")), 75, 75, 75),
							e -> true).isEmpty()) {
						if (world.m_46859_(new BlockPos(entity.getPersistentData().m_128459_("idk_x"), entity.getPersistentData().m_128459_("idk_yscan"), entity.getPersistentData().m_128459_("idk_z")))
								&& world.m_46859_(new BlockPos(entity.getPersistentData().m_128459_("idk_x"), entity.getPersistentData().m_128459_("idk_yscan") + 1, entity.getPersistentData().m_128459_("idk_z")))
								&& world.m_46859_(new BlockPos(entity.getPersistentData().m_128459_("idk_x"), entity.getPersistentData().m_128459_("idk_yscan") + 2, entity.getPersistentData().m_128459_("idk_z")))
								&& world.m_46859_(new BlockPos(entity.getPersistentData().m_128459_("idk_x"), entity.getPersistentData().m_128459_("idk_yscan") + 3, entity.getPersistentData().m_128459_("idk_z")))) {
							if (!world.m_46859_(new BlockPos(entity.getPersistentData().m_128459_("idk_x"), entity.getPersistentData().m_128459_("idk_yscan") - 1, entity.getPersistentData().m_128459_("idk_z")))) {
								// Every attempt that reaches this point raises per-player health
								// by 20, or sets it to 10 when it is below 0.5. This happens even
								// when the spawn is then blocked. The clamp near the end holds
								// health at 500 at most.
								if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkhealth_perplayer < 0.5) {
									entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdkhealthPerplayer(10, entity, capability));
								} else {
									double _setval1 = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkhealth_perplayer + 20;
									entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdkhealthPerplayer(_setval1, entity, capability));
								}
								// While obsessed_exists is positive, the next attempt waits 100
								// ticks and nothing more happens on this path.
								if (PelvoNorModVariables.MapVariables.get(world).obsessed_exists > 0) {
									entity.getPersistentData().m_128347_("idk_spawn", 100);
									spawn_fail_reason = "obsessed already exists (waiting)";
								} else if (Math.atan2(entity.getPersistentData().m_128459_("idk_x") - entity.m_20185_(), entity.getPersistentData().m_128459_("idk_z") - entity.m_20189_()) * 57.5
										- 0 + entity.m_146908_() < 100
										&& Math.atan2(entity.getPersistentData().m_128459_("idk_x") - entity.m_20185_(), entity.getPersistentData().m_128459_("idk_z") - entity.m_20189_()) * 57.5
												- 0 + entity.m_146908_() > -100) {
									spawn_fail_reason = "target looking at planned coords (waiting) -"
											+ Math.round(Math.atan2(entity.getPersistentData().m_128459_("idk_x") - entity.m_20185_(), entity.getPersistentData().m_128459_("idk_z") - entity.m_20189_()) * 57.5
													- 0 + entity.m_146908_())
											+ "\u00ba";
									entity.getPersistentData().m_128347_("idk_spawn", 100);
									// While the view blocks the spawn, a lurker may appear
									// instead. This needs lurk_cooldown at 0, a random draw
									// between 1 and 20 equal to 1, mood of at least 3, m_46861_
									// false at the player's cell, and the player within 14 of a
									// reference point on every axis. For a ServerPlayer that point
									// is m_8961_() when m_8963_() equals its level key and
									// m_8961_() is non-null, otherwise the level data's m_6789_,
									// m_6527_ and m_6526_ values. Any other entity compares
									// against 0.
									if (!(entity.getPersistentData().m_128459_("lurk_cooldown") > 0) && Mth.m_216271_(RandomSource.m_216327_(), 1, 20) == 1
											&& !((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood < 3)
											&& !world.m_46861_(new BlockPos(x, y, z))
											&& Math.abs(x - (entity instanceof ServerPlayer _player && !_player.f_19853_.m_5776_()
													? (_player.m_8963_().equals(_player.f_19853_.m_46472_()) && _player.m_8961_() != null ? _player.m_8961_().m_123341_() : _player.f_19853_.m_6106_().m_6789_())
													: 0)) < 14
											&& Math.abs(y - (entity instanceof ServerPlayer _player1 && !_player1.f_19853_.m_5776_()
													? (_player1.m_8963_().equals(_player1.f_19853_.m_46472_()) && _player1.m_8961_() != null ? _player1.m_8961_().m_123342_() : _player1.f_19853_.m_6106_().m_6527_())
													: 0)) < 14
											&& Math.abs(z - (entity instanceof ServerPlayer _player2 && !_player2.f_19853_.m_5776_()
													? (_player2.m_8963_().equals(_player2.f_19853_.m_46472_()) && _player2.m_8961_() != null ? _player2.m_8961_().m_123343_() : _player2.f_19853_.m_6106_().m_6526_())
													: 0)) < 14) {
										// The grid walks sx and sz from -7 up to 9, seventeen
										// steps each, around the player. A block at y + 1 whose
										// registry key contains "glass" is a candidate window, and
										// the lurker goes beside it on the side away from the
										// player. Non-glass cells can only supply a fallback
										// position.
										sx = -7;
										found = false;
										for (int index0 = 0; index0 < 17; index0++) {
											sz = -7;
											if (found) {
												break;
											}
											for (int index1 = 0; index1 < 17; index1++) {
												// For a glass candidate the x axis is tried first,
												// and both x neighbours at y + 1 must pass m_46859_.
												// With sx positive the +1 side is used, otherwise
												// -1. That cell must pass m_46859_ at y, have a
												// floor at y - 1 that fails m_46859_ and is not a
												// LiquidBlock, and lie outside the view window.
												if ((ForgeRegistries.BLOCKS.getKey(world.m_8055_(new BlockPos((x + sx), (y + 1), (z + sz))).m_60734_())).toString().contains("glass")) {
													if (world.m_46859_(new BlockPos((x + sx + 1), (y + 1), (z + sz))) && world.m_46859_(new BlockPos((x + sx - 1), (y + 1), (z + sz)))) {
														if ((x + sx) > x) {
															if (world.m_46859_(new BlockPos((x + sx + 1), y, (z + sz)))
																	&& !(world.m_8055_(new BlockPos((x + sx + 1), (y - 1), (z + sz))).m_60734_() instanceof LiquidBlock)
																	&& !world.m_46859_(new BlockPos((x + sx + 1), (y - 1), (z + sz)))
																	&& (!(Math.atan2((x + sx + 1) - entity.m_20185_(), (z + sz) - entity.m_20189_()) * 57.5 - 0 + entity.m_146908_() < 100)
																			|| !(Math.atan2((x + sx + 1) - entity.m_20185_(), (z + sz) - entity.m_20189_()) * 57.5 - 0 + entity.m_146908_() > -100))) {
																// A hit places the lurker at rotation 0 with zero
																// motion through m_20334_, logs it as lurker from
																// player_scan_alt and sets lurk_cooldown to 24000.
																// It then breaks the inner loop, and the outer loop
																// stops when it next checks found.
																found = true;
																if (world instanceof ServerLevel _level) {
																	Entity entityToSpawn = new IdkStalkerLurkerEntity((EntityType) PelvoNorModEntities.IDK_STALKER_LURKER.get(), _level);
																	entityToSpawn.m_7678_((x + sx + 1), y, (z + sz), 0, 0);
																	entityToSpawn.m_5618_(0);
																	entityToSpawn.m_5616_(0);
																	entityToSpawn.m_20334_(0, 0, 0);
																	if (entityToSpawn instanceof Mob _mobToSpawn)
																		_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
																	_level.m_7967_(entityToSpawn);
																}
																PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "lurker";
																PelvoNorModVariables.MapVariables.get(world).syncData(world);
																PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "player_scan_alt";
																PelvoNorModVariables.MapVariables.get(world).syncData(world);
																// 24000 ticks of lurk_cooldown counted down once per
																// targeted tick keep further lurkers from this path
																// for that long.
																entity.getPersistentData().m_128347_("lurk_cooldown", 24000);
																break;
															}
														} else if (world.m_46859_(new BlockPos((x + sx - 1), y, (z + sz)))
																&& !(world.m_8055_(new BlockPos((x + sx - 1), (y - 1), (z + sz))).m_60734_() instanceof LiquidBlock)
																&& !world.m_46859_(new BlockPos((x + sx - 1), (y - 1), (z + sz)))
																&& (!(Math.atan2((x + sx - 1) - entity.m_20185_(), (z + sz) - entity.m_20189_()) * 57.5 - 0 + entity.m_146908_() < 100)
																		|| !(Math.atan2((x + sx - 1) - entity.m_20185_(), (z + sz) - entity.m_20189_()) * 57.5 - 0 + entity.m_146908_() > -100))) {
															found = true;
															if (world instanceof ServerLevel _level) {
																Entity entityToSpawn = new IdkStalkerLurkerEntity((EntityType) PelvoNorModEntities.IDK_STALKER_LURKER.get(), _level);
																entityToSpawn.m_7678_((x + sx - 1), y, (z + sz), 0, 0);
																entityToSpawn.m_5618_(0);
																entityToSpawn.m_5616_(0);
																entityToSpawn.m_20334_(0, 0, 0);
																if (entityToSpawn instanceof Mob _mobToSpawn)
																	_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
																_level.m_7967_(entityToSpawn);
															}
															PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "lurker";
															PelvoNorModVariables.MapVariables.get(world).syncData(world);
															PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "player_scan_alt";
															PelvoNorModVariables.MapVariables.get(world).syncData(world);
															entity.getPersistentData().m_128347_("lurk_cooldown", 24000);
															break;
														}
													} else if (world.m_46859_(new BlockPos((x + sx), (y + 1), (z + sz + 1))) && world.m_46859_(new BlockPos((x + sx), (y + 1), (z + sz - 1)))) {
														if ((z + sz) > z) {
															if (world.m_46859_(new BlockPos((x + sx), y, (z + sz + 1)))
																	&& !(world.m_8055_(new BlockPos((x + sx), (y - 1), (z + sz + 1))).m_60734_() instanceof LiquidBlock)
																	&& !world.m_46859_(new BlockPos((x + sx), (y - 1), (z + sz + 1)))
																	&& (!(Math.atan2((x + sx) - entity.m_20185_(), (z + sz + 1) - entity.m_20189_()) * 57.5 - 0 + entity.m_146908_() < 100)
																			|| !(Math.atan2((x + sx) - entity.m_20185_(), (z + sz + 1) - entity.m_20189_()) * 57.5 - 0 + entity.m_146908_() > -100))) {
																found = true;
																if (world instanceof ServerLevel _level) {
																	Entity entityToSpawn = new IdkStalkerLurkerEntity((EntityType) PelvoNorModEntities.IDK_STALKER_LURKER.get(), _level);
																	entityToSpawn.m_7678_((x + sx), y, (z + sz + 1), 0, 0);
																	entityToSpawn.m_5618_(0);
																	entityToSpawn.m_5616_(0);
																	entityToSpawn.m_20334_(0, 0, 0);
																	if (entityToSpawn instanceof Mob _mobToSpawn)
																		_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
																	_level.m_7967_(entityToSpawn);
																}
																PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "lurker";
																PelvoNorModVariables.MapVariables.get(world).syncData(world);
																PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "player_scan_alt";
																PelvoNorModVariables.MapVariables.get(world).syncData(world);
																entity.getPersistentData().m_128347_("lurk_cooldown", 24000);
																break;
															}
														} else if (world.m_46859_(new BlockPos((x + sx), y, (z + sz - 1)))
																&& !(world.m_8055_(new BlockPos((x + sx), (y - 1), (z + sz - 1))).m_60734_() instanceof LiquidBlock)
																&& !world.m_46859_(new BlockPos((x + sx), (y - 1), (z + sz - 1)))
																&& (!(Math.atan2((x + sx) - entity.m_20185_(), (z + sz - 1) - entity.m_20189_()) * 57.5 - 0 + entity.m_146908_() < 100)
																		|| !(Math.atan2((x + sx) - entity.m_20185_(), (z + sz - 1) - entity.m_20189_()) * 57.5 - 0 + entity.m_146908_() > -100))) {
															found = true;
															if (world instanceof ServerLevel _level) {
																Entity entityToSpawn = new IdkStalkerLurkerEntity((EntityType) PelvoNorModEntities.IDK_STALKER_LURKER.get(), _level);
																entityToSpawn.m_7678_((x + sx), y, (z + sz - 1), 0, 0);
																entityToSpawn.m_5618_(0);
																entityToSpawn.m_5616_(0);
																entityToSpawn.m_20334_(0, 0, 0);
																if (entityToSpawn instanceof Mob _mobToSpawn)
																	_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
																_level.m_7967_(entityToSpawn);
															}
															PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "lurker";
															PelvoNorModVariables.MapVariables.get(world).syncData(world);
															PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "player_scan_alt";
															PelvoNorModVariables.MapVariables.get(world).syncData(world);
															entity.getPersistentData().m_128347_("lurk_cooldown", 24000);
															break;
														}
													}
												} else if (!found_space && world.m_46859_(new BlockPos((x + sx), y, (z + sz))) && world.m_46859_(new BlockPos((x + sx), (y + 1), (z + sz)))
														&& Math.abs(x - (x + sx)) > 4 && Math.abs(z - (z + sz)) > 4
														&& !(world.m_8055_(new BlockPos((x + sx), (y - 1), (z + sz))).m_60734_() instanceof LiquidBlock)
														&& !world.m_46859_(new BlockPos((x + sx), (y - 1), (z + sz)))
														&& (!(Math.atan2((x + sx) - entity.m_20185_(), (z + sz) - entity.m_20189_()) * 57.5 - 0 + entity.m_146908_() < 100)
																|| !(Math.atan2((x + sx) - entity.m_20185_(), (z + sz) - entity.m_20189_()) * 57.5 - 0 + entity.m_146908_() > -100))) {
													found_type = (x + sx);
													found_typez = (z + sz);
													found_space = true;
												}
												sz = sz + 1;
											}
											sx = sx + 1;
										}
										// The fallback is used only when no glass spot was found.
										// It sets the same lurk_cooldown and the same log entries.
										if (!found && found_space) {
											if (world instanceof ServerLevel _level) {
												Entity entityToSpawn = new IdkStalkerLurkerEntity((EntityType) PelvoNorModEntities.IDK_STALKER_LURKER.get(), _level);
												entityToSpawn.m_7678_((found_type), y, (found_typez), 0, 0);
												entityToSpawn.m_5618_(0);
												entityToSpawn.m_5616_(0);
												entityToSpawn.m_20334_(0, 0, 0);
												if (entityToSpawn instanceof Mob _mobToSpawn)
													_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
												_level.m_7967_(entityToSpawn);
											}
											PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "lurker";
											PelvoNorModVariables.MapVariables.get(world).syncData(world);
											PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "player_scan_alt";
											PelvoNorModVariables.MapVariables.get(world).syncData(world);
											entity.getPersistentData().m_128347_("lurk_cooldown", 24000);
										}
									}
								} else if (PelvoNorModVariables.MapVariables.get(world).time_since_despawn >= Math.max(0,
										1200 - Math.abs(Math.sqrt((PelvoNorModVariables.MapVariables.get(world).obs_x - entity.getPersistentData().m_128459_("idk_x"))
												* (PelvoNorModVariables.MapVariables.get(world).obs_x - entity.getPersistentData().m_128459_("idk_x"))
												+ (PelvoNorModVariables.MapVariables.get(world).obs_z - entity.getPersistentData().m_128459_("idk_z"))
														* (PelvoNorModVariables.MapVariables.get(world).obs_z - entity.getPersistentData().m_128459_("idk_z"))) - 60) * 15)) {
									// The spawn entity is placed at the planned point with zero
									// motion. Its three rotation values each come from a separate
									// random draw between -180 and 180.
									if (world instanceof ServerLevel _level) {
										Entity entityToSpawn = new IdkStalkerSpawnEntity((EntityType) PelvoNorModEntities.IDK_STALKER_SPAWN.get(), _level);
										entityToSpawn.m_7678_(entity.getPersistentData().m_128459_("idk_x"), entity.getPersistentData().m_128459_("idk_yscan"),
												entity.getPersistentData().m_128459_("idk_z"), (Mth.m_216271_(RandomSource.m_216327_(), -180, 180)), 0);
										entityToSpawn.m_5618_(Mth.m_216271_(RandomSource.m_216327_(), -180, 180));
										entityToSpawn.m_5616_(Mth.m_216271_(RandomSource.m_216327_(), -180, 180));
										entityToSpawn.m_20334_(0, 0, 0);
										if (entityToSpawn instanceof Mob _mobToSpawn)
											_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
										_level.m_7967_(entityToSpawn);
									}
									// After the spawn, idk_x and idk_z each move by a random draw
									// between -10 and 10, so the next plan starts near this spot.
									// PassOnInfoProcedure receives the moved coordinates, not the
									// spawn point.
									entity.getPersistentData().m_128347_("idk_x", entity.getPersistentData().m_128459_("idk_x") + Mth.m_216271_(RandomSource.m_216327_(), -10, 10));
									entity.getPersistentData().m_128347_("idk_z", entity.getPersistentData().m_128459_("idk_z") + Mth.m_216271_(RandomSource.m_216327_(), -10, 10));
									PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "spawn";
									PelvoNorModVariables.MapVariables.get(world).syncData(world);
									PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "player_scan";
									PelvoNorModVariables.MapVariables.get(world).syncData(world);
									PassOnInfoProcedure.execute(world, (entity.getPersistentData().m_128459_("idk_x")), (entity.getPersistentData().m_128459_("idk_yscan")),
											(entity.getPersistentData().m_128459_("idk_z")), entity);
									// The mode for this spawn comes from a shuffle of the digits 1
									// to 9 stored in obsessed_shuffle_string. When shuffle_num is
									// 1 or less it is reset to 9 and a new string is built.
									// Otherwise shuffle_num drops by one. The count runs 9, 8, ...
									// down to 1 and then resets, so each digit of one shuffle is
									// used once, last digit first.
									if (!(PelvoNorModVariables.MapVariables.get(world).shuffle_num > 1)) {
										PelvoNorModVariables.MapVariables.get(world).shuffle_num = 9;
										PelvoNorModVariables.MapVariables.get(world).syncData(world);
										order_random = "";
										step_count = (PelvoNorModVariables.MapVariables.get(world).shuffle_num);
										// Up to 100 random draws between 1 and 9 are made, and
										// each digit not yet present is appended. The loop stops
										// once the length reaches nine. If the draws run out
										// first, the string is shorter and the decoding below
										// works on fewer digits.
										for (int index2 = 0; index2 < 100; index2++) {
											num_iterate = Math.round(Mth.m_216271_(RandomSource.m_216327_(), 1, (int) (step_count)));
											if (!(order_random.length() < (step_count))) {
												break;
											}
											if (!order_random.contains((new DecimalFormat("##.##")).format(Math.round(num_iterate)).strip())) {
												order_random = order_random + Math.round(num_iterate);
											}
										}
										// The string is stored in MapVariables, so every player
										// shares one shuffle and one shuffle_num.
										PelvoNorModVariables.MapVariables.get(world).obsessed_shuffle_string = order_random;
										PelvoNorModVariables.MapVariables.get(world).syncData(world);
									} else {
										PelvoNorModVariables.MapVariables.get(world).shuffle_num = PelvoNorModVariables.MapVariables.get(world).shuffle_num - 1;
										PelvoNorModVariables.MapVariables.get(world).syncData(world);
									}
									// The loop below reads digit number shuffle_num of the string.
									// Each pass lowers step_count from 9, divides the whole string
									// as a number by 10^step_count and floors the result to get
									// the leading digit, then removes that digit. When step_count
									// reaches 0 the remainder is taken instead. Example: for
									// 381562974 with shuffle_num 2, pass one yields 3 and leaves
									// 81562974, and pass two yields 8. With shuffle_num 9 the
									// final remainder 4 is returned.
									num_iterate = (PelvoNorModVariables.MapVariables.get(world).shuffle_num);
									lock_steps = (PelvoNorModVariables.MapVariables.get(world).shuffle_num);
									position_to_check = (PelvoNorModVariables.MapVariables.get(world).shuffle_num);
									order_random = (PelvoNorModVariables.MapVariables.get(world).obsessed_shuffle_string);
									step_count = 9;
									num_iterate = position_to_check;
									lock_steps = position_to_check;
									for (int index3 = 0; index3 < (int) (lock_steps); index3++) {
										step_count = (step_count - 1);
										if (!(step_count > 0)) {
											checked_pos = order_random;
											break;
										}
										// The converter returns 0 for text that does not parse, so
										// an empty remainder reads as 0 instead of throwing.
										checked_pos = (new DecimalFormat("##.##")).format(Math.floor(((new Object() {
											double convert(String s) {
												try {
													return Double.parseDouble(s.trim());
												} catch (Exception e) {
													return 0;
												}
											}
										}.convert(order_random)) / Math.pow(10, step_count)))).strip();
										order_random = order_random.replace((new DecimalFormat("##.##")).format(Math.floor(((new Object() {
											double convert(String s) {
												try {
													return Double.parseDouble(s.trim());
												} catch (Exception e) {
													return 0;
												}
											}
										}.convert(order_random)) / Math.pow(10, step_count)))).strip(), "");
									}
									// The chosen digit, parsed back to a number, becomes
									// global_shuffle_obsessed_mode for the spawned stalker to
									// read. obsessed_exists is then set to 20, which blocks
									// further spawns until it is lowered again.
									num_iterate = new Object() {
										double convert(String s) {
											try {
												return Double.parseDouble(s.trim());
											} catch (Exception e) {
												return 0;
											}
										}
									}.convert(checked_pos.strip());
									PelvoNorModVariables.MapVariables.get(world).global_shuffle_obsessed_mode = num_iterate;
									PelvoNorModVariables.MapVariables.get(world).syncData(world);
									PelvoNorModVariables.MapVariables.get(world).obsessed_exists = 20;
									PelvoNorModVariables.MapVariables.get(world).syncData(world);
									spawn_fail_reason = "\u00A7aspawned successfully!";
									// The next countdown depends on stalkinglevel. It is a random
									// draw in the tier's range minus STALK_FREQUENCY, capped at
									// 1800, 1800, 2600, 3600 or 4300 by tier, and never below 0.
									// Example: intense with a draw of 2500 and a config of 1000
									// gives 1500. A value that is none of the four names,
									// including an unset tag, uses the 5000 to 6000 range.
									if ((entity.getPersistentData().m_128461_("stalkinglevel")).equals("extreme")) {
										entity.getPersistentData().m_128347_("idk_spawn",
												Math.max(0, (Mth.m_216271_(RandomSource.m_216327_(), 1400, 2200) - Math.min(1800, (IdkConfigsConfiguration.STALK_FREQUENCY.get())))));
									} else if ((entity.getPersistentData().m_128461_("stalkinglevel")).equals("intense")) {
										entity.getPersistentData().m_128347_("idk_spawn",
												Math.max(0, (Mth.m_216271_(RandomSource.m_216327_(), 2200, 3000) - Math.min(1800, (IdkConfigsConfiguration.STALK_FREQUENCY.get())))));
									} else if ((entity.getPersistentData().m_128461_("stalkinglevel")).equals("moderate")) {
										entity.getPersistentData().m_128347_("idk_spawn",
												Math.max(0, (Mth.m_216271_(RandomSource.m_216327_(), 3000, 4000) - Math.min(2600, (IdkConfigsConfiguration.STALK_FREQUENCY.get())))));
									} else if ((entity.getPersistentData().m_128461_("stalkinglevel")).equals("mild")) {
										entity.getPersistentData().m_128347_("idk_spawn",
												Math.max(0, (Mth.m_216271_(RandomSource.m_216327_(), 4000, 5000) - Math.min(3600, (IdkConfigsConfiguration.STALK_FREQUENCY.get())))));
									} else {
										entity.getPersistentData().m_128347_("idk_spawn",
												Math.max(0, (Mth.m_216271_(RandomSource.m_216327_(), 5000, 6000) - Math.min(4300, (IdkConfigsConfiguration.STALK_FREQUENCY.get())))));
									}
									// obsessed_mood_timer is only touched on a successful spawn,
									// so PATIENCE counts spawns, not ticks. At 0 or below, mood
									// drops by one, the timer restarts at PATIENCE and a point
									// behind the player is found. Otherwise the timer falls by
									// one.
									if (!(entity.getPersistentData().m_128459_("obsessed_mood_timer") > 0)) {
										double _setval1 = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood - 1;
										entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdkmood(_setval1, entity, capability));
										// Each clip traces from m_20299_(1) to that point plus
										// m_20252_(1) scaled by -2, that is, two units in the
										// opposite direction, using outline shapes and ignoring
										// fluids. Each call keeps one coordinate of the hit block
										// position, so the same clip is run three times.
										rayback_x = entity.f_19853_
												.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(-2)), ClipContext.Block.OUTLINE,
														ClipContext.Fluid.NONE, entity))
												.m_82425_().m_123341_();
										rayback_y = entity.f_19853_
												.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(-2)), ClipContext.Block.OUTLINE,
														ClipContext.Fluid.NONE, entity))
												.m_82425_().m_123342_();
										rayback_z = entity.f_19853_
												.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(-2)), ClipContext.Block.OUTLINE,
														ClipContext.Fluid.NONE, entity))
												.m_82425_().m_123343_();
										entity.getPersistentData().m_128347_("obsessed_mood_timer", (IdkConfigsConfiguration.PATIENCE.get()));
									} else {
										entity.getPersistentData().m_128347_("obsessed_mood_timer", (entity.getPersistentData().m_128459_("obsessed_mood_timer") - 1));
									}
									// The surprise needs surprise_cooldown at 0, mood below 3, no
									// player in the box of 3 around the ray point, m_46859_
									// passing at that point and a random draw between 1 and 8
									// equal to 3. When the timer branch above did not run in this
									// call, the ray point is still 0, 0, 0.
									if (!(entity.getPersistentData().m_128459_("surprise_cooldown") > 0)
											&& (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood < 3
											&& world.m_6443_(Player.class, AABB.m_165882_(new Vec3((rayback_x), (rayback_y), (rayback_z)), 3, 3, 3), e -> true).isEmpty()
											&& world.m_46859_(new BlockPos((rayback_x), (rayback_y), (rayback_z)))
											&& Mth.m_216271_(RandomSource.m_216327_(), 1, 8) == 3) {
										// With hallucinations allowed, a mood below 0 plus
										// ARACHNOPHOBIA_ALLOW gives a spider. The nightmare spider
										// appears at the planned point when m_46861_ is true at
										// the ray point, and the ceiling spider appears at the ray
										// point otherwise. Any other case gives an
										// IdkStalkerBehindEntity at the ray point. Each one faces
										// the player's m_146908_() value.
										if ((IdkConfigsConfiguration.ALLOW_HALLUCINATIONS.get())) {
											if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood < 0
													&& (IdkConfigsConfiguration.ARACHNOPHOBIA_ALLOW.get())) {
												if (world.m_46861_(new BlockPos((rayback_x), (rayback_y), (rayback_z)))) {
													if (world instanceof ServerLevel _level1) {
														Entity entityToSpawn = new IdkSpiderNightmareEntity((EntityType) PelvoNorModEntities.IDK_SPIDER_NIGHTMARE.get(), _level1);
														entityToSpawn.m_7678_(entity.getPersistentData().m_128459_("idk_x"), entity.getPersistentData().m_128459_("idk_yscan"),
																entity.getPersistentData().m_128459_("idk_z"), entity.m_146908_(), 0);
														entityToSpawn.m_5618_(entity.m_146908_());
														entityToSpawn.m_5616_(entity.m_146908_());
														entityToSpawn.m_20334_(0, 0, 0);
														if (entityToSpawn instanceof Mob _mobToSpawn)
															_mobToSpawn.m_6518_(_level1, _level1.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
														_level1.m_7967_(entityToSpawn);
													}
													PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "nightmare_hallucination";
													PelvoNorModVariables.MapVariables.get(world).syncData(world);
													PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "player_scan";
													PelvoNorModVariables.MapVariables.get(world).syncData(world);
												} else {
													if (world instanceof ServerLevel _level1) {
														Entity entityToSpawn = new IdkSpiderCeilingEntity((EntityType) PelvoNorModEntities.IDK_SPIDER_CEILING.get(), _level1);
														entityToSpawn.m_7678_((rayback_x), (rayback_y), (rayback_z), entity.m_146908_(), 0);
														entityToSpawn.m_5618_(entity.m_146908_());
														entityToSpawn.m_5616_(entity.m_146908_());
														entityToSpawn.m_20334_(0, 0, 0);
														if (entityToSpawn instanceof Mob _mobToSpawn)
															_mobToSpawn.m_6518_(_level1, _level1.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
														_level1.m_7967_(entityToSpawn);
													}
													PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "ceiling_hallucination";
													PelvoNorModVariables.MapVariables.get(world).syncData(world);
													PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "player_scan";
													PelvoNorModVariables.MapVariables.get(world).syncData(world);
												}
											} else {
												if (world instanceof ServerLevel _level1) {
													Entity entityToSpawn = new IdkStalkerBehindEntity((EntityType) PelvoNorModEntities.IDK_STALKER_BEHIND.get(), _level1);
													entityToSpawn.m_7678_((rayback_x), (rayback_y), (rayback_z), entity.m_146908_(), 0);
													entityToSpawn.m_5618_(entity.m_146908_());
													entityToSpawn.m_5616_(entity.m_146908_());
													entityToSpawn.m_20334_(0, 0, 0);
													if (entityToSpawn instanceof Mob _mobToSpawn)
														_mobToSpawn.m_6518_(_level1, _level1.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
													_level1.m_7967_(entityToSpawn);
												}
												PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "behind_hallucination";
												PelvoNorModVariables.MapVariables.get(world).syncData(world);
												PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "player_scan";
												PelvoNorModVariables.MapVariables.get(world).syncData(world);
											}
										}
										// surprise_cooldown becomes 6000 whenever the surprise
										// conditions passed, even when ALLOW_HALLUCINATIONS is off
										// and nothing was created.
										entity.getPersistentData().m_128347_("surprise_cooldown", 6000);
									}
								} else {
									// When blocked by the distance and time rule, the next attempt
									// comes after 60 ticks from a point shifted by random draws
									// between -10 and 10 on x and z.
									spawn_fail_reason = "Avoiding spawning too far from last nearby location too fast";
									entity.getPersistentData().m_128347_("idk_spawn", 60);
									entity.getPersistentData().m_128347_("idk_x", entity.getPersistentData().m_128459_("idk_x") + Mth.m_216271_(RandomSource.m_216327_(), -10, 10));
									entity.getPersistentData().m_128347_("idk_z", entity.getPersistentData().m_128459_("idk_z") + Mth.m_216271_(RandomSource.m_216327_(), -10, 10));
								}
							} else {
								// The column is open but the cell below also passes m_46859_, so
								// there is no floor. The attempt is retried after 400 ticks, and
								// the scan steps in the else branch keep moving the point
								// meanwhile.
								spawn_fail_reason = "waiting for suitable surface";
								entity.getPersistentData().m_128347_("idk_spawn", 400);
							}
						} else {
							// Some cell of the four-high column failed m_46859_. The attempt waits
							// 400 ticks while the odd-step scan looks for space.
							spawn_fail_reason = "not enough space (modifying x)";
							entity.getPersistentData().m_128347_("idk_spawn", 400);
						}
					} else {
						// A player is inside the box of 75 around the planned point. During the
						// countdown the avoidance steps push the point away.
						spawn_fail_reason = "player too near (moving away)";
						entity.getPersistentData().m_128347_("idk_spawn", 400);
					}
				} else {
					// m_8044_() modulo 24000 strictly between 13000 and 22000 takes one off per
					// tick. Any other value takes 0.25, so the countdown lasts four times as long.
					// In the fast path, Math.round drops any quarter left from the slow one.
					// Example: 99.25 - 1 = 98.25 rounds to 98.
					if (world.m_8044_() % 24000 > 13000 && world.m_8044_() % 24000 < 22000) {
						entity.getPersistentData().m_128347_("idk_spawn", Math.round(entity.getPersistentData().m_128459_("idk_spawn") - 1));
					} else {
						entity.getPersistentData().m_128347_("idk_spawn", (entity.getPersistentData().m_128459_("idk_spawn") - 0.25));
						// Repeated subtraction of 0.25 can leave floating-point error. A value
						// within 0.1 of a whole number is snapped to it so that the odd-number
						// test below still matches. Example: 99.25 - 0.25 gives 99 and passes,
						// while 98.75 is left as is.
						if (Math.abs((entity.getPersistentData().m_128459_("idk_spawn")) - Math.round((entity.getPersistentData().m_128459_("idk_spawn")))) < 0.1) {
							entity.getPersistentData().m_128347_("idk_spawn", Math.round((entity.getPersistentData().m_128459_("idk_spawn"))));
						}
					}
					// The planned point moves only when idk_spawn is an odd whole number: every
					// second tick in the fast path and every eighth in the slow one. A value such
					// as 97.5 leaves 1.5 here and is skipped. The steps run in order: far reset,
					// player avoidance, surface checks, then scanning down.
					if ((entity.getPersistentData().m_128459_("idk_spawn")) % 2 == 1) {
						// With no player in the box of 140 around the planned point, idk_x, idk_y
						// and idk_z jump back to the player's position while idk_yscan is kept.
						// alternate_direction_obscan flips, so later nudges use the other axis.
						if (world.m_6443_(Player.class,
								AABB.m_165882_(new Vec3(entity.getPersistentData().m_128459_("idk_x"), entity.getPersistentData().m_128459_("idk_yscan"), entity.getPersistentData().m_128459_("idk_z")), 140, 140, 140),
								e -> true).isEmpty()) {
							if (entity.getPersistentData().m_128471_("alternate_direction_obscan")) {
								entity.getPersistentData().m_128379_("alternate_direction_obscan", false);
							} else {
								entity.getPersistentData().m_128379_("alternate_direction_obscan", true);
							}
							entity.getPersistentData().m_128347_("idk_x", entity.m_20185_());
							entity.getPersistentData().m_128347_("idk_y", entity.m_20186_());
							entity.getPersistentData().m_128347_("idk_z", entity.m_20189_());
							spawn_fail_reason = "player too far (remapped coords)";
						} else if (!world.m_6443_(Player.class,
								AABB.m_165882_(new Vec3(entity.getPersistentData().m_128459_("idk_x"), entity.getPersistentData().m_128459_("idk_yscan"), entity.getPersistentData().m_128459_("idk_z")), 75, 75, 75),
								e -> true).isEmpty()) {
							if (entity.getPersistentData().m_128471_("alternate_direction_obscan")) {
								if (entity.m_20185_() > entity.getPersistentData().m_128459_("idk_x")) {
									spawn_fail_reason = "avoiding player (lowering x)";
									entity.getPersistentData().m_128347_("idk_x", (entity.getPersistentData().m_128459_("idk_x") - 1));
								} else {
									spawn_fail_reason = "avoiding player (increasing x)";
									entity.getPersistentData().m_128347_("idk_x", (entity.getPersistentData().m_128459_("idk_x") + 1));
								}
							} else if (entity.m_20189_() > entity.getPersistentData().m_128459_("idk_z")) {
								spawn_fail_reason = "avoiding player (lowering z)";
								entity.getPersistentData().m_128347_("idk_z", (entity.getPersistentData().m_128459_("idk_z") - 1));
							} else {
								spawn_fail_reason = "avoiding player (increasing z)";
								entity.getPersistentData().m_128347_("idk_z", (entity.getPersistentData().m_128459_("idk_z") + 1));
							}
						} else if (!(world.m_8055_(new BlockPos(entity.getPersistentData().m_128459_("idk_x"), entity.getPersistentData().m_128459_("idk_yscan") - 1,
								entity.getPersistentData().m_128459_("idk_z"))).m_60734_() instanceof LiquidBlock)
								&& ((world.m_8055_(new BlockPos(entity.getPersistentData().m_128459_("idk_x"), entity.getPersistentData().m_128459_("idk_yscan") - 1,
										entity.getPersistentData().m_128459_("idk_z")))).m_60800_(world,
												new BlockPos(entity.getPersistentData().m_128459_("idk_x"), entity.getPersistentData().m_128459_("idk_yscan") - 1,
														entity.getPersistentData().m_128459_("idk_z"))) > 0.3
										|| (world.m_8055_(new BlockPos(entity.getPersistentData().m_128459_("idk_x"), entity.getPersistentData().m_128459_("idk_yscan") - 1,
												entity.getPersistentData().m_128459_("idk_z")))).m_60734_() == Blocks.f_50125_)) {
							// A floor whose registry key contains "wood" or "log" is refused, and
							// the point is pushed sideways by the avoiding water/tree nudges
							// further down.
							if (!(ForgeRegistries.BLOCKS.getKey((world.m_8055_(new BlockPos(entity.getPersistentData().m_128459_("idk_x"),
									entity.getPersistentData().m_128459_("idk_yscan") - 1, entity.getPersistentData().m_128459_("idk_z"))).m_60734_())).toString().contains("wood"))
									&& !(ForgeRegistries.BLOCKS.getKey((world.m_8055_(new BlockPos(entity.getPersistentData().m_128459_("idk_x"),
											entity.getPersistentData().m_128459_("idk_yscan") - 1, entity.getPersistentData().m_128459_("idk_z"))).m_60734_())).toString().contains("log"))
									&& !(world.m_8055_(new BlockPos(entity.getPersistentData().m_128459_("idk_x"),
											entity.getPersistentData().m_128459_("idk_yscan") - 1, entity.getPersistentData().m_128459_("idk_z"))).m_60734_() instanceof LiquidBlock)) {
								// With a good floor, the planned cell itself must be non-liquid,
								// have an m_60800_ value of 0.3 or less, and not be
								// Blocks.f_50125_. Otherwise idk_yscan climbs one block per odd
								// countdown step until the cell passes.
								if (!(world.m_8055_(new BlockPos(entity.getPersistentData().m_128459_("idk_x"), entity.getPersistentData().m_128459_("idk_yscan"),
										entity.getPersistentData().m_128459_("idk_z"))).m_60734_() instanceof LiquidBlock)
										&& !((world.m_8055_(new BlockPos(entity.getPersistentData().m_128459_("idk_x"), entity.getPersistentData().m_128459_("idk_yscan"),
												entity.getPersistentData().m_128459_("idk_z"))))
														.m_60800_(world, new BlockPos(entity.getPersistentData().m_128459_("idk_x"),
																entity.getPersistentData().m_128459_("idk_yscan"), entity.getPersistentData().m_128459_("idk_z"))) > 0.3)
										&& (world.m_8055_(new BlockPos(entity.getPersistentData().m_128459_("idk_x"), entity.getPersistentData().m_128459_("idk_yscan"),
												entity.getPersistentData().m_128459_("idk_z")))).m_60734_() != Blocks.f_50125_) {
									// If any of the four cells from idk_yscan to idk_yscan + 3
									// fails m_46859_, the point is nudged one block on the current
									// axis away from the player. When all four pass, nothing
									// moves, and the attempt at idk_spawn 0 can use the spot.
									if (!world.m_46859_(new BlockPos(entity.getPersistentData().m_128459_("idk_x"), entity.getPersistentData().m_128459_("idk_yscan"),
											entity.getPersistentData().m_128459_("idk_z")))
											|| !world.m_46859_(new BlockPos(entity.getPersistentData().m_128459_("idk_x"), entity.getPersistentData().m_128459_("idk_yscan") + 1,
													entity.getPersistentData().m_128459_("idk_z")))
											|| !world.m_46859_(new BlockPos(entity.getPersistentData().m_128459_("idk_x"), entity.getPersistentData().m_128459_("idk_yscan") + 2,
													entity.getPersistentData().m_128459_("idk_z")))
											|| !world.m_46859_(new BlockPos(entity.getPersistentData().m_128459_("idk_x"), entity.getPersistentData().m_128459_("idk_yscan") + 3,
													entity.getPersistentData().m_128459_("idk_z")))) {
										if (entity.getPersistentData().m_128471_("alternate_direction_obscan")) {
											if (entity.m_20185_() > entity.getPersistentData().m_128459_("idk_x")) {
												entity.getPersistentData().m_128347_("idk_x", (entity.getPersistentData().m_128459_("idk_x") - 1));
												spawn_fail_reason = "looking for space (lowering x)";
											} else {
												entity.getPersistentData().m_128347_("idk_x", (entity.getPersistentData().m_128459_("idk_x") + 1));
												spawn_fail_reason = "looking for space (increasing x)";
											}
										} else if (entity.m_20189_() > entity.getPersistentData().m_128459_("idk_z")) {
											spawn_fail_reason = "looking for space (lowering z)";
											entity.getPersistentData().m_128347_("idk_z", (entity.getPersistentData().m_128459_("idk_z") - 1));
										} else {
											spawn_fail_reason = "looking for space (increasing z)";
											entity.getPersistentData().m_128347_("idk_z", (entity.getPersistentData().m_128459_("idk_z") + 1));
										}
									}
								} else {
									spawn_fail_reason = "scanning up (in solid block)";
									entity.getPersistentData().m_128347_("idk_yscan", (entity.getPersistentData().m_128459_("idk_yscan") + 1));
								}
							} else if (entity.getPersistentData().m_128471_("alternate_direction_obscan")) {
								if (entity.m_20185_() > entity.getPersistentData().m_128459_("idk_x")) {
									spawn_fail_reason = "avoiding water/tree (lowering x)";
									entity.getPersistentData().m_128347_("idk_x", (entity.getPersistentData().m_128459_("idk_x") - 1));
								} else {
									spawn_fail_reason = "avoiding water/tree (increasing x)";
									entity.getPersistentData().m_128347_("idk_x", (entity.getPersistentData().m_128459_("idk_x") + 1));
								}
							} else if (entity.m_20189_() > entity.getPersistentData().m_128459_("idk_z")) {
								spawn_fail_reason = "avoiding water/tree (lowering z)";
								entity.getPersistentData().m_128347_("idk_z", (entity.getPersistentData().m_128459_("idk_z") - 1));
							} else {
								spawn_fail_reason = "avoiding water/tree (increasing z)";
								entity.getPersistentData().m_128347_("idk_z", (entity.getPersistentData().m_128459_("idk_z") + 1));
							}
						} else {
							// Without a firm floor, idk_yscan drops by one. The fail text then
							// reads the m_60800_ value under the new idk_yscan, because the
							// decrement has already happened.
							entity.getPersistentData().m_128347_("idk_yscan", (entity.getPersistentData().m_128459_("idk_yscan") - 1));
							spawn_fail_reason = "scanning down (hardness "
									+ (world.m_8055_(new BlockPos(entity.getPersistentData().m_128459_("idk_x"), entity.getPersistentData().m_128459_("idk_yscan") - 1,
											entity.getPersistentData().m_128459_("idk_z"))))
											.m_60800_(world,
													new BlockPos(entity.getPersistentData().m_128459_("idk_x"), entity.getPersistentData().m_128459_("idk_yscan") - 1,
															entity.getPersistentData().m_128459_("idk_z")))
									+ " below)";
						}
					}
				}
				// The plan is reset to the player's position when the rounded countdown equals
				// max(300, trigger_point) or idk_yscan is more than 40 from the player's height.
				// trigger_point is redrawn between 200 and 350, so the matching value lies between
				// 300 and 350. Example: a draw of 250 makes the next reset happen at 300.
				// idk_yscan is then copied from idk_y.
				if ((Math.round((entity.getPersistentData().m_128459_("idk_spawn")))) == Math.max(300, (entity.getPersistentData().m_128459_("trigger_point")))
						|| Math.abs((entity.getPersistentData().m_128459_("idk_yscan")) - (entity.m_20186_())) > 40) {
					entity.getPersistentData().m_128347_("trigger_point", Mth.m_216271_(RandomSource.m_216327_(), 200, 350));
					spawn_fail_reason = "preparing_coords...";
					entity.getPersistentData().m_128347_("idk_x", entity.m_20185_());
					entity.getPersistentData().m_128347_("idk_y", entity.m_20186_());
					entity.getPersistentData().m_128347_("idk_z", entity.m_20189_());
					entity.getPersistentData().m_128347_("idk_yscan", entity.getPersistentData().m_128459_("idk_y"));
				}
				// Intensity is recomputed only while an IdkStalkerEntity or
				// IdkStalkerUnhappyEntity is in the box of 100. Otherwise stalkinglevel keeps its
				// last value. Example: an obsession_length of 40000 gives intense.
				if (!world.m_6443_(IdkStalkerEntity.class, AABB.m_165882_(new Vec3(x, y, z), 100, 100, 100), e -> true).isEmpty()
						|| !world.m_6443_(IdkStalkerUnhappyEntity.class, AABB.m_165882_(new Vec3(x, y, z), 100, 100, 100), e -> true).isEmpty()) {
					if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).obsession_length > 70000) {
						entity.getPersistentData().m_128359_("stalkinglevel", "extreme");
					} else if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).obsession_length > 32000) {
						entity.getPersistentData().m_128359_("stalkinglevel", "intense");
					} else if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).obsession_length > 15000) {
						entity.getPersistentData().m_128359_("stalkinglevel", "moderate");
					} else {
						entity.getPersistentData().m_128359_("stalkinglevel", "mild");
					}
				}
				// Each gift counts once. When its flag is false and m_36063_ finds the item in the
				// inventory, the flag is set, particles are queued 50 ticks later at this tick's
				// position, mood rises and a line is shown. The untargeted else branch clears all
				// the flags again.
				if (!(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).gift1
						&& entity instanceof Player _playerHasItem && _playerHasItem.m_150109_().m_36063_(new ItemStack(PelvoNorModItems.DECAYING_LUMP.get()))) {
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setGift1(true, entity, capability));
					PelvoNorMod.queueServerWork(50, () -> {
						if (world instanceof ServerLevel _level2) {
							_level2.m_8767_(PelvoNorModParticleTypes.OBSESSION.get(), x, y, z, 5, 0.5, 0.5, 0.5, 0.2);
						}
					});
					double _setval2 = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood + 1;
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdkmood(_setval2, entity, capability));
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(Component.m_237113_(("\u00A7a+1 mood for the obsessor")), (true));
				}
				if (!(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).gift2
						&& entity instanceof Player _playerHasItem1 && _playerHasItem1.m_150109_().m_36063_(new ItemStack(PelvoNorModItems.BLACKENED_MUSH.get()))) {
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setGift2(true, entity, capability));
					PelvoNorMod.queueServerWork(50, () -> {
						if (world instanceof ServerLevel _level2) {
							_level2.m_8767_(PelvoNorModParticleTypes.OBSESSION.get(), x, y, z, 5, 0.5, 0.5, 0.5, 0.2);
						}
					});
					double _setval2 = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood + 1;
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdkmood(_setval2, entity, capability));
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(Component.m_237113_(("\u00A7a+1 mood for the obsessor")), (true));
				}
				if (!(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).gift3
						&& entity instanceof Player _playerHasItem2 && _playerHasItem2.m_150109_().m_36063_(new ItemStack(PelvoNorModItems.DISEASED_BALL_OF_HAIR.get()))) {
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setGift3(true, entity, capability));
					PelvoNorMod.queueServerWork(50, () -> {
						if (world instanceof ServerLevel _level2) {
							_level2.m_8767_(PelvoNorModParticleTypes.OBSESSION.get(), x, y, z, 5, 0.5, 0.5, 0.5, 0.2);
						}
					});
					double _setval2 = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood + 1;
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdkmood(_setval2, entity, capability));
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(Component.m_237113_(("\u00A7a+1 mood for the obsessor")), (true));
				}
				if (!(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).gift4
						&& entity instanceof Player _playerHasItem3 && _playerHasItem3.m_150109_().m_36063_(new ItemStack(PelvoNorModItems.CRUSHED_ANIMAL_REMAINS.get()))) {
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setGift4(true, entity, capability));
					PelvoNorMod.queueServerWork(50, () -> {
						if (world instanceof ServerLevel _level2) {
							_level2.m_8767_(PelvoNorModParticleTypes.OBSESSION.get(), x, y, z, 5, 0.5, 0.5, 0.5, 0.2);
						}
					});
					double _setval2 = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood + 1;
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdkmood(_setval2, entity, capability));
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(Component.m_237113_(("\u00A7a+1 mood for the obsessor")), (true));
				}
				if (!(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).gift5
						&& entity instanceof Player _playerHasItem4 && _playerHasItem4.m_150109_().m_36063_(new ItemStack(PelvoNorModItems.WITHERED_MUSHROOM.get()))) {
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setGift5(true, entity, capability));
					PelvoNorMod.queueServerWork(50, () -> {
						if (world instanceof ServerLevel _level2) {
							_level2.m_8767_(PelvoNorModParticleTypes.OBSESSION.get(), x, y, z, 5, 0.5, 0.5, 0.5, 0.2);
						}
					});
					double _setval2 = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood + 1;
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdkmood(_setval2, entity, capability));
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(Component.m_237113_(("\u00A7a+1 mood for the obsessor")), (true));
				}
				if (!(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).gift6
						&& entity instanceof Player _playerHasItem5 && _playerHasItem5.m_150109_().m_36063_(new ItemStack(PelvoNorModItems.DUSTY_SPIDER_EGG.get()))) {
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setGift6(true, entity, capability));
					PelvoNorMod.queueServerWork(50, () -> {
						if (world instanceof ServerLevel _level2) {
							_level2.m_8767_(PelvoNorModParticleTypes.OBSESSION.get(), x, y, z, 5, 0.5, 0.5, 0.5, 0.2);
						}
					});
					double _setval2 = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood + 1;
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdkmood(_setval2, entity, capability));
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(Component.m_237113_(("\u00A7a+1 mood for the obsessor")), (true));
				}
				if (!(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).gift7
						&& entity instanceof Player _playerHasItem6 && _playerHasItem6.m_150109_().m_36063_(new ItemStack(PelvoNorModItems.NECROTIC_FANG.get()))) {
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setGift7(true, entity, capability));
					PelvoNorMod.queueServerWork(50, () -> {
						if (world instanceof ServerLevel _level2) {
							_level2.m_8767_(PelvoNorModParticleTypes.OBSESSION.get(), x, y, z, 5, 0.5, 0.5, 0.5, 0.2);
						}
					});
					double _setval2 = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood + 1;
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdkmood(_setval2, entity, capability));
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(Component.m_237113_(("\u00A7a+1 mood for the obsessor")), (true));
				}
				if (!(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).gift8
						&& entity instanceof Player _playerHasItem7 && _playerHasItem7.m_150109_().m_36063_(new ItemStack(PelvoNorModItems.SILK_WRAPPED_INSECT.get()))) {
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setGift8(true, entity, capability));
					PelvoNorMod.queueServerWork(50, () -> {
						if (world instanceof ServerLevel _level2) {
							_level2.m_8767_(PelvoNorModParticleTypes.OBSESSION.get(), x, y, z, 5, 0.5, 0.5, 0.5, 0.2);
						}
					});
					double _setval2 = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood + 1;
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdkmood(_setval2, entity, capability));
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(Component.m_237113_(("\u00A7a+1 mood for the obsessor")), (true));
				}
				if (!(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).gift9
						&& entity instanceof Player _playerHasItem8 && _playerHasItem8.m_150109_().m_36063_(new ItemStack(PelvoNorModItems.CARAPACE_AMULET.get()))) {
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setGift9(true, entity, capability));
					PelvoNorMod.queueServerWork(50, () -> {
						if (world instanceof ServerLevel _level2) {
							_level2.m_8767_(PelvoNorModParticleTypes.OBSESSION.get(), x, y, z, 5, 0.5, 0.5, 0.5, 0.2);
						}
						if (world instanceof ServerLevel _level3) {
							_level3.m_8767_(ParticleTypes.f_123750_, x, y, z, 2, 0.5, 0.5, 0.5, 0.2);
						}
					});
					// This gift raises mood by 2 and its queued task adds a second particle burst
					// of ParticleTypes.f_123750_.
					double _setval2 = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood + 2;
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdkmood(_setval2, entity, capability));
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(Component.m_237113_(("\u00A7a+1 mood for the obsessor")), (true));
				}
				if (!(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).gift10
						&& entity instanceof Player _playerHasItem9 && _playerHasItem9.m_150109_().m_36063_(new ItemStack(PelvoNorModItems.FEMUR_FRAGMENT.get()))) {
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setGift10(true, entity, capability));
					PelvoNorMod.queueServerWork(50, () -> {
						if (world instanceof ServerLevel _level2) {
							_level2.m_8767_(PelvoNorModParticleTypes.OBSESSION.get(), x, y, z, 5, 0.5, 0.5, 0.5, 0.2);
						}
					});
					double _setval2 = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood + 1;
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdkmood(_setval2, entity, capability));
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(Component.m_237113_(("\u00A7a+1 mood for the obsessor")), (true));
				}
				if (!(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).gift11
						&& entity instanceof Player _playerHasItem10 && _playerHasItem10.m_150109_().m_36063_(new ItemStack(PelvoNorModItems.DECAYED_ANIMAL_HEART.get()))) {
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setGift11(true, entity, capability));
					PelvoNorMod.queueServerWork(50, () -> {
						if (world instanceof ServerLevel _level2) {
							_level2.m_8767_(PelvoNorModParticleTypes.OBSESSION.get(), x, y, z, 5, 0.5, 0.5, 0.5, 0.2);
						}
					});
					double _setval2 = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood + 1;
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdkmood(_setval2, entity, capability));
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(Component.m_237113_(("\u00A7a+1 mood for the obsessor")), (true));
				}
				if (!(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).gift12
						&& entity instanceof Player _playerHasItem11 && _playerHasItem11.m_150109_().m_36063_(new ItemStack(PelvoNorModItems.ANCIENT_TATTERED_ROBES.get()))) {
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setGift12(true, entity, capability));
					PelvoNorMod.queueServerWork(50, () -> {
						if (world instanceof ServerLevel _level2) {
							_level2.m_8767_(PelvoNorModParticleTypes.OBSESSION.get(), x, y, z, 5, 0.5, 0.5, 0.5, 0.2);
						}
					});
					double _setval2 = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood + 1;
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdkmood(_setval2, entity, capability));
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(Component.m_237113_(("\u00A7a+1 mood for the obsessor")), (true));
				}
				if (!(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).gift13
						&& entity instanceof Player _playerHasItem12 && _playerHasItem12.m_150109_().m_36063_(new ItemStack(PelvoNorModItems.LENNY_PLUSHIE.get()))) {
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setGift13(true, entity, capability));
					PelvoNorMod.queueServerWork(50, () -> {
						if (world instanceof ServerLevel _level2) {
							_level2.m_8767_(PelvoNorModParticleTypes.OBSESSION.get(), x, y, z, 50, 0.5, 0.5, 0.5, 0.2);
						}
					});
					// This gift raises mood by 3 and queues 50 particles instead of 5.
					double _setval2 = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood + 3;
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdkmood(_setval2, entity, capability));
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(Component.m_237113_(("\u00A7a+3 mood for the obsessor")), (true));
				}
				// Mood is clamped after all gifts, so several gifts in one tick can overshoot
				// first. Example: mood 4 plus the +3 gift gives 7, which is cut to 5 with the
				// maximum-mood line. The lower clamp at -5 shows no message.
				if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood > 5) {
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdkmood(5, entity, capability));
					if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
						_player.m_5661_(Component.m_237113_(("\u00A7aAlready maximum mood")), (true));
				}
				if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood < -5) {
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdkmood(-5, entity, capability));
				}
				// sleepcooldown falls by one per targeted tick until it reaches 0. This method
				// only counts it down.
				if (entity.getPersistentData().m_128459_("sleepcooldown") > 0) {
					entity.getPersistentData().m_128347_("sleepcooldown", (entity.getPersistentData().m_128459_("sleepcooldown") - 1));
				}
				// Health above 500 is cut to 500. A negative value becomes 5 rather than 0, so the
				// zero check above does not fire for it.
				if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkhealth_perplayer > 500) {
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdkhealthPerplayer(500, entity, capability));
				} else if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkhealth_perplayer < 0) {
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdkhealthPerplayer(5, entity, capability));
				}
			} else {
				// An untargeted player in this dimension has all thirteen gift flags cleared, mood
				// set to 1 and obsession length set to 0 on every tick, each through its own
				// syncing setter. The three torch tags are also zeroed.
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setGift1(false, entity, capability));
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setGift2(false, entity, capability));
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setGift3(false, entity, capability));
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setGift4(false, entity, capability));
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setGift5(false, entity, capability));
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setGift6(false, entity, capability));
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setGift7(false, entity, capability));
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setGift8(false, entity, capability));
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setGift9(false, entity, capability));
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setGift10(false, entity, capability));
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setGift11(false, entity, capability));
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setGift12(false, entity, capability));
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setGift13(false, entity, capability));
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdkmood(1, entity, capability));
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setObsessionLength(0, entity, capability));
				entity.getPersistentData().m_128347_("torchx", 0);
				entity.getPersistentData().m_128347_("torchy", 0);
				entity.getPersistentData().m_128347_("torchz", 0);
			}
		} else {
			// Outside the main dimension only time_outside_overworld advances, by one per tick.
			// The slot logic compares it with the interest limit in ticks.
			double _setval = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).time_outside_overworld + 1;
			entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setTimeOutsideOverworld(_setval, entity, capability));
		}
		// Only reasons longer than one character are stored, so the debug text keeps the reason
		// from the last tick that set one.
		if (spawn_fail_reason.length() > 1) {
			entity.getPersistentData().m_128359_("spawn_reason_store", spawn_fail_reason);
		}
		// With debug_command set, a block of chat lines is sent every tick, followed by particles
		// and an effect scan. These lines pass false to m_5661_, while the short notices elsewhere
		// pass true.
		if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).debug_command) {
			// The header line differs when the dimension key equals the key built from
			// Registry.f_122819_ and the_obsessed:obsessed_lair.
			if ((world instanceof Level _lvl1 ? _lvl1.m_46472_() : world instanceof WorldGenLevel _wgl1 ? _wgl1.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registry.f_122819_,
					new ResourceLocation("the_obsessed:obsessed_lair"))) {
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(Component.m_237113_(("\u00A7e\u00A7k-----\u00A7r\u00A7e/obsessed debugmode (lair) - " + entity.m_5446_().getString() + " 1.19.2")), (false));
			} else if (entity instanceof Player _player && !_player.f_19853_.m_5776_()) {
				_player.m_5661_(Component.m_237113_(("\u00A7e\u00A7k-----\u00A7r\u00A7e/obsessed debugmode - " + entity.m_5446_().getString() + " 1.19.2")), (false));
			}
			if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idktarget) {
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(Component.m_237113_(("Checking if you are targeted: \u00A7aYes (stalker system in use)")), (false));
				if ((world instanceof Level _lvl2 ? _lvl2.m_46472_() : world instanceof WorldGenLevel _wgl2 ? _wgl2.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registry.f_122819_,
						new ResourceLocation("the_obsessed:obsessed_lair"))) {
					if (entity instanceof Player _player1 && !_player1.f_19853_.m_5776_())
						_player1.m_5661_(Component.m_237113_(("\u00A74 - Last Despawn: " + PelvoNorModVariables.MapVariables.get(world).last_despawn_reason)), (false));
					// In the lair, the countdown is shown as idk_spawn / 20 seconds with up to two
					// decimals. Example: 130 shows as 6.5s.
					if (entity instanceof Player _player2 && !_player2.f_19853_.m_5776_())
						_player2.m_5661_(Component.m_237113_(
								("\u00A7dLair spawn attempt countdown: " + (new DecimalFormat("##.##")).format(entity.getPersistentData().m_128459_("idk_spawn") / 20) + "s")), (false));
					// The lair spawn-location hint depends only on whether the player's z is above
					// 10.
					if (entity.m_20189_() > 10) {
						if (entity instanceof Player _player3 && !_player3.f_19853_.m_5776_())
							_player3.m_5661_(Component.m_237113_(("\u00A7aSpawns at past player coords (outer area)")), (false));
					} else if (entity instanceof Player _player3 && !_player3.f_19853_.m_5776_()) {
						_player3.m_5661_(Component.m_237113_(("\u00A7ax8, y33, -6 spawn coord (central area)")), (false));
					}
					if (entity instanceof Player _player3 && !_player3.f_19853_.m_5776_())
						_player3.m_5661_(Component.m_237113_(("\u00A76Spawn attempt: " + entity.getPersistentData().m_128461_("spawn_reason_store"))), (false));
					if (entity instanceof Player _player4 && !_player4.f_19853_.m_5776_())
						_player4.m_5661_(Component.m_237113_(("\u00A72current happiness level (range is -5 to 5): "
								+ (new DecimalFormat("##.##")).format((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood) + ", health: "
								+ (new DecimalFormat("##.##")).format((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkhealth_perplayer))),
								(false));
					if (entity instanceof Player _player5 && !_player5.f_19853_.m_5776_())
						_player5.m_5661_(Component.m_237113_(("\u00A7bLast variant attempt: " + PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt + " from "
								+ PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin)), (false));
				} else {
					// Outside the lair, the countdown text divides by 20 in the fast time window
					// and by 5 otherwise, matching the 1 and 0.25 per-tick steps. Example: 100
					// remaining shows 5s in the fast window and 20s outside it.
					if (world.m_8044_() % 24000 > 13000 && world.m_8044_() % 24000 < 22000) {
						if (entity instanceof Player _player1 && !_player1.f_19853_.m_5776_())
							_player1.m_5661_(Component.m_237113_(("\u00A7dspawn attempt countdown (4x longer during daytime): "
									+ (new DecimalFormat("##.##")).format(entity.getPersistentData().m_128459_("idk_spawn") / 20) + "s")), (false));
					} else if (entity instanceof Player _player1 && !_player1.f_19853_.m_5776_()) {
						_player1.m_5661_(Component.m_237113_(("\u00A7dspawn attempt countdown (4x longer during daytime): \u00A75"
								+ (new DecimalFormat("##.##")).format(entity.getPersistentData().m_128459_("idk_spawn") / 5) + "s")), (false));
					}
					// A stalkinglevel longer than one character is printed as stored. The stalk
					// frequency config is shown over 6000.
					if ((entity.getPersistentData().m_128461_("stalkinglevel")).length() > 1) {
						if (entity instanceof Player _player1 && !_player1.f_19853_.m_5776_())
							_player1.m_5661_(Component.m_237113_(("\u00A7cintensity: " + entity.getPersistentData().m_128461_("stalkinglevel") + " - Stalk frequency config: "
									+ (new DecimalFormat("##.##")).format((IdkConfigsConfiguration.STALK_FREQUENCY.get())) + "/6000")), (false));
					} else if (entity instanceof Player _player1 && !_player1.f_19853_.m_5776_()) {
						_player1.m_5661_(Component.m_237113_(("\u00A7cintensity: low" + entity.getPersistentData().m_128461_("stalkinglevel") + " - Stalk frequency config: "
								+ (new DecimalFormat("##.##")).format((IdkConfigsConfiguration.STALK_FREQUENCY.get())) + "/6000")), (false));
					}
					if (entity instanceof Player _player1 && !_player1.f_19853_.m_5776_())
						_player1.m_5661_(Component.m_237113_(("\u00A74 - Last Despawn: " + PelvoNorModVariables.MapVariables.get(world).last_despawn_reason)), (false));
					// The planned coordinates use idk_yscan as the height, the same point the
					// spawn attempt tests.
					if (entity instanceof Player _player2 && !_player2.f_19853_.m_5776_())
						_player2.m_5661_(Component.m_237113_(("Planned coords: " + (new DecimalFormat("##.##")).format(entity.getPersistentData().m_128459_("idk_x")) + " / "
								+ (new DecimalFormat("##.##")).format(entity.getPersistentData().m_128459_("idk_yscan")) + " / "
								+ (new DecimalFormat("##.##")).format(entity.getPersistentData().m_128459_("idk_z")) + " - see debug particles")), (false));
					if (entity instanceof Player _player3 && !_player3.f_19853_.m_5776_())
						_player3.m_5661_(Component.m_237113_(("\u00A76Spawn attempt: " + entity.getPersistentData().m_128461_("spawn_reason_store"))), (false));
					if (entity instanceof Player _player4 && !_player4.f_19853_.m_5776_())
						_player4.m_5661_(Component.m_237113_(("\u00A7bLast variant attempt: " + PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt + " from "
								+ PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin)), (false));
					// The distance shown is the rounded straight-line distance from the player to
					// the last seen obs_x, obs_y, obs_z.
					if (entity instanceof Player _player5 && !_player5.f_19853_.m_5776_())
						_player5.m_5661_(Component.m_237113_(("\u00A79Last seen: " + (new DecimalFormat("##.##")).format(PelvoNorModVariables.MapVariables.get(world).obs_x) + " / "
								+ (new DecimalFormat("##.##")).format(PelvoNorModVariables.MapVariables.get(world).obs_y) + " / " + (new DecimalFormat("##.##")).format(PelvoNorModVariables.MapVariables.get(world).obs_z)
								+ " - Distance: "
								+ Math.round(Math.sqrt((PelvoNorModVariables.MapVariables.get(world).obs_x - entity.m_20185_())
										* (PelvoNorModVariables.MapVariables.get(world).obs_x - entity.m_20185_())
										+ (PelvoNorModVariables.MapVariables.get(world).obs_y - entity.m_20186_())
												* (PelvoNorModVariables.MapVariables.get(world).obs_y - entity.m_20186_())
										+ (PelvoNorModVariables.MapVariables.get(world).obs_z - entity.m_20189_())
												* (PelvoNorModVariables.MapVariables.get(world).obs_z - entity.m_20189_()))))), (false));
					if (entity instanceof Player _player6 && !_player6.f_19853_.m_5776_())
						_player6.m_5661_(Component.m_237113_(("\u00A72current happiness level (range is -5 to 5): "
								+ (new DecimalFormat("##.##")).format((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood) + ", health: "
								+ (new DecimalFormat("##.##")).format((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkhealth_perplayer))),
								(false));
				}
			} else {
				// Untargeted players instead see the targeter state: slot mode, scan cursor,
				// locked point, countdown and last failure.
				if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
					_player.m_5661_(Component.m_237113_(("Checking if you are targeted: \u00A7cNo (targeter system in use)")), (false));
				if (entity instanceof Player _player1 && !_player1.f_19853_.m_5776_())
					_player1.m_5661_(Component.m_237113_(("\u00A76Note that you can force targeting (/obsessed force_spawn) ")), (false));
				if (entity instanceof Player _player2 && !_player2.f_19853_.m_5776_())
					_player2.m_5661_(Component.m_237113_(("\u00A74 - Last Despawn: " + PelvoNorModVariables.MapVariables.get(world).last_despawn_reason)), (false));
				if ((IdkConfigsConfiguration.ALLOW_MULTIPLE_TARGETS.get())) {
					if (entity instanceof Player _player3 && !_player3.f_19853_.m_5776_())
						_player3.m_5661_(Component.m_237113_(("\u00A73Config is set to allow multiple targets")), (false));
				} else if (PelvoNorModVariables.MapVariables.get(world).single_player_target_uuid.length() > 3) {
					if (entity instanceof Player _player3 && !_player3.f_19853_.m_5776_())
						_player3.m_5661_(Component.m_237113_(("\u00A73Config is set to allow one target at a time (2 minute switch cooldown). \u00A71TARGET EXISTS")), (false));
				} else if (entity instanceof Player _player3 && !_player3.f_19853_.m_5776_()) {
					_player3.m_5661_(Component.m_237113_(("\u00A73Config is set to allow one target at a time. \u00A72NO TARGET FOUND")), (false));
				}
				if (entity instanceof Player _player3 && !_player3.f_19853_.m_5776_())
					_player3.m_5661_(Component.m_237113_(("Current scan: X:" + Math.round(entity.getPersistentData().m_128459_("square_scan_x")) + ", Y: " + Math.round(entity.getPersistentData().m_128459_("square_scan_y"))
							+ ", Z: " + Math.round(entity.getPersistentData().m_128459_("square_scan_z")))), (false));
				// A lock of exactly 0, 0, 0 is read as "no lock" everywhere in this method.
				if ((entity.getPersistentData().m_128459_("tlockx")) == 0 && (entity.getPersistentData().m_128459_("tlocky")) == 0 && (entity.getPersistentData().m_128459_("tlockz")) == 0) {
					if (entity instanceof Player _player4 && !_player4.f_19853_.m_5776_())
						_player4.m_5661_(Component.m_237113_(("Current valid coords: \u00A7cNone locked")), (false));
				} else if (entity instanceof Player _player4 && !_player4.f_19853_.m_5776_()) {
					_player4.m_5661_(Component.m_237113_(("Current valid coords: X:" + Math.round(entity.getPersistentData().m_128459_("tlockx")) + ", Y: " + Math.round(entity.getPersistentData().m_128459_("tlocky"))
							+ ", Z: " + Math.round(entity.getPersistentData().m_128459_("tlockz")))), (false));
				}
				// targeter_spawntime / 20 is a double, so the countdown may print with a fraction.
				// Example: 110 gives 5.5s.
				if (PelvoNorModVariables.MapVariables.get(world).time_without_finding_single_target > 0) {
					if (entity instanceof Player _player4 && !_player4.f_19853_.m_5776_())
						_player4.m_5661_(Component.m_237113_(("\u00A7bCountdown until next attempt: " + (entity.getPersistentData().m_128459_("targeter_spawntime") / 20) + "s \u00A7c(target locked/releasing)")), (false));
				} else if (entity instanceof Player _player4 && !_player4.f_19853_.m_5776_()) {
					_player4.m_5661_(Component.m_237113_(("\u00A7bCountdown until next attempt: " + (entity.getPersistentData().m_128459_("targeter_spawntime") / 20) + "s")), (false));
				}
				if (entity instanceof Player _player4 && !_player4.f_19853_.m_5776_())
					_player4.m_5661_(Component.m_237113_(("\u00A7aTargeter scans oscillate until finding a suitable location")), (false));
				if (entity instanceof Player _player5 && !_player5.f_19853_.m_5776_())
					_player5.m_5661_(Component.m_237113_(("\u00A7cLast spawn fail: " + (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).last_targeter_spawnfail)),
							(false));
			}
			// For a targeted player, particles are shown at the planned point only to that player
			// through force mode and the name selector: the obsession type while mood is above -1,
			// the angry type otherwise. A tall smoke column is added at idk_y, not idk_yscan,
			// raised by 5.
			if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idktarget) {
				if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood > -1) {
					if (world instanceof ServerLevel _level)
						_level.m_7654_().m_129892_()
								.m_230957_(new CommandSourceStack(CommandSource.f_80164_,
										new Vec3((entity.getPersistentData().m_128459_("idk_x")), (entity.getPersistentData().m_128459_("idk_yscan")), (entity.getPersistentData().m_128459_("idk_z"))), Vec2.f_82462_,
										_level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
										("particle the_obsessed:obsession ~ ~ ~ 0.01 0.01 0.01 0.01 20 force " + entity.m_5446_().getString()));
				} else if (world instanceof ServerLevel _level) {
					_level.m_7654_().m_129892_()
							.m_230957_(new CommandSourceStack(CommandSource.f_80164_,
									new Vec3((entity.getPersistentData().m_128459_("idk_x")), (entity.getPersistentData().m_128459_("idk_yscan")), (entity.getPersistentData().m_128459_("idk_z"))), Vec2.f_82462_,
									_level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
									("particle the_obsessed:angry_obsession ~ ~ ~ 0.01 0.01 0.01 0.01 20 force " + entity.m_5446_().getString()));
				}
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_()
							.m_230957_(new CommandSourceStack(CommandSource.f_80164_,
									new Vec3((entity.getPersistentData().m_128459_("idk_x")), (entity.getPersistentData().m_128459_("idk_y")), (entity.getPersistentData().m_128459_("idk_z"))), Vec2.f_82462_,
									_level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
									("particle the_obsessed:heavy_smokes ~ ~5 ~ 0 10 0 0 50 force " + entity.m_5446_().getString()));
			}
			// Every entity in the debug radius whose type key starts with the_obsessed: gets a
			// 10-tick f_19619_ effect. The player receives the same effect once for each such
			// entity.
			Vec3 _center = new Vec3(x, y, z);
			List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(200), e -> true).stream()
					.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).collect(Collectors.toList());
			for (Entity entityiterator : _entfound) {
				if (ForgeRegistries.ENTITY_TYPES.getKey(entityiterator.m_6095_()).toString().startsWith("the_obsessed:")) {
					if (entity instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 10, 0, false, false));
					if (entityiterator instanceof LivingEntity _entity1 && !_entity1.f_19853_.m_5776_())
						_entity1.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 10, 0, false, false));
				}
			}
		}
		// global_normaltick is set and synced on every server tick of every player.
		if (!world.m_5776_()) {
			PelvoNorModVariables.MapVariables.get(world).global_normaltick = true;
			PelvoNorModVariables.MapVariables.get(world).syncData(world);
		}
		// clear_slowness is a one-shot request. The attribute modifier removal runs as a level-4
		// command at the player, and the flag is then cleared even on a call where the command
		// could not run.
		if (entity.getPersistentData().m_128471_("clear_slowness")) {
			Entity _ent = entity;
			if (!_ent.f_19853_.m_5776_() && _ent.m_20194_() != null) {
				_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.f_19853_ instanceof ServerLevel ? (ServerLevel) _ent.f_19853_ : null, 4,
						_ent.m_7755_().getString(), _ent.m_5446_(), _ent.f_19853_.m_7654_(), _ent),
						("attribute @s minecraft:generic.movement_speed modifier remove 3d952521-d8be-4e6d-9906-d1fb22ca3156"));
			}
			entity.getPersistentData().m_128379_("clear_slowness", false);
		}
		// While m_20159_() is true and m_20202_() is an IdkStalkerAbductEntity, a task queued for
		// one tick later checks whether m_20159_() has turned false. If so, and the nearest
		// abductor in the box of 15 around this tick's position has m_20160_() false, the player
		// is passed to m_20329_ with that abductor.
		if (entity.m_20159_() && entity.m_20202_() != null && entity.m_20202_() instanceof IdkStalkerAbductEntity) {
			PelvoNorMod.queueServerWork(1, () -> {
				if (!entity.m_20159_() && !world.m_6443_(IdkStalkerAbductEntity.class, AABB.m_165882_(new Vec3(x, y, z), 15, 15, 15), e -> true).isEmpty()
						&& !(world.m_6443_(IdkStalkerAbductEntity.class, AABB.m_165882_(new Vec3(x, y, z), 15, 15, 15), e -> true).stream().sorted(new Object() {
							Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
								return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
							}
						}.compareDistOf(x, y, z)).findFirst().orElse(null)).m_20160_()) {
					entity.m_20329_(world.m_6443_(IdkStalkerAbductEntity.class, AABB.m_165882_(new Vec3(x, y, z), 15, 15, 15), e -> true).stream().sorted(new Object() {
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
						}
					}.compareDistOf(x, y, z)).findFirst().orElse(null));
				}
			});
		}
		// Targeted players re-check the slot in single-target mode. A different holder removes
		// this player's target. An empty slot, tested here as length 0 rather than under 3, is
		// claimed.
		if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idktarget) {
			if (!world.m_5776_() && !(IdkConfigsConfiguration.ALLOW_MULTIPLE_TARGETS.get())) {
				if (PelvoNorModVariables.MapVariables.get(world).single_player_target_uuid.length() > 0) {
					if (!entity.m_20149_().equals(PelvoNorModVariables.MapVariables.get(world).single_player_target_uuid)) {
						entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdktarget(false, entity, capability));
						entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setLastUntargetReason("Another player target was already found and one player target limit is enabled", entity, capability));
					}
				} else {
					PelvoNorModVariables.MapVariables.get(world).single_player_target_uuid = entity.m_20149_();
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
				}
			}
			// report_mimic_spawn is a world flag consumed by the first targeted player that finds
			// a mimic in the box of 200. It is cleared even when the chat cooldown then blocks any
			// output.
			if (PelvoNorModVariables.MapVariables.get(world).report_mimic_spawn) {
				mimic_pos = world
						.m_6443_(IdkStalkerMimicEntity.class, AABB.m_165882_(new Vec3(x, y, z), 200, 200, 200), e -> true).stream()
						.sorted(new Object() {
							Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
								return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
							}
						}.compareDistOf(x, y, z)).findFirst().orElse(null);
				if (mimic_pos != null) {
					PelvoNorModVariables.MapVariables.get(world).report_mimic_spawn = false;
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					// chat_spawn_cooldown is redrawn between 100 and 500 and counts down at the
					// end of this method on every player's tick.
					if (!(PelvoNorModVariables.MapVariables.get(world).chat_spawn_cooldown > 0)) {
						PelvoNorModVariables.MapVariables.get(world).chat_spawn_cooldown = Mth.m_216271_(RandomSource.m_216327_(), 100, 500);
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						// The outputs are tried in a fixed order, each behind its own random draw:
						// stored chat 1 (1 to 5), chat 2 (1 to 4), chat 3 (1 to 3), chat 4 (1 to
						// 2). Only when all four draws miss is a sign tried. A draw that hits but
						// whose stored text fails the checks produces nothing.
						if (Mth.m_216271_(RandomSource.m_216327_(), 1, 5) == 1) {
							// A stored chat is broadcast with tellraw only when its stripped
							// length is above 1 and it contains no backslash or double quote,
							// because the text is pasted unchanged into the JSON string.
							// store_speech then takes the matching store_orig value.
							if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats.strip()
									.length() > 1 && !(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats
											.contains("\\")
									&& !(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats.contains("\"")) {
								if (world instanceof ServerLevel _level)
									_level.m_7654_().m_129892_()
											.m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
													("/tellraw @a [{\"text\":\"<The Obsessed> \",\"color\":\"red\"},{\"text\":\""
															+ (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats
															+ "\",\"color\":\"white\"}]"));
								String _setval = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_orig_1;
								entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setStoreSpeech(_setval, entity, capability));
							}
						} else if (Mth.m_216271_(RandomSource.m_216327_(), 1, 4) == 1) {
							if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_2.strip()
									.length() > 1 && !(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_2
											.contains("\\")
									&& !(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_2
											.contains("\"")) {
								if (world instanceof ServerLevel _level)
									_level.m_7654_().m_129892_()
											.m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
													("/tellraw @a [{\"text\":\"<The Obsessed> \",\"color\":\"red\"},{\"text\":\""
															+ (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_2
															+ "\",\"color\":\"white\"}]"));
								String _setval = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_orig_2;
								entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setStoreSpeech(_setval, entity, capability));
							}
						} else if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 1) {
							if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_3.strip()
									.length() > 1 && !(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_3
											.contains("\\")
									&& !(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_3
											.contains("\"")) {
								if (world instanceof ServerLevel _level)
									_level.m_7654_().m_129892_()
											.m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
													("/tellraw @a [{\"text\":\"<The Obsessed> \",\"color\":\"red\"},{\"text\":\""
															+ (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_3
															+ "\",\"color\":\"white\"}]"));
								String _setval = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_orig_3;
								entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setStoreSpeech(_setval, entity, capability));
							}
						} else if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
							if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_4.strip()
									.length() > 1 && !(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_4
											.contains("\\")
									&& !(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_4
											.contains("\"")) {
								if (world instanceof ServerLevel _level)
									_level.m_7654_().m_129892_()
											.m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
													("/tellraw @a [{\"text\":\"<The Obsessed> \",\"color\":\"red\"},{\"text\":\""
															+ (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_4
															+ "\",\"color\":\"white\"}]"));
								String _setval = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_orig_4;
								entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setStoreSpeech(_setval, entity, capability));
							}
						} else if (!world.m_46859_(new BlockPos(mimic_pos.m_20185_(), (mimic_pos.m_20186_() - 1), mimic_pos.m_20189_()))
								&& (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_3.strip().length() > 2
								&& !world.m_5776_()) {
							// Quotes and backslashes are stripped from chat text so it cannot break out of the sign NBT/JSON
							if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_2.strip().length() > 2
									&& (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats.strip().length() > 2
									&& (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_3.strip().length() > 2
									&& (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_5.strip().length() > 2
									&& Mth.m_216271_(RandomSource.m_216327_(), 1, 3) < 3) {
								// All four lines are used when chats 2, 5, 1 and 3 are each longer
								// than two characters and a draw between 1 and 3 is below 3. The
								// literal version test holds, so the Text1 to Text4 form runs. The
								// other form writes the same lines into front_text messages. The
								// keep mode places the sign only where the cell is air.
								if (("1.19.2").startsWith(("1.19."))) {
									if (world instanceof ServerLevel _level)
										_level.m_7654_().m_129892_()
												.m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3((mimic_pos.m_20185_()), (mimic_pos.m_20186_()), (mimic_pos.m_20189_())), Vec2.f_82462_,
														_level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
														("/setblock ~ ~ ~ mangrove_sign[rotation=" + Mth.m_216271_(RandomSource.m_216327_(), 1, 15) + "]{ Text1:'{\"text\":\""
																+ (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_2
																		.replace("'", "").replace("\"", "").replace("\\", "")
																+ "\",\"color\":\"red\"}', Text2:'{\"text\":\""
																+ (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_5
																		.replace("'", "").replace("\"", "").replace("\\", "")
																+ "\",\"color\":\"red\"}', Text3:'{\"text\":\""
																+ (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats
																		.replace("'", "").replace("\"", "").replace("\\", "")
																+ "\",\"color\":\"red\"}', Text4:'{\"text\":\""
																+ (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_3
																		.replace("'", "").replace("\"", "").replace("\\", "")
																+ "\",\"color\":\"red\"}', GlowingText:0b } keep"));
								} else if (world instanceof ServerLevel _level) {
									_level.m_7654_().m_129892_()
											.m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3((mimic_pos.m_20185_()), (mimic_pos.m_20186_()), (mimic_pos.m_20189_())), Vec2.f_82462_,
													_level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
													("/setblock ~ ~ ~ mangrove_sign[rotation=" + Mth.m_216271_(RandomSource.m_216327_(), 1, 15) + "]{ front_text:{ messages:[ '{\"text\":\""
															+ (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_2
																	.replace("'", "").replace("\"", "").replace("\\", "")
															+ "\",\"color\":\"red\"}', '{\"text\":\""
															+ (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_5
																	.replace("'", "").replace("\"", "").replace("\\", "")
															+ "\",\"color\":\"red\"}', '{\"text\":\""
															+ (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats
																	.replace("'", "").replace("\"", "").replace("\\", "")
															+ "\",\"color\":\"red\"}', '{\"text\":\""
															+ (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_3
																	.replace("'", "").replace("\"", "").replace("\\", "")
															+ "\",\"color\":\"red\"}' ] }, glowing_text:0b } keep"));
								}
							} else if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_2.strip().length() > 2
									&& (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_5.strip().length() > 2) {
								// The next case places a two-line sign from chats 2 and 5 when
								// both are longer than two characters. Only the checked texts are
								// written, with quotes and backslashes removed as above.
								if (("1.19.2").startsWith(("1.19."))) {
									if (world instanceof ServerLevel _level)
										_level.m_7654_().m_129892_()
												.m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3((mimic_pos.m_20185_()), (mimic_pos.m_20186_()), (mimic_pos.m_20189_())), Vec2.f_82462_,
														_level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
														("/setblock ~ ~ ~ mangrove_sign[rotation=" + Mth.m_216271_(RandomSource.m_216327_(), 1, 15) + "]{ Text1:'{\"text\":\""
																+ (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_2
																		.replace("'", "").replace("\"", "").replace("\\", "")
																+ "\",\"color\":\"red\"}', Text2:'{\"text\":\""
																+ (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_5
																		.replace("'", "").replace("\"", "").replace("\\", "")
																+ "\",\"color\":\"red\"}', GlowingText:0b } keep"));
								} else if (world instanceof ServerLevel _level) {
									_level.m_7654_().m_129892_()
											.m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3((mimic_pos.m_20185_()), (mimic_pos.m_20186_()), (mimic_pos.m_20189_())), Vec2.f_82462_,
													_level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
													("/setblock ~ ~ ~ mangrove_sign[rotation=" + Mth.m_216271_(RandomSource.m_216327_(), 1, 15) + "]{ front_text:{ messages:[ '{\"text\":\""
															+ (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_2
																	.replace("'", "").replace("\"", "").replace("\\", "")
															+ "\",\"color\":\"red\"}', '{\"text\":\"\",\"color\":\"red\"}', '{\"text\":\"\",\"color\":\"red\"}', '{\"text\":\""
															+ (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_5
																	.replace("'", "").replace("\"", "").replace("\\", "")
															+ "\",\"color\":\"red\"}' ] }, glowing_text:0b } keep"));
								}
							} else if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_5.strip().length() > 2) {
								// The next case writes stored chat 5 alone on a sign when it is
								// the only usable text of the pair.
								if (("1.19.2").startsWith(("1.19."))) {
									if (world instanceof ServerLevel _level)
										_level.m_7654_().m_129892_()
												.m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3((mimic_pos.m_20185_()), (mimic_pos.m_20186_()), (mimic_pos.m_20189_())), Vec2.f_82462_,
														_level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
														("/setblock ~ ~ ~ mangrove_sign[rotation=" + Mth.m_216271_(RandomSource.m_216327_(), 1, 15) + "]{ Text1:'{\"text\":\""
																+ (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_5
																		.replace("'", "").replace("\"", "").replace("\\", "")
																+ "\",\"color\":\"red\"}', GlowingText:0b } keep"));
								} else if (world instanceof ServerLevel _level) {
									_level.m_7654_().m_129892_()
											.m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3((mimic_pos.m_20185_()), (mimic_pos.m_20186_()), (mimic_pos.m_20189_())), Vec2.f_82462_,
													_level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
													("/setblock ~ ~ ~ mangrove_sign[rotation=" + Mth.m_216271_(RandomSource.m_216327_(), 1, 15) + "]{ front_text:{ messages:[ '{\"text\":\""
															+ (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_5
																	.replace("'", "").replace("\"", "").replace("\\", "")
															+ "\",\"color\":\"red\"}', '{\"text\":\"\",\"color\":\"red\"}', '{\"text\":\"\",\"color\":\"red\"}', '{\"text\":\"\",\"color\":\"red\"}' ] }, glowing_text:0b } keep"));
								}
							} else if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_2.strip().length() > 2) {
								// The last case writes stored chat 2 alone. If none of the cases
								// match, no sign is placed and the cooldown set above still
								// applies.
								if (("1.19.2").startsWith(("1.19."))) {
									if (world instanceof ServerLevel _level)
										_level.m_7654_().m_129892_()
												.m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3((mimic_pos.m_20185_()), (mimic_pos.m_20186_()), (mimic_pos.m_20189_())), Vec2.f_82462_,
														_level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
														("/setblock ~ ~ ~ mangrove_sign[rotation=" + Mth.m_216271_(RandomSource.m_216327_(), 1, 15) + "]{ Text1:'{\"text\":\""
																+ (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_2
																		.replace("'", "").replace("\"", "").replace("\\", "")
																+ "\",\"color\":\"red\"}', GlowingText:0b } keep"));
								} else if (world instanceof ServerLevel _level) {
									_level.m_7654_().m_129892_()
											.m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3((mimic_pos.m_20185_()), (mimic_pos.m_20186_()), (mimic_pos.m_20189_())), Vec2.f_82462_,
													_level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
													("/setblock ~ ~ ~ mangrove_sign[rotation=" + Mth.m_216271_(RandomSource.m_216327_(), 1, 15) + "]{ front_text:{ messages:[ '{\"text\":\""
															+ (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_2
																	.replace("'", "").replace("\"", "").replace("\\", "")
															+ "\",\"color\":\"red\"}', '{\"text\":\"\",\"color\":\"red\"}', '{\"text\":\"\",\"color\":\"red\"}', '{\"text\":\"\",\"color\":\"red\"}' ] }, glowing_text:0b } keep"));
								}
							}
						}
					}
				}
			}
		} else {
			// An untargeted player that still holds the slot frees it.
			if (!world.m_5776_() && PelvoNorModVariables.MapVariables.get(world).single_player_target_uuid.equals(entity.m_20149_())) {
				PelvoNorModVariables.MapVariables.get(world).single_player_target_uuid = "";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
			}
			// Untargeted players in the main dimension run the targeter search when they are
			// neither creative nor spectator, or when ALLOW_CREATIVE_TARGET is on. Otherwise only
			// the ineligible-gamemode reason is stored.
			if ((world instanceof Level _lvl1 ? _lvl1.m_46472_() : world instanceof WorldGenLevel _wgl1 ? _wgl1.m_6018_().m_46472_() : Level.f_46428_) == Level.f_46428_) {
				if (!new Object() {
					public boolean checkGamemode(Entity _ent) {
						if (_ent instanceof ServerPlayer _serverPlayer) {
							return _serverPlayer.f_8941_.m_9290_() == GameType.CREATIVE;
						} else if (_ent.f_19853_.m_5776_() && _ent instanceof Player _player) {
							return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
									&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.CREATIVE;
						}
						return false;
					}
				}.checkGamemode(entity) && !new Object() {
					public boolean checkGamemode(Entity _ent) {
						if (_ent instanceof ServerPlayer _serverPlayer) {
							return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
						} else if (_ent.f_19853_.m_5776_() && _ent instanceof Player _player) {
							return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
									&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.SPECTATOR;
						}
						return false;
					}
				}.checkGamemode(entity) || (IdkConfigsConfiguration.ALLOW_CREATIVE_TARGET.get())) {
					// In single-target mode, a positive slot timer blocks the whole search.
					// Neither the countdown nor the scan cursor advances while it lasts.
					if (!(IdkConfigsConfiguration.ALLOW_MULTIPLE_TARGETS.get())
							&& PelvoNorModVariables.MapVariables.get(world).time_without_finding_single_target > 0) {
						entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setLastTargeterSpawnfail("one max target found (cooldown)", entity, capability));
					} else {
						// Debug particles mark the scan cursor while no lock exists, or the centre
						// of the locked block once one does.
						if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).debug_command) {
							if ((entity.getPersistentData().m_128459_("tlockx")) == 0 && (entity.getPersistentData().m_128459_("tlocky")) == 0
									&& (entity.getPersistentData().m_128459_("tlockz")) == 0) {
								if (world instanceof ServerLevel _level)
									_level.m_7654_().m_129892_()
											.m_230957_(new CommandSourceStack(CommandSource.f_80164_,
													new Vec3(Math.round(entity.m_20185_() + entity.getPersistentData().m_128459_("square_scan_x")),
															Math.round(entity.m_20186_() + entity.getPersistentData().m_128459_("square_scan_y")),
															Math.round(entity.m_20189_() + entity.getPersistentData().m_128459_("square_scan_z"))),
													Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
													("particle the_obsessed:debug_particle ~ ~ ~ 0 0 0 0 1 force"));
								if (world instanceof ServerLevel _level1)
									_level1.m_7654_().m_129892_()
											.m_230957_(new CommandSourceStack(CommandSource.f_80164_,
													new Vec3(Math.round(entity.m_20185_() + entity.getPersistentData().m_128459_("square_scan_x")),
															Math.round(entity.m_20186_() + entity.getPersistentData().m_128459_("square_scan_y")),
															Math.round(entity.m_20189_() + entity.getPersistentData().m_128459_("square_scan_z"))),
													Vec2.f_82462_, _level1, 4, "", Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(),
													("particle the_obsessed:heavy_smokes ~ ~ ~ 0 0 0 0 1 force"));
							} else if (world instanceof ServerLevel _level) {
								_level.m_7654_().m_129892_()
										.m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3((Math.floor(entity.getPersistentData().m_128459_("tlockx")) + 0.5), (Math.floor(entity.getPersistentData()
												.m_128459_("tlocky")) + 0.5), (Math.floor(entity.getPersistentData().m_128459_("tlockz")) + 0.5)), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
												_level.m_7654_(), null).m_81324_(), ("particle the_obsessed:debug_particle ~ ~ ~ 0 0 0 0 1 force"));
							}
						}
						// At targeter_spawntime 0 or below, a spawn is tried at the locked point.
						// Each failure sets a new wait and a reason for the debug output.
						if (!(entity.getPersistentData().m_128459_("targeter_spawntime") > 0)) {
							if (PelvoNorModVariables.MapVariables.get(world).obsessed_exists > 0) {
								// While an obsessed exists, the retry waits max(200 -
								// ORIGINAL_SPAWNRATE / 4600 * 180, 20) ticks. A rate of 2300 gives
								// 110, and any rate of 4600 or more gives 20.
								entity.getPersistentData().m_128347_("targeter_spawntime", Math.max(200 - (IdkConfigsConfiguration.ORIGINAL_SPAWNRATE.get()) / 4600.0 * 180, 20));
								entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setLastTargeterSpawnfail("obsessed exists, waiting", entity, capability));
							} else if ((entity.getPersistentData().m_128459_("tlockx")) == 0 && (entity.getPersistentData().m_128459_("tlocky")) == 0
									&& (entity.getPersistentData().m_128459_("tlockz")) == 0) {
								entity.getPersistentData().m_128347_("targeter_spawntime", 400);
								entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setLastTargeterSpawnfail("spawnpoint not found yet", entity, capability));
							} else if (world
									.m_6443_(Player.class,
											AABB.m_165882_(new Vec3((entity.getPersistentData().m_128459_("tlockx")), (entity.getPersistentData().m_128459_("tlocky")), (entity.getPersistentData().m_128459_("tlockz"))), 40,
													40, 40),
											e -> true)
									.isEmpty()) {
								if (100 < Math.abs(Math.atan2((entity.getPersistentData().m_128459_("tlockx")) - entity.m_20185_(), (entity.getPersistentData().m_128459_("tlockz")) - entity.m_20189_())
										* 57.5 - 0 + entity.m_146908_())) {
									if (world.m_46803_(new BlockPos(entity.getPersistentData().m_128459_("tlockx"), entity.getPersistentData().m_128459_("tlocky"), entity.getPersistentData().m_128459_("tlockz"))) < 9
											&& world.m_46859_(new BlockPos(entity.getPersistentData().m_128459_("tlockx"), entity.getPersistentData().m_128459_("tlocky"), entity.getPersistentData().m_128459_("tlockz")))) {
										if (world.m_46859_(new BlockPos(entity.getPersistentData().m_128459_("tlockx"), entity.getPersistentData().m_128459_("tlocky"), entity.getPersistentData().m_128459_("tlockz")))
												&& world.m_46859_(new BlockPos(entity.getPersistentData().m_128459_("tlockx"), entity.getPersistentData().m_128459_("tlocky") + 1, entity.getPersistentData().m_128459_("tlockz")))
												&& world.m_46859_(new BlockPos(entity.getPersistentData().m_128459_("tlockx"), entity.getPersistentData().m_128459_("tlocky") + 2, entity.getPersistentData().m_128459_("tlockz")))
												&& ((world.m_8055_(new BlockPos(entity.getPersistentData().m_128459_("tlockx"), entity.getPersistentData().m_128459_("tlocky") - 1, entity.getPersistentData().m_128459_("tlockz"))))
														.m_60800_(world, new BlockPos(entity.getPersistentData().m_128459_("tlockx"), entity.getPersistentData().m_128459_("tlocky") - 1, entity.getPersistentData().m_128459_("tlockz"))) >= 0.3
														|| (world.m_8055_(new BlockPos(entity.getPersistentData().m_128459_("tlockx"), entity.getPersistentData().m_128459_("tlocky") - 1, entity.getPersistentData().m_128459_("tlockz"))))
																.m_60734_() == Blocks.f_50125_)) {
											// The targeter may spawn when the slot is free
											// (stripped length 3 or less) and its timer is at most
											// 1, or when multiple targets are allowed. It appears
											// at the centre of the lock block, each axis floored
											// plus 0.5. obsessed_exists becomes 20, and the next
											// attempt waits max(4800 - ORIGINAL_SPAWNRATE, 200)
											// ticks: 1000 gives 3800, and 4600 or more gives 200.
											if (PelvoNorModVariables.MapVariables.get(world).single_player_target_uuid.strip().length() <= 3
													&& !(PelvoNorModVariables.MapVariables.get(world).time_without_finding_single_target > 1)
													|| (IdkConfigsConfiguration.ALLOW_MULTIPLE_TARGETS.get())) {
												if (world instanceof ServerLevel _level) {
													Entity entityToSpawn = new IdkStalkerTargeterEntity((EntityType) PelvoNorModEntities.IDK_STALKER_TARGETER.get(), _level);
													entityToSpawn.m_7678_((Math.floor(entity.getPersistentData().m_128459_("tlockx")) + 0.5),
															(Math.floor(entity.getPersistentData().m_128459_("tlocky")) + 0.5),
															(Math.floor(entity.getPersistentData().m_128459_("tlockz")) + 0.5), 0, 0);
													entityToSpawn.m_5618_(0);
													entityToSpawn.m_5616_(0);
													if (entityToSpawn instanceof Mob _mobToSpawn)
														_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
													_level.m_7967_(entityToSpawn);
												}
												entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setLastTargeterSpawnfail("\u00A7anone - spawned succesfully!", entity, capability));
												PelvoNorModVariables.MapVariables.get(world).obsessed_exists = 20;
												PelvoNorModVariables.MapVariables.get(world).syncData(world);
												entity.getPersistentData().m_128347_("targeter_spawntime", Math.max(4800 - (IdkConfigsConfiguration.ORIGINAL_SPAWNRATE.get()), 200));
											} else {
												// A spawn refused by the slot waits 200 ticks. The
												// reason shows the holder's UUID string, or the
												// remaining slot timer in seconds (timer / 20).
												entity.getPersistentData().m_128347_("targeter_spawntime", 200);
												if (PelvoNorModVariables.MapVariables.get(world).single_player_target_uuid.strip().length() > 3) {
													String _setval = "single player target already exists (" + PelvoNorModVariables.MapVariables.get(world).single_player_target_uuid + ")";
													entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setLastTargeterSpawnfail(_setval, entity, capability));
												} else {
													String _setval = "single target slot cooldown = " + PelvoNorModVariables.MapVariables.get(world).time_without_finding_single_target / 20 + "s";
													entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setLastTargeterSpawnfail(_setval, entity, capability));
												}
											}
										} else {
											// A lock that has lost its space is dropped, so the
											// scan goes back to searching for a new one.
											entity.getPersistentData().m_128347_("tlockx", 0);
											entity.getPersistentData().m_128347_("tlocky", 0);
											entity.getPersistentData().m_128347_("tlockz", 0);
											entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setLastTargeterSpawnfail("insufficient space", entity, capability));
										}
									} else {
										entity.getPersistentData().m_128347_("targeter_spawntime", 200);
										// The reason text reports the m_46803_ value found at the
										// lock.
										String _setval = "waiting for darkness (" + world.m_46803_(new BlockPos(entity.getPersistentData().m_128459_("tlockx"),
												entity.getPersistentData().m_128459_("tlocky"), entity.getPersistentData().m_128459_("tlockz"))) + " found > 8)";
										entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setLastTargeterSpawnfail(_setval, entity, capability));
									}
								} else {
									entity.getPersistentData().m_128347_("targeter_spawntime", 200);
									entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setLastTargeterSpawnfail("waiting for target to look away", entity, capability));
								}
							} else {
								entity.getPersistentData().m_128347_("targeter_spawntime", 200);
								entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setLastTargeterSpawnfail("players are too close", entity, capability));
							}
						} else {
							// Between attempts the countdown falls by one. With no lock, the scan
							// cursor, rounded player position plus the square_scan offsets, is
							// tested as a candidate. A result of exactly 0, 0, 0 is rejected
							// because that value means no lock.
							entity.getPersistentData().m_128347_("targeter_spawntime", (entity.getPersistentData().m_128459_("targeter_spawntime") - 1));
							if ((entity.getPersistentData().m_128459_("tlockx")) == 0 && (entity.getPersistentData().m_128459_("tlocky")) == 0
									&& (entity.getPersistentData().m_128459_("tlockz")) == 0) {
								x_lock = Math.round(entity.m_20185_() + entity.getPersistentData().m_128459_("square_scan_x"));
								y_lock = Math.round(entity.m_20186_() + entity.getPersistentData().m_128459_("square_scan_y"));
								z_lock = Math.round(entity.m_20189_() + entity.getPersistentData().m_128459_("square_scan_z"));
								if ((x_lock != 0 || y_lock != 0 || z_lock != 0)
										&& world.m_46859_(new BlockPos((x_lock), (y_lock), (z_lock)))
										&& world.m_46859_(new BlockPos((x_lock), ((y_lock) + 1), (z_lock)))
										&& world.m_46859_(new BlockPos((x_lock), ((y_lock) + 2), (z_lock)))
										&& ((world.m_8055_(new BlockPos((x_lock), ((y_lock) - 1), (z_lock)))).m_60800_(world, new BlockPos((x_lock), ((y_lock) - 1), (z_lock))) >= 0.3
												|| (world.m_8055_(new BlockPos((x_lock), ((y_lock) - 1), (z_lock)))).m_60734_() == Blocks.f_50125_)
										&& !((world.m_8055_(new BlockPos((x_lock), ((y_lock) - 1), (z_lock)))).m_60734_() instanceof LiquidBlock)) {
									entity.getPersistentData().m_128347_("tlockx", Math.round(entity.m_20185_() + entity.getPersistentData().m_128459_("square_scan_x")));
									entity.getPersistentData().m_128347_("tlocky", Math.round(entity.m_20186_() + entity.getPersistentData().m_128459_("square_scan_y")));
									entity.getPersistentData().m_128347_("tlockz", Math.round(entity.m_20189_() + entity.getPersistentData().m_128459_("square_scan_z")));
								}
							}
							// A lock is kept only while its distance from the player is strictly
							// between 40 and 80. A new lock that fails this test is cleared on the
							// same tick and the scan moves on.
							limit = 75;
							dist_store = Math.sqrt((entity.m_20185_() - (entity.getPersistentData().m_128459_("tlockx"))) * (entity.m_20185_() - (entity.getPersistentData().m_128459_("tlockx")))
									+ (entity.m_20186_() - (entity.getPersistentData().m_128459_("tlocky"))) * (entity.m_20186_() - (entity.getPersistentData().m_128459_("tlocky")))
									+ (entity.m_20189_() - (entity.getPersistentData().m_128459_("tlockz"))) * (entity.m_20189_() - (entity.getPersistentData().m_128459_("tlockz"))));
							if (dist_store > 40 && dist_store < 80 && ((entity.getPersistentData().m_128459_("tlockx")) != 0 || (entity.getPersistentData().m_128459_("tlocky")) != 0
									|| (entity.getPersistentData().m_128459_("tlockz")) != 0)) {
								if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).debug_command) {
									if (world instanceof ServerLevel _level)
										_level.m_7654_().m_129892_()
												.m_230957_(new CommandSourceStack(CommandSource.f_80164_,
														new Vec3((entity.getPersistentData().m_128459_("tlockx")), (entity.getPersistentData().m_128459_("tlocky")),
																(entity.getPersistentData().m_128459_("tlockz"))),
														Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
														("particle the_obsessed:debug_particle ~ ~ ~ 0 3 0 0 10 force"));
									if (world instanceof ServerLevel _level1)
										_level1.m_7654_().m_129892_()
												.m_230957_(new CommandSourceStack(CommandSource.f_80164_,
														new Vec3((entity.getPersistentData().m_128459_("tlockx")), (entity.getPersistentData().m_128459_("tlocky")),
																(entity.getPersistentData().m_128459_("tlockz"))),
														Vec2.f_82462_, _level1, 4, "", Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(),
														("particle the_obsessed:heavy_smokes ~ ~ ~ 0 15 0 0 20 force"));
								}
							} else {
								entity.getPersistentData().m_128347_("tlockx", 0);
								entity.getPersistentData().m_128347_("tlocky", 0);
								entity.getPersistentData().m_128347_("tlockz", 0);
								// A direction that reads 0 would leave the cursor still, so every
								// unset direction starts at 1.
								if ((entity.getPersistentData().m_128459_("xt_scan_dir")) == 0) {
									entity.getPersistentData().m_128347_("xt_scan_dir", 1);
								}
								if ((entity.getPersistentData().m_128459_("zt_scan_dir")) == 0) {
									entity.getPersistentData().m_128347_("zt_scan_dir", 1);
								}
								if ((entity.getPersistentData().m_128459_("yt_scan_dir")) == 0) {
									entity.getPersistentData().m_128347_("yt_scan_dir", 1);
								}
								// y moves by its direction every tick and turns once it passes 10
								// or -10, so it ranges from -11 to 11. Example: at 10 moving up it
								// reaches 11, and on the next tick it turns and goes back to 10.
								if ((entity.getPersistentData().m_128459_("square_scan_y")) > 10) {
									entity.getPersistentData().m_128347_("yt_scan_dir", -1);
								} else if ((entity.getPersistentData().m_128459_("square_scan_y")) < -10) {
									entity.getPersistentData().m_128347_("yt_scan_dir", 1);
								}
								entity.getPersistentData().m_128347_("square_scan_y", (entity.getPersistentData().m_128459_("square_scan_y")) + (entity.getPersistentData().m_128459_("yt_scan_dir")));
								// Only one of x or z moves per tick, chosen by scan_version. On
								// reaching plus or minus 75 the axis is clamped, its direction
								// reversed, and the other axis takes over. Example: x at 74 moving
								// up reaches 75, its direction turns to -1, and z moves next.
								if (entity.getPersistentData().m_128471_("scan_version")) {
									entity.getPersistentData().m_128347_("square_scan_x", (entity.getPersistentData().m_128459_("square_scan_x")) + (entity.getPersistentData().m_128459_("xt_scan_dir")));
									if ((entity.getPersistentData().m_128459_("square_scan_x")) >= limit) {
										entity.getPersistentData().m_128347_("xt_scan_dir", -1);
										entity.getPersistentData().m_128347_("square_scan_x", limit);
										entity.getPersistentData().m_128379_("scan_version", false);
									} else if ((entity.getPersistentData().m_128459_("square_scan_x")) <= 0 - limit) {
										entity.getPersistentData().m_128347_("xt_scan_dir", 1);
										entity.getPersistentData().m_128347_("square_scan_x", 0 - limit);
										entity.getPersistentData().m_128379_("scan_version", false);
									}
								} else {
									entity.getPersistentData().m_128347_("square_scan_z", (entity.getPersistentData().m_128459_("square_scan_z")) + (entity.getPersistentData().m_128459_("zt_scan_dir")));
									if ((entity.getPersistentData().m_128459_("square_scan_z")) >= limit) {
										entity.getPersistentData().m_128347_("zt_scan_dir", -1);
										entity.getPersistentData().m_128347_("square_scan_z", limit);
										entity.getPersistentData().m_128379_("scan_version", true);
									} else if ((entity.getPersistentData().m_128459_("square_scan_z")) <= 0 - limit) {
										entity.getPersistentData().m_128347_("zt_scan_dir", 1);
										entity.getPersistentData().m_128347_("square_scan_z", 0 - limit);
										entity.getPersistentData().m_128379_("scan_version", true);
									}
								}
							}
						}
					}
				} else {
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setLastTargeterSpawnfail("ineligible gamemode", entity, capability));
				}
			}
		}
		// item_burn_check falls by one per tick. While it is positive and the player is targeted
		// with an obsessed present, item entities within 7.5 for which m_6060_() is true are
		// judged.
		if (entity.getPersistentData().m_128459_("item_burn_check") > 0) {
			entity.getPersistentData().m_128347_("item_burn_check", (entity.getPersistentData().m_128459_("item_burn_check") - 1));
			if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idktarget
					&& PelvoNorModVariables.MapVariables.get(world).obsessed_exists > 0) {
				Vec3 _center = new Vec3(x, y, z);
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(7.5), e -> true).stream()
						.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).collect(Collectors.toList());
				for (Entity entityiterator : _entfound) {
					// An item type is skipped while m_41519_ on the player's m_36335_() tracker
					// reports it. Each match below calls m_41524_ with 100 for that type, so one
					// burning stack is not counted again on every following tick.
					if (entityiterator instanceof ItemEntity && entityiterator.m_6060_()
							&& (!(entity instanceof Player _plrCldCheck1009) || !_plrCldCheck1009.m_36335_().m_41519_((entityiterator instanceof ItemEntity _itemEnt ? _itemEnt.m_32055_() : ItemStack.f_41583_).m_41720_()))) {
						// The gift13 item sets mood straight to -5. If it also passes the tag test
						// below, the -1 step runs as well and mood reads -6 until the next
						// targeted tick clamps it.
						if ((entityiterator instanceof ItemEntity _itemEnt1 ? _itemEnt1.m_32055_() : ItemStack.f_41583_).m_41720_() == PelvoNorModItems.LENNY_PLUSHIE.get()) {
							if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
								_player.m_5661_(Component.m_237113_(("\u00A7cobsessor negative mood maximised!")), (true));
							if (entity instanceof Player _player1)
								_player1.m_36335_().m_41524_((entityiterator instanceof ItemEntity _itemEnt2 ? _itemEnt2.m_32055_() : ItemStack.f_41583_).m_41720_(), 100);
							entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdkmood(-5, entity, capability));
							if (world instanceof ServerLevel _level) {
								_level.m_8767_(PelvoNorModParticleTypes.ANGRY_OBSESSION.get(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 50, 0.3, 0.3, 0.3, 0.2);
							}
						}
						// Other items count only if their stack is in the item tag obsessed:gifts
						// or their registry key starts with the_obsessed:painting. Each such item
						// costs one mood point and shows angry particles.
						if (!(entityiterator instanceof ItemEntity _itemEnt2 ? _itemEnt2.m_32055_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("obsessed:gifts")))
								&& !ForgeRegistries.ITEMS.getKey((entityiterator instanceof ItemEntity _itemEnt3 ? _itemEnt3.m_32055_() : ItemStack.f_41583_).m_41720_()).toString()
										.startsWith("the_obsessed:painting")) {
							continue;
						}
						if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
							_player.m_5661_(Component.m_237113_(("\u00A7c-1 mood for the obsessor")), (true));
						if (entity instanceof Player _player1)
							_player1.m_36335_().m_41524_((entityiterator instanceof ItemEntity _itemEnt4 ? _itemEnt4.m_32055_() : ItemStack.f_41583_).m_41720_(), 100);
						double _setval = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood - 1;
						entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdkmood(_setval, entity, capability));
						if (world instanceof ServerLevel _level) {
							_level.m_8767_(PelvoNorModParticleTypes.ANGRY_OBSESSION.get(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 5, 0.3, 0.3, 0.3, 0.2);
						}
					}
				}
			}
		}
		if (!world.m_5776_()) {
			// A targeted player's one_time_force is set to true on every server tick and never
			// cleared in this method, so forcing below only reaches players whose flag is still
			// false.
			if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idktarget) {
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setOneTimeForce(true, entity, capability));
			} else if (!(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).one_time_force
					&& (!(entity instanceof ServerPlayer _plr1032) || (!(_plr1032.f_19853_ instanceof ServerLevel)
							|| !_plr1032.m_8960_().m_135996_(_plr1032.f_8924_.m_129889_().m_136041_(new ResourceLocation("the_obsessed:first_impressions"))).m_8193_()))
					&& ((!new Object() {
						public boolean checkGamemode(Entity _ent) {
							if (_ent instanceof ServerPlayer _serverPlayer) {
								return _serverPlayer.f_8941_.m_9290_() == GameType.CREATIVE;
							} else if (_ent.f_19853_.m_5776_() && _ent instanceof Player _player) {
								return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
										&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.CREATIVE;
							}
							return false;
						}
					}.checkGamemode(entity) && !new Object() {
						public boolean checkGamemode(Entity _ent) {
							if (_ent instanceof ServerPlayer _serverPlayer) {
								return _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR;
							} else if (_ent.f_19853_.m_5776_() && _ent instanceof Player _player) {
								return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
										&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.SPECTATOR;
							}
							return false;
						}
					}.checkGamemode(entity) || (IdkConfigsConfiguration.ALLOW_CREATIVE_TARGET.get()))
							&& PelvoNorModVariables.MapVariables.get(world).world_age > 20 * IdkConfigsConfiguration.GUARANTEED_TARGET_TIME.get()
							&& PelvoNorModVariables.MapVariables.get(world).single_player_target_uuid.length() <= 0
							&& !((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).has_repellant > 0))) {
				// The forced target gets a 40-tick f_19610_ effect and a 200-tick SUPER_DARKNESS
				// effect at amplifier 127. It is targeted and has one_time_force set.
				if (entity instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0, false, false));
				if (entity instanceof LivingEntity _entity1 && !_entity1.f_19853_.m_5776_())
					_entity1.m_7292_(new MobEffectInstance((PelvoNorModMobEffects.SUPER_DARKNESS.get()), 200, 127, false, false));
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setIdktarget(true, entity, capability));
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setOneTimeForce(true, entity, capability));
				// Every remaining criterion of first_impressions is awarded, so m_8193_ then
				// reports it and the advancement test above also blocks this path on later ticks.
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("the_obsessed:first_impressions"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				// The popup countdown starts at 10 unless one is already running. The start of
				// this method counts it down.
				if (!((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).obsessed_popup > 0)) {
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setObsessedPopup(10, entity, capability));
				}
				// The slot is claimed directly, so this player becomes the holder whose timer the
				// slot logic refreshes from the next tick.
				if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idktarget) {
					PelvoNorModVariables.MapVariables.get(world).single_player_target_uuid = entity.m_20149_();
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
				}
				if (entity instanceof Player _player1 && !_player1.f_19853_.m_5776_())
					_player1.m_5661_(Component.m_237113_(("\u00A7cIt saw you...")), (true));
				// The particle and sound commands run at this tick's position and address @p, the
				// player nearest that point.
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
							("particle the_obsessed:obsession ~ ~1 ~ 0.4 0.4 0.4 0 15 force @p"));
				if (world instanceof ServerLevel _level1)
					_level1.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level1, 4, "", Component.m_237113_(""), _level1.m_7654_(), null).m_81324_(),
							("playsound the_obsessed:shock_sound hostile @p"));
			}
		}
		// While m_6144_() is true and any of the four listed armour pieces is worn in its slot,
		// one smoke particle is emitted. The leggings item's tracker entry serves as a shared
		// 5-tick timer even when only another piece is worn.
		if (entity.m_6144_() && ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() == PelvoNorModItems.PATREON_ARMOUR_HELMET.get()
				|| (entity instanceof LivingEntity _entGetArmor1 ? _entGetArmor1.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_).m_41720_() == PelvoNorModItems.PATREON_ARMOUR_CHESTPLATE.get()
				|| (entity instanceof LivingEntity _entGetArmor2 ? _entGetArmor2.m_6844_(EquipmentSlot.LEGS) : ItemStack.f_41583_).m_41720_() == PelvoNorModItems.PATREON_ARMOUR_LEGGINGS.get()
				|| (entity instanceof LivingEntity _entGetArmor3 ? _entGetArmor3.m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_).m_41720_() == PelvoNorModItems.PATREON_ARMOUR_BOOTS.get())
				&& (!(entity instanceof Player _plrCldCheck1053) || !_plrCldCheck1053.m_36335_().m_41519_(PelvoNorModItems.PATREON_ARMOUR_LEGGINGS.get()))) {
			if (entity instanceof Player _player)
				_player.m_36335_().m_41524_(PelvoNorModItems.PATREON_ARMOUR_LEGGINGS.get(), 5);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(PelvoNorModParticleTypes.HEAVY_SMOKES.get(), x, y, z, 1, 0.2, 0.1, 0.2, 0.2);
		}
		if (!world.m_5776_()) {
			// has_repellant falls by one per server tick and stops at 0. While positive it blocks
			// forced targeting above.
			if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).has_repellant > 0) {
				double _setval = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).has_repellant - 1;
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> setHasRepellant(_setval, entity, capability));
			}
			// chat_spawn_cooldown lives in MapVariables and is lowered on each player's tick, so
			// with three players ticking it drops by three per server tick.
			if (PelvoNorModVariables.MapVariables.get(world).chat_spawn_cooldown > 0) {
				PelvoNorModVariables.MapVariables.get(world).chat_spawn_cooldown = (PelvoNorModVariables.MapVariables.get(world).chat_spawn_cooldown - 1);
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
			}
		}
	}


	/**
	 * has_repellant is only written from the countdown above in this class, and each write is
	 * synced to the player.
	 */
	private static void setHasRepellant(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.has_repellant = value;
		var.syncPlayerVariables(entity);
	}

	/**
	 * Written by the popup countdown at the top and by forced targeting with the value 10.
	 */
	private static void setObsessedPopup(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.obsessed_popup = value;
		var.syncPlayerVariables(entity);
	}

	/**
	 * Only ever called with true in this class, from the targeted tick and from forced targeting.
	 */
	private static void setOneTimeForce(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.one_time_force = value;
		var.syncPlayerVariables(entity);
	}

	/**
	 * idkmood is written directly. No range or clamp is applied here, so any bounds on the mood
	 * value must be enforced by the caller before the call.
	 */
	private static void setIdkmood(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idkmood = value;
		var.syncPlayerVariables(entity);
	}

	/**
	 * The string is stored as given, with no trimming or checking here.
	 */
	private static void setLastTargeterSpawnfail(final String value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.last_targeter_spawnfail = value;
		var.syncPlayerVariables(entity);
	}

	/**
	 * store_speech is written with no transformation.
	 */
	private static void setStoreSpeech(final String value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.store_speech = value;
		var.syncPlayerVariables(entity);
	}

	/**
	 * Called next to setIdktarget(false) with a text naming the cause. The creative and spectator
	 * call runs outside the m_5776_() guard that the other calls sit behind.
	 */
	private static void setLastUntargetReason(final String value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.last_untarget_reason = value;
		var.syncPlayerVariables(entity);
	}

	/**
	 * Each call syncs separately, so setting the flag and then a reason costs two syncs.
	 */
	private static void setIdktarget(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idktarget = value;
		var.syncPlayerVariables(entity);
	}

	/**
	 * Written with 0 in the main dimension and with the previous value plus 1 elsewhere, once per
	 * tick.
	 */
	private static void setTimeOutsideOverworld(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.time_outside_overworld = value;
		var.syncPlayerVariables(entity);
	}

	/**
	 * Reset to 0 for untargeted players in the main dimension and raised by one per targeted tick
	 * there.
	 */
	private static void setObsessionLength(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.obsession_length = value;
		var.syncPlayerVariables(entity);
	}

	/**
	 * Each gift setter touches exactly one giftN field. Because each call syncs on its own, setting
	 * all thirteen flags in a row triggers thirteen syncs.
	 */
	private static void setGift13(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift13 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift12(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift12 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift11(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift11 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift10(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift10 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift9(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift9 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift8(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift8 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift7(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift7 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift6(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift6 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift5(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift5 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift4(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift4 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift3(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift3 = value;
		var.syncPlayerVariables(entity);
	}

	private static void setGift2(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift2 = value;
		var.syncPlayerVariables(entity);
	}

	/**
	 * Set to true once its gift item is found in the inventory, and to false on every untargeted
	 * tick in the main dimension.
	 */
	private static void setGift1(final boolean value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.gift1 = value;
		var.syncPlayerVariables(entity);
	}

	/**
	 * idkhealth_perplayer is stored as given.
	 */
	private static void setIdkhealthPerplayer(final double value, Entity entity, PelvoNorModVariables.PlayerVariables var) {
		var.idkhealth_perplayer = value;
		var.syncPlayerVariables(entity);
	}
}
