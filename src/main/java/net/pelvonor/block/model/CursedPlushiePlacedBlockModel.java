/*
 * Points the GeckoLib model for the placed plushie block entity at its geometry, animation and
 * texture files in the the_obsessed namespace. Each getter ignores its argument and returns a
 * fixed location, so every placed plushie uses the same files.
 */
package net.pelvonor.block.model;

import net.minecraft.resources.ResourceLocation;
import net.pelvonor.block.entity.CursedPlushiePlacedTileEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class CursedPlushiePlacedBlockModel extends AnimatedGeoModel<CursedPlushiePlacedTileEntity> {

    @Override
    public ResourceLocation getAnimationResource(CursedPlushiePlacedTileEntity animatable) {
        return new ResourceLocation("the_obsessed", "animations/cursedplushieplaced.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(CursedPlushiePlacedTileEntity animatable) {
        return new ResourceLocation("the_obsessed", "geo/cursedplushieplaced.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CursedPlushiePlacedTileEntity entity) {
        return new ResourceLocation("the_obsessed", "textures/block/cursedplushie.png");
    }

}
