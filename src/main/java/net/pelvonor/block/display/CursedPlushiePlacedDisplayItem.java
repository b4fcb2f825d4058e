/*
 * Block item animated by GeckoLib and drawn by CursedPlushiePlacedDisplayItemRenderer.
 * initializeClient hands Forge one client extension that returns the same renderer on each
 * getCustomRenderer call. registerControllers adds a single controller whose predicate loops
 * "idle". Its animation code matches CursedPlushiePlacedTileEntity's line for line.
 */
package net.pelvonor.block.display;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.pelvonor.block.renderer.CursedPlushiePlacedDisplayItemRenderer;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

/** The placed plushie's block item, animated as the block is. */
public class CursedPlushiePlacedDisplayItem extends BlockItem implements IAnimatable {
	/**
	 * One factory per item object; getFactory returns this same instance on every call.
	 */
	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

	public CursedPlushiePlacedDisplayItem(Block block, Item.Properties settings) {
		super(block, settings);
	}

	/** The item is drawn by its GeckoLib renderer, as the placed block is. */
	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		super.initializeClient(consumer);
		consumer.accept(new IClientItemExtensions() {
			// Built once with the extension, so each getCustomRenderer call reuses it rather than
			// creating a new renderer.
			private final BlockEntityWithoutLevelRenderer renderer = new CursedPlushiePlacedDisplayItemRenderer();

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				return renderer;
			}
		});
	}

	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		// Every call sets the same looping animation and returns CONTINUE, so this controller
		// never reaches STOP.
		event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimationData data) {
		// Named "controller" with a transition length of 0, so idle starts without blending in.
		data.addAnimationController(new AnimationController<>(this, "controller", 0, this::predicate));
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}
}
