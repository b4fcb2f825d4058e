// Part of the stand-in for GeckoLib 3 (see README): only what the mod calls, no rendering.
package software.bernie.geckolib3.core.builder;

import java.util.ArrayList;
import java.util.List;

/** A queue of named animations, each with how it loops. */
public class AnimationBuilder {
	private final List<String> names = new ArrayList<>();

	public AnimationBuilder addAnimation(String animationName, ILoopType loopType) {
		// Ignores loopType, unlike GeckoLib.
		names.add(animationName);
		return this;
	}

	public List<String> names() {
		return names;
	}
}
