// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/** What hurt an entity: a named cause, and the entities behind it, if any. */
public class DamageSource {
	/** IN_FIRE */
	public static final DamageSource f_19305_ = new DamageSource("inFire");
	/** LIGHTNING_BOLT */
	public static final DamageSource f_19306_ = new DamageSource("lightningBolt");
	/** DROWN */
	public static final DamageSource f_19312_ = new DamageSource("drown");
	/** CACTUS */
	public static final DamageSource f_19314_ = new DamageSource("cactus");
	/** FALL */
	public static final DamageSource f_19315_ = new DamageSource("fall");
	/** WITHER */
	public static final DamageSource f_19320_ = new DamageSource("wither");
	/** ANVIL */
	public static final DamageSource f_19321_ = new DamageSource("anvil");
	/** DRAGON_BREATH */
	public static final DamageSource f_19323_ = new DamageSource("dragonBreath");
	/** msgId */
	public final String f_19326_;
	/**
	 * Nothing here sets this, so m_19372_ always gives false.
	 */
	private boolean projectile;

	public DamageSource(String msgId) {
		this.f_19326_ = msgId;
	}

	/** getMsgId */
	public String m_19385_() {
		return f_19326_;
	}

	/** isProjectile */
	public boolean m_19372_() {
		return projectile;
	}

	/** getDirectEntity: what struck (an arrow, a mob) */
	@Nullable
	public Entity m_7640_() {
		return null;
	}

	/** getEntity: who is behind it (the arrow's shooter) */
	@Nullable
	public Entity m_7639_() {
		return null;
	}

	/** playerAttack */
	public static DamageSource m_19344_(Player player) {
		return new EntityDamageSource("player", player);
	}
}
