/*
 * Reacts to blocks placed by entities, as reported through the Forge event bus. In the dimension
 * keyed Level.f_46428_, and only when world.m_5776_() is false, it may make the
 * IdkStalkerMimicEntity nearest the placed block leave a randomly chosen block where it stands. It
 * then updates the placing entity's player-variable capability: a close-placement streak, weighted
 * running averages of the build position, the lowest build height, and a snapshot of these
 * whenever the streak sets a new record. In the obsessed_lair dimension it cancels placements by
 * entities that fail the creative-mode check, with a narrow exception for the cursed plushie.
 */
package net.pelvonor.procedures;

import java.util.Comparator;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.pelvonor.configuration.IdkConfigsConfiguration;
import net.pelvonor.entity.IdkStalkerMimicEntity;
import net.pelvonor.init.PelvoNorModBlocks;
import net.pelvonor.init.PelvoNorModItems;
import net.pelvonor.network.PelvoNorModVariables;

@Mod.EventBusSubscriber
public class PlaceBlockProcedure {
	/**
	 * Unpacks the event's position into doubles and passes the event itself along, which lets the
	 * lair branch cancel the placement.
	 */
	@SubscribeEvent
	public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
		execute(event, event.getLevel(), event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_(), event.getState(), event.getEntity());
	}

	/**
	 * Passes a null event, so a call through this overload runs the tracking logic but can never
	 * cancel a placement.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate, Entity entity) {
		execute(null, world, x, y, z, blockstate, entity);
	}

	/**
	 * A null entity returns at once. An entity without the capability reads a fresh default
	 * PlayerVariables at every orElse, and every ifPresent write on it is skipped.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, BlockState blockstate, Entity entity) {
		if (entity == null)
			return;
		// These hold the new running averages. They are set only in the near-placement branch, and
		// read only there too.
		double x_store = 0;
		double y_store = 0;
		double z_store = 0;
		Entity entity_store = null;
		// Takes the key of a Level, or of a WorldGenLevel's underlying level. Any other accessor
		// falls back to Level.f_46428_ and so is treated as that dimension.
		if ((world instanceof Level _lvl ? _lvl.m_46472_() : world instanceof WorldGenLevel _wgl ? _wgl.m_6018_().m_46472_() : Level.f_46428_) == Level.f_46428_) {
			if (!world.m_5776_()) {
				// All three must hold: the config flag, the capability's idktarget flag (false on
				// a fresh default), and a positive obsessed_exists in the map variables.
				if ((boolean) IdkConfigsConfiguration.OBSESSED_GRIEFING.get() && entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).idktarget == true
						&& PelvoNorModVariables.MapVariables.get(world).obsessed_exists > 0) {
					// Collects mimics in a box built around the placed block with size 150 on each
					// axis. It sorts them ascending by m_20275_ measured from that point and keeps
					// the first, or null if the box holds none.
					entity_store = world.m_6443_(IdkStalkerMimicEntity.class, AABB.m_165882_(new Vec3(x, y, z), 150, 150, 150), e -> true).stream().sorted(new Object() {
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
						}
					}.compareDistOf(x, y, z)).findFirst().orElse(null);
					if (entity_store != null) {
						// the nearest mimic leaves a block behind when standing in the dark, but not on wooden floors
						if (world.m_46859_(new BlockPos(entity_store.m_20185_(), entity_store.m_20186_(), entity_store.m_20189_()))
								&& !(world.m_8055_(new BlockPos(entity_store.m_20185_(), entity_store.m_20186_() - 1, entity_store.m_20189_())).m_204336_(BlockTags.create(new ResourceLocation("minecraft:planks")))
										|| world.m_8055_(new BlockPos(entity_store.m_20185_(), entity_store.m_20186_() - 1, entity_store.m_20189_())).m_204336_(BlockTags.create(new ResourceLocation("minecraft:wooden_slabs")))
										|| world.m_8055_(new BlockPos(entity_store.m_20185_(), entity_store.m_20186_() - 1, entity_store.m_20189_())).m_204336_(BlockTags.create(new ResourceLocation("minecraft:wooden_stairs"))))
								&& world.m_45517_(LightLayer.BLOCK, new BlockPos(entity_store.m_20185_(), entity_store.m_20186_(), entity_store.m_20189_())) < 2) {
							// Each roll creates a new RandomSource and checks whether m_216271_
							// returns 2. If this first roll hits, the branch chooses among
							// f_50546_, the passable cobweb, f_50079_ and f_50010_; if it misses,
							// it chooses among f_50599_, f_50026_ and f_220833_.
							if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
								if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
									world.m_7731_(new BlockPos(entity_store.m_20185_(), entity_store.m_20186_(), entity_store.m_20189_()), Blocks.f_50546_.m_49966_(), 3);
									// The second f_50546_ goes one block up, but only after a
									// further roll and only if that position passes the same
									// m_46859_ test the feet position had to pass.
									if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2 && world.m_46859_(new BlockPos(entity_store.m_20185_(), entity_store.m_20186_() + 1, entity_store.m_20189_()))) {
										world.m_7731_(new BlockPos(entity_store.m_20185_(), entity_store.m_20186_() + 1, entity_store.m_20189_()), Blocks.f_50546_.m_49966_(), 3);
									}
								} else if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 2) {
									// Overwrites the mimic's position with the mod's passable
									// cobweb, then tags it below.
									world.m_7731_(new BlockPos(entity_store.m_20185_(), entity_store.m_20186_(), entity_store.m_20189_()),
											PelvoNorModBlocks.COBWEB_PASSABLE.get().m_49966_(), 3);
									if (!world.m_5776_()) {
										BlockPos _bp = new BlockPos(entity_store.m_20185_(), entity_store.m_20186_(), entity_store.m_20189_());
										BlockEntity _blockEntity = world.m_7702_(_bp);
										BlockState _bs = world.m_8055_(_bp);
										// Only a block at this position that has a block entity
										// gets the "persistent" flag in its persistent data;
										// otherwise nothing is tagged.
										if (_blockEntity != null)
											_blockEntity.getPersistentData().m_128379_("persistent", true);
										// Passes the state just read as both the old and the new
										// state, with flag 3.
										if (world instanceof Level _level)
											_level.m_7260_(_bp, _bs, _bs, 3);
									}
								} else if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
									world.m_7731_(new BlockPos(entity_store.m_20185_(), entity_store.m_20186_(), entity_store.m_20189_()), Blocks.f_50079_.m_49966_(), 3);
								} else {
									world.m_7731_(new BlockPos(entity_store.m_20185_(), entity_store.m_20186_(), entity_store.m_20189_()), Blocks.f_50010_.m_49966_(), 3);
								}
							} else if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 2) {
								world.m_7731_(new BlockPos(entity_store.m_20185_(), entity_store.m_20186_(), entity_store.m_20189_()), Blocks.f_50599_.m_49966_(), 3);
							} else if (Mth.m_216271_(RandomSource.m_216327_(), 1, 30) == 2) {
								world.m_7731_(new BlockPos(entity_store.m_20185_(), entity_store.m_20186_(), entity_store.m_20189_()), Blocks.f_50026_.m_49966_(), 3);
							} else {
								world.m_7731_(new BlockPos(entity_store.m_20185_(), entity_store.m_20186_(), entity_store.m_20189_()), Blocks.f_220833_.m_49966_(), 3);
							}
						}
					}
				}
				// placements close to the previous one extend the streak and update the weighted running average of the build position
				if (Math.abs(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).player_lastplace_x - x) < 8
						&& Math.abs(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).player_lastplace_y - y) < 8
						&& Math.abs(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).player_lastplace_z - z) < 8) {
					// Every axis within 4 of the last placement gives weight 2, and within 8 but
					// not 4 gives weight 1. The streak is the total weight behind the average.
					if (Math.abs(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).player_lastplace_x - x) < 4
							&& Math.abs(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).player_lastplace_y - y) < 4
							&& Math.abs(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).player_lastplace_z - z) < 4) {
						// Reads the streak before it is raised below. Example: streak 3, average x
						// 10, new x 13 gives (10*3 + 13*2)/(3+2) = 11.2, and the streak becomes 5.
						// After a reset the streak is 0, so the average becomes x itself.
						x_store = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).running_avg_current_x
								* entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).close_placement_streak + x * 2)
								/ (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).close_placement_streak + 2);
						y_store = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).running_avg_current_y
								* entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).close_placement_streak + y * 2)
								/ (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).close_placement_streak + 2);
						z_store = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).running_avg_current_z
								* entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).close_placement_streak + z * 2)
								/ (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).close_placement_streak + 2);
						{
							// Must run after all three averages are computed. Raising the streak
							// first would give the old average too much weight.
							double _setval = entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).close_placement_streak + 2;
							entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.close_placement_streak = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					} else {
						// Weight-1 case. With streak 3, average x 10 and new x 16, this gives (30
						// + 16)/4 = 11.5, and the streak becomes 4.
						x_store = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).running_avg_current_x
								* entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).close_placement_streak + x)
								/ (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).close_placement_streak + 1);
						y_store = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).running_avg_current_y
								* entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).close_placement_streak + y)
								/ (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).close_placement_streak + 1);
						z_store = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).running_avg_current_z
								* entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).close_placement_streak + z)
								/ (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).close_placement_streak + 1);
						{
							double _setval = entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).close_placement_streak + 1;
							entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.close_placement_streak = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					}
					{
						// Each capability field is written in its own ifPresent, and every write
						// calls syncPlayerVariables separately.
						double _setval = x_store;
						entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.running_avg_current_x = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					{
						double _setval = y_store;
						entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.running_avg_current_y = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Only lowers the minimum. A reset in the far branch starts it again at the
					// current y.
					if (y < entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).min_current_build_y) {
						{
							double _setval = y;
							entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.min_current_build_y = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					}
					{
						double _setval = z_store;
						entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.running_avg_current_z = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// The comparison is strict, so matching the record leaves the stored snapshot
					// alone. Only a longer streak replaces it.
					if (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).close_placement_streak > entity
							.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).placement_streak_record) {
						// This flag lives in the entity's persistent data, not in the capability,
						// and is cleared whenever a new record is stored.
						entity.getPersistentData().m_128379_("already_scanned_current_record", false);
						{
							// Copies the streak, the three averages just computed, and the current
							// minimum y into the record fields.
							double _setval = entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).close_placement_streak;
							entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.placement_streak_record = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						{
							double _setval = x_store;
							entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.running_avg_record_x = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						{
							double _setval = y_store;
							entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.running_avg_record_y = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						{
							double _setval = z_store;
							entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.running_avg_record_z = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						{
							double _setval = entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).min_current_build_y;
							entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.min_record_build_y = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					}
				} else {
					// A placement 8 or more away on any axis ends the streak. The current averages
					// drop to 0 and the minimum y starts at this y, while the record fields are
					// kept. That zeroed average carries no weight on the next near placement.
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.close_placement_streak = 0;
						capability.syncPlayerVariables(entity);
					});
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.running_avg_current_x = 0;
						capability.syncPlayerVariables(entity);
					});
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.running_avg_current_y = 0;
						capability.syncPlayerVariables(entity);
					});
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.running_avg_current_z = 0;
						capability.syncPlayerVariables(entity);
					});
					{
						double _setval = y;
						entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.min_current_build_y = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
				{
					// Written after every placement in this branch, so the distance checks always
					// compare against the immediately previous placement.
					double _setval = x;
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.player_lastplace_x = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					double _setval = y;
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.player_lastplace_y = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					double _setval = z;
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.player_lastplace_z = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		} else if ((world instanceof Level _lvl ? _lvl.m_46472_() : world instanceof WorldGenLevel _wgl ? _wgl.m_6018_().m_46472_() : Level.f_46428_) == ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("the_obsessed:obsessed_lair"))) {
			// outside creative mode, placing blocks in the lair is blocked
			if (!(new Object() {
				// A ServerPlayer is read from its own game mode. A client-side Player is looked up
				// by profile id through the client connection, and missing info counts as not
				// creative. Any other entity never counts as creative, so its lair placements go
				// on to the cancel logic.
				public boolean checkGamemode(Entity _ent) {
					if (_ent instanceof ServerPlayer _serverPlayer) {
						return _serverPlayer.f_8941_.m_9290_() == GameType.CREATIVE;
					} else if (_ent.f_19853_.m_5776_() && _ent instanceof Player _player) {
						return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null && Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.CREATIVE;
					}
					return false;
				}
			}.checkGamemode(entity))) {
				// The cursed plushie is the one block that may still be placed, and only under the
				// checks below. Any other block is cancelled outright.
				if (blockstate.m_60734_() == PelvoNorModBlocks.CURSED_PLUSHIE_PLACED.get()) {
					// With no Player inside the box of size 15 around the block, the plushie
					// placement is allowed.
					if (!world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 15, 15, 15), e -> true).isEmpty()) {
						// Cancels unless the nearest player's m_21205_ item is the Lenny plushie
						// and that player passes the creative check. The placer has already failed
						// that check, so if the placer is itself the nearest player, the placement
						// is always cancelled.
						if ((((Object) (world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 15, 15, 15), e -> true).stream().sorted(new Object() {
							Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
								return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
							}
						}.compareDistOf(x, y, z)).findFirst().orElse(null)) instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
								.m_41720_() != PelvoNorModItems.LENNY_PLUSHIE.get() || !(new Object() {
									public boolean checkGamemode(Entity _ent) {
										if (_ent instanceof ServerPlayer _serverPlayer) {
											return _serverPlayer.f_8941_.m_9290_() == GameType.CREATIVE;
										} else if (_ent.f_19853_.m_5776_() && _ent instanceof Player _player) {
											return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
													&& Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_() == GameType.CREATIVE;
										}
										return false;
									}
								}.checkGamemode((world.m_6443_(Player.class, AABB.m_165882_(new Vec3(x, y, z), 15, 15, 15), e -> true).stream().sorted(new Object() {
									Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
										return Comparator.comparingDouble(_entcnd -> _entcnd.m_20275_(_x, _y, _z));
									}
								}.compareDistOf(x, y, z)).findFirst().orElse(null)))))) {
							// Cancellation needs a real, cancelable event, so calls through the
							// public overload only ever evaluate the checks.
							if (event != null && event.isCancelable()) {
								event.setCanceled(true);
							}
						}
					}
				} else {
					// Same guard as above: without an event nothing is cancelled.
					if (event != null && event.isCancelable()) {
						event.setCanceled(true);
					}
				}
			}
		}
	}
}
