// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.commands.SummonCommand;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;

/** The integrated server: its levels, the one player, the command dispatcher and the tick loop. */
public class MinecraftServer {
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList = new PlayerList();
	private final Commands commands = new Commands();
	private final ServerAdvancementManager advancements = new ServerAdvancementManager();
	private final Map<String, PlayerAdvancements> playerAdvancements = new HashMap<>();
	private int tickCount;
	private boolean ticking;

	/** Loads the configs, registers the commands, makes the levels and logs the player in. */
	public void start(Path workDir) {
		ModLoader.loadConfigs(workDir.resolve("config"));
		SummonCommand.m_138814_(commands.m_82094_());
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
		// Only the overworld is made here. The game also has the nether and the end, which exist
		// here only if a dimension file names them.
		levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_));
		for (ResourceLocation id : dimensionFiles())
			levels.putIfAbsent(ResourceKey.m_135785_(Registry.f_122819_, id), new ServerLevel(this, ResourceKey.m_135785_(Registry.f_122819_, id)));
		ServerPlayer player = new ServerPlayer(m_129783_(), "Dev");
		player.m_7678_(0.5, 64, 0.5, 0, 0);
		playerList.m_11314_().add(player);
		m_129783_().m_7967_(player);
		Minecraft.m_91087_().follow(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
	}

	/** The ids of data/<namespace>/dimension/<name>.json on the classpath. */
	private static List<ResourceLocation> dimensionFiles() {
		TreeSet<ResourceLocation> found = new TreeSet<>();
		try {
			for (URL url : Collections.list(MinecraftServer.class.getClassLoader().getResources("data"))) {
				if (url.getProtocol().equals("file")) {
					Path base;
					try {
						base = Path.of(url.toURI());
					} catch (URISyntaxException e) {
						throw new IllegalStateException(e);
					}
					try (Stream<Path> files = Files.walk(base)) {
						files.map(p -> base.relativize(p).toString().replace('\\', '/')).forEach(p -> addDimension(p, found));
					}
				} else if (url.openConnection() instanceof JarURLConnection jar) {
					jar.getJarFile().stream().map(e -> e.getName()).filter(n -> n.startsWith("data/"))
							.forEach(n -> addDimension(n.substring(5), found));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return new ArrayList<>(found);
	}

	private static void addDimension(String path, TreeSet<ResourceLocation> found) {
		String[] parts = path.split("/");
		if (parts.length == 3 && parts[1].equals("dimension") && parts[2].endsWith(".json"))
			found.add(new ResourceLocation(parts[0], parts[2].substring(0, parts[2].length() - 5)));
	}

	public void tick() {
		ticking = true;
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
		for (ServerLevel level : List.copyOf(levels.values()))
			level.tick();
		for (ServerPlayer player : List.copyOf(playerList.m_11314_())) {
			// START and END are posted back to back, with no player tick between them as the game
			// has.
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
		SynchedEntityData.syncToClients();
		tickCount++;
		ticking = false;
		levels.values().forEach(ServerLevel::flushBlockLines);
		Minecraft.m_91087_().frame();
	}

	public boolean isTicking() {
		return ticking;
	}

	/** getLevel */
	@Nullable
	public ServerLevel m_129880_(ResourceKey<Level> key) {
		return levels.get(key);
	}

	/** overworld */
	public ServerLevel m_129783_() {
		return levels.get(Level.f_46428_);
	}

	/** getAllLevels */
	public Iterable<ServerLevel> m_129785_() {
		return levels.values();
	}

	/** getPlayerList */
	public PlayerList m_6846_() {
		return playerList;
	}

	/** getAdvancements */
	public ServerAdvancementManager m_129889_() {
		return advancements;
	}

	/** A player's progress, kept by name across respawns. */
	public PlayerAdvancements advancementsOf(String name, ServerPlayer player) {
		// Kept by name, where the game keys progress by the player's UUID.
		PlayerAdvancements progress = playerAdvancements.computeIfAbsent(name, n -> new PlayerAdvancements(player));
		progress.setPlayer(player);
		return progress;
	}

	/** getCommands */
	public Commands m_129892_() {
		return commands;
	}

	private final StructureTemplateManager structures = new StructureTemplateManager();

	public StructureTemplateManager structureManager() {
		return structures;
	}
}
