// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Console;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelStore;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public class ServerLevel extends Level implements WorldGenLevel {
	private final MinecraftServer server;
	private final List<String> blockLines = new ArrayList<>();
	private final DimensionDataStorage dataStorage = new DimensionDataStorage();

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(new LevelStore(), dimension, false);
		this.server = server;
	}

	/** getDataStorage */
	public DimensionDataStorage m_8895_() {
		return dataStorage;
	}

	public LevelStore store() {
		return store;
	}

	@Override
	public MinecraftServer m_7654_() {
		return server;
	}

	@Override
	public ServerLevel m_6018_() {
		return this;
	}

	@Override
	protected void onBlockSet(BlockPos pos, BlockState old, BlockState state) {
		blockLines.add("[block] " + pos + " " + old + " -> " + state);
		if (!server.isTicking())
			flushBlockLines();
	}

	public void flushBlockLines() {
		if (blockLines.size() > 20)
			Console.print("[block] " + blockLines.size() + " blocks set in " + m_46472_().m_135782_());
		else
			blockLines.forEach(Console::print);
		blockLines.clear();
	}

	@Override
	public boolean m_7967_(Entity entity) {
		// Only a removed entity or a cancelled join event gives false; no duplicate UUID check is
		// made, unlike vanilla.
		if (entity.m_213877_())
			return false;
		entity.f_19853_ = this;
		if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)))
			return false;
		store.entities().add(entity);
		Console.print("[+] #" + entity.m_19879_() + " " + entity.typeId() + " at " + Console.pos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
		return true;
	}

	/** sendParticles: sent to the clients that see this level */
	public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		ClientLevel client = Minecraft.m_91087_().f_91073_;
		if (client != null && client.serverLevel() == this)
			client.handleParticles(particle, x, y, z, count, dx, dy, dz, speed);
		// Returns the particle count asked for, whereas vanilla returns how many players the
		// particles were sent to.
		return count;
	}

	/** Each block that code has set and that the entity's box overlaps learns the entity is inside it. */
	private void insideBlocks(Entity entity) {
		if (entity.m_213877_())
			return;
		AABB box = entity.m_20191_().m_82400_(-1.0E-7);
		for (var e : List.copyOf(store.blocks().entrySet())) {
			BlockPos p = e.getKey();
			AABB cell = new AABB(p.m_123341_(), p.m_123342_(), p.m_123343_(), p.m_123341_() + 1, p.m_123342_() + 1, p.m_123343_() + 1);
			if (!e.getValue().m_60795_() && cell.m_82381_(box))
				e.getValue().m_60734_().m_7892_(e.getValue(), this, p, entity);
		}
	}

	/** Takes a removed entity out of the level's list. */
	public void forget(Entity entity) {
		store.entities().remove(entity);
	}

	/**
	 * Only Forge's start and end events, entity ticks, block contact and scheduled block ticks
	 * run; vanilla's tick also does weather, chunks, random ticks and more.
	 */
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
		store.tickTime();
		for (Entity entity : entities()) {
			if (entity.m_213877_() || entity.f_19853_ != this)
				continue;
			if (entity instanceof LivingEntity living && MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(living)))
				continue;
			entity.m_8119_();
			insideBlocks(entity);
		}
		for (LevelStore.ScheduledTick due : store.dueTicks()) {
			BlockState state = m_8055_(due.pos());
			if (state.m_60734_() == due.block())
				due.block().m_213897_(state, this, due.pos(), f_46441_);
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
	}

	/** getStructureManager */
	public StructureTemplateManager m_215082_() {
		return m_7654_().structureManager();
	}
}
