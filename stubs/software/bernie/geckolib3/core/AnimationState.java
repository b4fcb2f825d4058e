// Part of the stand-in for GeckoLib 3 (see README): only what the mod calls, no rendering.
package software.bernie.geckolib3.core;

public enum AnimationState {
	Running, Stopped
}
