// Part of the stand-in for Forge (see README): only what the mod calls, not the loader.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.MenuProvider;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.Minecraft;
import java.util.function.Consumer;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class NetworkHooks {
	public static Packet<?> getEntitySpawningPacket(Entity entity) {
		return new PlayMessages.SpawnEntity(entity);
	}

	private static int nextContainerId = 1;

	/**
	 * Opens a menu for the player: the server makes its menu, the client makes its own copy from the
	 * extra data and opens the screen registered for the menu type.
	 */
	public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
		int id = nextContainerId++;
		AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
		FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
		extraData.accept(buf);
		Minecraft.runOnClient(() -> {
			LocalPlayer local = new LocalPlayer(Minecraft.m_91087_().f_91073_, player);
			AbstractContainerMenu clientMenu = menu.m_6772_().create(id, local.m_150109_(), buf);
			Minecraft.m_91087_().m_91152_(MenuScreens.create(clientMenu, local.m_150109_(), provider.m_5446_()));
		});
	}
}
