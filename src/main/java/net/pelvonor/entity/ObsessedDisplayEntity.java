/*
 * Keeps a display figure's texture and animation settings in synced entity data, stores and
 * restores them through the entity's compound tag, and opens ConfigureDisplayMenu at its block
 * position when a server player interacts with it. Each update runs
 * ObsessedDisplayOnEntityTickUpdateProcedure after the superclass logic. Two GeckoLib controllers
 * take turns through the plain field animationprocedure: while it reads "empty" the movement
 * controller loops the idle clip, otherwise the procedure controller plays that name once and then
 * resets the field.
 */
package net.pelvonor.entity;

import io.netty.buffer.Unpooled;

import net.pelvonor.world.inventory.ConfigureDisplayMenu;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionHand;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.core.BlockPos;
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
import net.pelvonor.procedures.ObsessedDisplayOnEntityTickUpdateProcedure;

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
 * A still figure that shows the animation and texture chosen for it.
 */
public class ObsessedDisplayEntity extends Monster implements IAnimatable {
	/**
	 * Each accessor is bound to this class when the class loads, and m_8097_ gives every one of
	 * the six its starting value.
	 */
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.m_135353_(ObsessedDisplayEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.m_135353_(ObsessedDisplayEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.m_135353_(ObsessedDisplayEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<String> DATA_anim_name = SynchedEntityData.m_135353_(ObsessedDisplayEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<Integer> DATA_cycle_anim = SynchedEntityData.m_135353_(ObsessedDisplayEntity.class, EntityDataSerializers.f_135028_);
	public static final EntityDataAccessor<Integer> DATA_switch_tex = SynchedEntityData.m_135353_(ObsessedDisplayEntity.class, EntityDataSerializers.f_135028_);
	private AnimationFactory factory = GeckoLibUtil.createFactory(this);
	/**
	 * "empty" means no one-shot animation is pending.
	 */
	public String animationprocedure = "empty";

	/**
	 * The packet's contents are not read; the entity is built from the registered OBSESSED_DISPLAY
	 * type in the given level.
	 */
	public ObsessedDisplayEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(PelvoNorModEntities.OBSESSED_DISPLAY.get(), world);
	}

	public ObsessedDisplayEntity(EntityType<ObsessedDisplayEntity> type, Level world) {
		super(type, world);
		f_21364_ = 0;
		m_21557_(false);
		f_19793_ = 1.0F;
		m_21530_();
	}

	@Override
	protected void m_8097_() {
		// The superclass call runs first so that its keys exist before these six are added with
		// their defaults.
		super.m_8097_();
		this.f_19804_.m_135372_(SHOOT, false);
		this.f_19804_.m_135372_(ANIMATION, "undefined");
		this.f_19804_.m_135372_(TEXTURE, "obsessed_humanoid");
		this.f_19804_.m_135372_(DATA_anim_name, "animation.idk_stalker.idle");
		this.f_19804_.m_135372_(DATA_cycle_anim, 0);
		this.f_19804_.m_135372_(DATA_switch_tex, 4);
	}

	public void setTexture(String texture) {
		this.f_19804_.m_135381_(TEXTURE, texture);
	}

	public String getTexture() {
		return this.f_19804_.m_135370_(TEXTURE);
	}

	@Override
	public Packet<?> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// Only TEXTURE and the three DATA_ values are stored, so SHOOT and ANIMATION fall back to
		// their defaults from m_8097_ when the entity is loaded again.
		compound.m_128359_("Texture", this.getTexture());
		compound.m_128359_("Dataanim_name", this.f_19804_.m_135370_(DATA_anim_name));
		compound.m_128405_("Datacycle_anim", this.f_19804_.m_135370_(DATA_cycle_anim));
		compound.m_128405_("Dataswitch_tex", this.f_19804_.m_135370_(DATA_switch_tex));
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Each value is copied only when its key is present, so a tag without "Texture" keeps the
		// current texture, which is "obsessed_humanoid" on a new entity.
		if (compound.m_128441_("Texture"))
			this.setTexture(compound.m_128461_("Texture"));
		if (compound.m_128441_("Dataanim_name"))
			this.f_19804_.m_135381_(DATA_anim_name, compound.m_128461_("Dataanim_name"));
		if (compound.m_128441_("Datacycle_anim"))
			this.f_19804_.m_135381_(DATA_cycle_anim, compound.m_128451_("Datacycle_anim"));
		if (compound.m_128441_("Dataswitch_tex"))
			this.f_19804_.m_135381_(DATA_switch_tex, compound.m_128451_("Dataswitch_tex"));
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		ObsessedDisplayOnEntityTickUpdateProcedure.execute(this);
		this.m_6210_();
	}

	/** Right-clicked by a player: opens the configure-display menu at the display's own position. */
	@Override
	public InteractionResult m_6071_(Player sourceentity, InteractionHand hand) {
		// Only a server-side player opens the menu; on the client the check fails and the method
		// still returns SUCCESS, so both sides report the click as handled.
		if (sourceentity instanceof ServerPlayer serverPlayer) {
			BlockPos pos = this.m_20183_();
			NetworkHooks.openScreen(serverPlayer, new MenuProvider() {
				@Override
				public Component m_5446_() {
					return Component.m_237113_("Configure Display");
				}

				@Override
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
					// The server's menu gets its own fresh buffer holding the same position that
					// the consumer below writes for the client, so both copies of
					// ConfigureDisplayMenu read one BlockPos.
					return new ConfigureDisplayMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pos));
				}
			}, buf -> buf.m_130064_(pos));
		}
		return InteractionResult.SUCCESS;
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0);
		builder = builder.m_22268_(Attributes.f_22276_, 20);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 0);
		builder = builder.m_22268_(Attributes.f_22277_, 200);
		builder = builder.m_22268_(Attributes.f_22278_, 0.7);
		return builder;
	}

	private <E extends IAnimatable> PlayState movementPredicate(AnimationEvent<E> event) {
		// Loops idle only while no one-shot is pending; otherwise returning STOP halts this
		// controller, so the procedure controller alone drives the model.
		if (this.animationprocedure.equals("empty")) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("animation.idk_stalker.idle", ILoopType.EDefaultLoopTypes.LOOP));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	private <E extends IAnimatable> PlayState procedurePredicate(AnimationEvent<E> event) {
		// A queued name starts only once this controller has stopped, so a playing one-shot is not
		// cut off by the next one. The state is read again right after queueing; when it still
		// reads Stopped, the field returns to "empty" and the controller is marked for reload, so
		// the movement controller loops idle again on its next pass.
		if (!this.animationprocedure.equals("empty") && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation(this.animationprocedure, ILoopType.EDefaultLoopTypes.PLAY_ONCE));
			if (event.getController().getAnimationState().equals(AnimationState.Stopped)) {
				this.animationprocedure = "empty";
				event.getController().markNeedsReload();
			}
		}
		return PlayState.CONTINUE;
	}

	@Override
	protected void m_6153_() {
		// Counts calls in f_20919_ and removes the entity with reason KILLED on exactly the 20th
		// call; because the test is ==, calls after that do not repeat the removal.
		++this.f_20919_;
		if (this.f_20919_ == 20) {
			this.m_142687_(Entity.RemovalReason.KILLED);
			this.m_21226_();
		}
	}

	/**
	 * Returns the synced ANIMATION string, while the predicates above read animationprocedure
	 * instead.
	 */
	public String getSyncedAnimation() {
		return this.f_19804_.m_135370_(ANIMATION);
	}

	public void setAnimation(String animation) {
		this.f_19804_.m_135381_(ANIMATION, animation);
	}

	@Override
	public void registerControllers(AnimationData data) {
		// Both controllers blend over 4 ticks and work as a pair: movementPredicate and
		// procedurePredicate pass the model between them through animationprocedure.
		data.addAnimationController(new AnimationController(this, "movement", 4, this::movementPredicate));
		data.addAnimationController(new AnimationController(this, "procedure", 4, this::procedurePredicate));
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}
}
