/*
 * Builds a mangled version of a command's message and gives it to players. First, if the issuing
 * entity is a player on the server side, it gets a feedback line that shows the mangled preview
 * next to the raw text. Then each selected target gets a voice-tone tag and its stored speech is
 * rewritten and synced. The "low_voice" flag picks the tone and the mood label. Each read of the
 * message goes through a small anonymous getter that returns an empty string if parsing fails.
 */
package net.pelvonor.procedures;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.MessageArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.pelvonor.network.PelvoNorModVariables;

public class ObsessedSayProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// The preview goes only to the command's own entity, not to the selected players, and
		// non-player sources get nothing.
		if (BoolArgumentType.getBool(arguments, "low_voice")) {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(Component.m_237113_("Simulating Obsessed saying \"§c"
						+ new Object() {
							public String getMessage() {
								try {
									// A parse failure yields an empty message instead of aborting
									// the command, so the preview then shows empty quotes.
									return MessageArgument.m_96835_(arguments, "message_to_say").getString();
								} catch (CommandSyntaxException e) {
									return "";
								}
							}
						}.getMessage().toLowerCase().replace("d", "")
								.replace("a", "au").replace("e", "eh").replace("u", "oo")
								.replace("s", "sss").replace("z", "").replace("x", "")
								.replace("v", "").replace("t", "").replace("r", "")
								.replace("p", "").replace("l", "").replace("l", "")
								.replace("k", "").replace("j", "").replace("f", "")
								.replace("f", "").replace("9", "").replace("8", "")
								.replace("7", "").replace("6", "").replace("5", "")
								.replace("4", "").replace("3", "").replace("2", "")
								.replace("1", "").replace("0", "").replace("/", "")
								.replace(">", "").replace("<", "").replace(",", "")
								.replace(".", "").replace("(", "").replace(")", "")
								.replace("\\", "").replace("\"", "")
								.replace("9", "in").replace("8", "a").replace("7", "en")
								.replace("6", "is").replace("5", "ie").replace("4", "ou")
								.replace("3", "ee").replace("2", "oo").replace("1", "on")
								.replace("0", "o")
								+ "§r\" to selected players! (it can't say all letters, your original message may differ: \"§b"
								+ new Object() {
									// This second getter supplies the unaltered message so the
									// player can compare it with the mangled preview.
									public String getMessage() {
										try {
											return MessageArgument.m_96835_(arguments, "message_to_say").getString();
										} catch (CommandSyntaxException e) {
											return "";
										}
									}
								}.getMessage() + "§r\"). Low (negative mood) voice used."),
						false);
		} else {
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(Component.m_237113_("Simulating Obsessed saying \"§c"
						+ new Object() {
							public String getMessage() {
								try {
									return MessageArgument.m_96835_(arguments, "message_to_say").getString();
								} catch (CommandSyntaxException e) {
									return "";
								}
							}
						}.getMessage().toLowerCase().replace("d", "")
								.replace("a", "au").replace("e", "eh").replace("u", "oo")
								.replace("s", "sss").replace("z", "").replace("x", "")
								.replace("v", "").replace("t", "").replace("r", "")
								.replace("p", "").replace("l", "").replace("l", "")
								.replace("k", "").replace("j", "").replace("f", "")
								.replace("f", "").replace("9", "").replace("8", "")
								.replace("7", "").replace("6", "").replace("5", "")
								.replace("4", "").replace("3", "").replace("2", "")
								.replace("1", "").replace("0", "").replace("/", "")
								.replace(">", "").replace("<", "").replace(",", "")
								.replace(".", "").replace("(", "").replace(")", "")
								.replace("\\", "").replace("\"", "")
								+ "§r\" to selected players! (it can't say all letters, your original message may differ: \"§b"
								+ new Object() {
									public String getMessage() {
										try {
											return MessageArgument.m_96835_(arguments, "message_to_say").getString();
										} catch (CommandSyntaxException e) {
											return "";
										}
									}
								}.getMessage() + "§r\"). High (positive mood) voice used."),
						false);
		}
		// Targets are updated after the preview, whichever voice branch ran.
		try {
			// If the player selector can't be resolved, the exception is caught below and its
			// stack trace printed, and no target is changed.
			for (Entity _entityiterator : EntityArgument.m_91461_(arguments, "players_to_speak_to")) {
				if (BoolArgumentType.getBool(arguments, "low_voice")) {
					// The tone is stored as a plain string tag in the target's persistent data,
					// "low" or "high", from the same flag the preview used.
					_entityiterator.getPersistentData().m_128359_("override_voice_tone", "low");
				} else {
					_entityiterator.getPersistentData().m_128359_("override_voice_tone", "high");
				}

				// A target without the player-variables capability skips the speech update but
				// still gets the tone tag.
				_entityiterator.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							// Stored speech is not lowercased and uses a different chain from the
							// preview: doubled letters collapse first, then digits expand. So
							// "Good 4 u" becomes "Gud ou u", and a "2" stays "oo" because it
							// expands after the "oo" to "u" step.
							capability.store_speech = new Object() {
								public String getMessage() {
									try {
										return MessageArgument.m_96835_(arguments, "message_to_say").getString();
									} catch (CommandSyntaxException e) {
										return "";
									}
								}
							}.getMessage()
									.replace("aa", "a").replace("oo", "u").replace("aoo", "a").replace("ao", "a")
									.replace("9", "in")
									.replace("8", "a").replace("7", "en").replace("6", "is").replace("5", "ie")
									.replace("4", "ou").replace("3", "ee").replace("2", "oo")
									.replace("1", "on").replace("0", "o");
							// The sync runs inside the lambda, once per target, right after that
							// target's speech is written.
							capability.syncPlayerVariables(_entityiterator);
						});
			}
		} catch (CommandSyntaxException e) {
			e.printStackTrace();
		}
	}
}
