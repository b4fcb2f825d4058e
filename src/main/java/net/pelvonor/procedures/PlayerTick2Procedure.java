/*
 * Runs once per player tick and drives four pieces of per-player state: a queued speech string
 * spoken as letter sounds, a forced return to the level in Level.f_46428_, a sneak-press counter
 * that can summon an IdkSpiderNightmareEntity for names listed in t2_patrons, and a forced move
 * into the the_obsessed:obsessed_lair dimension. The timing state lives in two places: entity
 * persistent-data keys (letter_wait, pitchran, lastletter, override_voice_tone, force_tp_home,
 * force_lair_obs) and fields of the PLAYER_VARIABLES_CAPABILITY object. Every capability write is
 * followed by syncPlayerVariables. The four sections run in a fixed order each tick, and the
 * countdowns assume one call per tick.
 */
package net.pelvonor.procedures;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.protocol.game.ClientboundLevelEventPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.entity.IdkSpiderNightmareEntity;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.init.PelvoNorModMobEffects;
import net.pelvonor.network.PelvoNorModVariables;

@Mod.EventBusSubscriber
public class PlayerTick2Procedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase is handled, so each countdown below drops by exactly one per player
		// tick rather than twice.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.f_19853_, event.player);
		}
	}

	/**
	 * Public entry for callers without an event; it passes a null event, which the private
	 * overload never reads.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	/**
	 * If the capability is missing, every read falls back to a fresh PlayerVariables and every
	 * ifPresent write is skipped, so counters on such an entity never change.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null) {
			return;
		}
		String soundname = "";
		String ver = "";
		// distance_sound is the playsound volume; it stays 0.8 when an override tone is set or the
		// measured distance is exactly 0.
		double distance_sound = 0.0d;
		double dist = 0.0d;
		// play the queued speech one letter at a time, waiting a per-letter number of ticks in between
		if (entity.getPersistentData().m_128459_("letter_wait") > 0) {
			// While letter_wait is positive the speech queue is frozen; the next letter is taken
			// only on the tick after it reaches 0.
			entity.getPersistentData().m_128347_("letter_wait", entity.getPersistentData().m_128459_("letter_wait") - 1);
		} else if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_speech.length() > 0) {
			// Only the first character of store_speech is matched, case-insensitively for letters;
			// each match picks a sound name and how many ticks to wait before the next letter.
			distance_sound = 0.8d;
			if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_speech
					.toLowerCase().startsWith("a")) {
				soundname = "a";
				entity.getPersistentData().m_128347_("letter_wait", 8);
			} else if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_speech.toLowerCase().startsWith("b")) {
				soundname = "b";
				entity.getPersistentData().m_128347_("letter_wait", 4);
			} else if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_speech.toLowerCase().startsWith("c")) {
				soundname = "c";
				entity.getPersistentData().m_128347_("letter_wait", 3);
			} else if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_speech.toLowerCase().startsWith("e")) {
				soundname = "e";
				entity.getPersistentData().m_128347_("letter_wait", 5);
			} else if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_speech.toLowerCase().startsWith("g")) {
				soundname = "g";
				entity.getPersistentData().m_128347_("letter_wait", 4);
			} else if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_speech.toLowerCase().startsWith("h")) {
				entity.getPersistentData().m_128347_("letter_wait", 4);
				soundname = "h";
			} else if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_speech.toLowerCase().startsWith("i")) {
				entity.getPersistentData().m_128347_("letter_wait", 4);
				soundname = "i";
			} else if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_speech.toLowerCase().startsWith("m")) {
				entity.getPersistentData().m_128347_("letter_wait", 4);
				soundname = "m";
			} else if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_speech.toLowerCase().startsWith("n")) {
				entity.getPersistentData().m_128347_("letter_wait", 2);
				soundname = "n";
			} else if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_speech.toLowerCase().startsWith("o")) {
				entity.getPersistentData().m_128347_("letter_wait", 4);
				soundname = "o";
			} else if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_speech.toLowerCase().startsWith("q")) {
				entity.getPersistentData().m_128347_("letter_wait", 4);
				soundname = "q";
			} else if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_speech.toLowerCase().startsWith("s")) {
				entity.getPersistentData().m_128347_("letter_wait", 10);
				soundname = "s";
			} else if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_speech.toLowerCase().startsWith("u")) {
				entity.getPersistentData().m_128347_("letter_wait", 4);
				soundname = "u";
			} else if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_speech.toLowerCase().startsWith("w")) {
				entity.getPersistentData().m_128347_("letter_wait", 2);
				soundname = "w";
			} else if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_speech.toLowerCase().startsWith("y")) {
				// A wait of 0 means the letter after y is taken on the very next tick.
				entity.getPersistentData().m_128347_("letter_wait", 0);
				soundname = "y";
			} else if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_speech.startsWith(" ")) {
				entity.getPersistentData().m_128347_("letter_wait", 4);
				soundname = " ";
			} else {
				// A character outside the list yields no sound and sets no wait, so it is dropped
				// and the next character is handled on the next tick.
				soundname = "";
			}
			{
				// The head character is always removed, matched or not, so the queue shrinks by
				// one per spoken step; store_speech is non-empty here, so substring(1) is in
				// range.
				String _setval = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_speech.substring(1,
						(entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_speech.length());
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.store_speech = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Empty soundname skips the pitch update and leaves lastletter unchanged.
			if (!soundname.equals("")) {
				// if it's the same letter, and it's holding the same pitch, lock it, otherwise change it
				if (!soundname.equals(entity.getPersistentData().m_128461_("lastletter")) || !(entity.getPersistentData().m_128459_("pitchran") > 0)) {
					// A new pitch between 0.8 and 1.2 is drawn when the letter differs from
					// lastletter or pitchran is not positive; repeating a letter, as in "ooo",
					// keeps one pitch.
					entity.getPersistentData().m_128347_("pitchran", Mth.m_216263_(RandomSource.m_216327_(), 0.8, 1.2));
				}
				entity.getPersistentData().m_128359_("lastletter", soundname);
			}
			// An override tone skips the distance calculation and forces full 0.8 volume with the
			// chosen _high or _low suffix.
			if (entity.getPersistentData().m_128461_("override_voice_tone").equals("high")) {
				distance_sound = 0.8d;
				ver = "_high";
			} else if (entity.getPersistentData().m_128461_("override_voice_tone").equals("low")) {
				distance_sound = 0.8d;
				ver = "_low";
			} else {
				// Euclidean distance from the entity to the shared map point obs_x, obs_y, obs_z.
				dist = Math.sqrt((entity.m_20185_() - (PelvoNorModVariables.MapVariables.get(world).obs_x))
						* (entity.m_20185_() - (PelvoNorModVariables.MapVariables.get(world).obs_x)) + (entity.m_20186_() - (PelvoNorModVariables.MapVariables.get(world).obs_y))
								* (entity.m_20186_() - (PelvoNorModVariables.MapVariables.get(world).obs_y))
						+ (entity.m_20189_() - (PelvoNorModVariables.MapVariables.get(world).obs_z)) * (entity.m_20189_() - (PelvoNorModVariables.MapVariables.get(world).obs_z)));
				if (dist > 0) {
					// Volume is 5 / dist clamped to 0.02..1.0: at dist 10 it is 0.5, at dist 2 it
					// is 2.5 capped to 1.0, and at dist 500 it is 0.01 raised to 0.02.
					distance_sound = Math.max(0.02D, Math.min(1.0D, 5 / dist));
				}
				// idkmood below -2 selects the _low sounds; -2 itself and anything higher select
				// _high.
				if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood < -2) {
					ver = "_low";
				} else {
					ver = "_high";
				}
			}
			// The sound is played by running a playsound command as the entity with permission
			// level 4, targeting @s; for soundname "a" with ver "_high" the sound id is
			// the_obsessed:a_high_obs, followed by the volume and the stored pitchran.
			if (soundname.length() > 0) {
				Entity _ent = entity;
				if (!_ent.f_19853_.m_5776_() && _ent.m_20194_() != null) {
					_ent.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.f_19853_ instanceof ServerLevel _slevel ? _slevel : null, 4, _ent.m_7755_().getString(),
									_ent.m_5446_(), _ent.f_19853_.m_7654_(), _ent),
							"playsound the_obsessed:" + soundname + ver + "_obs neutral @s ~ ~ ~ " + distance_sound + " " + entity.getPersistentData().m_128459_("pitchran"));
				}
			}
		} else {
			// Once letter_wait is 0 and the queue is empty, the tone override is reset to "none",
			// so an override lasts only until the current speech runs out.
			entity.getPersistentData().m_128359_("override_voice_tone", "none");
		}
		// While force_tp_home is set this block repeats on every tick, reapplying three effects
		// for 200 to 250 ticks and passing a zero vector to m_20256_ before moving the entity.
		if (entity.getPersistentData().m_128471_("force_tp_home")) {
			if (entity instanceof LivingEntity _ent) {
				if (!_ent.f_19853_.m_5776_())
					_ent.m_7292_(new MobEffectInstance((MobEffect) PelvoNorModMobEffects.SUPER_DARKNESS.get(),
						200, 127, false, false));
			}
			if (entity instanceof LivingEntity _ent) {
				if (!_ent.f_19853_.m_5776_())
					_ent.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 200, 0, (false), (false)));
			}
			if (entity instanceof LivingEntity _ent) {
				if (!_ent.f_19853_.m_5776_())
					_ent.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 250, 4, (false), (false)));
			}
			entity.m_20256_(new Vec3(0, 0, 0));
			// A ServerPlayer outside the Level.f_46428_ level is switched to it at its current
			// coordinates and rotation; other entity types skip this step.
			if (entity.f_19853_.m_46472_() != Level.f_46428_) {
				if (entity instanceof ServerPlayer _player && !_player.f_19853_.m_5776_()) {
					ResourceKey<Level> destinationType = Level.f_46428_;
					if (_player.f_19853_.m_46472_() == destinationType)
						return;
					ServerLevel nextLevel = _player.f_8924_.m_129880_(destinationType);
					if (nextLevel != null) {
						// The packets follow a fixed order: one before m_8999_, then abilities,
						// one update per active effect, and a level event after the move.
						_player.f_8906_
								.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
						_player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(), _player.m_20189_(),
								_player.m_146908_(), _player.m_146909_());
						_player.f_8906_.m_9829_(
								new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));
						for (MobEffectInstance _effectinstance : _player.m_21220_())
							_player.f_8906_.m_9829_(
									new ClientboundUpdateMobEffectPacket(_player.m_19879_(), _effectinstance));
						_player.f_8906_.m_9829_(
								new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
					}
				}
			}
			{
				// Target coordinates for a ServerPlayer come from m_8961_() when m_8963_() equals
				// the current dimension and m_8961_() is non-null, otherwise from the level's
				// m_6106_() values; any other entity gets 0, 0, 0.
				Entity _ent = entity;
				_ent.m_6021_(entity instanceof ServerPlayer _player && !_player.f_19853_.m_5776_()
							? _player.m_8963_().equals(_player.f_19853_.m_46472_()) && _player.m_8961_() != null ? _player.m_8961_().m_123341_()
							: _player.f_19853_.m_6106_().m_6789_()
							: 0,
						entity instanceof ServerPlayer _player && !_player.f_19853_.m_5776_()
							? _player.m_8963_().equals(_player.f_19853_.m_46472_()) && _player.m_8961_() != null ? _player.m_8961_().m_123342_()
							: _player.f_19853_.m_6106_().m_6527_()
							: 0,
						entity instanceof ServerPlayer _player && !_player.f_19853_.m_5776_()
							? _player.m_8963_().equals(_player.f_19853_.m_46472_()) && _player.m_8961_() != null ? _player.m_8961_().m_123343_()
							: _player.f_19853_.m_6106_().m_6526_()
							: 0);
				// A ServerPlayer also gets the same three coordinates sent through its connection
				// with its current rotation; the expressions are evaluated again and give the same
				// values.
				if (_ent instanceof ServerPlayer _serverPlayer)
					_serverPlayer.f_8906_.m_9774_(
							entity instanceof ServerPlayer _player && !_player.f_19853_.m_5776_()
								? _player.m_8963_().equals(_player.f_19853_.m_46472_()) && _player.m_8961_() != null ? _player.m_8961_().m_123341_()
								: _player.f_19853_.m_6106_().m_6789_()
								: 0,
							entity instanceof ServerPlayer _player && !_player.f_19853_.m_5776_()
								? _player.m_8963_().equals(_player.f_19853_.m_46472_()) && _player.m_8961_() != null ? _player.m_8961_().m_123342_()
								: _player.f_19853_.m_6106_().m_6527_()
								: 0,
							entity instanceof ServerPlayer _player && !_player.f_19853_.m_5776_()
								? _player.m_8963_().equals(_player.f_19853_.m_46472_()) && _player.m_8961_() != null ? _player.m_8961_().m_123343_()
								: _player.f_19853_.m_6106_().m_6526_()
								: 0,
							_ent.m_146908_(), _ent.m_146909_());
			}
			// Within this method force_tp_home is cleared only by this queued task, so each tick
			// before it runs queues another clearing task.
			PelvoNorMod.queueServerWork(10, () -> {
				entity.getPersistentData().m_128379_("force_tp_home", false);
			});
		}
		// just_summoned_t2_perk is set to 20 on a summon and counted down to 0 here, one per tick.
		if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).just_summoned_t2_perk > 0) {
			{
				double _setval = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).just_summoned_t2_perk - 1;
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.just_summoned_t2_perk = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// repeated sneak presses within the click timer count toward summoning the perk entity
		if (PelvoNorModVariables.MapVariables.get(world).t2_patrons.toLowerCase().contains((entity.m_7755_().getString().toLowerCase()))) {
			// The click window shrinks by one per tick before this tick's sneak input is counted,
			// so a count that reaches 7 triggers the summon on the following tick.
			if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).triple_click_timer > 0) {
				{
					double _setval = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).triple_click_timer - 1;
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.triple_click_timer = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// More than six counted clicks summons: cooldown 6000, one entity spawned at the
				// player's position and facing, and just_summoned_t2_perk set to 20.
				if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).click_repeat > 6) {
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						// Setting the cooldown first means the cooldown branch below, reached
						// later in this same tick, clears click_repeat and triple_click_timer, so
						// one burst summons only once.
						capability.t2_perk_cooldown = 6000;
						capability.syncPlayerVariables(entity);
					});
					{
						if (world instanceof ServerLevel _level) {
							// Spawning happens only when the world is a ServerLevel; the cooldown
							// and just_summoned values are set either way.
							Entity entityToSpawn = new IdkSpiderNightmareEntity(PelvoNorModEntities.IDK_SPIDER_NIGHTMARE.get(), _level);
							entityToSpawn.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), entity.m_146909_());
							entityToSpawn.m_5618_(entity.m_146908_());
							entityToSpawn.m_5616_(entity.m_146908_());
							if (entityToSpawn instanceof Mob _mobToSpawn)
								_mobToSpawn.m_6518_(_level, _level.m_6436_(entityToSpawn.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
							_level.m_7967_(entityToSpawn);
						}
					}
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.just_summoned_t2_perk = 20;
						capability.syncPlayerVariables(entity);
					});
				}
			} else {
				// Once the click window has run out, the count starts again from zero.
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.click_repeat = 0;
					capability.syncPlayerVariables(entity);
				});
			}
			// While the cooldown is positive it falls by one per tick and sneak input is ignored,
			// because the click count and window are held at zero.
			if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).t2_perk_cooldown > 0) {
				{
					double _setval = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).t2_perk_cooldown - 1;
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.t2_perk_cooldown = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.click_repeat = 0;
					capability.syncPlayerVariables(entity);
				});
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.triple_click_timer = 0;
					capability.syncPlayerVariables(entity);
				});
			} else if (entity.m_6144_()) {
				// toggle_click records that a press has been counted, so a held sneak is not
				// counted again until it is released.
				if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).toggle_click == false) {
					// Inside an open window each counted press adds one and shortens the window to
					// 5 ticks; with no window open, the press opens a 15-tick window and adds one.
					if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).triple_click_timer > 0) {
						{
							double _setval = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).click_repeat + 1;
							entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.click_repeat = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.triple_click_timer = 5;
							capability.syncPlayerVariables(entity);
						});
						entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.toggle_click = true;
							capability.syncPlayerVariables(entity);
						});
					} else {
						entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.triple_click_timer = 15;
							capability.syncPlayerVariables(entity);
						});
						{
							double _setval = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).click_repeat + 1;
							entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.click_repeat = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					}
				}
			} else if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).toggle_click == true) {
				// A release after a counted press also adds one and renews the 5-tick window when
				// a window is open; in every case toggle_click is cleared so the next press can
				// count.
				if ((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).triple_click_timer > 0) {
					{
						double _setval = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).click_repeat + 1;
						entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.click_repeat = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.triple_click_timer = 5;
						capability.syncPlayerVariables(entity);
					});
				}
				entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.toggle_click = false;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.click_repeat = 0;
				capability.syncPlayerVariables(entity);
			});
			entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.triple_click_timer = 0;
				capability.syncPlayerVariables(entity);
			});
		}
		// force_lair_obs works in two stages: while outside the lair the player is moved into it,
		// and on a later tick inside the lair the position is set and the flag is cleared.
		if (entity.getPersistentData().m_128471_("force_lair_obs")) {
			{
				Entity _ent = entity;
				// The entity is given 0, 33, 0 on every tick while the flag is set, including the
				// tick it is switched into the lair.
				_ent.m_6021_(0.0, 33.0, 0.0);
				if (_ent instanceof ServerPlayer _serverPlayer)
					_serverPlayer.f_8906_.m_9774_(0.0, 33.0, 0.0, _ent.m_146908_(), _ent.m_146909_());
			}
			if (entity instanceof LivingEntity _ent) {
				if (!_ent.f_19853_.m_5776_())
					_ent.m_7292_(new MobEffectInstance((MobEffect) PelvoNorModMobEffects.SUPER_DARKNESS.get(),
						200, 127, false, false));
			}
			// The flag is cleared only once the current dimension key equals
			// the_obsessed:obsessed_lair, so a non-player entity, which is never switched, keeps
			// the flag unless it is already there.
			if (entity.f_19853_.m_46472_() == ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("the_obsessed:obsessed_lair"))) {
				entity.getPersistentData().m_128379_("force_lair_obs", false);
			} else {
				// A ServerPlayer is moved into the lair dimension keeping its current coordinates
				// and rotation, with the same packet order as the return to Level.f_46428_;
				// nothing happens if that level is not found.
				if (entity instanceof ServerPlayer _player && !_player.f_19853_.m_5776_()) {
					ResourceKey<Level> destinationType = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("the_obsessed:obsessed_lair"));
					if (_player.f_19853_.m_46472_() == destinationType)
						return;
					ServerLevel nextLevel = _player.f_8924_.m_129880_(destinationType);
					if (nextLevel != null) {
						_player.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
						_player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(), _player.m_20189_(), _player.m_146908_(), _player.m_146909_());
						_player.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));
						for (MobEffectInstance _effectinstance : _player.m_21220_())
							_player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_player.m_19879_(), _effectinstance));
						_player.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
					}
				}
			}
		}
	}
}
