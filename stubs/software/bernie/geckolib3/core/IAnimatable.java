// Part of the stand-in for GeckoLib 3 (see README): only what the mod calls, no rendering.
package software.bernie.geckolib3.core;

/** An object GeckoLib animates. (Its members come with the entity side of the stand-in.) */
public interface IAnimatable {
}
