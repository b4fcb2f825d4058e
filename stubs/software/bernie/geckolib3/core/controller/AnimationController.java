// Part of the stand-in for GeckoLib 3 (see README): only what the mod calls, no rendering.
package software.bernie.geckolib3.core.controller;

import javax.annotation.Nullable;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;

/** One animation channel: its predicate picks what plays. Nothing draws here, so it only keeps the choice. */
public class AnimationController<T extends IAnimatable> {
	private final T animatable;
	private final String name;
	private final IAnimationPredicate<T> predicate;
	@Nullable
	private AnimationBuilder current;

	public AnimationController(T animatable, String name, float transitionLengthTicks, IAnimationPredicate<T> animationPredicate) {
		// transitionLengthTicks is ignored, unlike GeckoLib, which blends over it.
		this.animatable = animatable;
		this.name = name;
		this.predicate = animationPredicate;
	}

	public String getName() {
		return name;
	}

	public void setAnimation(@Nullable AnimationBuilder builder) {
		current = builder;
	}

	public AnimationState getAnimationState() {
		return current == null ? AnimationState.Stopped : AnimationState.Running;
	}

	/** Drops the current animation so the next one starts afresh. */
	public void markNeedsReload() {
		current = null;
	}

	public interface IAnimationPredicate<P extends IAnimatable> {
		PlayState test(AnimationEvent<P> event);
	}
}
