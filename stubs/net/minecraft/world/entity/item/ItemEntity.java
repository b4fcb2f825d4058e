// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
	private final ItemStack item;
	private int pickupDelay;

	public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
		super(EntityType.f_20461_, level);
		this.item = item;
		m_6034_(x, y, z);
	}

	/** getItem */
	public ItemStack m_32055_() {
		return item;
	}

	/** setPickUpDelay */
	public void m_32010_(int ticks) {
		pickupDelay = ticks;
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		// Minecraft also saves age, health and owner.
		tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
		tag.m_128405_("PickupDelay", pickupDelay);
	}

	/** setExtendedLifetime: the stand-in never despawns items anyway */
	public void m_149678_() {
	}
}
