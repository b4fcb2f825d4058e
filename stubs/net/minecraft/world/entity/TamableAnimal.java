// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.entity;

import javax.annotation.Nullable;


import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
	protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
		super(type, level);
	}

	/** isTame: no one tames animals in the stand-in */
	public boolean m_21824_() {
		return false;
	}

	/** getOwner */
	@Nullable
	public LivingEntity m_21826_() {
		// Always null; Minecraft finds the owner by UUID.
		return null;
	}
}
