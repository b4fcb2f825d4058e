// Part of the stand-in for Forge (see README): only what the mod calls, not the loader.
package net.minecraftforge.event.entity.player;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

/** Posted when a player tries to sleep in a bed at a position. */
public class PlayerSleepInBedEvent extends PlayerEvent {
	private final Optional<BlockPos> pos;

	public PlayerSleepInBedEvent(Player player, Optional<BlockPos> pos) {
		super(player);
		this.pos = pos;
	}

	public BlockPos getPos() {
		return pos.orElse(null);
	}

	public Optional<BlockPos> getOptionalPos() {
		return pos;
	}
}
