/*
 * Defines a GeckoLib-animated Monster whose per-tick logic and damage reaction are delegated to
 * two external procedure classes. Four synced data keys carry a texture name, an animation name, a
 * size value and a boolean; only the texture and size are saved to and restored from NBT. Two
 * animation controllers cooperate through the animationprocedure field. While it holds "empty",
 * the movement controller loops one of two ceiling animations. Any other value makes the procedure
 * controller play that animation once and then reset the field to "empty".
 */
package net.pelvonor.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.procedures.IdkSpiderCeilingTickProcedure;
import net.pelvonor.procedures.IdkSpiderStillEntityIsHurtProcedure;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class IdkSpiderCeilingEntity extends Monster implements IAnimatable{
	/**
	 * Each key is created against this class and needs a default registered in m_8097_ before it
	 * can be read or set.
	 */
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(IdkSpiderCeilingEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(IdkSpiderCeilingEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(IdkSpiderCeilingEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<Integer> DATA_size = SynchedEntityData.m_135353_(IdkSpiderCeilingEntity.class, EntityDataSerializers.f_135028_);
	/**
	 * GeckoLib keeps this entity's animation state in the factory; getFactory hands it back to the
	 * library.
	 */
	private AnimationFactory factory = GeckoLibUtil.createFactory(this);
	private boolean swinging;
	private boolean lastloop;
	private long lastSwing;
	/**
	 * Unlike ANIMATION, this is an ordinary field and not part of the synced data, so each side
	 * holds its own copy.
	 */
	public String animationprocedure = "empty";

	/**
	 * Client-side constructor used for the Forge spawn packet: it ignores the packet contents and
	 * delegates with the registered entity type.
	 */
	public IdkSpiderCeilingEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(PelvoNorModEntities.IDK_SPIDER_CEILING.get(), world);
	}

	public IdkSpiderCeilingEntity(EntityType<IdkSpiderCeilingEntity> type, Level world) {
		super(type, world);
		f_21364_ = 0;
		m_21557_(false);
		f_19793_ = 0.6f;
	}

	/**
	 * Calls super first, then sets a default for each of this class's four keys: SHOOT false,
	 * ANIMATION "undefined", TEXTURE "obsessed_arachnoid_angry" and DATA_size 0.
	 */
	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(SHOOT, false);
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "obsessed_arachnoid_angry");
		this.f_19804_.m_135372_(DATA_size, 0);
	}

	public void setTexture(String texture) {
		this.f_19804_.m_135381_(TEXTURE, texture);
	}

	public String getTexture() {
		return this.f_19804_.m_135370_(TEXTURE);
	}

	/**
	 * Returns Forge's entity-spawning packet, which pairs with the PlayMessages.SpawnEntity
	 * constructor above.
	 */
	@Override
	public Packet<?> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		this.f_21345_.m_25352_(1, new FloatGoal(this));
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21642_;
	}

	@Override
	public SoundEvent m_7515_() {
		// Each of the three sound methods builds a fresh ResourceLocation and looks it up in the
		// Forge sound registry on every call; nothing is cached.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:skittering"));
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:silence"));
	}
	
	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("the_obsessed:heartbeats_subtle"));
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// Runs before any filtering, so the procedure fires even for the damage sources rejected
		// below.
		IdkSpiderStillEntityIsHurtProcedure.execute(this);
		// Checks the entity returned by m_7640_: an arrow, a player, a thrown potion or an area
		// effect cloud all return false without reaching super.
		if (source.m_7640_() instanceof AbstractArrow)
			return false;
		if (source.m_7640_() instanceof Player)
			return false;
		if (source.m_7640_() instanceof ThrownPotion || source.m_7640_() instanceof AreaEffectCloud)
			return false;
		// The seven DamageSource constants here are compared by identity, so only those exact
		// shared instances are rejected.
		if (source == DamageSource.f_19315_)
			return false;
		if (source == DamageSource.f_19314_)
			return false;
		if (source == DamageSource.f_19312_)
			return false;
		if (source == DamageSource.f_19306_)
			return false;
		// Two more cases are refused by name: any source where m_19372_ is true, and sources whose
		// m_19385_ is "trident" or "witherSkull".
		if (source.m_19372_())
			return false;
		if (source.m_19385_().equals("trident"))
			return false;
		if (source == DamageSource.f_19321_)
			return false;
		if (source == DamageSource.f_19323_)
			return false;
		if (source == DamageSource.f_19320_)
			return false;
		if (source.m_19385_().equals("witherSkull"))
			return false;
		// Only sources that pass every check above reach the inherited handling.
		return super.m_6469_(source, amount);
	}

	/**
	 * Only TEXTURE and DATA_size are written, under the keys "Texture" and "Datasize"; SHOOT and
	 * ANIMATION are not persisted.
	 */
	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128359_("Texture", this.getTexture());
		compound.m_128405_("Datasize", this.f_19804_.m_135370_(DATA_size));
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Each key is checked with m_128441_ first, so a tag without it keeps the default set in
		// m_8097_.
		if (compound.m_128441_("Texture"))
			this.setTexture(compound.m_128461_("Texture"));
		if (compound.m_128441_("Datasize")) f_19804_.m_135381_(DATA_size, compound.m_128451_("Datasize"));
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// Runs after the inherited logic, passing the level, the three coordinates and this
		// entity, and then calls m_6210_.
		IdkSpiderCeilingTickProcedure.execute(this.f_19853_, this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
		this.m_6210_();
	}

	@Override
	public EntityDimensions m_6972_(Pose p_33597_) {
		// Passes the superclass result for the pose through m_20388_ with 0.99f.
		return super.m_6972_(p_33597_).m_20388_(0.99f);
	}

	@Override
	public boolean m_6094_() {
		return false;
	}

	/**
	 * Both overrides have empty bodies, which replaces the inherited behaviour of these two
	 * methods with nothing.
	 */
	@Override
	protected void m_7324_(Entity entityIn) {
	}

	@Override
	protected void m_6138_() {
	}

	public static void init() {
	}

	/**
	 * Starts from Mob.m_21552_ and sets six attribute values. Each call returns the builder, which
	 * is reassigned before the next call.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.2);
		builder = builder.m_22268_(Attributes.f_22276_, 1024);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 3);
		builder = builder.m_22268_(Attributes.f_22277_, 200);
		builder = builder.m_22268_(Attributes.f_22278_, 0.7);
		return builder;
	}
	
	/**
	 * When animationprocedure is not "empty" this controller returns STOP, leaving room for the
	 * procedure controller's one-shot animation.
	 */
	private <E extends IAnimatable> PlayState movementPredicate(AnimationEvent<E> event) {
			if(this.animationprocedure.equals("empty")) {
				// m_20142_ selects between the sprint loop and the plain ceiling loop.
				if (this.m_20142_()) {
					event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.idk_stalker.spider_ceiling_sprint", ILoopType.EDefaultLoopTypes.LOOP));
					return PlayState.CONTINUE;
				}
				event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.idk_stalker.spider_ceiling", ILoopType.EDefaultLoopTypes.LOOP));
				return PlayState.CONTINUE;
			}
		return PlayState.STOP;
	}

	private <E extends IAnimatable> PlayState procedurePredicate(AnimationEvent<E> event) {
		// Acts only when an animation is requested and the controller is currently stopped, so a
		// running one-shot is not restarted on every frame.
		if(!this.animationprocedure.equals("empty") && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation(this.animationprocedure, ILoopType.EDefaultLoopTypes.PLAY_ONCE));
			// If the controller is still stopped right after setAnimation, the request is treated
			// as finished: the field returns to "empty" and the controller is marked for reload.
			// This hands control back to the movement controller.
			if (event.getController().getAnimationState().equals(AnimationState.Stopped)) {
				this.animationprocedure = "empty";
				event.getController().markNeedsReload();
			}
		}
		return PlayState.CONTINUE;
	}

	@Override
	protected void m_6153_() {
		// f_20919_ grows by one per call, and the strict equality fires exactly once. Counting
		// from 0, the 20th call removes the entity with RemovalReason.KILLED and then calls
		// m_21226_; a counter already past 20 never triggers it.
		++this.f_20919_;
		if (this.f_20919_ == 20) {
			this.m_142687_(Entity.RemovalReason.KILLED);
			this.m_21226_();
		}
	}
	
	public String getSyncedAnimation() {
		return this.f_19804_.m_135370_(ANIMATION);
	}

	public void setAnimation(String animation) {
		this.f_19804_.m_135381_(ANIMATION, animation);
	}
	
	@Override
	public void registerControllers(AnimationData data) {
		// Both controllers use a four-tick transition length. The movement controller runs
		// whenever animationprocedure is "empty", and the procedure controller plays any other
		// value once.
		data.addAnimationController(new AnimationController(this, "movement", 4, this::movementPredicate));
		data.addAnimationController(new AnimationController(this, "procedure", 4, this::procedurePredicate));
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}
}
