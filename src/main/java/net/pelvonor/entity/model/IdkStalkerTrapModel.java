package net.pelvonor.entity.model;

import net.minecraft.resources.ResourceLocation;
import net.pelvonor.entity.IdkStalkerTrapEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/**
 * GeckoLib model of IdkStalkerTrapEntity: the shared stalker geometry and animations, drawn with the
 * texture the entity wears.
 */
public class IdkStalkerTrapModel extends AnimatedGeoModel<IdkStalkerTrapEntity> {
	/**
	 * Every stalker model in this package points at this animation file, so editing it changes all
	 * of them.
	 */
	@Override
	public ResourceLocation getAnimationResource(IdkStalkerTrapEntity entity) {
		return new ResourceLocation("the_obsessed", "animations/idk_stalker.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(IdkStalkerTrapEntity entity) {
		return new ResourceLocation("the_obsessed", "geo/idk_stalker.geo.json");
	}

	/**
	 * Follows the entity's synced texture name, so setTexture changes the look on the next frame.
	 */
	@Override
	public ResourceLocation getTextureResource(IdkStalkerTrapEntity entity) {
		// The synced name becomes one path segment. For example, "x" resolves to
		// the_obsessed:textures/entities/x.png.
		return new ResourceLocation("the_obsessed", "textures/entities/" + entity.getTexture() + ".png");
	}
}
