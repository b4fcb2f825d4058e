// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.server.commands;

import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/** tellraw <targets> <json text>: each target player is shown the components' text. */
public class TellrawCommand {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		dispatcher.register(Commands.m_82127_("tellraw").requires(s -> s.m_6761_(2))
				.then(Commands.m_82129_("args", StringArgumentType.greedyString()).executes(c -> run(c.getSource(), c.getArgument("args", String.class)))));
	}

	private static int run(CommandSourceStack source, String args) throws CommandSyntaxException {
		StringReader reader = new StringReader(args);
		List<? extends Entity> targets = EntityArgument.m_91470_().parse(reader).m_121160_(source);
		reader.skipWhitespace();
		String text;
		try {
			// Formatting, click events and score or selector parts are dropped, unlike Minecraft,
			// which sends the parsed component whole.
			text = plain(JsonParser.parseString(reader.getRemaining()));
		} catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
			throw reader.error("Invalid chat component: " + e.getMessage());
		}
		if (targets.isEmpty())
			throw new CommandSyntaxException("No player was found", null, -1);
		for (Entity target : targets)
			((Player) target).m_213846_(Component.m_237113_(text));
		return targets.size();
	}

	/** A text component's plain text: a string, an array of components one after another, or an object's text and then its extra. */
	private static String plain(JsonElement json) {
		if (json.isJsonPrimitive())
			return json.getAsString();
		StringBuilder out = new StringBuilder();
		if (json.isJsonArray()) {
			json.getAsJsonArray().forEach(e -> out.append(plain(e)));
			return out.toString();
		}
		JsonObject object = json.getAsJsonObject();
		// A translate key is shown as the key itself, untranslated.
		out.append(object.has("text") ? object.get("text").getAsString() : object.has("translate") ? object.get("translate").getAsString() : "");
		if (object.has("extra"))
			out.append(plain(object.get("extra")));
		return out.toString();
	}
}
