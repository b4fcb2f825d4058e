// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.server.commands;

import java.util.List;
import java.util.UUID;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** attribute <target> <attribute> (get | modifier add <uuid> <name> <value> add | modifier remove <uuid>): the stand-in's modifiers only add. */
public class AttributeCommand {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		dispatcher.register(Commands.m_82127_("attribute").requires(s -> s.m_6761_(2))
				.then(Commands.m_82129_("args", StringArgumentType.greedyString()).executes(c -> run(c.getSource(), c.getArgument("args", String.class)))));
	}

	private static int run(CommandSourceStack source, String args) throws CommandSyntaxException {
		StringReader reader = new StringReader(args);
		List<? extends Entity> found = EntityArgument.m_91449_().parse(reader).m_121160_(source);
		if (found.isEmpty())
			throw new CommandSyntaxException("No entity was found", null, -1);
		String name = found.get(0).m_7755_().getString();
		if (!(found.get(0) instanceof LivingEntity target))
			throw new CommandSyntaxException("Target is not a living entity", null, -1);
		reader.skipWhitespace();
		int start = reader.getCursor();
		ResourceLocation id = ResourceLocation.m_135818_(reader);
		Attribute attribute = Attributes.byId(id);
		if (attribute == null) {
			reader.setCursor(start);
			throw reader.error("Unknown attribute '" + id + "'");
		}
		AttributeInstance instance = target.m_21204_().m_22146_(attribute);
		reader.skipWhitespace();
		String action = reader.readUnquotedString();
		reader.skipWhitespace();
		String sub = action.equals("modifier") ? reader.readUnquotedString() : "";
		reader.skipWhitespace();
		// A scale after get, which the game accepts, fails here as an incorrect argument.
		if (action.equals("get") && !reader.canRead()) {
			source.m_81354_(Component.m_237113_("Value of attribute " + id + " for entity " + name + " is " + instance.value()), false);
			return (int) instance.value();
		}
		// The base and modifier value forms, which the game has, end in this error here.
		if (!action.equals("modifier") || !sub.equals("add") && !sub.equals("remove"))
			throw reader.error("Incorrect argument for command");
		UUID uuid = readUuid(reader);
		if (sub.equals("remove")) {
			if (reader.canRead())
				throw reader.error("Incorrect argument for command");
			if (!instance.remove(uuid))
				throw new CommandSyntaxException("There is no modifier " + uuid + " on attribute " + id + " for entity " + name, null, -1);
			source.m_81354_(Component.m_237113_("Removed modifier " + uuid + " from attribute " + id + " for entity " + name), false);
			return 1;
		}
		reader.skipWhitespace();
		String modifierName = reader.readString();
		reader.skipWhitespace();
		double value = reader.readDouble();
		reader.skipWhitespace();
		if (!reader.readUnquotedString().equals("add") || reader.canRead())
			throw reader.error("Incorrect argument for command");
		if (!instance.add(new AttributeInstance.Modifier(uuid, modifierName, value)))
			throw new CommandSyntaxException("Entity " + name + " already has modifier " + uuid + " on attribute " + id, null, -1);
		source.m_81354_(Component.m_237113_("Added modifier " + uuid + " to attribute " + id + " for entity " + name), false);
		return 1;
	}

	private static UUID readUuid(StringReader reader) throws CommandSyntaxException {
		reader.skipWhitespace();
		int start = reader.getCursor();
		String text = reader.readUnquotedString();
		try {
			return UUID.fromString(text);
		} catch (IllegalArgumentException e) {
			reader.setCursor(start);
			throw reader.error("Invalid UUID");
		}
	}
}
