/*
 * Gives the display item's GeckoLib model the same geometry, animation and texture paths as the
 * placed block model, so the item form and the placed block share one look. Every getter ignores
 * the animatable passed in and returns a fixed location.
 */
package net.pelvonor.block.model;

import net.minecraft.resources.ResourceLocation;
import net.pelvonor.block.display.CursedPlushiePlacedDisplayItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class CursedPlushiePlacedDisplayModel extends AnimatedGeoModel<CursedPlushiePlacedDisplayItem> {

    @Override
    public ResourceLocation getAnimationResource(CursedPlushiePlacedDisplayItem animatable) {
        return new ResourceLocation("the_obsessed", "animations/cursedplushieplaced.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(CursedPlushiePlacedDisplayItem animatable) {
        return new ResourceLocation("the_obsessed", "geo/cursedplushieplaced.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CursedPlushiePlacedDisplayItem entity) {
        return new ResourceLocation("the_obsessed", "textures/block/cursedplushie.png");
    }

}
