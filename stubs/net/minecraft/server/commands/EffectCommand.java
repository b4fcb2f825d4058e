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

/** effect give <targets> <effect> [seconds] [amplifier] [hideParticles]: adding the effect runs its start hook. */
public class EffectCommand {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		// Only the give branch is registered, under one greedy string parsed by hand; vanilla also
		// has effect clear.
		dispatcher.register(Commands.m_82127_("effect").requires(s -> s.m_6761_(2))
				.then(Commands.m_82127_("give").then(Commands.m_82129_("args", StringArgumentType.greedyString()).executes(c -> give(c.getSource(), c.getArgument("args", String.class))))));
	}

	private static int give(CommandSourceStack source, String args) throws CommandSyntaxException {
		StringReader reader = new StringReader(args);
		List<? extends Entity> targets = EntitySelector.parse(reader).m_121160_(source);
		reader.skipWhitespace();
		int start = reader.getCursor();
		ResourceLocation id = ResourceLocation.m_135818_(reader);
		MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(id);
		if (effect == null) {
			reader.setCursor(start);
			throw reader.error("Unknown effect: " + id);
		}
		int seconds = readInt(reader, 30, 1, 1000000);
		int amplifier = readInt(reader, 0, 0, 255);
		reader.skipWhitespace();
		boolean hideParticles = reader.canRead() && reader.readBoolean();
		if (reader.canRead())
			throw reader.error("Incorrect argument for command");
		if (targets.isEmpty())
			throw new CommandSyntaxException("No entity was found", null, -1);
		int applied = 0;
		// The duration is always seconds × 20 ticks, so the default 30 gives 600. Vanilla instead
		// counts an instant effect's number as ticks and defaults it to 1.
		for (Entity target : targets)
			if (target instanceof LivingEntity living && living.m_7292_(new MobEffectInstance(effect, seconds * 20, amplifier, false, !hideParticles)))
				applied++;
		if (applied == 0)
			throw new CommandSyntaxException("Unable to apply this effect (target is either immune to effects, or has something stronger)", null, -1);
		source.m_81354_(Component.m_237113_("Applied effect " + id + " to " + applied + " target(s)"), true);
		return applied;
	}

	/** The next whole number, when there is one, within min..max. */
	private static int readInt(StringReader reader, int absent, int min, int max) throws CommandSyntaxException {
		reader.skipWhitespace();
		if (!reader.canRead())
			return absent;
		int start = reader.getCursor();
		int value = reader.readInt();
		if (value < min || value > max) {
			reader.setCursor(start);
			throw reader.error("Integer must be between " + min + " and " + max + ", found " + value);
		}
		return value;
	}
}
