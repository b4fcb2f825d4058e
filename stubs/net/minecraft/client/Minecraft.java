// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.client;

import java.util.Map;

import javax.annotation.Nullable;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.server.Console;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;

/** The client of the single-player game: its view of the player's level, and the player. */
public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	/** level */
	@Nullable
	public ClientLevel f_91073_;
	/** player: the same entity the server ticks, seen from the client */
	@Nullable
	public Player f_91074_;

	private final BlockColors blockColors = new BlockColors();
	private final ItemColors itemColors = new ItemColors();

	/** getBlockColors */
	public BlockColors m_91298_() {
		return blockColors;
	}

	/** getItemColors */
	public ItemColors getItemColors() {
		return itemColors;
	}

	private final ClientPacketListener connection = new ClientPacketListener();

	/** getConnection */
	public ClientPacketListener m_91403_() {
		return connection;
	}

	/** getInstance */
	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	/** The server moved the player (login, respawn, another level): the client follows. */
	public void follow(ServerPlayer player) {
		f_91074_ = player;
		f_91073_ = new ClientLevel((ServerLevel) player.f_19853_);
	}

	@Nullable
	public ServerPlayer serverPlayer() {
		return (ServerPlayer) f_91074_;
	}

	/** particleEngine */
	public final ParticleEngine f_91061_ = new ParticleEngine();
	private final Window window = new Window();
	private Map<EntityType<?>, EntityRenderer<?>> entityRenderers = Map.of();

	/** The resource reload at start-up: the entity renderers are built from the registered providers. */
	public void reloadRenderers() {
		entityRenderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());
		blockEntityRenderers = BlockEntityRenderers.createRenderers(new BlockEntityRendererProvider.Context());
	}

	private Map<BlockEntityType<?>, BlockEntityRenderer<?>> blockEntityRenderers = Map.of();

	@Nullable
	public BlockEntityRenderer<?> blockEntityRenderer(BlockEntityType<?> type) {
		return blockEntityRenderers.get(type);
	}

	@Nullable
	public EntityRenderer<?> renderer(EntityType<?> type) {
		return entityRenderers.get(type);
	}

	/** One frame (one a tick): the particles tick, then the GUI is drawn, then the open screen. */
	public void frame() {
		runOnClient(this::drawFrame);
	}

	private void drawFrame() {
		f_91061_.tick();
		if (f_91073_ != null)
			MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(window, new PoseStack()));
		if (f_91080_ != null) {
			f_91080_.m_86600_();
			f_91080_.m_6305_(new PoseStack(), 0, 0, 0);
		}
	}

	/** screen: the one open, if any */
	@Nullable
	public Screen f_91080_;

	/** setScreen: opens a screen (laid out for a 427x240 window), or closes the open one with null */
	public void m_91152_(@Nullable Screen screen) {
		// Null always just closes, and the old screen gets no removed call; the game calls removed
		// and may open the title or death screen.
		f_91080_ = screen;
		if (screen != null) {
			screen.m_6575_(this, 427, 240);
			Console.print("[screen] " + screen.m_96636_().getString());
			// Drawn once on opening; the game draws screens only in its render loop.
			screen.m_6305_(new PoseStack(), 0, 0, 0);
		}
	}

	private static boolean clientSide;

	/** Whether the code running now is the client's (input, rendering) rather than the server's. */
	public static boolean onClientSide() {
		return clientSide;
	}

	/** Runs client code: the person's input, or a frame. */
	public static void runOnClient(Runnable work) {
		boolean was = clientSide;
		clientSide = true;
		try {
			work.run();
		} finally {
			clientSide = was;
		}
	}

	/** Runs server code, as when a packet reaches the server. */
	public static void runOnServer(Runnable work) {
		boolean was = clientSide;
		clientSide = false;
		try {
			work.run();
		} finally {
			clientSide = was;
		}
	}
}
