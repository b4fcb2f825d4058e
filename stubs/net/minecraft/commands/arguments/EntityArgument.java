// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.commands.arguments;

import java.util.Collection;
import java.util.List;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.world.entity.Entity;

public class EntityArgument implements ArgumentType<EntitySelector> {
	private final boolean single;
	private final boolean playersOnly;

	private EntityArgument(boolean single, boolean playersOnly) {
		this.single = single;
		this.playersOnly = playersOnly;
	}

	/** entity */
	public static EntityArgument m_91449_() {
		return new EntityArgument(true, false);
	}

	/** player */
	public static EntityArgument m_91466_() {
		return new EntityArgument(true, true);
	}

	/** players */
	public static EntityArgument m_91470_() {
		return new EntityArgument(false, true);
	}

	@Override
	public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		EntitySelector selector = EntitySelector.parse(reader);
		if (single && selector.limit() > 1) {
			reader.setCursor(start);
			throw reader.error(playersOnly ? "Only one player is allowed, but the provided selector allows more than one"
					: "Only one entity is allowed, but the provided selector allows more than one");
		}
		if (playersOnly && !selector.onlyPlayers() && !selector.isSelfSelector()) {
			reader.setCursor(start);
			throw reader.error("Only players may be affected by this command, but the provided selector includes entities");
		}
		return selector;
	}

	private static List<? extends Entity> find(CommandContext<CommandSourceStack> context, String name) {
		// No permission check is made in this stub; Minecraft throws when a source below
		// permission level 2 uses an @ selector.
		return context.getArgument(name, EntitySelector.class).m_121160_(context.getSource());
	}

	/** getEntities */
	public static Collection<? extends Entity> m_91461_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		List<? extends Entity> found = find(context, name);
		if (found.isEmpty())
			throw new CommandSyntaxException("No entity was found", null, -1);
		return found;
	}
}
