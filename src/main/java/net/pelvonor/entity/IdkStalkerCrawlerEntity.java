/*
 * Defines a GeckoLib-animated monster with synced boolean, animation and texture entries, and only
 * the texture is written to NBT. Each m_6075_ call runs the inherited tick, then
 * IdkStalkerCrawlTickProcedure with the level, the entity's position values and the entity, then
 * m_6210_. Animation is handled by two controllers that share the animationprocedure field. The
 * movement controller loops crawling or slowcrawl while the field is "empty". The procedure
 * controller plays a named clip once and sets the field back to "empty".
 */
package net.pelvonor.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.pelvonor.init.PelvoNorModEntities;
import net.pelvonor.procedures.IdkStalkerCrawlTickProcedure;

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

/**
 * The crawling stalker mode.
 */
public class IdkStalkerCrawlerEntity extends Monster implements IAnimatable {
	/**
	 * Static, so the ids are assigned once for this class; SHOOT gets false in m_8097_.
	 */
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(IdkStalkerCrawlerEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * Backs setAnimation and getSyncedAnimation; it defaults to "undefined" and, being left out of
	 * m_7380_, resets to that on reload.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(IdkStalkerCrawlerEntity.class, EntityDataSerializers.f_135030_);
	/**
	 * Saved under "Texture" by m_7380_ and restored by m_7378_.
	 */
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(IdkStalkerCrawlerEntity.class, EntityDataSerializers.f_135030_);
	/**
	 * Per-instance GeckoLib factory handed out by getFactory.
	 */
	private AnimationFactory factory = GeckoLibUtil.createFactory(this);
	/**
	 * "empty" means no one-shot animation is pending.
	 */
	public String animationprocedure = "empty";

	/**
	 * Packet path for the client: nothing is read from the packet, and the registered
	 * IDK_STALKER_CRAWLER type is handed on.
	 */
	public IdkStalkerCrawlerEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(PelvoNorModEntities.IDK_STALKER_CRAWLER.get(), world);
	}

	public IdkStalkerCrawlerEntity(EntityType<IdkStalkerCrawlerEntity> type, Level world) {
		super(type, world);
		f_21364_ = 0;
		m_21557_(false);
		f_19793_ = 1.0F;
		m_21530_();
	}

	/**
	 * Super first so inherited entries exist; then the three defaults, with obsessed_humanoid as
	 * the starting texture.
	 */
	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(SHOOT, false);
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "obsessed_humanoid");
	}

	/**
	 * A synced write, so the new texture name reaches tracking clients.
	 */
	public void setTexture(String texture) {
		this.f_19804_.m_135381_(TEXTURE, texture);
	}

	public String getTexture() {
		return this.f_19804_.m_135370_(TEXTURE);
	}

	/**
	 * Forge's spawn packet routes client-side creation through the packet constructor.
	 */
	@Override
	public Packet<?> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	/**
	 * Writes the texture after the inherited fields; SHOOT and ANIMATION are not stored.
	 */
	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128359_("Texture", this.getTexture());
	}

	/**
	 * The texture is loaded only if its key exists; otherwise the m_8097_ default is kept.
	 */
	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		if (compound.m_128441_("Texture"))
			this.setTexture(compound.m_128461_("Texture"));
	}

	/**
	 * The procedure sees the position after the inherited tick has run; m_6210_ is called after it
	 * returns.
	 */
	@Override
	public void m_6075_() {
		super.m_6075_();
		IdkStalkerCrawlTickProcedure.execute(this.f_19853_, this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
		this.m_6210_();
	}

	public static void init() {
	}

	/**
	 * Six attributes set on the Mob.m_21552_ base, with each m_22268_ result reassigned to
	 * continue the chain.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 500);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 1);
		builder = builder.m_22268_(Attributes.f_22277_, 200);
		builder = builder.m_22268_(Attributes.f_22278_, 0.7);
		return builder;
	}

	/**
	 * With nothing pending, a moving event loops crawling and a still one loops slowcrawl. While a
	 * clip name is set, returning STOP leaves the animating to the procedure controller.
	 */
	private <E extends IAnimatable> PlayState movementPredicate(AnimationEvent<E> event) {
		if (this.animationprocedure.equals("empty")) {
			if (event.isMoving()) {
				event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.idk_stalker.crawling", ILoopType.EDefaultLoopTypes.LOOP));
				return PlayState.CONTINUE;
			}
			event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.idk_stalker.slowcrawl", ILoopType.EDefaultLoopTypes.LOOP));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	/**
	 * The clip starts only while this controller reads Stopped, so a clip already playing is not
	 * restarted on every check. A Stopped reading right after setAnimation resets the field to
	 * "empty" and marks the controller for reload, so the movement controller resumes.
	 */
	private <E extends IAnimatable> PlayState procedurePredicate(AnimationEvent<E> event) {
		if (!this.animationprocedure.equals("empty") && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation(this.animationprocedure, ILoopType.EDefaultLoopTypes.PLAY_ONCE));
			if (event.getController().getAnimationState().equals(AnimationState.Stopped)) {
				this.animationprocedure = "empty";
				event.getController().markNeedsReload();
			}
		}
		return PlayState.CONTINUE;
	}

	/**
	 * The equality test fires only on the call that raises f_20919_ from 19 to 20. That call
	 * removes the entity as KILLED and then calls m_21226_.
	 */
	@Override
	protected void m_6153_() {
		++this.f_20919_;
		if (this.f_20919_ == 20) {
			this.m_142687_(Entity.RemovalReason.KILLED);
			this.m_21226_();
		}
	}

	/**
	 * Returns the synced ANIMATION entry; the controllers instead read the plain
	 * animationprocedure field, which is not synced.
	 */
	public String getSyncedAnimation() {
		return this.f_19804_.m_135370_(ANIMATION);
	}

	public void setAnimation(String animation) {
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	/**
	 * Both controllers use a transition length of 4 and key off animationprocedure.
	 */
	@Override
	public void registerControllers(AnimationData data) {
		data.addAnimationController(new AnimationController(this, "movement", 4, this::movementPredicate));
		data.addAnimationController(new AnimationController(this, "procedure", 4, this::procedurePredicate));
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}
}
