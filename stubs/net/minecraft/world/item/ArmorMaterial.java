// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public interface ArmorMaterial {
	/** getDefenseForSlot */
	int m_7365_(EquipmentSlot slot);

	/** getName */
	String m_6082_();
}
