// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.server.commands;

import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

/** effect give <targets> <effect> [seconds] [amplifier] [hideParticles]: the mod's spawn setups hand effects out through it. */
public class EffectCommand {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		dispatcher.register(Commands.m_82127_("effect").requires(s -> s.m_6761_(2))
				.then(Commands.m_82127_("give").then(Commands.m_82129_("args", StringArgumentType.greedyString()).executes(c -> give(c.getSource(), c.getArgument("args", String.class))))));
	}

	private static int give(CommandSourceStack source, String args) throws CommandSyntaxException {
		StringReader reader = new StringReader(args);
		List<? extends Entity> targets = EntitySelector.parse(reader).m_121160_(source);
		reader.skipWhitespace();
		int start = reader.getCursor();
		while (reader.canRead() && reader.peek() != ' ')
			reader.skip();
		ResourceLocation id = new ResourceLocation(args.substring(start, reader.getCursor()));
		MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(id);
		if (effect == null)
			throw new CommandSyntaxException("Unknown effect: " + id, args, start);
		reader.skipWhitespace();
		int seconds = reader.canRead() ? reader.readInt() : 30;
		reader.skipWhitespace();
		int amplifier = reader.canRead() ? reader.readInt() : 0;
		reader.skipWhitespace();
		boolean hideParticles = reader.canRead() && reader.readBoolean();
		int applied = 0;
		for (Entity target : targets)
			if (target instanceof LivingEntity living && living.m_7292_(new MobEffectInstance(effect, seconds * 20, amplifier, false, !hideParticles)))
				applied++;
		if (applied == 0)
			throw new CommandSyntaxException("Unable to apply this effect (target is either immune to effects, or has something stronger)", args, 0);
		source.m_81354_(Component.m_237113_("Applied effect " + id + " to " + applied + " target(s)"), true);
		return applied;
	}
}
