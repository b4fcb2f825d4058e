/*
 * Mod entry point. The constructor hands the REGISTRY of eight init classes to the mod event bus,
 * registers the COMMON config SPEC as "idk_configs.toml" and subscribes this instance to the Forge
 * bus. It also owns the network channel and a delayed-work queue: queueServerWork may be called
 * from any thread, and tick counts every queued entry down once per server tick, then runs the
 * entries that came due.
 */
package net.pelvonor;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.pelvonor.configuration.IdkConfigsConfiguration;
import net.pelvonor.init.PelvoNorModBlockEntities;
import net.pelvonor.init.PelvoNorModBlocks;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.init.PelvoNorModItems;
import net.pelvonor.init.PelvoNorModMenus;
import net.pelvonor.init.PelvoNorModMobEffects;
import net.pelvonor.init.PelvoNorModParticleTypes;
import net.pelvonor.init.PelvoNorModSounds;

@Mod(PelvoNorMod.MODID)
public class PelvoNorMod {
	public static final String MODID = "the_obsessed";
	public static final Logger LOGGER = LogManager.getLogger(PelvoNorMod.class);
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * A peer is accepted only if its protocol string equals "1", and the check is the same on
	 * client and server.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION,
			PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	/**
	 * Shared by queueServerWork and tick; each access locks on the list itself.
	 */
	private static final List<QueuedWork> workQueue = new ArrayList<>();

	public PelvoNorMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		PelvoNorModSounds.REGISTRY.register(bus);
		PelvoNorModBlocks.REGISTRY.register(bus);
		PelvoNorModItems.REGISTRY.register(bus);
		PelvoNorModEntities.REGISTRY.register(bus);
		PelvoNorModBlockEntities.REGISTRY.register(bus);
		PelvoNorModMobEffects.REGISTRY.register(bus);
		PelvoNorModParticleTypes.REGISTRY.register(bus);
		PelvoNorModMenus.REGISTRY.register(bus);
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, IdkConfigsConfiguration.SPEC, "idk_configs.toml");
		MinecraftForge.EVENT_BUS.register(this);
	}

	private static final class QueuedWork {
		final Runnable action;
		int ticksLeft;

		QueuedWork(Runnable action, int ticksLeft) {
			this.action = action;
			this.ticksLeft = ticksLeft;
		}
	}

	/** Runs the action on the server once that many server ticks have passed. */
	public static void queueServerWork(int ticks, Runnable action) {
		// With a delay of 3 the action runs at the end of the third server tick; 0, 1 or a
		// negative count all run at the end of the next one.
		synchronized (workQueue) {
			workQueue.add(new QueuedWork(action, ticks));
		}
	}

	@SubscribeEvent
	public void tick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		// Due work is collected under the lock but run after it. The lock is re-entrant, so an
		// action calling queueServerWork inside the loop would change the list mid-iteration and
		// throw ConcurrentModificationException.
		List<QueuedWork> due = new ArrayList<>();
		synchronized (workQueue) {
			for (QueuedWork work : workQueue)
				if (--work.ticksLeft <= 0)
					due.add(work);
			// QueuedWork keeps identity equality, so only the collected entries are removed, even
			// if another entry wraps the same Runnable.
			workQueue.removeAll(due);
		}
		due.forEach(work -> work.action.run());
	}
}
