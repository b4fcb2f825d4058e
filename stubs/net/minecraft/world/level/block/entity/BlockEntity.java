// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.level.block.entity;

import net.minecraftforge.common.capabilities.CapabilityProvider;

/** The data a block keeps at its position (a chest's items, ...). */
public abstract class BlockEntity extends CapabilityProvider<BlockEntity> {
}
