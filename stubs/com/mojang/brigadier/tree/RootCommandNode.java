// Part of the stand-in for Brigadier (see README): only what the mod calls.
package com.mojang.brigadier.tree;

public class RootCommandNode<S> extends CommandNode<S> {
	public RootCommandNode() {
		super(null, s -> true);
	}

	@Override
	public String getName() {
		return "";
	}

	@Override
	protected CommandNode<S> withChildren(CommandNode<S> from) {
		return this;
	}
}
