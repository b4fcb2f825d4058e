/*
 * Advances world-wide counters stored in the map variables once per global_normaltick signal. The
 * END phase of each level tick checks that flag, clears it, adds one to world_age, and steps
 * several countdowns toward zero. Because the flag is only cleared here, the counters move only as
 * often as it is set elsewhere, not on every tick.
 */
package net.pelvonor.procedures;

import javax.annotation.Nullable;

import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.pelvonor.network.PelvoNorModVariables;

@Mod.EventBusSubscriber
public class WorldTickProcedure {
	/**
	 * Fires for each ticking level; only the END phase is handled, so each level tick reaches
	 * execute once.
	 */
	@SubscribeEvent
	public static void onWorldTick(TickEvent.LevelTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.level);
		}
	}

	/**
	 * Entry point without an event; it runs the same step as the tick handler.
	 */
	public static void execute(LevelAccessor world) {
		execute(null, world);
	}

	private static void execute(@Nullable Event event, LevelAccessor world) {
		double distance_centre = 0;
		double speed = 0;
		if (PelvoNorModVariables.MapVariables.get(world).global_normaltick) {
			PelvoNorModVariables.MapVariables.get(world).global_normaltick = false;
			PelvoNorModVariables.MapVariables.get(world).syncData(world);
			PelvoNorModVariables.MapVariables.get(world).world_age = PelvoNorModVariables.MapVariables
					.get(world).world_age + 1;
			PelvoNorModVariables.MapVariables.get(world).syncData(world);
			// While obsessed_exists is positive, it counts down and keeps time_since_despawn at 0;
			// once it reaches 0, time_since_despawn counts up. For example, from 2 the next two
			// steps reset it and the third makes it 1.
			if (PelvoNorModVariables.MapVariables.get(world).obsessed_exists > 0) {
				PelvoNorModVariables.MapVariables.get(world).obsessed_exists = PelvoNorModVariables.MapVariables
						.get(world).obsessed_exists - 1;
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
				PelvoNorModVariables.MapVariables.get(world).time_since_despawn = 0;
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
			} else {
				PelvoNorModVariables.MapVariables.get(world).time_since_despawn = PelvoNorModVariables.MapVariables
						.get(world).time_since_despawn + 1;
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
			}
			// These countdowns stop at 0 because each one is decremented only while positive.
			if (PelvoNorModVariables.MapVariables.get(world).lair_obsessed_exists > 0) {
				PelvoNorModVariables.MapVariables.get(world).lair_obsessed_exists = PelvoNorModVariables.MapVariables
						.get(world).lair_obsessed_exists - 1;
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
			}
			if (PelvoNorModVariables.MapVariables.get(world).time_without_finding_single_target > 0) {
				PelvoNorModVariables.MapVariables.get(world).time_without_finding_single_target = PelvoNorModVariables.MapVariables
						.get(world).time_without_finding_single_target - 1;
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
			}
			if (PelvoNorModVariables.MapVariables.get(world).chat_cooldown > 0) {
				PelvoNorModVariables.MapVariables.get(world).chat_cooldown = PelvoNorModVariables.MapVariables
						.get(world).chat_cooldown - 1;
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
			}
			if (PelvoNorModVariables.MapVariables.get(world).global_hallucination_cooldown > 0) {
				PelvoNorModVariables.MapVariables.get(world).global_hallucination_cooldown = PelvoNorModVariables.MapVariables
						.get(world).global_hallucination_cooldown - 1;
				PelvoNorModVariables.MapVariables.get(world).syncData(world);
			}
		}
	}
}
