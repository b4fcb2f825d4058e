// Part of the stand-in for GeckoLib 3 (see README): only what the mod calls, no rendering.
package software.bernie.geckolib3.geo.render.built;

import net.minecraft.resources.ResourceLocation;

/** A geo model as loaded from its file; the stand-in keeps only where it came from. */
public class GeoModel {
	public final ResourceLocation location;

	public GeoModel(ResourceLocation location) {
		this.location = location;
	}
}
