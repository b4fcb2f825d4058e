/*
 * Listens for submitted server chat and, behind a chain of random rolls, echoes a garbled copy of
 * a targeted player's message, or sometimes their display name, to everyone as "<The Obsessed>".
 * It also records a chat history on the player's capability. MapVariables fetched from the world
 * hold chat_cooldown and obsessed_exists, while PlayerVariables hold idktarget, idkmood and the
 * history slots. Work proceeds only while chat_cooldown is at or below zero, and a pass that gets
 * far enough sets the cooldown again.
 */
package net.pelvonor.procedures;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.configuration.IdkConfigsConfiguration;
import net.pelvonor.network.PelvoNorModVariables;

@Mod.EventBusSubscriber
public class ChatMessageProcedure {
	@SubscribeEvent
	public static void onChat(ServerChatEvent.Submitted event) {
		execute(event, event.getPlayer().f_19853_, event.getPlayer().m_20185_(), event.getPlayer().m_20186_(), event.getPlayer().m_20189_(), event.getPlayer(), event.getRawText());
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, String text) {
		// Callers outside the event bus enter here; a null event is fine because the private body
		// never reads it.
		execute(null, world, x, y, z, entity, text);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, String text) {
		if (entity == null || text == null)
			return;
		String storeslur = "";
		// With the cooldown feature on, any value above 5 is reset to 20: 3000 and 10 both become
		// 20, while 5 or less is left alone. A value reset here still fails the check below, so
		// that message is ignored.
		if (!IdkConfigsConfiguration.DISABLE_CHAT_COOLDOWN.get()) {
			if (PelvoNorModVariables.MapVariables.get(world).chat_cooldown > 5) {
				PelvoNorModVariables.MapVariables.get(world).chat_cooldown = 20;
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
			}
		}
		// With DISABLE_CHAT_COOLDOWN set, a large cooldown is not shortened first and keeps
		// blocking.
		if (!(PelvoNorModVariables.MapVariables.get(world).chat_cooldown > 0)) {
			// If the capability is absent, orElse supplies a fresh PlayerVariables, so idktarget
			// reads its default instead of failing.
			if (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables()).idktarget == true) {
				if (PelvoNorModVariables.MapVariables.get(world).obsessed_exists > 0) {
					// If this roll between 1 and 5 misses 5, nothing below runs and chat_cooldown
					// keeps its value.
					if (Mth.m_216271_(RandomSource.m_216327_(), 1, 5) == 5) {
						// A roll of 5 between 1 and 20 garbles the display name instead of the
						// message. The chain lowercases, drops d, turns a into au, e into eh, u
						// into oo and s into sss, then strips many consonants, digits and
						// punctuation. Order matters: the u made from a is doubled next, so "sad"
						// goes "sa", "sau", "saoo", "sssaoo", and "hat" ends as "haoo".
						if (Mth.m_216271_(RandomSource.m_216327_(), 1, 20) == 5) {
							(entity.getPersistentData()).m_128359_("chat_prepare_pl", "" + entity.m_5446_().getString().toLowerCase().replace("d", "").replace("a", "au").replace("e", "eh").replace("u", "oo").replace("s", "sss").replace("z", "").replace("x", "").replace("v", "").replace("t", "").replace("r", "").replace("p", "").replace("l", "").replace("l", "").replace("k", "").replace("j", "").replace("f", "").replace("f", "").replace("9", "").replace("8", "").replace("7", "").replace("6", "").replace("5", "").replace("4", "").replace("3", "").replace("2", "").replace("1", "").replace("0", "").replace("/", "").replace(">", "").replace("<", "").replace(",", "").replace(".", "").replace("(", "").replace(")", "").replace("\\", "").replace("\"", ""));
						} else {
							(entity.getPersistentData()).m_128359_("chat_prepare_pl", "" + text.toLowerCase().replace("d", "").replace("a", "au").replace("e", "eh").replace("u", "oo").replace("s", "sss").replace("z", "").replace("x", "").replace("v", "").replace("t", "").replace("r", "").replace("p", "").replace("l", "").replace("l", "").replace("k", "").replace("j", "").replace("f", "").replace("f", "").replace("9", "").replace("8", "").replace("7", "").replace("6", "").replace("5", "").replace("4", "").replace("3", "").replace("2", "").replace("1", "").replace("0", "").replace("/", "").replace(">", "").replace("<", "").replace(",", "").replace(".", "").replace("(", "").replace(")", "").replace("\\", "").replace("\"", ""));
						}
						// A roll of 1 between 1 and 2 queues the echo with a delay rolled between
						// 1 and 200.
						if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
							{
								final int _duration = Mth.m_216271_(RandomSource.m_216327_(), 1, 200);
								PelvoNorMod.queueServerWork(_duration, () -> {
									// chat_prepare_pl is read when the task runs, not when it is
									// queued, so a later message that overwrites it first changes
									// what is shown. The command runs at the player's position
									// with permission level 4; the garbling has removed double
									// quotes and backslashes, which would otherwise end or escape
									// the JSON text.
									if (world instanceof ServerLevel _level)
										_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), ("/tellraw @a [\"\",{\"text\":\"<The Obsessed> \",\"color\":\"red\"},{\"text\":\"" + (entity.getPersistentData().m_128461_("chat_prepare_pl")) + "\",\"color\":\"white\"}]"));
									{
										// The raw message goes into store_speech; ifPresent skips
										// the write when the capability is absent.
										String _setval = (text);
										entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.store_speech = _setval;
											capability.syncPlayerVariables(entity);
										});
									}
									// A roll of 2 between 1 and 3 adds one to idkmood, computed
									// from the value read through orElse.
									if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 2) {
										{
											double _setval = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).idkmood + 1;
											entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
												capability.idkmood = _setval;
												capability.syncPlayerVariables(entity);
											});
										}
									}
									if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
										_player.m_5661_(Component.m_237113_("§a+1 mood for the obsessor"), true);
								});
							}
						}
						// An independent roll of 2 between 1 and 3 decides between recording
						// history with a 30 to 3000 cooldown and simply setting the cooldown to
						// 30.
						if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 2) {
							// A garbled text equal to message_memory leaves every slot untouched.
							if (!((entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).message_memory.equals((entity.getPersistentData()).m_128461_("chat_prepare_pl")))) {
								// Shift the stored chat history down by one slot before storing the new message
								{
									// Copies run from the oldest slot down, so each value is read
									// before it is overwritten: store_chats_4 moves into 5 before
									// store_chats_3 replaces 4. The reverse order would copy one
									// value into every slot.
									String _setval = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_4;
									entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.store_chats_5 = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
								{
									String _setval = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_orig_4;
									entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.store_orig_5 = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
								{
									String _setval = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_3;
									entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.store_chats_4 = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
								{
									String _setval = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_orig_3;
									entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.store_orig_4 = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
								{
									String _setval = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats_2;
									entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.store_chats_3 = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
								{
									String _setval = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_orig_2;
									entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.store_orig_3 = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
								{
									String _setval = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_chats;
									entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.store_chats_2 = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
								{
									String _setval = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_orig_1;
									entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.store_orig_2 = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
								{
									// The old message_memory becomes store_chats, so the garbled
									// history runs message_memory, store_chats, store_chats_2 to
									// store_chats_5, beside store_orig_0 to store_orig_5.
									String _setval = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).message_memory;
									entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.store_chats = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
								{
									String _setval = (entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new PelvoNorModVariables.PlayerVariables())).store_orig_0;
									entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.store_orig_1 = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
								{
									// The saved memory also drops apostrophes, backticks, pipes,
									// slashes and any quotes that remain.
									String _setval = (entity.getPersistentData().m_128461_("chat_prepare_pl")).replace("'", "").replace("\"", "").replace("`", "").replace("|", "").replace("\\", "").replace("/", "");
									entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.message_memory = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
								{
									// store_orig_0 gets lighter changes applied in order: "zoo
									// 2000" becomes "zu 2000", loses the 2, and its zeros become
									// o, giving "zu ooo".
									String _setval = (text).replace("aa", "a").replace("oo", "u").replace("aoo", "a").replace("ao", "a").replace("9", "").replace("8", "").replace("7", "").replace("6", "").replace("5", "").replace("4", "").replace("3", "").replace("2", "").replace("1", "").replace("0", "o");
									entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.store_orig_0 = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							}
							// On the next message, with the cooldown feature on, the check at the
							// top pulls any value above 5 back to 20.
							PelvoNorModVariables.MapVariables.get(world).chat_cooldown = Mth.m_216271_(RandomSource.m_216327_(), 30, 3000);
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						} else {
							// When the history roll misses, the cooldown is set to 30 instead.
							PelvoNorModVariables.MapVariables.get(world).chat_cooldown = 30;
							PelvoNorModVariables.MapVariables.get(world).syncData(world);
						}
					}
				}
			}
		}
	}
}
