// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ValueTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
	private float health;
	private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private final AttributeMap attributes;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
		health = m_21233_();
	}

	/** getMaxHealth */
	public float m_21233_() {
		// Fixed at 20, unlike Minecraft, which reads the max-health attribute.
		return 20.0F;
	}

	/** getHealth */
	public float m_21223_() {
		return health;
	}

	/** setHealth */
	public void m_21153_(float value) {
		health = Math.max(0, Math.min(value, m_21233_()));
	}

	/** getAttributes */
	public AttributeMap m_21204_() {
		return attributes;
	}

	/** addEffect: a new effect starts; a stronger one replaces the one running */
	public boolean m_7292_(MobEffectInstance effect) {
		MobEffectInstance old = effects.get(effect.m_19544_());
		// An equal amplifier replaces even a longer-running effect, unlike Minecraft.
		if (old != null && old.m_19564_() > effect.m_19564_())
			return false;
		effects.put(effect.m_19544_(), effect);
		// Modifiers go on only for a new effect; Minecraft reapplies them when a stronger one
		// replaces it.
		if (old == null)
			effect.m_19544_().m_6385_(this, attributes, effect.m_19564_());
		return true;
	}

	/** hasEffect */
	public boolean m_21023_(MobEffect effect) {
		return effects.containsKey(effect);
	}

	/** getEffect */
	@Nullable
	public MobEffectInstance m_21124_(MobEffect effect) {
		return effects.get(effect);
	}

	/** removeEffect */
	public boolean m_21195_(MobEffect effect) {
		MobEffectInstance removed = effects.remove(effect);
		if (removed != null)
			effect.m_6386_(this, attributes, removed.m_19564_());
		return removed != null;
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		for (MobEffectInstance e : List.copyOf(effects.values())) {
			if (e.m_19544_().m_6584_(e.m_19557_(), e.m_19564_()))
				e.m_19544_().m_6742_(this, e.m_19564_());
			if (!e.tickDown() && effects.get(e.m_19544_()) == e)
				m_21195_(e.m_19544_());
		}
	}

	/** getItemBySlot */
	public ItemStack m_6844_(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.f_41583_);
	}

	/** setItemSlot */
	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	/** getMainHandItem */
	public ItemStack m_21205_() {
		return m_6844_(EquipmentSlot.MAINHAND);
	}

	/** getOffhandItem */
	public ItemStack m_21206_() {
		return m_6844_(EquipmentSlot.OFFHAND);
	}

	/** getItemInHand */
	public ItemStack m_21120_(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_();
	}

	/** getUseItem: the stand-in finishes every use at once, so nothing is ever being used */
	public ItemStack m_21211_() {
		return ItemStack.f_41583_;
	}

	/** getUseItemRemainingTicks */
	public int m_21252_() {
		return 0;
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128365_("Health", new ValueTag(health));
		if (!effects.isEmpty())
			tag.m_128359_("ActiveEffects", effects.values().toString());
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		if (tag.m_128441_("Health"))
			health = (float) tag.m_128459_("Health");
	}

	/** yBodyRotO, yHeadRotO: last frame's body and head turn, for drawing */
	public float f_20884_, f_20886_;
	/** deathTime: ticks since it died */
	protected int f_20919_;

	/** hurt: takes the damage as it is (no armour and no invulnerable ticks in the stand-in); at 0 health it dies */
	public boolean m_6469_(DamageSource source, float amount) {
		if (f_19853_ == null || f_19853_.m_5776_() || m_213877_() || m_21224_())
			return false;
		m_21153_(m_21223_() - amount);
		if (m_21224_())
			m_6667_(source);
		else
			playSound(m_7975_(source));
		return true;
	}

	/** isDeadOrDying */
	public boolean m_21224_() {
		return m_21223_() <= 0.0F;
	}

	/** die: posts LivingDeathEvent; the body stays until its death ticks run out */
	public void m_6667_(DamageSource source) {
		if (!MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)))
			playSound(m_5592_());
	}

	/** tickDeath: removed 20 ticks after dying */
	protected void m_6153_() {
		++f_20919_;
		if (f_20919_ == 20)
			m_142687_(RemovalReason.KILLED);
	}

	/** dropExperience: the stand-in has no experience orbs */
	protected void m_21226_() {
	}

	/** getMobType */
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	/** isInvisible: while the invisibility effect lasts */
	@Override
	public boolean m_20145_() {
		return m_21023_(MobEffects.f_19609_);
	}

	/** hasLineOfSight: no block stands between its eyes and the other's */
	public boolean m_142582_(Entity other) {
		if (other.f_19853_ != f_19853_)
			return false;
		Vec3 from = new Vec3(m_20185_(), m_20188_(), m_20189_());
		Vec3 to = new Vec3(other.m_20185_(), other.m_20188_(), other.m_20189_());
		return f_19853_.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
	}

	/** getAttackAnim: how far into an arm swing; the stand-in swings no arms */
	public float m_21324_(float partialTick) {
		return 0;
	}

	/** getHurtSound: played when it takes damage */
	@Nullable
	protected SoundEvent m_7975_(DamageSource source) {
		return null;
	}

	/** getDeathSound: played when it dies */
	@Nullable
	protected SoundEvent m_5592_() {
		return null;
	}

	private void playSound(@Nullable SoundEvent sound) {
		if (sound != null)
			f_19853_.m_5594_(null, m_20183_(), sound, SoundSource.HOSTILE, 1.0F, 1.0F);
	}

	/** doPush: the stand-in pushes nothing */
	protected void m_7324_(Entity entity) {
	}

	/** pushEntities: the stand-in pushes nothing */
	protected void m_6138_() {
	}

	/** canBreatheUnderwater: the stand-in has no drowning */
	public boolean m_6040_() {
		return false;
	}

	private boolean sleeping;

	/** isSleeping */
	public boolean m_5803_() {
		return sleeping;
	}

	/** The player lies down (true) or gets up (false). */
	public void setSleeping(boolean value) {
		sleeping = value;
	}

	/** getActiveEffects */
	public java.util.Collection<MobEffectInstance> m_21220_() {
		return effects.values();
	}
}
