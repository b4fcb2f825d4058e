/*
 * Renders the Protective entity with GeckoLib from its model plus one added layer, setting
 * f_114477_ to 1. It scales the model threefold on each axis whenever a render type is requested.
 * The death tilt is turned off.
 */
package net.pelvonor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.pelvonor.entity.IdkStalkerProtectiveEntity;
import net.pelvonor.entity.layer.IdkStalkerProtectiveLayer;
import net.pelvonor.entity.model.IdkStalkerProtectiveModel;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class IdkStalkerProtectiveRenderer extends GeoEntityRenderer<IdkStalkerProtectiveEntity> {
	public IdkStalkerProtectiveRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new IdkStalkerProtectiveModel());
		this.f_114477_ = 1f;
		// The layer receives this renderer as its parent.
		addLayer(new IdkStalkerProtectiveLayer(this));
	}

	@Override
	public RenderType getRenderType(IdkStalkerProtectiveEntity entity, float partialTicks, PoseStack stack,
			MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
		// Scaling by 3 on x, y and z happens as a side effect of choosing the render type, so
		// every dimension of the model triples.
		stack.m_85841_(3f, 3f, 3f);
		return RenderType.m_110473_(getTextureLocation(entity));
	}

	@Override
	protected float getDeathMaxRotation(IdkStalkerProtectiveEntity entityLivingBaseIn) {
		// Returning 0 stops the body from tipping over sideways as it dies.
		return 0F;
	}
}
