/*
 * Runs at the end of every player tick to drive a lair dimension. It spawns stalker entities on
 * timers for targeted players, keeps some per-player flags, and builds a five-segment maze from
 * structure templates. All of it is gated on the world flag test_code and on the level's dimension
 * key matching the_obsessed:obsessed_lair. The maze is shared world state: lair_maze_sequence
 * grows by at most one letter per tick until it is complete, and each new letter writes an x shift
 * into one of the cumulative_offset slots. Once the sequence is complete, server-side code places
 * one segment per z band as the player advances, and maze_gen_progress blocks any band whose
 * letter it already holds.
 */
package net.pelvonor.procedures;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.entity.IdkStalkerAbductEntity;
import net.pelvonor.entity.IdkStalkerFollowCloseEntity;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.network.PelvoNorModVariables;

/**
 * The annotation registers the static onPlayerTick handler with the Forge event bus, so no manual
 * registration is needed. The class has no fields. All state it touches lives in three places: the
 * world variables from PelvoNorModVariables.MapVariables, the player capability, and each player's
 * persistent data.
 */
@Mod.EventBusSubscriber
public class LairTickProcedure {
	/**
	 * A player tick event is raised once per phase, so without the phase check below the whole
	 * routine would run twice for each player on each tick.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase passes, so timers such as idk_spawn drop by exactly one per tick on a
		// side instead of two.
		if (event.phase == TickEvent.Phase.END) {
			// Hands over the player's level (taken from f_19853_), its three coordinates as x, y
			// and z, and the player as the entity. These coordinates are a snapshot of this tick,
			// and the delayed abduction spawn later reuses them unchanged.
			execute(event, event.player.f_19853_, event.player.m_20185_(), event.player.m_20186_(), event.player.m_20189_(), event.player);
		}
	}

	/**
	 * Public entry for callers that have no event: it forwards a null event to the private
	 * overload. The body never reads the event, so both entries behave the same for the same
	 * arguments.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * Fixed order: the dimension and flag gate, then target-only stalker timers, then per-tick
	 * flag updates, then either one step of maze-sequence growth or segment placement by z band. A
	 * null entity returns before any world data is read, and the later per-player work assumes a
	 * non-null entity.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Holds the 1 to 12 draw that selects the next maze letter. It keeps its starting value of
		// 0 when the sequence is already complete, and in that case nothing reads it.
		double ran_order = 0;
		// Both tests must pass. When test_code is false, or the level is any other dimension, the
		// routine does nothing at all, not even the capability reset or the flag check below.
		if ((PelvoNorModVariables.MapVariables.get(world).test_code) && ((new Object() {
			// Resolves a dimension key for any accessor. A Level reports its own key, a
			// WorldGenLevel reports the key of the level reached through m_6018_, and every other
			// accessor yields Level.f_46428_, so the lair test only passes for levels that report
			// the lair key.
			public ResourceKey<Level> getDimension(LevelAccessor _world) {
				if (_world instanceof Level _level)
					return _level.m_46472_();
				else if (_world instanceof WorldGenLevel _worldGenLevel)
					return _worldGenLevel.m_6018_().m_46472_();
				return Level.f_46428_;
			}
		}.getDimension(world)) == (new Object() {
			// Builds the key for the_obsessed:obsessed_lair under the Registry.f_122819_ registry
			// key. The test above compares the two keys with ==, so the match relies on this call
			// returning the same key instance the level reports.
			public ResourceKey<Level> getSentValue() {
				return ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("the_obsessed:obsessed_lair"));
			}
		}.getSentValue()))) {
			// Stalker timers run only for players whose capability flag idktarget is set. If the
			// capability is absent, a fresh PlayerVariables stands in, so the flag takes that
			// object's default, and nothing is written back.
			if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idktarget) {
				// Splits the timer logic on the z coordinate. Above z 10 (the maze side) the
				// abduction stalker is used with a delayed spawn. At z 10 or less the close-follow
				// stalker is used and spawned at once.
				if (entity.m_20189_() > 10) {
					// idk_spawn is a per-player countdown kept in persistent data. Any value of
					// zero or below counts as expired: the timer is rearmed and a spawn attempt
					// follows. A positive value is only counted down.
					if (!(entity.getPersistentData().m_128459_("idk_spawn") > 0)) {
						// Rearms before scheduling. The new value is at least 200, so the timer
						// cannot expire again within the 100-tick delay below, and one expiry
						// queues only one abduction task.
						entity.getPersistentData().m_128347_("idk_spawn", Mth.m_216271_(RandomSource.m_216327_(), 200, 2400));
						// Defers the abduction by 100 ticks through PelvoNorMod.queueServerWork.
						// The lambda captures this tick's x, y and z, so the stalker appears where
						// the player stood at expiry, not where the player is later. The
						// creativespectator flag, however, is read only when the task runs.
						PelvoNorMod.queueServerWork(100, () -> {
							// creativespectator is a flag in persistent data. When it is set, the
							// spawn is skipped and only the text 'Wrong gamemode' is stored in
							// spawn_reason_store. No log fields or announcement are written on
							// this path.
							if (entity.getPersistentData().m_128471_("creativespectator")) {
								entity.getPersistentData().m_128359_("spawn_reason_store", "Wrong gamemode");
							} else {
								// The entity can only be created on a ServerLevel. With any other
								// accessor no stalker is made, but the announcement, both log
								// fields and the success text after this block are still written.
								if (world instanceof ServerLevel _level) {
									// Creates the abduction stalker from the type held in
									// PelvoNorModEntities and moves it to the captured coordinates
									// with both angles zero. The next two calls set two further
									// rotation values to 0 as well.
									Entity entityToSpawn = new IdkStalkerAbductEntity(PelvoNorModEntities.IDK_STALKER_ABDUCT.get(), _level);
									entityToSpawn.m_7678_(x, y, z, 0, 0);
									entityToSpawn.m_5618_(0);
									entityToSpawn.m_5616_(0);
									// Finalizes the spawn as MOB_SUMMONED, passing the difficulty
									// looked up at the stalker's own block position. This happens
									// before the entity is added, so it enters the level already
									// set up.
									if (entityToSpawn instanceof Mob _mobToSpawn)
										_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
									// Adding the entity is the last spawn step. Everything above
									// only prepares an object that the level does not yet hold.
									_level.m_7967_(entityToSpawn);
								}
								// The notice 'Spawned Abduction' goes out only when m_5776_ is
								// false and m_7654_ returns a value. The null test stops the
								// chained call from failing when no value is available.
								if (!world.m_5776_() && world.m_7654_() != null)
									world.m_7654_().m_6846_().m_240416_(Component.m_237113_("Spawned Abduction"), false);
								// Writes the attempt type into the shared log fields and syncs
								// after each write, so observers get the type and origin as two
								// separate updates rather than one.
								PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = ("abduct (lair)");
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								// The origin is always 'default' from this procedure. It is
								// overwritten on every successful attempt, whatever wrote it
								// before.
								PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = ("default");
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								// spawn_reason_store ends with either this §-prefixed success text
								// or 'Wrong gamemode', so it always reflects the latest outcome of
								// this timer.
								entity.getPersistentData().m_128359_("spawn_reason_store", ("§aSuccessfully spawned!"));
							}
						});
					} else {
						// Counts the abduction timer down by one per tick while it is still
						// positive.
						entity.getPersistentData().m_128347_("idk_spawn", (entity.getPersistentData().m_128459_("idk_spawn") - 1));
						// Caps the wait while the player is in the maze part: any value above 800
						// after the decrement drops to 600. For example, a draw of 2000 becomes
						// 1999, then 600, so the next attempt comes about 600 ticks later. A draw
						// of 500 simply runs down from 499.
						if (entity.getPersistentData().m_128459_("idk_spawn") > 800) {
							// Because of the cap, the effective abduction interval lies between
							// about 199 and 600 ticks, even though the rearm draws up to 2400.
							entity.getPersistentData().m_128347_("idk_spawn", 600);
						}
					}
				} else {
					// The same countdown for the area at z 10 or below, with three differences: it
					// is rearmed over 1 to 2400, it is never capped, and the spawn is immediate
					// instead of queued.
					if (!(entity.getPersistentData().m_128459_("idk_spawn") > 0)) {
						// Rearms first, so a refused attempt still starts a fresh random wait.
						// This holds whether the attempt is refused because lair_obsessed_exists
						// is positive or because of the gamemode flag.
						entity.getPersistentData().m_128347_("idk_spawn", Mth.m_216271_(RandomSource.m_216327_(), 1, 2400));
						// Any positive value of the shared counter lair_obsessed_exists skips the
						// close-follow spawn. Unlike the gamemode refusal, this skip stores no
						// reason text. A zero or negative value lets the attempt continue.
						if (!(PelvoNorModVariables.MapVariables.get(world).lair_obsessed_exists > 0)) {
							// Same gamemode refusal as the abduction path, but checked at once,
							// because no delay sits between expiry and spawn here.
							if (entity.getPersistentData().m_128471_("creativespectator")) {
								entity.getPersistentData().m_128359_("spawn_reason_store", "Wrong gamemode");
							} else {
								// Spawning again requires a ServerLevel. Without one, the notice,
								// log fields and success text below are still written, just as on
								// the abduction path.
								if (world instanceof ServerLevel _level) {
									// The close-follow stalker is always placed at the fixed
									// coordinates 8, 33, -6, wherever the player stands. The angle
									// and rotation values are zeroed as for the abduction stalker.
									Entity entityToSpawn = new IdkStalkerFollowCloseEntity(PelvoNorModEntities.IDK_STALKER_FOLLOW_CLOSE.get(), _level);
									entityToSpawn.m_7678_(8, 33, -6, 0, 0);
									entityToSpawn.m_5618_(0);
									entityToSpawn.m_5616_(0);
									// Finalized as MOB_SUMMONED with the difficulty at its own
									// block before being added, in the same order as the abduction
									// spawn.
									if (entityToSpawn instanceof Mob _mobToSpawn)
										_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
									_level.m_7967_(entityToSpawn);
								}
								// Same guarded announcement as the abduction path, with the text
								// 'Spawned Close Follow Mode'.
								if (!world.m_5776_() && world.m_7654_() != null)
									world.m_7654_().m_6846_().m_240416_(Component.m_237113_("Spawned Close Follow Mode"), false);
								// The log type is 'follow close (lair)', and each write is
								// followed by its own sync.
								PelvoNorModVariables.MapVariables.get(world).log_last_type_attempt = ("follow close (lair)");
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								PelvoNorModVariables.MapVariables.get(world).log_last_type__attempt_origin = ("default");
								PelvoNorModVariables.MapVariables.get(world).syncData(world);
								// Overwrites spawn_reason_store with the success text, replacing
								// any earlier 'Wrong gamemode' value.
								entity.getPersistentData().m_128359_("spawn_reason_store", ("§aSuccessfully spawned!"));
							}
						}
					} else {
						// Counts down without the 800 cap, so in this area a draw of 2400 really
						// waits about 2400 ticks before the next attempt.
						entity.getPersistentData().m_128347_("idk_spawn", (entity.getPersistentData().m_128459_("idk_spawn") - 1));
					}
				}
			}
			// Runs every tick for every player in the lair while test_code is set, targeted or
			// not. time_outside_overworld is set to 0 and synced through syncPlayerVariables, so
			// that counter cannot build up while the player is here.
			entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				// The reset is unconditional. Any value gathered elsewhere is discarded on the
				// first tick in this dimension.
				capability.time_outside_overworld = 0;
				// The sync runs every tick, even when the value was already 0.
				capability.syncPlayerVariables(entity);
			});
			// Players below y -45 get force_tp_home set. This routine only ever sets the flag to
			// true and never clears it.
			if (entity.m_20186_() < -45) {
				// Stored in persistent data, so the flag stays on the player after this tick.
				entity.getPersistentData().m_128379_("force_tp_home", true);
			}
			// Build the maze sequence one unused random letter at a time, storing each letter's x offset for its slot
			if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.replace("\"", "").strip().length()) < 5) {
				// Draws a whole number from 1 to 12, one per letter a to l. If the drawn letter is
				// already in the sequence, nothing changes this tick, so completion can take
				// several ticks: with four letters used, 8 of the 12 draws hit a free letter.
				ran_order = Mth.m_216271_(RandomSource.m_216327_(), 1, 12);
				// Value 1 selects letter a. Its shift is 33, the same as letter g.
				if (ran_order == 1) {
					if (!PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.contains(("a"))) {
						// Rebuilds the sequence with the letter appended, then removes quotes and
						// strips spaces. The stored value therefore stays a bare run of letters,
						// and its length equals the letter count that picks the slot.
						PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence = ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence) + "a").replace("\"", "").strip();
						// Syncs before the slot is chosen. The length read just below already
						// counts the new letter, which is what maps position 1 to
						// cumulative_offset.
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						// The slot depends on the sequence length after the append. Length 1
						// writes cumulative_offset, 2 writes cumulative_offset_2 and 3 writes
						// cumulative_offset_3. Length 4 writes cumulative_offset_4; length 5
						// stores no shift, since no later segment adds it.
						if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length() < 2) {
							// a as the first letter: cumulative_offset = 33. Every segment from
							// index 1 onward adds this slot to its x.
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset = 33;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 3) {
							// a as the second letter: the shift goes to cumulative_offset_2, which
							// segments at index 2, 3 and 4 add but the segment at index 1 does
							// not.
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 = 33;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 4) {
							// a as the third letter: cumulative_offset_3 is read only by the
							// segments at index 3 and 4.
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 = 33;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 5) {
							// a as the fourth letter: cumulative_offset_4 is read only by the
							// segment at index 4, placed at z 250.
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4 = 33;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						}
					}
				} else if (ran_order == 2) {
					// Letter b shifts by -33, the same as h and l. Slot selection follows the same
					// length rule as for a.
					if (!PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.contains(("b"))) {
						PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence = ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence) + "b").replace("\"", "").strip();
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length() < 2) {
							// b first gives cumulative_offset = -33. For example, with b first and
							// c second, the segment at index 1 is placed 33 blocks lower on x than
							// with a zero shift.
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset = -33;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 3) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 = -33;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 4) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 = -33;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 5) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4 = -33;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						}
					}
				} else if (ran_order == 3) {
					// Letter c shifts by -7, the same as i.
					if (!PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.contains(("c"))) {
						PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence = ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence) + "c").replace("\"", "").strip();
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length() < 2) {
							// c first gives cumulative_offset = -7. In the sequence cadkb this is
							// the only shift added to the segment at index 1.
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset = -7;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 3) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 = -7;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 4) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 = -7;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 5) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4 = -7;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						}
					}
				} else if (ran_order == 4) {
					// Letter d shifts by 7, the same as j.
					if (!PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.contains(("d"))) {
						PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence = ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence) + "d").replace("\"", "").strip();
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length() < 2) {
							// d first gives cumulative_offset = 7. Slots keep their last value
							// until this position is filled again.
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset = 7;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 3) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 = 7;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 4) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 = 7;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 5) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4 = 7;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						}
					}
				} else if (ran_order == 5) {
					// Letter e shifts by -4. No other letter uses this value.
					if (!PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.contains(("e"))) {
						PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence = ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence) + "e").replace("\"", "").strip();
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length() < 2) {
							// e first gives cumulative_offset = -4. In the sequence aebfl, e is
							// second, so it fills cumulative_offset_2 with -4 instead.
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset = -4;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 3) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 = -4;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 4) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 = -4;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 5) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4 = -4;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						}
					}
				} else if (ran_order == 6) {
					// Letter f shifts by 4. No other letter uses this value.
					if (!PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.contains(("f"))) {
						PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence = ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence) + "f").replace("\"", "").strip();
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length() < 2) {
							// f first gives cumulative_offset = 4. In aebfl, f fourth fills
							// cumulative_offset_4 with 4.
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset = 4;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 3) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 = 4;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 4) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 = 4;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 5) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4 = 4;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						}
					}
				} else if (ran_order == 7) {
					// Letter g shifts by 33, the same as a.
					if (!PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.contains(("g"))) {
						PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence = ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence) + "g").replace("\"", "").strip();
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length() < 2) {
							// g first gives cumulative_offset = 33.
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset = 33;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 3) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 = 33;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 4) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 = 33;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 5) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4 = 33;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						}
					}
				} else if (ran_order == 8) {
					// Letter h shifts by -33, like b and l.
					if (!PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.contains(("h"))) {
						PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence = ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence) + "h").replace("\"", "").strip();
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length() < 2) {
							// h first gives cumulative_offset = -33.
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset = -33;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 3) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 = -33;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 4) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 = -33;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 5) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4 = -33;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						}
					}
				} else if (ran_order == 9) {
					// Letter i shifts by -7, like c.
					if (!PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.contains(("i"))) {
						PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence = ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence) + "i").replace("\"", "").strip();
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length() < 2) {
							// i first gives cumulative_offset = -7.
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset = -7;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 3) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 = -7;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 4) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 = -7;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 5) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4 = -7;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						}
					}
				} else if (ran_order == 10) {
					// Letter j shifts by 7, like d.
					if (!PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.contains(("j"))) {
						PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence = ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence) + "j").replace("\"", "").strip();
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length() < 2) {
							// j first gives cumulative_offset = 7.
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset = 7;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 3) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 = 7;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 4) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 = 7;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 5) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4 = 7;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						}
					}
				} else if (ran_order == 11) {
					// Letter k shifts by 0, so segments after it are placed as if the letter added
					// nothing.
					if (!PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.contains(("k"))) {
						PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence = ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence) + "k").replace("\"", "").strip();
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length() < 2) {
							// k first sets cumulative_offset to 0. This still overwrites any older
							// value in the slot.
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset = 0;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 3) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 = 0;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 4) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 = 0;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 5) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4 = 0;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						}
					}
				} else {
					// The final else handles a draw of 12 and selects letter l.
					if (!PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.contains(("l"))) {
						PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence = ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence) + "l").replace("\"", "").strip();
						PelvoNorModVariables.MapVariables.get(world).syncData(world);
						if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length() < 2) {
							// l first gives cumulative_offset = -33, like b and h.
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset = -33;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 3) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 = -33;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 4) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 = -33;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else if ((PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.strip().length()) < 5) {
							PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4 = -33;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						}
					}
				}
			} else if (!world.m_5776_()) {
				// Each z band places its maze segment once, tracked by a letter in maze_gen_progress
				if (entity.m_20189_() > 250) {
					// Beyond z 250 this band places nothing. Players without the creativespectator
					// flag get force_tp_home set on every tick they remain here.
					if (!entity.getPersistentData().m_128471_("creativespectator")) {
						// Flagged players are marked with the same persistent flag used for
						// falling below y -45.
						entity.getPersistentData().m_128379_("force_tp_home", true);
					}
				} else if (entity.m_20189_() > 240) {
					// Between z 240 and 250 the player receives MobEffects.f_216964_ for 5 ticks
					// at amplifier 0, with the ambient and visible flags false. The short duration
					// means it is renewed every tick and fades soon after the player leaves.
					if (entity instanceof LivingEntity _entity && !_entity.f_19853_.m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 5, 0, false, false));
				} else if (entity.m_20189_() > 154) {
					// For z above 154 up to 240, this band uses the letter at index 4 and places
					// it at z 250, 96 blocks past the band's lower bound. Each band places the
					// segment that lies ahead of the player, not the one under them.
					if (!PelvoNorModVariables.MapVariables.get(world).maze_gen_progress.contains(("a"))) {
						// substring(4, 5) only works on five or more characters. This branch runs
						// only after the cleaned sequence length reached five, when growth stops.
						if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(4, 5).equals(("a"))) {
							if (world instanceof ServerLevel _level) {
								// Letters a and b both use template lair_maze_1: a unmirrored at
								// base x 34, b mirrored FRONT_BACK at base x -44.
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_1")));
								// A missing template skips placement but does not stop the
								// progress letter below, so this band is still marked as done.
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									// Direction.NORTH == Direction.NORTH is always true, so
									// rotation always ends as CLOCKWISE_180 and the later arms
									// never run. The same holds in every placement block of this
									// routine.
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// The same block is both the position and the pivot, so the
									// 180-degree turn is made about the anchor. Flag 3 asks for
									// neighbour and client block updates. x = 34 plus all four
									// shifts; for aebfl that is 34 + 33 - 4 - 33 + 4 = 34.
									template.m_230328_(_level, new BlockPos(34 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4, 32, 250),
											new BlockPos(34 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4, 32, 250),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(4, 5).equals(("b"))) {
							if (world instanceof ServerLevel _level) {
								// b also uses lair_maze_1, so the a and b segments share a
								// template and differ in base x and mirroring.
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_1")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// Mirrored FRONT_BACK at base x -44. For cadkb the last letter
									// is b, so x = -44 - 7 + 33 + 7 + 0 = -11 at z 250.
									template.m_230328_(_level, new BlockPos(-44 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4, 32, 250),
											new BlockPos(-44 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4, 32, 250),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(4, 5).equals(("c"))) {
							if (world instanceof ServerLevel _level) {
								// Letters c and d use lair_maze_2, with c unmirrored at base 9.
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_2")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// x = 9 plus the four shifts. This base sits between the 34
									// and -44 pair used by templates 1, 4 and 6.
									template.m_230328_(_level, new BlockPos(9 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4, 32, 250),
											new BlockPos(9 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4, 32, 250),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(4, 5).equals(("d"))) {
							if (world instanceof ServerLevel _level) {
								// d uses lair_maze_2 again, mirrored, with base x -19.
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_2")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// x = -19 plus all four shifts, placed at z 250 with
									// FRONT_BACK mirroring.
									template.m_230328_(_level, new BlockPos(-19 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4, 32, 250),
											new BlockPos(-19 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4, 32, 250),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(4, 5).equals(("e"))) {
							if (world instanceof ServerLevel _level) {
								// Letters e and f use lair_maze_3, with e unmirrored at base -3.
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_3")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// x = -3 plus all four shifts at z 250.
									template.m_230328_(_level, new BlockPos(-3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4, 32, 250),
											new BlockPos(-3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4, 32, 250),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(4, 5).equals(("f"))) {
							if (world instanceof ServerLevel _level) {
								// f uses lair_maze_3, mirrored, with base x -7.
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_3")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// For aebfl, f is at index 3, not 4, so it is never placed in
									// this band. Here it would be x = -7 plus all four shifts.
									template.m_230328_(_level, new BlockPos(-7 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4, 32, 250),
											new BlockPos(-7 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4, 32, 250),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(4, 5).equals(("g"))) {
							if (world instanceof ServerLevel _level) {
								// Letters g and h use lair_maze_4 with the same bases as template
								// 1: g at 34 unmirrored.
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_4")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// x = 34 plus all four shifts, the same formula as letter a
									// but a different template.
									template.m_230328_(_level, new BlockPos(34 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4, 32, 250),
											new BlockPos(34 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4, 32, 250),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(4, 5).equals(("h"))) {
							if (world instanceof ServerLevel _level) {
								// h uses lair_maze_4, mirrored, at base -44.
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_4")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// x = -44 plus all four shifts at z 250.
									template.m_230328_(_level, new BlockPos(-44 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4, 32, 250),
											new BlockPos(-44 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4, 32, 250),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(4, 5).equals(("i"))) {
							if (world instanceof ServerLevel _level) {
								// Letters i and j use lair_maze_5, with i unmirrored at base 2.
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_5")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// x = 2 plus all four shifts at z 250.
									template.m_230328_(_level, new BlockPos(2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4, 32, 250),
											new BlockPos(2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4, 32, 250),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(4, 5).equals(("j"))) {
							if (world instanceof ServerLevel _level) {
								// j uses lair_maze_5, mirrored, at base -12.
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_5")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// x = -12 plus all four shifts at z 250.
									template.m_230328_(_level, new BlockPos(-12 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4, 32, 250),
											new BlockPos(-12 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4, 32, 250),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(4, 5).equals(("k"))) {
							if (world instanceof ServerLevel _level) {
								// Letters k and l use lair_maze_6 with the 34 and -44 bases.
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_6")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// k unmirrored: x = 34 plus all four shifts.
									template.m_230328_(_level, new BlockPos(34 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4, 32, 250),
											new BlockPos(34 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4, 32, 250),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(4, 5).equals(("l"))) {
							if (world instanceof ServerLevel _level) {
								// l uses lair_maze_6, mirrored.
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_6")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// For aebfl, index 4 holds l: x = -44 + 33 - 4 - 33 + 4 = -44
									// at z 250.
									template.m_230328_(_level, new BlockPos(-44 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4, 32, 250),
											new BlockPos(-44 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_4, 32, 250),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false), _level.f_46441_, 3);
								}
							}
						}
						// Appends band letter a to maze_gen_progress through a task queued for the
						// next tick, then syncs. The append happens even if no letter branch
						// matched or the template was missing.
						PelvoNorMod.queueServerWork(1, () -> {
							// The guard above tests for the letter a anywhere in
							// maze_gen_progress, so one letter marks the whole band.
							PelvoNorModVariables.MapVariables.get(world).maze_gen_progress = PelvoNorModVariables.MapVariables.get(world).maze_gen_progress + ("a");
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						});
					}
				} else if (entity.m_20189_() > 106) {
					// For z above 106 up to 154, the band checks progress letter b and places the
					// segment at index 3 at z 202, using the first three shifts.
					if (!PelvoNorModVariables.MapVariables.get(world).maze_gen_progress.contains(("b"))) {
						// Index 3 is the fourth letter. cumulative_offset_4 belongs to that
						// letter's own shift, so it is left out here.
						if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(3, 4).equals(("a"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_1")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// a at index 3: lair_maze_1 at x = 34 plus three shifts, z
									// 202.
									template.m_230328_(_level, new BlockPos(34 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3, 32, 202),
											new BlockPos(34 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3, 32, 202),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(3, 4).equals(("b"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_1")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// b at index 3: mirrored lair_maze_1 at x = -44 plus three
									// shifts. For aebfl this is not the case, since index 3 there
									// is f.
									template.m_230328_(_level, new BlockPos(-44 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3, 32, 202),
											new BlockPos(-44 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3, 32, 202),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(3, 4).equals(("c"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_2")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// c at index 3: lair_maze_2 at x = 9 plus three shifts.
									template.m_230328_(_level, new BlockPos(9 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3, 32, 202),
											new BlockPos(9 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3, 32, 202),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(3, 4).equals(("d"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_2")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// d at index 3: mirrored lair_maze_2 at x = -19 plus three
									// shifts.
									template.m_230328_(_level, new BlockPos(-19 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3, 32, 202),
											new BlockPos(-19 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3, 32, 202),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(3, 4).equals(("e"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_3")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// e at index 3: lair_maze_3 at x = -3 plus three shifts.
									template.m_230328_(_level, new BlockPos(-3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3, 32, 202),
											new BlockPos(-3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3, 32, 202),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(3, 4).equals(("f"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_3")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// f at index 3, mirrored. For aebfl, x = -7 + 33 - 4 - 33 =
									// -11 at z 202.
									template.m_230328_(_level, new BlockPos(-7 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3, 32, 202),
											new BlockPos(-7 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3, 32, 202),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(3, 4).equals(("g"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_4")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// g at index 3: lair_maze_4 at x = 34 plus three shifts.
									template.m_230328_(_level, new BlockPos(34 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3, 32, 202),
											new BlockPos(34 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3, 32, 202),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(3, 4).equals(("h"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_4")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// h at index 3: mirrored lair_maze_4 at x = -44 plus three
									// shifts.
									template.m_230328_(_level, new BlockPos(-44 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3, 32, 202),
											new BlockPos(-44 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3, 32, 202),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(3, 4).equals(("i"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_5")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// i at index 3: lair_maze_5 at x = 2 plus three shifts.
									template.m_230328_(_level, new BlockPos(2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3, 32, 202),
											new BlockPos(2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3, 32, 202),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(3, 4).equals(("j"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_5")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// j at index 3: mirrored lair_maze_5 at x = -12 plus three
									// shifts.
									template.m_230328_(_level, new BlockPos(-12 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3, 32, 202),
											new BlockPos(-12 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3, 32, 202),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(3, 4).equals(("k"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_6")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// k at index 3. For cadkb, x = 34 - 7 + 33 + 7 = 67 at z 202.
									template.m_230328_(_level, new BlockPos(34 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3, 32, 202),
											new BlockPos(34 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3, 32, 202),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(3, 4).equals(("l"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_6")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// l at index 3: mirrored lair_maze_6 at x = -44 plus three
									// shifts.
									template.m_230328_(_level, new BlockPos(-44 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3, 32, 202),
											new BlockPos(-44 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_3, 32, 202),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false), _level.f_46441_, 3);
								}
							}
						}
						// Marks band b one tick later. Like band a, it is marked whether or not
						// anything was placed.
						PelvoNorMod.queueServerWork(1, () -> {
							PelvoNorModVariables.MapVariables.get(world).maze_gen_progress = PelvoNorModVariables.MapVariables.get(world).maze_gen_progress + ("b");
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						});
					}
				} else if (entity.m_20189_() > 58) {
					// For z above 58 up to 106, the band checks progress letter c and places the
					// index-2 segment at z 154 with the first two shifts.
					if (!PelvoNorModVariables.MapVariables.get(world).maze_gen_progress.contains(("c"))) {
						// Shifts from the first and second letters apply here, moving this segment
						// by the sum of what came before it.
						if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(2, 3).equals(("a"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_1")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// a at index 2: lair_maze_1 at x = 34 plus two shifts, z 154.
									template.m_230328_(_level, new BlockPos(34 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2, 32, 154),
											new BlockPos(34 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2, 32, 154),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(2, 3).equals(("b"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_1")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// b at index 2, mirrored. For aebfl, x = -44 + 33 - 4 = -15.
									template.m_230328_(_level, new BlockPos(-44 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2, 32, 154),
											new BlockPos(-44 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2, 32, 154),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(2, 3).equals(("c"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_2")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// c at index 2: lair_maze_2 at x = 9 plus two shifts.
									template.m_230328_(_level, new BlockPos(9 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2, 32, 154),
											new BlockPos(9 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2, 32, 154),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(2, 3).equals(("d"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_2")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// d at index 2, mirrored. For cadkb, x = -19 - 7 + 33 = 7 at z
									// 154.
									template.m_230328_(_level, new BlockPos(-19 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2, 32, 154),
											new BlockPos(-19 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2, 32, 154),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(2, 3).equals(("e"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_3")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// e at index 2: lair_maze_3 at x = -3 plus two shifts.
									template.m_230328_(_level, new BlockPos(-3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2, 32, 154),
											new BlockPos(-3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2, 32, 154),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(2, 3).equals(("f"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_3")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// f at index 2: mirrored lair_maze_3 at x = -7 plus two
									// shifts.
									template.m_230328_(_level, new BlockPos(-7 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2, 32, 154),
											new BlockPos(-7 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2, 32, 154),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(2, 3).equals(("g"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_4")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// g at index 2: lair_maze_4 at x = 34 plus two shifts.
									template.m_230328_(_level, new BlockPos(34 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2, 32, 154),
											new BlockPos(34 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2, 32, 154),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(2, 3).equals(("h"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_4")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// h at index 2: mirrored lair_maze_4 at x = -44 plus two
									// shifts.
									template.m_230328_(_level, new BlockPos(-44 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2, 32, 154),
											new BlockPos(-44 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2, 32, 154),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(2, 3).equals(("i"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_5")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// i at index 2: lair_maze_5 at x = 2 plus two shifts.
									template.m_230328_(_level, new BlockPos(2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2, 32, 154),
											new BlockPos(2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2, 32, 154),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(2, 3).equals(("j"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_5")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// j at index 2: mirrored lair_maze_5 at x = -12 plus two
									// shifts.
									template.m_230328_(_level, new BlockPos(-12 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2, 32, 154),
											new BlockPos(-12 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2, 32, 154),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(2, 3).equals(("k"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_6")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// k at index 2: lair_maze_6 at x = 34 plus two shifts.
									template.m_230328_(_level, new BlockPos(34 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2, 32, 154),
											new BlockPos(34 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2, 32, 154),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(2, 3).equals(("l"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_6")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// l at index 2: mirrored lair_maze_6 at x = -44 plus two
									// shifts.
									template.m_230328_(_level, new BlockPos(-44 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2, 32, 154),
											new BlockPos(-44 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset + PelvoNorModVariables.MapVariables.get(world).cumulative_offset_2, 32, 154),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false), _level.f_46441_, 3);
								}
							}
						}
						// Marks band c one tick later and syncs the progress string.
						PelvoNorMod.queueServerWork(1, () -> {
							PelvoNorModVariables.MapVariables.get(world).maze_gen_progress = PelvoNorModVariables.MapVariables.get(world).maze_gen_progress + ("c");
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						});
					}
				} else if (entity.m_20189_() > 10) {
					// For z above 10 up to 58, the band checks progress letter d and places the
					// index-1 segment at z 106, shifted only by cumulative_offset.
					if (!PelvoNorModVariables.MapVariables.get(world).maze_gen_progress.contains(("d"))) {
						// Crossing z 10 is also where the stalker timers switch from the
						// close-follow to the abduction rules.
						if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(1, 2).equals(("a"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_1")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// a at index 1. For cadkb, x = 34 - 7 = 27 at z 106.
									template.m_230328_(_level, new BlockPos(34 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset, 32, 106),
											new BlockPos(34 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset, 32, 106),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(1, 2).equals(("b"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_1")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// b at index 1: mirrored lair_maze_1 at x = -44 plus the first
									// shift.
									template.m_230328_(_level, new BlockPos(-44 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset, 32, 106),
											new BlockPos(-44 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset, 32, 106),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(1, 2).equals(("c"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_2")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// c at index 1: lair_maze_2 at x = 9 plus the first shift.
									template.m_230328_(_level, new BlockPos(9 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset, 32, 106),
											new BlockPos(9 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset, 32, 106),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(1, 2).equals(("d"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_2")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// d at index 1: mirrored lair_maze_2 at x = -19 plus the first
									// shift.
									template.m_230328_(_level, new BlockPos(-19 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset, 32, 106),
											new BlockPos(-19 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset, 32, 106),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(1, 2).equals(("e"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_3")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// e at index 1. For aebfl, x = -3 + 33 = 30 at z 106.
									template.m_230328_(_level, new BlockPos(-3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset, 32, 106),
											new BlockPos(-3 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset, 32, 106),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(1, 2).equals(("f"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_3")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// f at index 1: mirrored lair_maze_3 at x = -7 plus the first
									// shift.
									template.m_230328_(_level, new BlockPos(-7 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset, 32, 106),
											new BlockPos(-7 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset, 32, 106),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(1, 2).equals(("g"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_4")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// g at index 1: lair_maze_4 at x = 34 plus the first shift.
									template.m_230328_(_level, new BlockPos(34 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset, 32, 106),
											new BlockPos(34 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset, 32, 106),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(1, 2).equals(("h"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_4")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// h at index 1: mirrored lair_maze_4 at x = -44 plus the first
									// shift.
									template.m_230328_(_level, new BlockPos(-44 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset, 32, 106),
											new BlockPos(-44 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset, 32, 106),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(1, 2).equals(("i"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_5")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// i at index 1: lair_maze_5 at x = 2 plus the first shift.
									template.m_230328_(_level, new BlockPos(2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset, 32, 106),
											new BlockPos(2 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset, 32, 106),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(1, 2).equals(("j"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_5")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// j at index 1: mirrored lair_maze_5 at x = -12 plus the first
									// shift.
									template.m_230328_(_level, new BlockPos(-12 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset, 32, 106),
											new BlockPos(-12 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset, 32, 106),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(1, 2).equals(("k"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_6")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// k at index 1: lair_maze_6 at x = 34 plus the first shift.
									template.m_230328_(_level, new BlockPos(34 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset, 32, 106),
											new BlockPos(34 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset, 32, 106),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(1, 2).equals(("l"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_6")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// l at index 1: mirrored lair_maze_6 at x = -44 plus the first
									// shift.
									template.m_230328_(_level, new BlockPos(-44 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset, 32, 106),
											new BlockPos(-44 + PelvoNorModVariables.MapVariables.get(world).cumulative_offset, 32, 106),
											new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false), _level.f_46441_, 3);
								}
							}
						}
						// Marks band d one tick later.
						PelvoNorMod.queueServerWork(1, () -> {
							PelvoNorModVariables.MapVariables.get(world).maze_gen_progress = PelvoNorModVariables.MapVariables.get(world).maze_gen_progress + ("d");
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						});
					}
				} else {
					// For z 10 and below, including the spawn area, the band checks progress
					// letter e and places the first segment at z 58 with no shift, followed by the
					// central lair.
					if (!PelvoNorModVariables.MapVariables.get(world).maze_gen_progress.contains(("e"))) {
						// Index 0 is the anchor of the chain. Its x is only the letter's base
						// value, and every later segment is shifted relative to the letters before
						// it.
						if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(0, 1).equals(("a"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_1")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// a first: lair_maze_1 at x 34, z 58. For aebfl this is the
									// first segment.
									template.m_230328_(_level, new BlockPos(34, 32, 58), new BlockPos(34, 32, 58), new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false),
											_level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(0, 1).equals(("b"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_1")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// b first: mirrored lair_maze_1 at x -44.
									template.m_230328_(_level, new BlockPos(-44, 32, 58), new BlockPos(-44, 32, 58), new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false),
											_level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(0, 1).equals(("c"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_2")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// c first. For cadkb, lair_maze_2 at x 9, z 58.
									template.m_230328_(_level, new BlockPos(9, 32, 58), new BlockPos(9, 32, 58), new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false),
											_level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(0, 1).equals(("d"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_2")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// d first: mirrored lair_maze_2 at x -19.
									template.m_230328_(_level, new BlockPos(-19, 32, 58), new BlockPos(-19, 32, 58), new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false),
											_level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(0, 1).equals(("e"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_3")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// e first: lair_maze_3 at x -3.
									template.m_230328_(_level, new BlockPos(-3, 32, 58), new BlockPos(-3, 32, 58), new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false),
											_level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(0, 1).equals(("f"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_3")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// f first: mirrored lair_maze_3 at x -7.
									template.m_230328_(_level, new BlockPos(-7, 32, 58), new BlockPos(-7, 32, 58), new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false),
											_level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(0, 1).equals(("g"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_4")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// g first: lair_maze_4 at x 34.
									template.m_230328_(_level, new BlockPos(34, 32, 58), new BlockPos(34, 32, 58), new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false),
											_level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(0, 1).equals(("h"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_4")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// h first: mirrored lair_maze_4 at x -44.
									template.m_230328_(_level, new BlockPos(-44, 32, 58), new BlockPos(-44, 32, 58), new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false),
											_level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(0, 1).equals(("i"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_5")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// i first: lair_maze_5 at x 2.
									template.m_230328_(_level, new BlockPos(2, 32, 58), new BlockPos(2, 32, 58), new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false),
											_level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(0, 1).equals(("j"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_5")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// j first: mirrored lair_maze_5 at x -12.
									template.m_230328_(_level, new BlockPos(-12, 32, 58), new BlockPos(-12, 32, 58), new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false),
											_level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(0, 1).equals(("k"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_6")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// k first: lair_maze_6 at x 34.
									template.m_230328_(_level, new BlockPos(34, 32, 58), new BlockPos(34, 32, 58), new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false),
											_level.f_46441_, 3);
								}
							}
						} else if (PelvoNorModVariables.MapVariables.get(world).lair_maze_sequence.substring(0, 1).equals(("l"))) {
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "lair_maze_6")));
								if (template != null) {
									Rotation rotation = Rotation.NONE;
									if (Direction.NORTH == Direction.NORTH) {
										rotation = Rotation.CLOCKWISE_180;
									} else if (Direction.NORTH == Direction.SOUTH) {
										rotation = Rotation.NONE;
									} else if (Direction.NORTH == Direction.EAST) {
										rotation = Rotation.COUNTERCLOCKWISE_90;
									} else if (Direction.NORTH == Direction.WEST) {
										rotation = Rotation.CLOCKWISE_90;
									}
									// l first: mirrored lair_maze_6 at x -44.
									template.m_230328_(_level, new BlockPos(-44, 32, 58), new BlockPos(-44, 32, 58), new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.FRONT_BACK).m_74392_(false),
											_level.f_46441_, 3);
								}
							}
						}
						// The central lair is placed in the same pass as the first segment, so it
						// depends on the same progress letter e and is tied to the first band
						// rather than to any sequence letter.
						if (world instanceof ServerLevel _level) {
							// A missing central_lair template skips this placement, but band e is
							// still marked below.
							StructureTemplate template = (_level.m_215082_().m_230359_(new ResourceLocation("the_obsessed", "central_lair")));
							if (template != null) {
								Rotation rotation = Rotation.NONE;
								if (Direction.NORTH == Direction.NORTH) {
									rotation = Rotation.CLOCKWISE_180;
								} else if (Direction.NORTH == Direction.SOUTH) {
									rotation = Rotation.NONE;
								} else if (Direction.NORTH == Direction.EAST) {
									rotation = Rotation.COUNTERCLOCKWISE_90;
								} else if (Direction.NORTH == Direction.WEST) {
									rotation = Rotation.CLOCKWISE_90;
								}
								// The central lair goes at the fixed block 10, 32, 10 with the
								// same 180-degree rotation, no mirror and flag 3.
								template.m_230328_(_level, new BlockPos(10, 32, 10), new BlockPos(10, 32, 10), new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE).m_74392_(false),
										_level.f_46441_, 3);
							}
						}
						// Marks band e one tick later. After this, standing at z 10 or below
						// places nothing more while the letter stays in maze_gen_progress.
						PelvoNorMod.queueServerWork(1, () -> {
							// Appending rather than replacing lets the five band letters
							// accumulate in one string, in the order the player reached the bands.
							PelvoNorModVariables.MapVariables.get(world).maze_gen_progress = PelvoNorModVariables.MapVariables.get(world).maze_gen_progress + ("e");
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						});
					}
				}
			}
		}
	}
}
