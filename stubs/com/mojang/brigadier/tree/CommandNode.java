// Part of the stand-in for Brigadier (see README): only what the mod calls.
package com.mojang.brigadier.tree;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;

public abstract class CommandNode<S> {
	private final List<CommandNode<S>> children = new ArrayList<>();
	private final Command<S> command;
	private final Predicate<S> requirement;

	protected CommandNode(Command<S> command, Predicate<S> requirement) {
		this.command = command;
		this.requirement = requirement;
	}

	public Command<S> getCommand() {
		return command;
	}

	public boolean canUse(S source) {
		return requirement.test(source);
	}

	public List<CommandNode<S>> getChildren() {
		return children;
	}

	public abstract String getName();

	/** Children of the same name merge, as Brigadier does. */
	public void addChild(CommandNode<S> node) {
		for (CommandNode<S> child : children) {
			if (child.getName().equals(node.getName()) && child.getClass() == node.getClass()) {
				node.getChildren().forEach(child::addChild);
				// Here the new node replaces the old, requirement included; Brigadier keeps the
				// old node and takes only the command.
				if (node.getCommand() != null)
					children.set(children.indexOf(child), node.withChildren(child));
				return;
			}
		}
		children.add(node);
	}

	protected abstract CommandNode<S> withChildren(CommandNode<S> from);
}
