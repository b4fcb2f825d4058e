package net.pelvonor.entity.model;

import net.minecraft.resources.ResourceLocation;
import net.pelvonor.entity.IdkStalkerBehindEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/**
 * GeckoLib model of IdkStalkerBehindEntity: the shared stalker geometry and animations, drawn with the
 * texture the entity wears.
 */
public class IdkStalkerBehindModel extends AnimatedGeoModel<IdkStalkerBehindEntity> {
	/**
	 * All stalker and spider models share this animation file; editing it changes every one of
	 * them.
	 */
	@Override
	public ResourceLocation getAnimationResource(IdkStalkerBehindEntity entity) {
		return new ResourceLocation("the_obsessed", "animations/idk_stalker.animation.json");
	}

	/**
	 * Bone names in this geometry must match the bones the shared animations drive.
	 */
	@Override
	public ResourceLocation getModelResource(IdkStalkerBehindEntity entity) {
		return new ResourceLocation("the_obsessed", "geo/idk_stalker.geo.json");
	}

	/**
	 * Follows the entity's synced texture name, so setTexture changes the look on the next frame.
	 */
	@Override
	public ResourceLocation getTextureResource(IdkStalkerBehindEntity entity) {
		// Example: texture name "x" gives the_obsessed:textures/entities/x.png.
		return new ResourceLocation("the_obsessed", "textures/entities/" + entity.getTexture() + ".png");
	}
}
