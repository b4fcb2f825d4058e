/*
 * Block entity of type CURSED_PLUSHIE_PLACED that GeckoLib animates through one controller looping
 * "idle", using its own factory, which getFactory returns. The predicate ignores the event's state
 * and matches the one in CursedPlushiePlacedDisplayItem, so both play the same animation.
 */
package net.pelvonor.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.pelvonor.init.PelvoNorModBlockEntities;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

/** The placed plushie's animated block entity: it plays its idle animation. */
public class CursedPlushiePlacedTileEntity extends BlockEntity implements IAnimatable {
	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

	public CursedPlushiePlacedTileEntity(BlockPos pos, BlockState state) {
		// Calls get() on CURSED_PLUSHIE_PLACED, so the type must be registered before any instance
		// is built.
		super(PelvoNorModBlockEntities.CURSED_PLUSHIE_PLACED.get(), pos, state);
	}

	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		// Set on every call and always CONTINUE, so this controller never reaches STOP.
		event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimationData data) {
		data.addAnimationController(new AnimationController<>(this, "controller", 0, this::predicate));
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}
}
