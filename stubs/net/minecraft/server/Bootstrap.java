// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.server;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

/** Puts the vanilla entries that the mod's files name into their registries. */
public class Bootstrap {
	/** bootStrap */
	public static void m_135870_() {
		Blocks.f_50016_.m_49966_();
		EntityType.f_20532_.width();
		Items.f_41852_.m_5456_();
		MobEffects.f_19596_.m_19483_();
	}
}
