/*
 * Keeps two sets of game state and mirrors both to clients. Per-player values live in a capability
 * attached to each player and saved with it; world-wide values live in one saved-data object
 * fetched through the overworld. Each set has a sync message that serializes it to a compound tag:
 * the server sends player values only to that player and world values to every client, and the
 * client replaces its copy on arrival. Login, respawn and dimension change trigger sends from the
 * server side, and the clone event carries player values onto the new player object.
 */
package net.pelvonor.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.pelvonor.PelvoNorMod;

/**
 * The player's variables (a capability on every player, saved with it and kept across respawn and
 * dimension change) and the world's (saved data, one per server), each sent to the client when set.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class PelvoNorModVariables {
	/**
	 * The token lets the capability manager look up this capability by type; it is the key
	 * compared in PlayerVariablesProvider.getCapability.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	/**
	 * Message ids 0 and 1 must stay paired with these classes on both client and server, since the
	 * id is what selects the decoder.
	 */
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		PelvoNorMod.PACKET_HANDLER.registerMessage(0, SavedDataSyncMessage.class, SavedDataSyncMessage::buffer, SavedDataSyncMessage::new,
				SavedDataSyncMessage::handler);
		PelvoNorMod.PACKET_HANDLER.registerMessage(1, PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer,
				PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		// Registers the type so the capability above can be attached to players.
		event.register(PlayerVariables.class);
	}

	/**
	 * Registered on the default event bus, unlike the outer class, because player events are not
	 * posted on the mod bus.
	 */
	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			// Only the server sends; on the client the level reports itself as client side and
			// nothing happens.
			if (!event.getEntity().f_19853_.m_5776_()) {
				// If the player has no capability, a fresh default instance is sent instead, so
				// the client receives all defaults.
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
				// World values are sent here too so a joining client does not keep the empty
				// clientSide copy.
				MapVariables.get(event.getEntity().f_19853_).syncData(event.getEntity().f_19853_);
			}
		}

		@SubscribeEvent
		public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
			// Respawn sends only the player's values; world values are left as the client last
			// received them.
			if (!event.getEntity().f_19853_.m_5776_())
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
		}

		@SubscribeEvent
		public static void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
			if (!event.getEntity().f_19853_.m_5776_()) {
				// Both sets are sent after a dimension change, matching the login handler.
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
				MapVariables.get(event.getEntity().f_19853_).syncData(event.getEntity().f_19853_);
			}
		}

		/** Every variable is kept when the player respawns, after death or not. */
		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			// Either side may lack the capability, in which case a throwaway default stands in and
			// the copy has no lasting effect.
			PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			PlayerVariables clone = event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			// Each field is copied by hand, so a field added to PlayerVariables must also be added
			// here, in writeNBT and in readNBT, or it resets when the player object is replaced.
			clone.click_repeat = original.click_repeat;
			clone.close_placement_streak = original.close_placement_streak;
			clone.debug_command = original.debug_command;
			clone.gift1 = original.gift1;
			clone.gift2 = original.gift2;
			clone.gift3 = original.gift3;
			clone.gift4 = original.gift4;
			clone.gift5 = original.gift5;
			clone.gift6 = original.gift6;
			clone.gift7 = original.gift7;
			clone.gift8 = original.gift8;
			clone.gift9 = original.gift9;
			clone.gift10 = original.gift10;
			clone.gift11 = original.gift11;
			clone.gift12 = original.gift12;
			clone.gift13 = original.gift13;
			clone.has_repellant = original.has_repellant;
			clone.idkhealth_perplayer = original.idkhealth_perplayer;
			clone.idkmood = original.idkmood;
			clone.idktarget = original.idktarget;
			clone.imitation_structure_storage = original.imitation_structure_storage;
			clone.just_summoned_t2_perk = original.just_summoned_t2_perk;
			clone.last_build_x = original.last_build_x;
			clone.last_build_y = original.last_build_y;
			clone.last_build_z = original.last_build_z;
			clone.last_targeter_spawnfail = original.last_targeter_spawnfail;
			clone.last_untarget_reason = original.last_untarget_reason;
			clone.message_memory = original.message_memory;
			clone.min_current_build_y = original.min_current_build_y;
			clone.min_record_build_y = original.min_record_build_y;
			clone.obsessed_popup = original.obsessed_popup;
			clone.obsession_length = original.obsession_length;
			clone.one_time_force = original.one_time_force;
			clone.patron_informed = original.patron_informed;
			clone.placement_streak_record = original.placement_streak_record;
			clone.player_lastplace_x = original.player_lastplace_x;
			clone.player_lastplace_y = original.player_lastplace_y;
			clone.player_lastplace_z = original.player_lastplace_z;
			clone.running_avg_current_x = original.running_avg_current_x;
			clone.running_avg_current_y = original.running_avg_current_y;
			clone.running_avg_current_z = original.running_avg_current_z;
			clone.running_avg_record_x = original.running_avg_record_x;
			clone.running_avg_record_y = original.running_avg_record_y;
			clone.running_avg_record_z = original.running_avg_record_z;
			clone.stolen_item = original.stolen_item;
			clone.store_chats = original.store_chats;
			clone.store_chats_2 = original.store_chats_2;
			clone.store_chats_3 = original.store_chats_3;
			clone.store_chats_4 = original.store_chats_4;
			clone.store_chats_5 = original.store_chats_5;
			clone.store_orig_0 = original.store_orig_0;
			clone.store_orig_1 = original.store_orig_1;
			clone.store_orig_2 = original.store_orig_2;
			clone.store_orig_3 = original.store_orig_3;
			clone.store_orig_4 = original.store_orig_4;
			clone.store_orig_5 = original.store_orig_5;
			clone.store_speech = original.store_speech;
			clone.t2_perk_cooldown = original.t2_perk_cooldown;
			clone.time_outside_overworld = original.time_outside_overworld;
			clone.toggle_click = original.toggle_click;
			clone.triple_click_timer = original.triple_click_timer;
		}
	}

	/**
	 * World-wide values, one instance per server kept in the overworld's data storage, plus a
	 * static copy on the client.
	 */
	public static class MapVariables extends SavedData {
		/**
		 * The name the data is stored under; changing it leaves earlier saved values behind and
		 * starts from defaults.
		 */
		public static final String DATA_NAME = "the_obsessed_mapvars";
		/**
		 * Field defaults are what a new world starts with, and also what load gives for any key
		 * missing from an older save.
		 */
		public double chat_cooldown = 0;
		public double chat_spawn_cooldown = 0;
		public double cumulative_offset = 0;
		public double cumulative_offset_2 = 0;
		public double cumulative_offset_3 = 0;
		public double cumulative_offset_4 = 0;
		public double global_hallucination_cooldown = 0;
		public boolean global_normaltick = false;
		public double global_shuffle_obsessed_mode = 0;
		public String lair_maze_sequence = "";
		public double lair_obsessed_exists = 0;
		public String last_despawn_reason = "";
		public String log_last_type__attempt_origin = "";
		public String log_last_type_attempt = "";
		public String maze_gen_progress = "";
		public double obs_x = 0;
		public double obs_y = 0;
		public double obs_yaw = 0;
		public double obs_z = 0;
		public double obsessed_exists = 0;
		public String obsessed_shuffle_string = "";
		public String report_last_build_attempt = "";
		public boolean report_mimic_spawn = false;
		public double shuffle_num = 0;
		public String single_player_target_uuid = "";
		public String t1_patrons = "";
		public String t2_patrons = "";
		public String t3_patrons = "";
		public boolean test_code = false;
		public double time_since_despawn = 0;
		public double time_without_finding_single_target = 0;
		public double world_age = 0;

		/**
		 * Used by the data storage when a saved copy exists; the no-argument constructor is used
		 * when none does.
		 */
		public static MapVariables load(CompoundTag tag) {
			MapVariables data = new MapVariables();
			data.read(tag);
			return data;
		}

		/**
		 * Missing keys read back as 0, false or an empty string from the compound tag getters, so
		 * older saves load without error.
		 */
		public void read(CompoundTag nbt) {
			chat_cooldown = nbt.m_128459_("chat_cooldown");
			chat_spawn_cooldown = nbt.m_128459_("chat_spawn_cooldown");
			cumulative_offset = nbt.m_128459_("cumulative_offset");
			cumulative_offset_2 = nbt.m_128459_("cumulative_offset_2");
			cumulative_offset_3 = nbt.m_128459_("cumulative_offset_3");
			cumulative_offset_4 = nbt.m_128459_("cumulative_offset_4");
			global_hallucination_cooldown = nbt.m_128459_("global_hallucination_cooldown");
			global_normaltick = nbt.m_128471_("global_normaltick");
			global_shuffle_obsessed_mode = nbt.m_128459_("global_shuffle_obsessed_mode");
			lair_maze_sequence = nbt.m_128461_("lair_maze_sequence");
			lair_obsessed_exists = nbt.m_128459_("lair_obsessed_exists");
			last_despawn_reason = nbt.m_128461_("last_despawn_reason");
			log_last_type__attempt_origin = nbt.m_128461_("log_last_type__attempt_origin");
			log_last_type_attempt = nbt.m_128461_("log_last_type_attempt");
			maze_gen_progress = nbt.m_128461_("maze_gen_progress");
			obs_x = nbt.m_128459_("obs_x");
			obs_y = nbt.m_128459_("obs_y");
			obs_yaw = nbt.m_128459_("obs_yaw");
			obs_z = nbt.m_128459_("obs_z");
			obsessed_exists = nbt.m_128459_("obsessed_exists");
			obsessed_shuffle_string = nbt.m_128461_("obsessed_shuffle_string");
			report_last_build_attempt = nbt.m_128461_("report_last_build_attempt");
			report_mimic_spawn = nbt.m_128471_("report_mimic_spawn");
			shuffle_num = nbt.m_128459_("shuffle_num");
			single_player_target_uuid = nbt.m_128461_("single_player_target_uuid");
			t1_patrons = nbt.m_128461_("t1_patrons");
			t2_patrons = nbt.m_128461_("t2_patrons");
			t3_patrons = nbt.m_128461_("t3_patrons");
			test_code = nbt.m_128471_("test_code");
			time_since_despawn = nbt.m_128459_("time_since_despawn");
			time_without_finding_single_target = nbt.m_128459_("time_without_finding_single_target");
			world_age = nbt.m_128459_("world_age");
		}

		@Override
		public CompoundTag m_7176_(CompoundTag nbt) {
			nbt.m_128347_("chat_cooldown", chat_cooldown);
			nbt.m_128347_("chat_spawn_cooldown", chat_spawn_cooldown);
			nbt.m_128347_("cumulative_offset", cumulative_offset);
			nbt.m_128347_("cumulative_offset_2", cumulative_offset_2);
			nbt.m_128347_("cumulative_offset_3", cumulative_offset_3);
			nbt.m_128347_("cumulative_offset_4", cumulative_offset_4);
			nbt.m_128347_("global_hallucination_cooldown", global_hallucination_cooldown);
			nbt.m_128379_("global_normaltick", global_normaltick);
			nbt.m_128347_("global_shuffle_obsessed_mode", global_shuffle_obsessed_mode);
			nbt.m_128359_("lair_maze_sequence", lair_maze_sequence);
			nbt.m_128347_("lair_obsessed_exists", lair_obsessed_exists);
			nbt.m_128359_("last_despawn_reason", last_despawn_reason);
			nbt.m_128359_("log_last_type__attempt_origin", log_last_type__attempt_origin);
			nbt.m_128359_("log_last_type_attempt", log_last_type_attempt);
			nbt.m_128359_("maze_gen_progress", maze_gen_progress);
			nbt.m_128347_("obs_x", obs_x);
			nbt.m_128347_("obs_y", obs_y);
			nbt.m_128347_("obs_yaw", obs_yaw);
			nbt.m_128347_("obs_z", obs_z);
			nbt.m_128347_("obsessed_exists", obsessed_exists);
			nbt.m_128359_("obsessed_shuffle_string", obsessed_shuffle_string);
			nbt.m_128359_("report_last_build_attempt", report_last_build_attempt);
			nbt.m_128379_("report_mimic_spawn", report_mimic_spawn);
			nbt.m_128347_("shuffle_num", shuffle_num);
			nbt.m_128359_("single_player_target_uuid", single_player_target_uuid);
			nbt.m_128359_("t1_patrons", t1_patrons);
			nbt.m_128359_("t2_patrons", t2_patrons);
			nbt.m_128359_("t3_patrons", t3_patrons);
			nbt.m_128379_("test_code", test_code);
			nbt.m_128347_("time_since_despawn", time_since_despawn);
			nbt.m_128347_("time_without_finding_single_target", time_without_finding_single_target);
			nbt.m_128347_("world_age", world_age);
			return nbt;
		}

		/** Marks the data to be saved and, on the server, sends it to every client. */
		public void syncData(LevelAccessor world) {
			// Marking dirty comes first, so the change is saved even when called on the client
			// side, where nothing is sent.
			this.m_77762_();
			// A world that is not a Level, or is client side, only marks the data dirty.
			if (world instanceof Level level && !level.m_5776_())
				PelvoNorMod.PACKET_HANDLER.send(PacketDistributor.ALL.noArg(), new SavedDataSyncMessage(this));
		}

		/**
		 * Replaced as a whole by each sync message, not updated field by field, so a reference
		 * held elsewhere on the client can go stale after a sync.
		 */
		static MapVariables clientSide = new MapVariables();

		/** The server's copy, kept with the overworld; on the client, the copy the last sync sent. */
		public static MapVariables get(LevelAccessor world) {
			// Every server-side world resolves through the server to the overworld's storage, so
			// all dimensions share one instance; the storage creates and keeps a new one on first
			// use.
			if (world instanceof ServerLevelAccessor serverLevelWorld) {
				return serverLevelWorld.m_6018_().m_7654_().m_129880_(Level.f_46428_).m_8895_().m_164861_(e -> MapVariables.load(e), MapVariables::new,
						DATA_NAME);
			} else {
				// Any other accessor, including a client level, gets the last copy the server
				// sent, or defaults before the first sync.
				return clientSide;
			}
		}
	}

	/**
	 * Sends the whole of MapVariables as one compound tag; there is no partial update.
	 */
	public static class SavedDataSyncMessage {
		public MapVariables data;

		/**
		 * Decodes into a new instance rather than the shared one, so the handler can swap it in on
		 * the game thread.
		 */
		public SavedDataSyncMessage(FriendlyByteBuf buffer) {
			this.data = new MapVariables();
			this.data.read(buffer.m_130260_());
		}

		public SavedDataSyncMessage(MapVariables data) {
			this.data = data;
		}

		public static void buffer(SavedDataSyncMessage message, FriendlyByteBuf buffer) {
			// Uses the same save method as disk, so the wire format follows any change to the
			// saved keys.
			buffer.m_130079_(message.data.m_7176_(new CompoundTag()));
		}

		public static void handler(SavedDataSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// Ignored when it arrives at the server, so a client cannot replace the world
				// values this way.
				if (context.getDirection() != net.minecraftforge.network.NetworkDirection.PLAY_TO_SERVER)
					MapVariables.clientSide = message.data;
			});
			context.setPacketHandled(true);
		}
	}

	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilitySerializable<Tag> {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Only players receive the capability; other entities asked for it get the orElse
			// fallback callers use.
			if (event.getObject() instanceof Player)
				event.addCapability(new ResourceLocation("the_obsessed", "player_variables"), new PlayerVariablesProvider());
		}

		/**
		 * The instance is created with the provider and never replaced; loading and syncing
		 * overwrite its fields instead.
		 */
		private final PlayerVariables playerVariables = new PlayerVariables();
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// Any other capability asked of this provider is reported absent.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public Tag serializeNBT() {
			// Called when the player is saved; the tag is the one writeNBT builds.
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(Tag nbt) {
			// Called when the player loads, after the provider has been attached with defaults.
			playerVariables.readNBT(nbt);
		}
	}

	/**
	 * Per-player values; all are public and read or changed directly by other code, and only reach
	 * disk or the client through writeNBT.
	 */
	public static class PlayerVariables {
		public double click_repeat = 0;
		public double close_placement_streak = 0;
		public boolean debug_command = false;
		public boolean gift1 = false;
		public boolean gift2 = false;
		public boolean gift3 = false;
		public boolean gift4 = false;
		public boolean gift5 = false;
		public boolean gift6 = false;
		public boolean gift7 = false;
		public boolean gift8 = false;
		public boolean gift9 = false;
		public boolean gift10 = false;
		public boolean gift11 = false;
		public boolean gift12 = false;
		public boolean gift13 = false;
		public double has_repellant = 0;
		public double idkhealth_perplayer = 0;
		public double idkmood = 0;
		public boolean idktarget = false;
		public String imitation_structure_storage = "";
		public double just_summoned_t2_perk = 0;
		public double last_build_x = 0;
		public double last_build_y = 0;
		public double last_build_z = 0;
		public String last_targeter_spawnfail = "";
		public String last_untarget_reason = "";
		public String message_memory = "";
		public double min_current_build_y = 0;
		public double min_record_build_y = 0;
		public double obsessed_popup = 0;
		public double obsession_length = 0;
		public boolean one_time_force = false;
		public boolean patron_informed = false;
		public double placement_streak_record = 0;
		public double player_lastplace_x = 0;
		public double player_lastplace_y = 0;
		public double player_lastplace_z = 0;
		public double running_avg_current_x = 0;
		public double running_avg_current_y = 0;
		public double running_avg_current_z = 0;
		public double running_avg_record_x = 0;
		public double running_avg_record_y = 0;
		public double running_avg_record_z = 0;
		/**
		 * The only field that is not a number, flag or string; it is saved as a nested compound.
		 */
		public ItemStack stolen_item = ItemStack.f_41583_;
		public String store_chats = "";
		public String store_chats_2 = "";
		public String store_chats_3 = "";
		public String store_chats_4 = "";
		public String store_chats_5 = "";
		public String store_orig_0 = "";
		public String store_orig_1 = "";
		public String store_orig_2 = "";
		public String store_orig_3 = "";
		public String store_orig_4 = "";
		public String store_orig_5 = "";
		public String store_speech = "";
		public double t2_perk_cooldown = 0;
		public double time_outside_overworld = 0;
		public boolean toggle_click = false;
		public double triple_click_timer = 0;

		/** Sends these values to the player's own client. */
		public void syncPlayerVariables(Entity entity) {
			// Only a server-side player can be sent to; on the client the call does nothing.
			if (entity instanceof ServerPlayer serverPlayer)
				PelvoNorMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		public Tag writeNBT() {
			// A new tag each call, so the result can be sent or stored without affecting later
			// calls.
			CompoundTag nbt = new CompoundTag();
			nbt.m_128347_("click_repeat", click_repeat);
			nbt.m_128347_("close_placement_streak", close_placement_streak);
			nbt.m_128379_("debug_command", debug_command);
			nbt.m_128379_("gift1", gift1);
			nbt.m_128379_("gift2", gift2);
			nbt.m_128379_("gift3", gift3);
			nbt.m_128379_("gift4", gift4);
			nbt.m_128379_("gift5", gift5);
			nbt.m_128379_("gift6", gift6);
			nbt.m_128379_("gift7", gift7);
			nbt.m_128379_("gift8", gift8);
			nbt.m_128379_("gift9", gift9);
			nbt.m_128379_("gift10", gift10);
			nbt.m_128379_("gift11", gift11);
			nbt.m_128379_("gift12", gift12);
			nbt.m_128379_("gift13", gift13);
			nbt.m_128347_("has_repellant", has_repellant);
			nbt.m_128347_("idkhealth_perplayer", idkhealth_perplayer);
			nbt.m_128347_("idkmood", idkmood);
			nbt.m_128379_("idktarget", idktarget);
			nbt.m_128359_("imitation_structure_storage", imitation_structure_storage);
			nbt.m_128347_("just_summoned_t2_perk", just_summoned_t2_perk);
			nbt.m_128347_("last_build_x", last_build_x);
			nbt.m_128347_("last_build_y", last_build_y);
			nbt.m_128347_("last_build_z", last_build_z);
			nbt.m_128359_("last_targeter_spawnfail", last_targeter_spawnfail);
			nbt.m_128359_("last_untarget_reason", last_untarget_reason);
			nbt.m_128359_("message_memory", message_memory);
			nbt.m_128347_("min_current_build_y", min_current_build_y);
			nbt.m_128347_("min_record_build_y", min_record_build_y);
			nbt.m_128347_("obsessed_popup", obsessed_popup);
			nbt.m_128347_("obsession_length", obsession_length);
			nbt.m_128379_("one_time_force", one_time_force);
			nbt.m_128379_("patron_informed", patron_informed);
			nbt.m_128347_("placement_streak_record", placement_streak_record);
			nbt.m_128347_("player_lastplace_x", player_lastplace_x);
			nbt.m_128347_("player_lastplace_y", player_lastplace_y);
			nbt.m_128347_("player_lastplace_z", player_lastplace_z);
			nbt.m_128347_("running_avg_current_x", running_avg_current_x);
			nbt.m_128347_("running_avg_current_y", running_avg_current_y);
			nbt.m_128347_("running_avg_current_z", running_avg_current_z);
			nbt.m_128347_("running_avg_record_x", running_avg_record_x);
			nbt.m_128347_("running_avg_record_y", running_avg_record_y);
			nbt.m_128347_("running_avg_record_z", running_avg_record_z);
			// The stack writes itself into a nested compound under one key.
			nbt.m_128365_("stolen_item", stolen_item.m_41739_(new CompoundTag()));
			nbt.m_128359_("store_chats", store_chats);
			nbt.m_128359_("store_chats_2", store_chats_2);
			nbt.m_128359_("store_chats_3", store_chats_3);
			nbt.m_128359_("store_chats_4", store_chats_4);
			nbt.m_128359_("store_chats_5", store_chats_5);
			nbt.m_128359_("store_orig_0", store_orig_0);
			nbt.m_128359_("store_orig_1", store_orig_1);
			nbt.m_128359_("store_orig_2", store_orig_2);
			nbt.m_128359_("store_orig_3", store_orig_3);
			nbt.m_128359_("store_orig_4", store_orig_4);
			nbt.m_128359_("store_orig_5", store_orig_5);
			nbt.m_128359_("store_speech", store_speech);
			nbt.m_128347_("t2_perk_cooldown", t2_perk_cooldown);
			nbt.m_128347_("time_outside_overworld", time_outside_overworld);
			nbt.m_128379_("toggle_click", toggle_click);
			nbt.m_128347_("triple_click_timer", triple_click_timer);
			return nbt;
		}

		public void readNBT(Tag tag) {
			// Assumes a compound tag, as writeNBT produces; any other tag type throws here.
			CompoundTag nbt = (CompoundTag) tag;
			// Keys absent from an older save read back as 0, false or an empty string.
			click_repeat = nbt.m_128459_("click_repeat");
			close_placement_streak = nbt.m_128459_("close_placement_streak");
			debug_command = nbt.m_128471_("debug_command");
			gift1 = nbt.m_128471_("gift1");
			gift2 = nbt.m_128471_("gift2");
			gift3 = nbt.m_128471_("gift3");
			gift4 = nbt.m_128471_("gift4");
			gift5 = nbt.m_128471_("gift5");
			gift6 = nbt.m_128471_("gift6");
			gift7 = nbt.m_128471_("gift7");
			gift8 = nbt.m_128471_("gift8");
			gift9 = nbt.m_128471_("gift9");
			gift10 = nbt.m_128471_("gift10");
			gift11 = nbt.m_128471_("gift11");
			gift12 = nbt.m_128471_("gift12");
			gift13 = nbt.m_128471_("gift13");
			has_repellant = nbt.m_128459_("has_repellant");
			idkhealth_perplayer = nbt.m_128459_("idkhealth_perplayer");
			idkmood = nbt.m_128459_("idkmood");
			idktarget = nbt.m_128471_("idktarget");
			imitation_structure_storage = nbt.m_128461_("imitation_structure_storage");
			just_summoned_t2_perk = nbt.m_128459_("just_summoned_t2_perk");
			last_build_x = nbt.m_128459_("last_build_x");
			last_build_y = nbt.m_128459_("last_build_y");
			last_build_z = nbt.m_128459_("last_build_z");
			last_targeter_spawnfail = nbt.m_128461_("last_targeter_spawnfail");
			last_untarget_reason = nbt.m_128461_("last_untarget_reason");
			message_memory = nbt.m_128461_("message_memory");
			min_current_build_y = nbt.m_128459_("min_current_build_y");
			min_record_build_y = nbt.m_128459_("min_record_build_y");
			obsessed_popup = nbt.m_128459_("obsessed_popup");
			obsession_length = nbt.m_128459_("obsession_length");
			one_time_force = nbt.m_128471_("one_time_force");
			patron_informed = nbt.m_128471_("patron_informed");
			placement_streak_record = nbt.m_128459_("placement_streak_record");
			player_lastplace_x = nbt.m_128459_("player_lastplace_x");
			player_lastplace_y = nbt.m_128459_("player_lastplace_y");
			player_lastplace_z = nbt.m_128459_("player_lastplace_z");
			running_avg_current_x = nbt.m_128459_("running_avg_current_x");
			running_avg_current_y = nbt.m_128459_("running_avg_current_y");
			running_avg_current_z = nbt.m_128459_("running_avg_current_z");
			running_avg_record_x = nbt.m_128459_("running_avg_record_x");
			running_avg_record_y = nbt.m_128459_("running_avg_record_y");
			running_avg_record_z = nbt.m_128459_("running_avg_record_z");
			// A missing key gives an empty compound, from which the stack is rebuilt.
			stolen_item = ItemStack.m_41712_(nbt.m_128469_("stolen_item"));
			store_chats = nbt.m_128461_("store_chats");
			store_chats_2 = nbt.m_128461_("store_chats_2");
			store_chats_3 = nbt.m_128461_("store_chats_3");
			store_chats_4 = nbt.m_128461_("store_chats_4");
			store_chats_5 = nbt.m_128461_("store_chats_5");
			store_orig_0 = nbt.m_128461_("store_orig_0");
			store_orig_1 = nbt.m_128461_("store_orig_1");
			store_orig_2 = nbt.m_128461_("store_orig_2");
			store_orig_3 = nbt.m_128461_("store_orig_3");
			store_orig_4 = nbt.m_128461_("store_orig_4");
			store_orig_5 = nbt.m_128461_("store_orig_5");
			store_speech = nbt.m_128461_("store_speech");
			t2_perk_cooldown = nbt.m_128459_("t2_perk_cooldown");
			time_outside_overworld = nbt.m_128459_("time_outside_overworld");
			toggle_click = nbt.m_128471_("toggle_click");
			triple_click_timer = nbt.m_128459_("triple_click_timer");
		}
	}

	/**
	 * Sends one player's values to that player's client as a single compound tag.
	 */
	public static class PlayerVariablesSyncMessage {
		public PlayerVariables data;

		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = new PlayerVariables();
			// Decodes into a separate instance; the handler copies its values over rather than
			// installing this object.
			this.data.readNBT(buffer.m_130260_());
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			// The cast holds because writeNBT always builds a CompoundTag.
			buffer.m_130079_((CompoundTag) message.data.writeNBT());
		}

		/** On the client, copies the values into the local player's variables. */
		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// Skipped on the server and before the client has a local player, for example
				// while still joining, in which case the values are dropped until the next sync.
				if (!context.getDirection().equals(net.minecraftforge.network.NetworkDirection.PLAY_TO_SERVER) && Minecraft.m_91087_().f_91074_ != null)
					Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())
							.readNBT(message.data.writeNBT());
			});
			context.setPacketHandled(true);
		}
	}
}
