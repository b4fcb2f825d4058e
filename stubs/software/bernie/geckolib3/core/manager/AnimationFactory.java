// Part of the stand-in for GeckoLib 3 (see README): only what the mod calls, no rendering.
package software.bernie.geckolib3.core.manager;

import software.bernie.geckolib3.core.IAnimatable;

/** Keeps an animatable's controller state. */
public class AnimationFactory {
	/**
	 * Unlike GeckoLib, this stub keeps no controller state.
	 */
	private final IAnimatable animatable;

	public AnimationFactory(IAnimatable animatable) {
		this.animatable = animatable;
	}
}
