// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntitySummonArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/** summon <entity> [x y z]: makes the entity there (default: where the source is); a mob's finalizeSpawn runs first. */
public class SummonCommand {
	/** register */
	public static void m_138814_(CommandDispatcher<CommandSourceStack> dispatcher) {
		// There is no NBT argument and no check that the position lies inside the world; vanilla
		// has both.
		dispatcher.register(Commands.m_82127_("summon").requires(s -> s.m_6761_(2))
				.then(Commands.m_82129_("entity", EntitySummonArgument.m_93335_())
						.executes(c -> m_138820_(c.getSource(), EntitySummonArgument.m_93338_(c, "entity"), c.getSource().m_81371_()))
						.then(Commands.m_82129_("pos", Vec3Argument.m_120841_())
								.executes(c -> m_138820_(c.getSource(), EntitySummonArgument.m_93338_(c, "entity"), Vec3Argument.m_120844_(c, "pos"))))));
	}

	/** spawnEntity */
	private static int m_138820_(CommandSourceStack source, ResourceLocation type, Vec3 pos) throws CommandSyntaxException {
		ServerLevel level = source.m_81372_();
		Entity entity = ForgeRegistries.ENTITY_TYPES.getValue(type).m_20615_(level);
		if (entity == null)
			throw new CommandSyntaxException("Unable to summon entity", null, -1);
		entity.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, entity.m_146908_(), entity.m_146909_());
		if (entity instanceof Mob mob)
			mob.m_6518_(level, level.m_6436_(entity.m_20183_()), MobSpawnType.COMMAND, null, null);
		if (!level.m_7967_(entity))
			throw new CommandSyntaxException("Unable to summon entity due to duplicate UUIDs", null, -1);
		source.m_81354_(Component.m_237113_("Summoned new " + entity.m_5446_().getString()), true);
		return 1;
	}
}
