// Part of the stand-in for Minecraft 1.19.2 (see README): only what the mod calls, not the game.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionHand;
import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
	private final PathNavigation navigation = new PathNavigation(this);

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		if (level != null && !level.m_5776_())
			m_8099_();
	}

	/** getNavigation */
	public PathNavigation m_21573_() {
		return navigation;
	}

	/** goalSelector, targetSelector: the mob's goals (kept, not run: the stand-in has no AI) */
	public final GoalSelector f_21345_ = new GoalSelector();
	public final GoalSelector f_21346_ = new GoalSelector();
	/** xpReward */
	protected int f_21364_;
	private boolean noAi;
	private boolean persistenceRequired;
	@Nullable
	private LivingEntity target;

	/** createMobAttributes: what every mob has, at the defaults */
	public static AttributeSupplier.Builder m_21552_() {
		// Lacks armour toughness and attack knockback, which Minecraft's list has.
		return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_)
				.m_22266_(Attributes.f_22284_).m_22268_(Attributes.f_22277_, 16.0);
	}

	/** Max health comes from the attributes registered for its type. */
	@Override
	public float m_21233_() {
		AttributeSupplier attributes = DefaultAttributes.m_22297_(m_6095_());
		// Ignores attribute modifiers, unlike Minecraft's max health.
		return attributes != null && attributes.m_22258_(Attributes.f_22276_) ? (float) attributes.m_22245_(Attributes.f_22276_) : super.m_21233_();
	}

	/** registerGoals: the constructor calls it on the server */
	protected void m_8099_() {
	}

	/** setNoAi */
	public void m_21557_(boolean noAi) {
		this.noAi = noAi;
	}

	/** setPersistenceRequired: never despawns (the stand-in despawns nothing anyway) */
	public void m_21530_() {
		persistenceRequired = true;
	}

	/** removeWhenFarAway: the stand-in despawns nothing, so it only answers */
	public boolean m_6785_(double distanceToClosestPlayer) {
		// Minecraft returns true here and checks persistence elsewhere.
		return !persistenceRequired;
	}

	/** getTarget */
	@Nullable
	public LivingEntity m_5448_() {
		return target;
	}

	/** setTarget */
	public void m_6710_(@Nullable LivingEntity target) {
		this.target = target;
	}

	/** finalizeSpawn: runs once as a command, a spawn egg or natural spawning makes the mob */
	@Nullable
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData groupData,
			@Nullable CompoundTag tag) {
		return groupData;
	}

	/** A dead mob counts its death ticks. */
	@Override
	public void m_6075_() {
		super.m_6075_();
		if (m_21224_())
			m_6153_();
	}

	/** getAmbientSound: what it says now and then (the stand-in plays no ambient sounds) */
	@Nullable
	public SoundEvent m_7515_() {
		return null;
	}

	@Override
	public InteractionResult m_6096_(Player player, InteractionHand hand) {
		// Skips Minecraft's leash and spawn-egg handling.
		return m_6071_(player, hand);
	}

	/** mobInteract */
	protected InteractionResult m_6071_(Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}
}
