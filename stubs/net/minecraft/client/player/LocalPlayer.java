// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/** The client's copy of the player as a menu opened on the client sees it: in the client's level. */
public class LocalPlayer extends Player {
	public LocalPlayer(ClientLevel level, ServerPlayer player) {
		super(level, player.m_7755_().getString());
	}
}
