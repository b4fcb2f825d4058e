/*
 * Runs one update of an intruder mob, on each call, and decides whether it turns into a sprint,
 * swim, build or flee stalker that takes its place. Timing is kept in the entity's persistent data
 * as countdown doubles (doortime, navlimit, limit_sound, limit_placements_time, slow_sound), and
 * each one gates work to one call in a fixed cycle. A shared "completed" flag lets only one
 * replacement spawn, whether it comes from a queued server task or an immediate check. While it
 * lasts, the intruder walks toward a target home, opens or breaks doors, takes an item from a
 * chest-like block, scratches walls, hangs item-frame paintings, places blocks and swaps torches
 * for redstone torches.
 */
package net.pelvonor.procedures;

import java.util.Comparator;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.registries.ForgeRegistries;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.configuration.IdkConfigsConfiguration;
import net.pelvonor.entity.IdkStalkerBuildEntity;
import net.pelvonor.entity.IdkStalkerFleeEntity;
import net.pelvonor.entity.IdkStalkerSprintEntity;
import net.pelvonor.entity.IdkStalkerSwimEntity;
import net.pelvonor.init.PelvoNorModBlocks;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.network.PelvoNorModVariables;

/**
 * Stateless holder: all state lives in the entity's persistent data, the nearest player's
 * capability and the world's map variables.
 */
public class IdkIntruderTickProcedure {
	/**
	 * Expected to run once per tick for one intruder; x, y, z are the position used for the player
	 * searches and block scans, while the spawn, painting and placement code reads the entity's
	 * own current position.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Set when the 6x6x6 scan finds a block whose registry id contains "glass"; this picks
		// glass scratch sounds over wood ones.
		boolean A_side = false;
		// Nearest player in a box 200 blocks wide on each axis (±100) around x, y, z, or null when
		// there is none; read by the stealing, targeting and flee checks.
		Entity player_near = null;
		double side_x = 0;
		double side_y = 0;
		double side_z = 0;
		double ran_ver = 0;
		player_near = world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 200, 200, 200), e -> true).stream().sorted(new Object() {
			Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
				// Orders by squared distance, which gives the same order as true distance and
				// skips the square root.
				return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
			}
		}.compareDistOf(x, y, z)).findFirst().orElse(null);
		// Fallback: after a long delay the intruder turns into a sprinting stalker
		PelvoNorMod.queueServerWork(1000, () -> {
			// The intruder is removed only on the server side, before the guard below, so it goes
			// away even when another path has already spawned its replacement.
			if (!entity.f_19853_.m_5776_()) {
				entity.m_146870_();
			}
			// "completed" is the one-shot guard shared by every replacement path; it is checked
			// and set when the queued task runs, not when it is queued.
			if (!entity.getPersistentData().m_128471_("completed")) {
				entity.getPersistentData().m_128379_("completed", true);
				if (world instanceof ServerLevel _level) {
					// Spawn pattern used by every replacement: same position and yaw as the
					// intruder, pitch 0, body and head turned to that yaw, zero velocity, then
					// finalized as a summoned mob at the local difficulty before it is added.
					Entity entityToSpawn = new IdkStalkerSprintEntity(PelvoNorModEntities.IDK_STALKER_SPRINT.get(), _level);
					entityToSpawn.m_7678_(entity.m_20185_(), (entity.m_20186_()), entity.m_20189_(), entity.m_146908_(), 0);
					entityToSpawn.m_5618_(entity.m_146908_());
					entityToSpawn.m_5616_(entity.m_146908_());
					entityToSpawn.m_20334_(0, 0, 0);
					if (entityToSpawn instanceof Mob _mobToSpawn)
						_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
					_level.m_7967_(entityToSpawn);
				}
				// Records which kind of replacement was tried and that it came from an intruder;
				// each field is synced right after it is written.
				PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "sprint";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "intruder";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
			}
		});
		// A riding intruder is dismounted so it can path and move on its own.
		if (entity.m_20159_()) {
			entity.m_8127_();
		}
		// The 20-wide box means a player within ±10 on each axis; a non-empty list also guarantees
		// getEntity below is not null.
		if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 20, 20, 20), e -> true).isEmpty()) {
			if (!(new Object() {
				Entity getEntity() {
					// Repeats the 20-box search and returns the nearest player in it; a player
					// whose "creativespectator" flag is set does not trigger the sprint swap.
					return world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 20, 20, 20), e -> true).stream()
							.sorted(new Object() {
								Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
									return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
								}
							}.compareDistOf(x, y, z)).findFirst().orElse(null);
				}
			}.getEntity().getPersistentData().m_128471_("creativespectator"))) {
				// A short delay of 10 before the sprint swap, against 1000 for the fallback above.
				PelvoNorMod.queueServerWork(10, () -> {
					if (!entity.f_19853_.m_5776_()) {
						entity.m_146870_();
					}
					if (!entity.getPersistentData().m_128471_("completed")) {
						entity.getPersistentData().m_128379_("completed", true);
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = new IdkStalkerSprintEntity(PelvoNorModEntities.IDK_STALKER_SPRINT.get(), _level);
							entityToSpawn.m_7678_(entity.m_20185_(), (entity.m_20186_()), entity.m_20189_(), entity.m_146908_(), 0);
							entityToSpawn.m_5618_(entity.m_146908_());
							entityToSpawn.m_5616_(entity.m_146908_());
							entityToSpawn.m_20334_(0, 0, 0);
							if (entityToSpawn instanceof Mob _mobToSpawn)
								_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
							_level.m_7967_(entityToSpawn);
						}
						PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "sprint";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "intruder";
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
					}
				});
			}
		}
		// An intruder in water is swapped for the swim stalker through the same queued, guarded
		// pattern.
		if (entity.m_20069_()) {
			PelvoNorMod.queueServerWork(10, () -> {
				if (!entity.f_19853_.m_5776_()) {
					entity.m_146870_();
				}
				if (!entity.getPersistentData().m_128471_("completed")) {
					entity.getPersistentData().m_128379_("completed", true);
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = new IdkStalkerSwimEntity(PelvoNorModEntities.IDK_STALKER_SWIM.get(), _level);
						entityToSpawn.m_7678_(entity.m_20185_(), (entity.m_20186_()), entity.m_20189_(), entity.m_146908_(), 0);
						entityToSpawn.m_5618_(entity.m_146908_());
						entityToSpawn.m_5616_(entity.m_146908_());
						entityToSpawn.m_20334_(0, 0, 0);
						if (entityToSpawn instanceof Mob _mobToSpawn)
							_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
						_level.m_7967_(entityToSpawn);
					}
					PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "swim";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
					PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "intruder";
					PelvoNorModVariables.MapVariables.get(world).syncData(world);
				}
			});
		}
		// Countdown that spaces out door-opening sounds; it is set to 200 when one plays and drops
		// by one each call.
		if (entity.getPersistentData().m_128459_("limit_sound") > 0) {
			entity.getPersistentData().m_128347_("limit_sound", (entity.getPersistentData().m_128459_("limit_sound") - 1));
		}
		// Scan a 12x12x12 area around the intruder for buildings, chests and doors
		if (entity.getPersistentData().m_128459_("doortime") == 5 && !(entity.getPersistentData().m_128471_("doordone"))) {
			// Each axis runs from -6 to +5 (twelve steps), so the box is one block lopsided toward
			// the negative side; 1728 positions per scan, only on calls where doortime equals 5.
			side_x = -6;
			for (int index0 = 0; index0 < 12; index0++) {
				side_y = -6;
				for (int index1 = 0; index1 < 12; index1++) {
					side_z = -6;
					for (int index2 = 0; index2 < 12; index2++) {
						// The build swap needs structure-based navigation, the building config
						// enabled and the obsessed building block at this position; the
						// "completed" check keeps later matches in the same scan from spawning
						// again.
						if ((entity.getPersistentData().m_128471_("structure_nav_version")
								&& (IdkConfigsConfiguration.BUILDING_ALLOW.get()) && (world.m_8055_(new BlockPos(x + side_x, y + side_y, z + side_z)).m_60734_() == PelvoNorModBlocks.OBSESSED_BUILDING.get()))
								&& !entity.getPersistentData().m_128471_("completed")) {
							entity.getPersistentData().m_128379_("completed", true);
							if (world instanceof ServerLevel _level) {
								Entity entityToSpawn = new IdkStalkerBuildEntity(PelvoNorModEntities.IDK_STALKER_BUILD.get(), _level);
								entityToSpawn.m_7678_(entity.m_20185_(), (entity.m_20186_()), entity.m_20189_(), entity.m_146908_(), 0);
								entityToSpawn.m_5618_(entity.m_146908_());
								entityToSpawn.m_5616_(entity.m_146908_());
								entityToSpawn.m_20334_(0, 0, 0);
								if (entityToSpawn instanceof Mob _mobToSpawn)
									_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
								_level.m_7967_(entityToSpawn);
							}
							PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "build";
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
							PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "intruder";
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
							// Here the intruder is removed after its build replacement spawns,
							// without a queued delay.
							if (!entity.f_19853_.m_5776_()) {
								entity.m_146870_();
							}
						}
						// Stealing needs a nearest player marked idktarget, stealing enabled in
						// config, a non-empty stolen_item already on that player, and the scanned
						// block to be the one block type compared against.
						if (player_near != null && (((player_near.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idktarget)
								&& (IdkConfigsConfiguration.ITEM_STEALING.get())
								&& (((player_near.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).stolen_item)
										.m_41720_() != ItemStack.f_41583_.m_41720_() && (world.m_8055_(new BlockPos(x + side_x, y + side_y, z + side_z)).m_60734_() == Blocks.f_50087_)))) {
							{
								// The item is read from slot 0 of the block entity at the
								// scanned position. It is a
								// copy, or the empty stack when there is no block entity or item
								// handler.
								ItemStack _setval = (new Object() {
									// Returns a copy of the stack in the given slot through the
									// block's item-handler capability, or the shared empty stack
									// when there is no block entity or no handler.
									public ItemStack getItemStack(LevelAccessor world, BlockPos pos, int slotid) {
										AtomicReference<ItemStack> _retval = new AtomicReference<>(ItemStack.f_41583_);
										BlockEntity _ent = world.m_7702_(pos);
										if (_ent != null) {
											_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null)
													.ifPresent(capability -> _retval.set(capability.getStackInSlot(slotid).m_41777_()));
										}
										return _retval.get();
									}
								}.getItemStack(world, new BlockPos(x + side_x, y + side_y, z + side_z), 0));
								// The same 200-box nearest-player query that filled player_near,
								// so it finds that same player.
								Entity _nearest = world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 200, 200, 200), e -> true).stream().sorted(new Object() {
									Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
										return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
									}
								}.compareDistOf(x, y, z)).findFirst().orElse(null);
								// The player's stolen_item becomes the full copied stack from slot
								// 0, and the change is synced to that player.
								_nearest.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.stolen_item = _setval;
									capability.syncPlayerVariables(_nearest);
								});
							}
							// Removes one item from slot 0 by writing back a copy with a smaller
							// count; for example a stack of 5 is written back as 4, while the
							// player keeps the copied stack of 5.
							BlockEntity _ent = world.m_7702_(new BlockPos(x + side_x, y + side_y, z + side_z));
							if (_ent != null) {
								int _slotid = 0;
								ItemStack _setval = (new Object() {
									public ItemStack getItemStack(LevelAccessor world, BlockPos pos, int slotid) {
										AtomicReference<ItemStack> _retval = new AtomicReference<>(ItemStack.f_41583_);
										BlockEntity _ent = world.m_7702_(pos);
										if (_ent != null) {
											_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> _retval.set(capability.getStackInSlot(slotid).m_41777_()));
										}
										return _retval.get();
									}
								}.getItemStack(world, new BlockPos(x + side_x, y + side_y, z + side_z), 0)).m_41777_();
								// The new count is the slot's current count minus one, read again
								// through the capability.
								_setval.m_41764_((new Object() {
									public int getAmount(LevelAccessor world, BlockPos pos, int slotid) {
										AtomicInteger _retval = new AtomicInteger(0);
										BlockEntity _ent = world.m_7702_(pos);
										if (_ent != null)
											_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> _retval.set(capability.getStackInSlot(slotid).m_41613_()));
										return _retval.get();
									}
								}.getAmount(world, new BlockPos(x + side_x, y + side_y, z + side_z), 0)) - 1);
								// The write-back happens only when the handler allows setting a
								// slot directly; otherwise the slot is left unchanged.
								_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
									if (capability instanceof IItemHandlerModifiable _modHandlerEnt)
										_modHandlerEnt.setStackInSlot(_slotid, _setval);
								});
							}
						}
						// Any of the nine listed block types draws the intruder toward it.
						if (world.m_8055_(new BlockPos(x + side_x, y + side_y, z + side_z)).m_60734_() == Blocks.f_50154_
								|| (world.m_8055_(new BlockPos(x + side_x, y + side_y, z + side_z)).m_60734_() == Blocks.f_50484_
										|| (world.m_8055_(new BlockPos(x + side_x, y + side_y, z + side_z)).m_60734_() == Blocks.f_50485_
												|| (world.m_8055_(new BlockPos(x + side_x, y + side_y, z + side_z)).m_60734_() == Blocks.f_50486_
														|| (world.m_8055_(new BlockPos(x + side_x, y + side_y, z + side_z)).m_60734_() == Blocks.f_50487_
																|| (world.m_8055_(new BlockPos(x + side_x, y + side_y, z + side_z)).m_60734_() == Blocks.f_50488_
																		|| (world.m_8055_(new BlockPos(x + side_x, y + side_y, z + side_z)).m_60734_() == Blocks.f_50671_
																				|| (world.m_8055_(new BlockPos(x + side_x, y + side_y, z + side_z)).m_60734_() == Blocks.f_50672_
																						|| (world.m_8055_(new BlockPos(x + side_x, y + side_y, z + side_z)).m_60734_() == Blocks.f_220853_))))))))) {
							// The sound plays only if the block's state has a boolean "open"
							// property that is true and the sound countdown has reached zero;
							// blocks without that property count as closed.
							if ((world.m_8055_(new BlockPos(x + side_x, y + side_y, z + side_z))
									.m_60734_().m_49965_().m_61081_("open") instanceof BooleanProperty _getbp45 ? (boolean) world
											.m_8055_(new BlockPos(x + side_x, y + side_y, z + side_z)).m_61143_(_getbp45) : false)
									&& !(entity.getPersistentData().m_128459_("limit_sound") > 0)) {
								// Blocks door sounds for the next 200 calls.
								entity.getPersistentData().m_128347_("limit_sound", 200);
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										// On the server the sound is sent to nearby players at
										// volume 1 and pitch 0.7; the client branch plays it only
										// locally.
										_level.m_5594_(null, new BlockPos(x + side_x, y + side_y, z + side_z),
												(net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.wooden_door.open"))), SoundSource.NEUTRAL, 1, 0.7f);
									} else {
										_level.m_7785_((x + side_x), (y + side_y), (z + side_z),
												(net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.wooden_door.open"))), SoundSource.NEUTRAL, 1, 0.7f, false);
									}
								}
							}
							// Navigation is reissued for each matching block, so the last match in
							// scan order (highest x, then y, then z) sets the final path.
							if (entity instanceof Mob _entity)
								_entity.m_21573_().m_26519_(x + side_x, y + side_y, z + side_z, 1);
							// "naving" keeps the player-targeting block below from replacing this
							// path until a door is broken.
							entity.getPersistentData().m_128379_("naving", true);
						}
						side_z = side_z + 1;
					}
					side_y = side_y + 1;
				}
				side_x = side_x + 1;
			}
		}
		// The griefing actions below run only on the server and only with griefing enabled.
		if ((IdkConfigsConfiguration.OBSESSED_GRIEFING.get()) && !(world.m_5776_())) {
			// Gate on a counter that is reset to 10 and then counts down, so this block runs on
			// one call in 11.
			if (!(entity.getPersistentData().m_128459_("limit_placements_time") > 0)) {
				entity.getPersistentData().m_128347_("limit_placements_time", 10);
				{
					// Straight-line distance from the intruder to the stored target home; with a
					// home 3, 4 and 12 blocks off on the three axes it is sqrt(9+16+144) = 13.
					double _setval = Math.sqrt(((entity.m_20185_() - entity.getPersistentData().m_128459_("target_spawn_x")) * (entity.m_20185_() - entity.getPersistentData().m_128459_("target_spawn_x")))
							+ ((entity.m_20186_() - entity.getPersistentData().m_128459_("target_spawn_y")) * (entity.m_20186_() - entity.getPersistentData().m_128459_("target_spawn_y")))
							+ ((entity.m_20189_() - entity.getPersistentData().m_128459_("target_spawn_z")) * (entity.m_20189_() - entity.getPersistentData().m_128459_("target_spawn_z"))));
					entity.getPersistentData().m_128347_("distance_to_target_home", _setval);
				}
				// Scratching and painting happen only within 20 blocks of the target home and
				// until one painting has been placed.
				if (!(entity.getPersistentData().m_128471_("one_painting_max")) && 20 > entity.getPersistentData().m_128459_("distance_to_target_home")) {
					// Second countdown for scratch sounds: the random reset of 100 to 300 drops
					// only on gated passes, so one sound comes every 1100 to 3300 calls.
					if (!(entity.getPersistentData().m_128459_("slow_sound") > 0)) {
						{
							double _setval = Mth.m_216271_(RandomSource.m_216327_(), 100, 300);
							entity.getPersistentData().m_128347_("slow_sound", _setval);
						}
						// Scratch on glass if any glass block is nearby, otherwise on wood
						side_x = -3;
						// Offsets run from -3 to +2 on each axis, 216 positions around x, y, z.
						A_side = false;
						for (int index3 = 0; index3 < 6; index3++) {
							side_y = -3;
							for (int index4 = 0; index4 < 6; index4++) {
								side_z = -3;
								for (int index5 = 0; index5 < 6; index5++) {
									// Matching by the text of the block's registry id catches
									// every block whose id contains "glass".
									if (ForgeRegistries.BLOCKS.getKey(world.m_8055_(new BlockPos(x + side_x, y + side_y, z + side_z)).m_60734_()).toString().contains("glass")) {
										A_side = true;
									}
									side_z = side_z + 1;
								}
								side_y = side_y + 1;
							}
							side_x = side_x + 1;
						}
						if (A_side == true) {
							// Inclusive range 1 to 2, so each of the two glass sounds has a
							// one-in-two chance; volume is 0.6 to 1 and pitch 0.7 to 1.2.
							if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, new BlockPos(x, y, z), (net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:glass_scratch_1"))),
												SoundSource.HOSTILE, (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.2));
									} else {
										_level.m_7785_(x, y, z, (net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:glass_scratch_1"))),
												SoundSource.HOSTILE, (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.2), false);
									}
								}
							} else {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, new BlockPos(x, y, z), (net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:glass_scratch_2"))),
												SoundSource.HOSTILE, (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.2));
									} else {
										_level.m_7785_(x, y, z, (net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:glass_scratch_2"))),
												SoundSource.HOSTILE, (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.2), false);
									}
								}
							}
						} else {
							// Two nested coin flips pick one of four wood scratch sounds, each
							// with a one-in-four chance.
							if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
								if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, new BlockPos(x, y, z), (net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:wood_scratch_1"))),
													SoundSource.HOSTILE, (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.2));
										} else {
											_level.m_7785_(x, y, z, (net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:wood_scratch_1"))),
													SoundSource.HOSTILE, (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.2), false);
										}
									}
								} else {
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, new BlockPos(x, y, z), (net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:wood_scratch_2"))),
													SoundSource.HOSTILE, (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.2));
										} else {
											_level.m_7785_(x, y, z, (net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:wood_scratch_2"))),
													SoundSource.HOSTILE, (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.2), false);
										}
									}
								}
							} else {
								if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, new BlockPos(x, y, z), (net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:wood_scratch_3"))),
													SoundSource.HOSTILE, (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.2));
										} else {
											_level.m_7785_(x, y, z, (net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:wood_scratch_3"))),
													SoundSource.HOSTILE, (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.2), false);
										}
									}
								} else {
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, new BlockPos(x, y, z), (net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:wood_scratch_4"))),
													SoundSource.HOSTILE, (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.2));
										} else {
											_level.m_7785_(x, y, z, (net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:wood_scratch_4"))),
													SoundSource.HOSTILE, (float) Mth.m_216263_(RandomSource.m_216327_(), 0.6, 1), (float) Mth.m_216263_(RandomSource.m_216327_(), 0.7, 1.2), false);
										}
									}
								}
							}
						}
					} else {
						// Counts the scratch countdown down on gated passes where no sound is due.
						entity.getPersistentData().m_128347_("slow_sound", (entity.getPersistentData().m_128459_("slow_sound") - 1));
					}
					// Hang a random painting on an adjacent solid wall
					if (world.m_46859_(new BlockPos(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_()))) {
						// Random 1 to 10 inclusive, then mapped to a painting number by mood: a
						// negative found_target_mood maps 1–2 to 1, 3–4 to 2, 5–6 to 6 and 7–10 to
						// 7.
						ran_ver = Mth.m_216271_(RandomSource.m_216327_(), 1, 10);
						// Any other mood, including a missing key read as 0, maps 1–2 to 3, 3–4 to
						// 4, 5–6 to 5, 7–8 to 8, 9 to 10 and 10 to 9.
						if (entity.getPersistentData().m_128459_("found_target_mood") < 0) {
							if (ran_ver < 3) {
								ran_ver = 1;
							} else if (ran_ver < 5) {
								ran_ver = 2;
							} else if (ran_ver < 7) {
								ran_ver = 6;
							} else {
								ran_ver = 7;
							}
						} else {
							if (ran_ver < 3) {
								ran_ver = 3;
							} else if (ran_ver < 5) {
								ran_ver = 4;
							} else if (ran_ver < 7) {
								ran_ver = 5;
							} else {
								if (ran_ver < 9) {
									ran_ver = 8;
								} else if (ran_ver < 10) {
									ran_ver = 10;
								} else {
									ran_ver = 9;
								}
							}
						}
						// Walls are tried in a fixed order (z+1, z-1, x+1, x-1) at head height;
						// Facing values 2 to 5 are north, south, west and east, so each invisible
						// frame faces away from the wall found.
						if (world.m_8055_(new BlockPos(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_() + 1)).m_60815_()) {
							if (world instanceof ServerLevel _level)
								_level.m_7654_().m_129892_().m_230957_(
										new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_()), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null)
												.m_81324_(),
										"/summon item_frame ~ ~ ~ {Item:{id:\"the_obsessed:painting_" + Math.round(ran_ver) + "\",Count:1b}, Facing:2, Invisible:1b}");
							// Setting this flag ends all later painting and scratching for this
							// intruder.
							entity.getPersistentData().m_128379_("one_painting_max", true);
						} else if (world.m_8055_(new BlockPos(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_() - 1)).m_60815_()) {
							if (world instanceof ServerLevel _level)
								_level.m_7654_().m_129892_().m_230957_(
										new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_()), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null)
												.m_81324_(),
										"/summon item_frame ~ ~ ~ {Item:{id:\"the_obsessed:painting_" + Math.round(ran_ver) + "\",Count:1b}, Facing:3, Invisible:1b}");
							entity.getPersistentData().m_128379_("one_painting_max", true);
						} else if (world.m_8055_(new BlockPos(entity.m_20185_() + 1, entity.m_20186_() + 1, entity.m_20189_())).m_60815_()) {
							if (world instanceof ServerLevel _level)
								_level.m_7654_().m_129892_().m_230957_(
										new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_()), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null)
												.m_81324_(),
										"/summon item_frame ~ ~ ~ {Item:{id:\"the_obsessed:painting_" + Math.round(ran_ver) + "\",Count:1b}, Facing:4, Invisible:1b}");
							entity.getPersistentData().m_128379_("one_painting_max", true);
						} else if (world.m_8055_(new BlockPos(entity.m_20185_() - 1, entity.m_20186_() + 1, entity.m_20189_())).m_60815_()) {
							if (world instanceof ServerLevel _level)
								_level.m_7654_().m_129892_().m_230957_(
										new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_(), (entity.m_20186_() + 1), entity.m_20189_()), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null)
												.m_81324_(),
										"/summon item_frame ~ ~ ~ {Item:{id:\"the_obsessed:painting_" + Math.round(ran_ver) + "\",Count:1b}, Facing:5, Invisible:1b}");
							entity.getPersistentData().m_128379_("one_painting_max", true);
						}
					}
				}
				// A block is placed at the intruder's feet only when that spot is air over a solid
				// block, on a one-in-five roll and within 50 blocks of the target home.
				if (world.m_46859_(new BlockPos(entity.m_20185_(), entity.m_20186_() - 1, entity.m_20189_()))
						&& (world.m_8055_(new BlockPos(entity.m_20185_(), entity.m_20186_() - 2, entity.m_20189_())).m_60815_() && Mth.m_216271_(RandomSource.m_216327_(), 1, 5) == 5
								&& 50 > entity.getPersistentData().m_128459_("distance_to_target_home"))) {
					// Within 20 blocks of home a coin flip picks the first block type; otherwise,
					// or on the other half, the second type is placed.
					if (20 > entity.getPersistentData().m_128459_("distance_to_target_home") && Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
						// Flag 3 updates neighbours and sends the change to clients.
						world.m_7731_(new BlockPos(entity.m_20185_(), entity.m_20186_() - 1, entity.m_20189_()), Blocks.f_50033_.m_49966_(), 3);
					} else {
						world.m_7731_(new BlockPos(entity.m_20185_(), entity.m_20186_() - 1, entity.m_20189_()), Blocks.f_50070_.m_49966_(), 3);
					}
				}
			} else {
				// Counts the placement gate down on calls where griefing work is skipped.
				entity.getPersistentData().m_128347_("limit_placements_time", (entity.getPersistentData().m_128459_("limit_placements_time") - 1));
			}
			// When no player is within ±10, torches in a 7x7x7 cube around the intruder become
			// redstone torches, one command per wall-torch facing so each keeps its direction;
			// commands run at permission level 4 with output suppressed.
			if ((world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 20, 20, 20), e -> true).isEmpty()) && (IdkConfigsConfiguration.OBSESSED_GRIEFING.get())) {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null)
									.m_81324_(),
							"fill ~-3 ~-3 ~-3 ~3 ~3 ~3 redstone_wall_torch[facing=north] replace wall_torch[facing=north]");
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null)
									.m_81324_(),
							"fill ~-3 ~-3 ~-3 ~3 ~3 ~3 redstone_wall_torch[facing=south] replace wall_torch[facing=south]");
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null)
									.m_81324_(),
							"fill ~-3 ~-3 ~-3 ~3 ~3 ~3 redstone_wall_torch[facing=east] replace wall_torch[facing=east]");
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null)
									.m_81324_(),
							"fill ~-3 ~-3 ~-3 ~3 ~3 ~3 redstone_wall_torch[facing=west] replace wall_torch[facing=west]");
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null)
									.m_81324_(),
							"fill ~-3 ~-3 ~-3 ~3 ~3 ~3 redstone_torch replace torch");
				// Checks half a block east, west, north and south at foot height for a wooden door
				// and breaks only the first one found.
				if (!world.m_5776_()) {
					if ((world.m_8055_(new BlockPos(entity.m_20185_() + 0.5, entity.m_20186_(), entity.m_20189_())).m_204336_(BlockTags.create(new ResourceLocation("minecraft:wooden_doors"))))) {
						BlockPos _pos = new BlockPos(entity.m_20185_() + 0.5, entity.m_20186_(), entity.m_20189_());
						// The door's drops are spawned before the block is destroyed, and the
						// destroy call itself drops nothing, so the items drop once.
						Block.m_49892_(world.m_8055_(_pos), world, new BlockPos(entity.m_20185_() + 0.5, entity.m_20186_(), entity.m_20189_()), null);
						world.m_46961_(_pos, false);
						// Clearing "naving" lets the targeting block below set a new path on its
						// next navlimit cycle.
						entity.getPersistentData().m_128379_("naving", false);
					} else if ((world.m_8055_(new BlockPos(entity.m_20185_() - 0.5, entity.m_20186_(), entity.m_20189_())).m_204336_(BlockTags.create(new ResourceLocation("minecraft:wooden_doors"))))) {
						BlockPos _pos = new BlockPos(entity.m_20185_() - 0.5, entity.m_20186_(), entity.m_20189_());
						Block.m_49892_(world.m_8055_(_pos), world, new BlockPos(entity.m_20185_() + 0.5, entity.m_20186_(), entity.m_20189_()), null);
						world.m_46961_(_pos, false);
						entity.getPersistentData().m_128379_("naving", false);
					} else if ((world.m_8055_(new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_() - 0.5)).m_204336_(BlockTags.create(new ResourceLocation("minecraft:wooden_doors"))))) {
						BlockPos _pos = new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_() - 0.5);
						Block.m_49892_(world.m_8055_(_pos), world, new BlockPos(entity.m_20185_() + 0.5, entity.m_20186_(), entity.m_20189_()), null);
						world.m_46961_(_pos, false);
						entity.getPersistentData().m_128379_("naving", false);
					} else if ((world.m_8055_(new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_() + 0.5)).m_204336_(BlockTags.create(new ResourceLocation("minecraft:wooden_doors"))))) {
						BlockPos _pos = new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_() + 0.5);
						Block.m_49892_(world.m_8055_(_pos), world, new BlockPos(entity.m_20185_() + 0.5, entity.m_20186_(), entity.m_20189_()), null);
						world.m_46961_(_pos, false);
						entity.getPersistentData().m_128379_("naving", false);
					}
				}
			}
		}
		// Targeting runs only when some player is within the 200 box.
		if (player_near != null) {
			// A new path is set once per navlimit cycle (when it equals 5), only toward an
			// idktarget player and only while no path is held.
			if (!(entity.getPersistentData().m_128471_("naving"))
					&& ((((player_near.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idktarget)
							&& entity.getPersistentData().m_128459_("navlimit") == 5))) {
				entity.getPersistentData().m_128379_("naving", true);
				// A last build position of exactly 0, 0, 0 counts as unset and turns off
				// structure-based navigation for good.
				if ((((player_near.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).last_build_x == 0)
						&& (((player_near.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).last_build_y == 0)
								&& ((player_near.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).last_build_z == 0)))) {
					entity.getPersistentData().m_128379_("structure_nav_version", false);
				}
				// With structure navigation, the target home is the player's last recorded build
				// position.
				if (entity.getPersistentData().m_128471_("structure_nav_version")) {
					entity.getPersistentData().m_128347_("target_spawn_x", ((player_near.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).last_build_x));
					entity.getPersistentData().m_128347_("target_spawn_y", ((player_near.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).last_build_y));
					entity.getPersistentData().m_128347_("target_spawn_z", ((player_near.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).last_build_z));
					if (entity instanceof Mob _entity)
						_entity.m_21573_().m_26519_(((player_near.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).last_build_x),
								((player_near.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).last_build_y),
								((player_near.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).last_build_z), 1);
				} else {
					{
						// Otherwise the home is the player's respawn position when it is set in
						// the player's current dimension, else the world spawn; a player that is
						// not a server player gives 0.
						double _setval = (player_near instanceof ServerPlayer _player && !_player.f_19853_.m_5776_()
								? _player.m_8963_().equals(_player.f_19853_.m_46472_()) && _player.m_8961_() != null ? _player.m_8961_().m_123341_()
										: _player.f_19853_.m_6106_().m_6789_()
								: 0);
						entity.getPersistentData().m_128347_("target_spawn_x", _setval);
					}
					{
						double _setval = (player_near instanceof ServerPlayer _player1 && !_player1.f_19853_.m_5776_()
								? _player1.m_8963_().equals(_player1.f_19853_.m_46472_()) && _player1.m_8961_() != null ? _player1.m_8961_().m_123342_()
										: _player1.f_19853_.m_6106_().m_6527_()
								: 0);
						entity.getPersistentData().m_128347_("target_spawn_y", _setval);
					}
					{
						double _setval = (player_near instanceof ServerPlayer _player2 && !_player2.f_19853_.m_5776_()
								? _player2.m_8963_().equals(_player2.f_19853_.m_46472_()) && _player2.m_8961_() != null ? _player2.m_8961_().m_123343_()
										: _player2.f_19853_.m_6106_().m_6526_()
								: 0);
						entity.getPersistentData().m_128347_("target_spawn_z", _setval);
					}
					// Paths to the same respawn-or-world-spawn coordinates just stored, computed
					// again.
					if (entity instanceof Mob _entity)
						_entity.m_21573_()
								.m_26519_(
										(player_near instanceof ServerPlayer _player3 && !_player3.f_19853_.m_5776_()
												? _player3.m_8963_().equals(_player3.f_19853_.m_46472_()) && _player3.m_8961_() != null
														? _player3.m_8961_().m_123341_()
														: _player3.f_19853_.m_6106_().m_6789_()
												: 0),
										(player_near instanceof ServerPlayer _player4 && !_player4.f_19853_.m_5776_()
												? _player4.m_8963_().equals(_player4.f_19853_.m_46472_()) && _player4.m_8961_() != null
														? _player4.m_8961_().m_123342_()
														: _player4.f_19853_.m_6106_().m_6527_()
												: 0),
										(player_near instanceof ServerPlayer _player5 && !_player5.f_19853_.m_5776_()
												? _player5.m_8963_().equals(_player5.f_19853_.m_46472_()) && _player5.m_8961_() != null
														? _player5.m_8961_().m_123343_()
														: _player5.f_19853_.m_6106_().m_6526_()
												: 0),
										1);
				}
			}
			// The flee swap happens at once when any player is within ±12.5 and the nearest player
			// in the 200 box is not flagged creativespectator.
			if (!(world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 25, 25, 25), e -> true).isEmpty())
					&& (!(player_near.getPersistentData().m_128471_("creativespectator")) && !(entity.getPersistentData().m_128471_("completed")))) {
				// Set before spawning so the other replacement paths, in this call or in queued
				// tasks, spawn nothing more.
				entity.getPersistentData().m_128379_("completed", true);
				if (world instanceof ServerLevel _level) {
					Entity entityToSpawn = new IdkStalkerFleeEntity(PelvoNorModEntities.IDK_STALKER_FLEE.get(), _level);
					entityToSpawn.m_7678_(entity.m_20185_(), (entity.m_20186_()), entity.m_20189_(), entity.m_146908_(), 0);
					entityToSpawn.m_5618_(entity.m_146908_());
					entityToSpawn.m_5616_(entity.m_146908_());
					entityToSpawn.m_20334_(0, 0, 0);
					if (entityToSpawn instanceof Mob _mobToSpawn)
						_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
					_level.m_7967_(entityToSpawn);
				}
				PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = "flee";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = "intruder";
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				if (!entity.f_19853_.m_5776_()) {
					entity.m_146870_();
				}
			}
		}
		// Cycle of 21 calls: reset to 20 at zero, then count down; it equals 5 once per cycle.
		if (!(entity.getPersistentData().m_128459_("navlimit") > 0)) {
			entity.getPersistentData().m_128347_("navlimit", 20);
		} else {
			entity.getPersistentData().m_128347_("navlimit", (entity.getPersistentData().m_128459_("navlimit") - 1));
		}
		// Cycle of 11 calls; a missing key reads as 0, so the first call sets 10 and the first
		// door scan runs on the seventh call.
		if (!(entity.getPersistentData().m_128459_("doortime") > 0)) {
			entity.getPersistentData().m_128347_("doortime", 10);
		} else {
			entity.getPersistentData().m_128347_("doortime", (entity.getPersistentData().m_128459_("doortime") - 1));
		}
	}
}
