// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The id of an entity type that can be summoned. */
public class EntitySummonArgument implements ArgumentType<ResourceLocation> {
	/** id */
	public static EntitySummonArgument m_93335_() {
		return new EntitySummonArgument();
	}

	/** getSummonableEntity */
	public static ResourceLocation m_93338_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		ResourceLocation id = context.getArgument(name, ResourceLocation.class);
		// This stub refuses only the player type; Minecraft refuses every registered type that
		// cannot be summoned.
		if (!ForgeRegistries.ENTITY_TYPES.containsKey(id) || id.toString().equals("minecraft:player"))
			throw new CommandSyntaxException("Unknown entity: " + id, null, -1);
		return id;
	}

	@Override
	public ResourceLocation parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		while (reader.canRead() && reader.peek() != ' ')
			reader.skip();
		String text = reader.getString().substring(start, reader.getCursor());
		if (!text.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+")) {
			reader.setCursor(start);
			throw reader.error("Invalid ID");
		}
		return new ResourceLocation(text);
	}
}
