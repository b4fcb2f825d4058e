// Part of the stand-in for GeckoLib 3 (see README): only what the mod calls, no rendering.
package software.bernie.geckolib3.core;

import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

/** Something GeckoLib animates: it names its controllers and keeps their state in its factory. */
public interface IAnimatable {
	void registerControllers(AnimationData data);

	AnimationFactory getFactory();
}
