// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** What a level holds: the blocks code has set over the flat terrain, and the entities. Client and server views share one. */
public class LevelStore {
	final Map<BlockPos, BlockState> blocks = new HashMap<>();
	final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	final List<ScheduledTick> scheduledTicks = new ArrayList<>();
	final List<Entity> entities = new ArrayList<>();
	final RandomSource random = RandomSource.m_216327_();
	long time;

	public List<Entity> entities() {
		return entities;
	}

	public record ScheduledTick(BlockPos pos, Block block, long due) {
	}

	public Map<BlockPos, BlockState> blocks() {
		return blocks;
	}

	/** The scheduled block ticks due now, taken off the schedule. */
	public List<ScheduledTick> dueTicks() {
		List<ScheduledTick> due = new ArrayList<>();
		for (ScheduledTick t : scheduledTicks)
			if (t.due() <= time)
				due.add(t);
		scheduledTicks.removeAll(due);
		return due;
	}

	public void tickTime() {
		time++;
	}
}
