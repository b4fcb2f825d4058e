// Part of the stand-in for Brigadier (see README): only what the mod calls.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

/** Parses a command line down the tree, trying each child in turn, and runs the command it ends on. */
public class CommandDispatcher<S> {
	private final RootCommandNode<S> root = new RootCommandNode<>();

	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	public RootCommandNode<S> getRoot() {
		return root;
	}

	private record Match<S>(CommandNode<S> node, Map<String, Object> arguments) {
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		StringReader reader = new StringReader(input);
		CommandSyntaxException[] error = new CommandSyntaxException[1];
		Match<S> match = parse(root, reader, source, new HashMap<>(), error);
		if (match == null) {
			// The error with the furthest cursor is thrown; Brigadier throws an argument error
			// only when exactly one arose.
			if (error[0] != null)
				throw error[0];
			throw new CommandSyntaxException("Unknown or incomplete command, see below for error", input, input.length());
		}
		return match.node().getCommand().run(new CommandContext<>(source, input, match.arguments()));
	}

	/** True when the first word names a command of this dispatcher. */
	public boolean knows(String input) {
		String word = input.split(" ", 2)[0];
		return root.getChildren().stream().anyMatch(n -> n.getName().equals(word));
	}

	private Match<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> args, CommandSyntaxException[] error) {
		if (!reader.canRead())
			return node.getCommand() != null ? new Match<>(node, args) : null;
		if (node != root) {
			if (reader.peek() != ' ')
				return null;
			reader.skip();
		}
		int start = reader.getCursor();
		// Children are tried in insertion order and the first full match wins; Brigadier tries
		// only a literal matching the next word, else the arguments, and keeps the best parse.
		for (CommandNode<S> child : node.getChildren()) {
			reader.setCursor(start);
			if (!child.canUse(source))
				continue;
			Map<String, Object> next = new HashMap<>(args);
			if (child instanceof LiteralCommandNode<S> literal) {
				String word = reader.readUnquotedString();
				if (!word.equals(literal.getLiteral()) || reader.canRead() && reader.peek() != ' ')
					continue;
			} else if (child instanceof ArgumentCommandNode<S, ?> argument) {
				try {
					next.put(argument.getName(), argument.getType().parse(reader));
					if (reader.canRead() && reader.peek() != ' ')
						throw reader.error("Expected whitespace to end one argument, but found trailing data");
				} catch (CommandSyntaxException e) {
					if (error[0] == null || e.getCursor() >= error[0].getCursor())
						error[0] = e;
					continue;
				}
			}
			Match<S> found = parse(child, reader, source, next, error);
			if (found != null)
				return found;
		}
		reader.setCursor(start);
		return null;
	}
}
