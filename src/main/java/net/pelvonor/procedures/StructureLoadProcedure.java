package net.pelvonor.procedures;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.pelvonor.PelvoNorMod;
import net.pelvonor.network.PelvoNorModVariables;

/**
 * Builds a structure of "~dx ~dy ~dz block/" pieces (the format StructureCreationProcedure
 * writes) at the given position. "distortmimic" builds the command source's captured structure,
 * read at once since callers clear that storage right after the command returns. Each piece is
 * placed through the "obsessed building_piece" command: all at once, or with slow_build_mode one
 * piece per server tick.
 */
public class StructureLoadProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		// Commands are dispatched through the server, so any other level does nothing.
		if (!(world instanceof ServerLevel _level))
			return;
		BlockPos position;
		try {
			position = BlockPosArgument.m_118242_(arguments, "position");
		} catch (CommandSyntaxException e) {
			e.printStackTrace();
			return;
		}
		// An unknown type gives an empty structure, so nothing is built.
		String structure = switch (StringArgumentType.getString(arguments, "structure_type")) {
			// A null entity, or one without the capability, also gives an empty structure.
			case "distortmimic" -> entity == null ? ""
					: entity.getCapability(PelvoNorModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new PelvoNorModVariables.PlayerVariables()).imitation_structure_storage;
			// The shapes of the named structures are content this project does not have: each is
			// the plainest placeholder in the same format, one block.
			case "web", "sideweb", "small_lair" -> "~0 ~0 ~0 minecraft:cobweb/";
			case "insignia" -> "~0 ~0 ~0 minecraft:redstone_wire/";
			case "hut" -> "~0 ~0 ~0 minecraft:oak_planks/";
			default -> "";
		};
		boolean slow = BoolArgumentType.getBool(arguments, "slow_build_mode");
		// Permission level 4 and the position as origin, so each building_piece command runs at
		// the structure's position.
		CommandSourceStack source = new CommandSourceStack(CommandSource.f_80164_, new Vec3(position.m_123341_(), position.m_123342_(), position.m_123343_()),
				Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), entity).m_81324_();
		// Counts only queued pieces: the first goes one tick later, the second two, so n pieces
		// take n ticks.
		int delay = 0;
		// A trailing "/" leaves no empty piece, and blank pieces are skipped without using up a
		// tick.
		for (String piece : structure.split("/")) {
			if (piece.isBlank())
				continue;
			// The position goes in as absolute numbers; the piece keeps its "~" offsets, which
			// building_piece adds to it.
			String command = "obsessed building_piece " + position.m_123341_() + " " + position.m_123342_() + " " + position.m_123343_() + " " + piece.trim();
			if (slow)
				PelvoNorMod.queueServerWork(++delay, () -> _level.m_7654_().m_129892_().m_230957_(source, command));
			else
				_level.m_7654_().m_129892_().m_230957_(source, command);
		}
	}
}
