// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** The console start: loads the mod, starts the server with the player logged in, then reads lines until end of input or quit. */
public class Main {
	/**
	 * Unlike the game's Main, which starts a dedicated server, this loads the mod and runs lines
	 * from standard input.
	 */
	public static void main(String[] args) throws IOException {
		MinecraftServer server = start(Path.of(""));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine())
			handle(server, line.trim());
	}

	public static MinecraftServer start(Path workDir) {
		ModLoader.load();
		MinecraftServer server = new MinecraftServer();
		server.start(workDir.toAbsolutePath());
		return server;
	}

	/** Runs one console line. */
	public static void handle(MinecraftServer server, String line) {
		if (line.isEmpty())
			return;
		ServerPlayer player = server.m_6846_().m_11314_().get(0);
		String[] words = line.split("\\s+");
		try {
			switch (line.startsWith("/") ? "/" : words[0]) {
				case "/" -> server.m_129892_().m_230957_(player.m_20203_(), line.substring(1));
				case "tick" -> {
					int n = words.length > 1 ? Integer.parseInt(words[1]) : 1;
					for (int i = 0; i < n; i++)
						server.tick();
				}
				case "entities" -> {
					for (ServerLevel level : server.m_129785_())
						for (Entity e : level.entities())
							Console.print("#" + e.m_19879_() + " " + e.typeId() + " " + level.m_46472_().m_135782_() + " "
									+ Console.pos(e.m_20185_(), e.m_20186_(), e.m_20189_()) + " " + e.getPersistentData());
				}
				case "data" -> {
					Entity e = words.length < 2 || words[1].equals("player") ? player : find(server, Integer.parseInt(words[1]));
					Console.print(e == null ? "[host] no entity #" + words[1] : e.m_20240_(new CompoundTag()).toString());
				}
				case "block" -> {
					BlockPos pos = new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
					Console.print(pos + " " + ((ServerLevel) player.f_19853_).m_8055_(pos));
				}
				case "place" -> {
					Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(words[1]));
					if (block == null) {
						Console.print("[host] unknown block " + words[1]);
						return;
					}
					BlockPos pos = new BlockPos(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
					Level level = player.f_19853_;
					BlockState old = level.m_8055_(pos);
					BlockState state = block.m_5573_(new BlockPlaceContext(player, pos));
					level.m_7731_(pos, state, 3);
					if (MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, state, player)))
						level.m_7731_(pos, old, 3);
				}
				case "give" -> {
					Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(words[1]));
					if (item == null) {
						Console.print("[host] unknown item " + words[1]);
						return;
					}
					player.m_8061_(EquipmentSlot.valueOf(words.length > 2 ? words[2].toUpperCase() : "MAINHAND"), new ItemStack(item));
				}
				case "use" -> {
					ItemStack held = player.m_21205_();
					if (held.isEmpty())
						return;
					if (words.length > 3) {
						BlockPos pos = new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
						if (held.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, pos)) != InteractionResult.PASS)
							return;
					}
					if (held.m_41720_().m_7203_(player.f_19853_, player, InteractionHand.MAIN_HAND).m_19089_() == InteractionResult.CONSUME && held.m_41720_().m_8105_(held) > 0)
						player.m_8061_(EquipmentSlot.MAINHAND, held.m_41720_().m_5922_(held, player.f_19853_, player));
				}
				case "say" -> {
					String text = line.substring(3).trim();
					ServerChatEvent event = new ServerChatEvent.Submitted(player, text, Component.m_237113_("<" + player.m_7755_().getString() + "> " + text));
					if (!MinecraftForge.EVENT_BUS.post(event))
						Console.print("[chat] " + event.getMessage().getString());
				}
				case "sleep" -> {
					// No subscriber can refuse the bed here, so the player lies down after the event.
					MinecraftForge.EVENT_BUS.post(new PlayerSleepInBedEvent(player, Optional.of(player.m_20183_())));
					player.setSleeping(true);
				}
				case "attack" -> {
					// The stand-in's held items all hit for 1.
					if (find(server, Integer.parseInt(words[1])) instanceof LivingEntity target)
						target.m_6469_(DamageSource.m_19344_(player), 1.0F);
					else
						Console.print("[host] no living entity #" + words[1]);
				}
				case "interact" -> {
					Entity target = find(server, Integer.parseInt(words[1]));
					if (target == null)
						Console.print("[host] no entity #" + words[1]);
					else
						target.m_6096_(player, InteractionHand.MAIN_HAND);
				}
				case "click" -> {
					Screen screen = Minecraft.m_91087_().f_91080_;
					int n = Integer.parseInt(words[1]);
					if (screen == null || n < 0 || n >= screen.buttons().size())
						Console.print("[host] no button " + n);
					else
						Minecraft.runOnClient(() -> screen.buttons().get(n).m_5691_());
				}
				default -> Console.print("[host] unknown line: " + line);
			}
		} catch (ArrayIndexOutOfBoundsException | IllegalArgumentException e) {
			Console.print("[host] bad line: " + line);
		}
	}

	public static Entity find(MinecraftServer server, int number) {
		for (ServerLevel level : server.m_129785_())
			for (Entity e : level.entities())
				if (e.m_19879_() == number)
					return e;
		return null;
	}
}
