// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

/** Damage dealt by an entity. */
public class EntityDamageSource extends DamageSource {
	@Nullable
	private final Entity entity;

	public EntityDamageSource(String msgId, @Nullable Entity entity) {
		super(msgId);
		this.entity = entity;
	}

	@Override
	@Nullable
	public Entity m_7640_() {
		return entity;
	}

	@Override
	@Nullable
	public Entity m_7639_() {
		return entity;
	}
}
