// Part of the stand-in for Forge (see README): only what the mod calls, not the loader.
package net.minecraftforge.common.util;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** A player that no person plays: it is in no player list and hears nothing. */
public class FakePlayer extends ServerPlayer {
	public FakePlayer(ServerLevel level, String name) {
		super(level, name);
	}

	@Override
	public void m_5661_(Component message, boolean actionBar) {
	}
}
