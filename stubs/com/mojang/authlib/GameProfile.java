// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package com.mojang.authlib;

import java.util.UUID;

/** A player's account identity: its id and name (the stand-in's player has no account behind it). */
public class GameProfile {
	private final UUID id;
	private final String name;

	public GameProfile(UUID id, String name) {
		this.id = id;
		this.name = name;
	}

	public UUID getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
