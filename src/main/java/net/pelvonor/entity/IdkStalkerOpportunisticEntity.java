/*
 * Defines a GeckoLib-animated monster that keeps a synched texture name, a synched animation
 * string and a synched flag, saves the texture with the entity, and runs DepositBigTickProcedure
 * after each inherited tick. Its AI flees players, targets horses and then other animals, and
 * melees, and the targeting and melee goals are all gated by NoPassengerOrRidingProcedure. Three
 * animation controllers share the public animationprocedure string. While it is "empty" the
 * movement controller picks a looping clip. Once other code sets it to a clip name, the movement
 * controller stops, and the procedure controller plays that clip once and can reset the string to
 * "empty".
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.BreakDoorGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.procedures.DepositBigTickProcedure;
import net.pelvonor.procedures.NoPassengerOrRidingProcedure;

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

public class IdkStalkerOpportunisticEntity extends Monster implements IAnimatable {
	/**
	 * These accessors are static, so each key is created once for the class, and all three get
	 * their starting values in the synched-data setup below.
	 */
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(IdkStalkerOpportunisticEntity.class,
			EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(IdkStalkerOpportunisticEntity.class,
			EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(IdkStalkerOpportunisticEntity.class,
			EntityDataSerializers.f_135030_);
	/**
	 * Handed to GeckoLib through getFactory.
	 */
	private AnimationFactory factory = GeckoLibUtil.createFactory(this);
	/**
	 * Set by attackingPredicate when a swing begins and cleared 15 counter units after lastSwing;
	 * while it is set, the attacking controller replays the grab clip whenever it has stopped.
	 */
	private boolean swinging;
	private boolean lastloop;
	private long lastSwing;
	/**
	 * Shared switch between the movement and procedure controllers: "empty" means normal movement
	 * clips, and any other value is treated as a clip id for the procedure controller to play
	 * once.
	 */
	public String animationprocedure = "empty";

	/**
	 * Ignores the packet contents and builds the entity from the type registered in
	 * PelvoNorModEntities.
	 */
	public IdkStalkerOpportunisticEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(PelvoNorModEntities.IDK_STALKER_OPPORTUNISTIC.get(), world);
	}

	public IdkStalkerOpportunisticEntity(EntityType<IdkStalkerOpportunisticEntity> type, Level world) {
		super(type, world);
		f_21364_ = 0;
		m_21557_(false);
		f_19793_ = 1.0F;
		m_21530_();
	}

	@Override
	protected void m_8097_() {
		// The inherited entries are set up first. TEXTURE starts as "obsessed_humanoid", so a name
		// is present before any saved value is loaded.
		super.m_8097_();
		this.f_19804_.m_135372_(SHOOT, false);
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "obsessed_humanoid");
	}

	public void setTexture(String texture) {
		this.f_19804_.m_135381_(TEXTURE, texture);
	}

	public String getTexture() {
		return this.f_19804_.m_135370_(TEXTURE);
	}

	@Override
	public Packet<?> m_5654_() {
		// Uses Forge's spawning packet; the constructor that takes PlayMessages.SpawnEntity only
		// resolves the registered type.
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Priority 1 is the smallest number in this selector, so fleeing players within distance 5
		// ranks above melee at 4 and wandering at 7.
		this.f_21345_.m_25352_(1, new AvoidEntityGoal(this, Player.class, 5, 2, 2));
		// Horses get priority 2, ahead of the general Animal goal at 3. Both goals add
		// NoPassengerOrRidingProcedure to the inherited start and continue checks, so targeting
		// also drops mid-chase once that procedure returns false.
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, Horse.class, false, false) {
			@Override
			public boolean m_8036_() {
				{
					double x = IdkStalkerOpportunisticEntity.this.m_20185_();
					double y = IdkStalkerOpportunisticEntity.this.m_20186_();
					double z = IdkStalkerOpportunisticEntity.this.m_20189_();
					Entity entity = IdkStalkerOpportunisticEntity.this;
					Level world = IdkStalkerOpportunisticEntity.this.f_19853_;
					return (super.m_8036_()) && (NoPassengerOrRidingProcedure.execute(entity));
				}
			}

			@Override
			public boolean m_8045_() {
				{
					double x = IdkStalkerOpportunisticEntity.this.m_20185_();
					double y = IdkStalkerOpportunisticEntity.this.m_20186_();
					double z = IdkStalkerOpportunisticEntity.this.m_20189_();
					Entity entity = IdkStalkerOpportunisticEntity.this;
					Level world = IdkStalkerOpportunisticEntity.this.f_19853_;
					return (super.m_8045_()) && (NoPassengerOrRidingProcedure.execute(entity));
				}
			}
		});
		this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal(this, Animal.class, false, false) {
			@Override
			public boolean m_8036_() {
				{
					double x = IdkStalkerOpportunisticEntity.this.m_20185_();
					double y = IdkStalkerOpportunisticEntity.this.m_20186_();
					double z = IdkStalkerOpportunisticEntity.this.m_20189_();
					Entity entity = IdkStalkerOpportunisticEntity.this;
					Level world = IdkStalkerOpportunisticEntity.this.f_19853_;
					return (super.m_8036_()) && (NoPassengerOrRidingProcedure.execute(entity));
				}
			}

			@Override
			public boolean m_8045_() {
				{
					double x = IdkStalkerOpportunisticEntity.this.m_20185_();
					double y = IdkStalkerOpportunisticEntity.this.m_20186_();
					double z = IdkStalkerOpportunisticEntity.this.m_20189_();
					Entity entity = IdkStalkerOpportunisticEntity.this;
					Level world = IdkStalkerOpportunisticEntity.this.f_19853_;
					return (super.m_8045_()) && (NoPassengerOrRidingProcedure.execute(entity));
				}
			}
		});
		// Melee runs at speed modifier 1.2 and uses the same procedure gate for starting and
		// continuing.
		this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.2, false) {
			@Override
			protected double m_6639_(LivingEntity entity) {
				// The threshold is this mob's m_20205_ squared plus the target's m_20205_, which
				// is not squared; with 0.6 for both it is 0.36 + 0.6 = 0.96.
				return (this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_());
			}

			@Override
			public boolean m_8036_() {
				{
					double x = IdkStalkerOpportunisticEntity.this.m_20185_();
					double y = IdkStalkerOpportunisticEntity.this.m_20186_();
					double z = IdkStalkerOpportunisticEntity.this.m_20189_();
					Entity entity = IdkStalkerOpportunisticEntity.this;
					Level world = IdkStalkerOpportunisticEntity.this.f_19853_;
					return (super.m_8036_()) && (NoPassengerOrRidingProcedure.execute(entity));
				}
			}

			@Override
			public boolean m_8045_() {
				{
					double x = IdkStalkerOpportunisticEntity.this.m_20185_();
					double y = IdkStalkerOpportunisticEntity.this.m_20186_();
					double z = IdkStalkerOpportunisticEntity.this.m_20189_();
					Entity entity = IdkStalkerOpportunisticEntity.this;
					Level world = IdkStalkerOpportunisticEntity.this.f_19853_;
					return (super.m_8045_()) && (NoPassengerOrRidingProcedure.execute(entity));
				}
			}
		});
		this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(6, new FloatGoal(this));
		this.f_21345_.m_25352_(7, new RandomStrollGoal(this, 0.8));
		// The predicate accepts every value it is given, so it never filters door breaking out.
		this.f_21345_.m_25352_(8, new BreakDoorGoal(this, e -> true));
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21642_;
	}

	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	@Override
	public double m_6048_() {
		// Shifts the inherited value down by 0.4.
		return super.m_6048_() + -0.4;
	}

	@Override
	public SoundEvent m_7975_(DamageSource damageSource) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}

	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		// Damage is refused when the direct source is a thrown potion or an effect cloud, when the
		// source is one of four fixed DamageSource constants, or when its id is "witherSkull";
		// everything else goes to the inherited handling.
		if (damagesource.m_7640_()instanceof ThrownPotion || damagesource.m_7640_()instanceof AreaEffectCloud)
			return false;
		if (damagesource == DamageSource.f_19314_)
			return false;
		if (damagesource == DamageSource.f_19312_)
			return false;
		if (damagesource == DamageSource.f_19306_)
			return false;
		if (damagesource == DamageSource.f_19320_)
			return false;
		if (damagesource.m_19385_().equals("witherSkull"))
			return false;
		return super.m_6469_(damagesource, amount);
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// Only the texture is persisted; ANIMATION, SHOOT and animationprocedure are not written.
		compound.m_128359_("Texture", this.getTexture());
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Guarded on the same key, so a tag without it leaves the current TEXTURE unchanged.
		if (compound.m_128441_("Texture"))
			this.setTexture(compound.m_128461_("Texture"));
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// Runs after the inherited tick work with the current level and coordinates, and m_6210_
		// follows it on every tick.
		DepositBigTickProcedure.execute(this.f_19853_, this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
		this.m_6210_();
	}

	public EntityDimensions m_6972_(Pose p_33597_) {
		// Scales the inherited size for every pose by 0.99.
		return super.m_6972_(p_33597_).m_20388_(0.99f);
	}

	@Override
	public boolean m_6094_() {
		return false;
	}

	@Override
	protected void m_7324_(Entity entityIn) {
	}

	@Override
	protected void m_6138_() {
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Starts from the Mob base builder and sets six attributes to 0.22, 500, 0, 1, 200 and
		// 0.7, in the order below.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.22);
		builder = builder.m_22268_(Attributes.f_22276_, 500);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 1);
		builder = builder.m_22268_(Attributes.f_22277_, 200);
		builder = builder.m_22268_(Attributes.f_22278_, 0.7);
		return builder;
	}

	private <E extends IAnimatable> PlayState movementPredicate(AnimationEvent<E> event) {
		// Any value other than "empty" skips straight to STOP.
		if (animationprocedure.equals("empty")) {
			// The mob counts as still when it is not moving and the limb swing lies strictly
			// between -0.15 and 0.15, so 0.1 qualifies but 0.15 does not. A true m_20160_() forces
			// this branch even while moving.
			if ((!event.isMoving() && event.getLimbSwingAmount() > -0.15F && event.getLimbSwingAmount() < 0.15F) || this.m_20160_()) {
				// Checks run in order and the first match wins: m_20072_ gives slowcrawl, then
				// m_20142_ gives riding, then m_20160_ while moving gives grab, and otherwise
				// idle_action plays.
				if (this.m_20072_()) {
					event.getController().setAnimation(new AnimationBuilder()
					.addAnimation("animation.idk_stalker.slowcrawl", ILoopType.EDefaultLoopTypes.LOOP));
					return PlayState.CONTINUE;
				}
				if (this.m_20142_()) {
					event.getController().setAnimation(new AnimationBuilder()
					.addAnimation("animation.idk_stalker.riding", ILoopType.EDefaultLoopTypes.LOOP));
					return PlayState.CONTINUE;
				}
				if (this.m_20160_() && event.isMoving()) {
					event.getController().setAnimation(new AnimationBuilder()
					.addAnimation("animation.idk_stalker.grab", ILoopType.EDefaultLoopTypes.LOOP));
					return PlayState.CONTINUE;
				}
				event.getController().setAnimation(new AnimationBuilder()
				.addAnimation("animation.idk_stalker.idle_action", ILoopType.EDefaultLoopTypes.LOOP));
				return PlayState.CONTINUE;
			}
			// Any motion outside the still band plays the sneak loop.
			event.getController().setAnimation(new AnimationBuilder()
			.addAnimation("animation.idk_stalker.opportunisticsneak", ILoopType.EDefaultLoopTypes.LOOP));
			return PlayState.CONTINUE;
		}
		// Stopping here keeps this controller from competing with the procedure controller while a
		// clip is queued.
		return PlayState.STOP;
	}

	private <E extends IAnimatable> PlayState attackingPredicate(AnimationEvent<E> event) {
		double d1 = this.m_20185_() - this.f_19790_;
		double d0 = this.m_20189_() - this.f_19792_;
		float velocity = (float) Math.sqrt(d1 * d1 + d0 * d0);
		// A positive m_21324_ value at the frame's partial tick starts a swing and stamps it with
		// the level's m_46467_ counter.
		if (this.m_21324_(event.getPartialTick()) > 0 && !swinging) {
			swinging = true;
			lastSwing = f_19853_.m_46467_();
		}
		// Closes the swing window 15 counter units later: with lastSwing at 100, it clears once
		// the counter reads 115.
		if (swinging && lastSwing + 15L <= f_19853_.m_46467_()) {
			swinging = false;
		}
		// While swinging, a stopped controller is reloaded and the grab clip is queued to play
		// once, so consecutive swings replay it.
		if (swinging && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
			event.getController().markNeedsReload();
			event.getController()
			.setAnimation(new AnimationBuilder().addAnimation("animation.idk_stalker.grab", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
			return PlayState.CONTINUE;
		}
		return PlayState.CONTINUE;
	}

	private <E extends IAnimatable> PlayState procedurePredicate(AnimationEvent<E> event) {
		// Acts only when a clip name is queued and the controller is idle, so a clip that is
		// already playing is not restarted.
		if (!(animationprocedure.equals("empty")) && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation(animationprocedure, ILoopType.EDefaultLoopTypes.PLAY_ONCE));
			// If the controller is still stopped right after the clip is set, the request is
			// cleared back to "empty" and the controller is marked for reload, which returns
			// control to the movement controller.
			if (event.getController().getAnimationState().equals(AnimationState.Stopped)) {
				animationprocedure = "empty";
				event.getController().markNeedsReload();
			}
		}
		return PlayState.CONTINUE;
	}

	@Override
	protected void m_6153_() {
		// Counts calls. The equality check fires once, on the twentieth call, removing the entity
		// with reason KILLED and then calling m_21226_; later calls only raise the counter.
		++this.f_20919_;
		if (this.f_20919_ == 20) {
			this.m_142687_(IdkStalkerOpportunisticEntity.RemovalReason.KILLED);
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
		// Registered in the order movement, attacking, procedure, each with a transition length of
		// 4.
		data.addAnimationController(new AnimationController(this, "movement", 4, this::movementPredicate));
		data.addAnimationController(new AnimationController(this, "attacking", 4, this::attackingPredicate));
		data.addAnimationController(new AnimationController(this, "procedure", 4, this::procedurePredicate));
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}
}
