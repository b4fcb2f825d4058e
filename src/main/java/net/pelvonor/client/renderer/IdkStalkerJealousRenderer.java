/*
 * Renders the Jealous entity with GeckoLib from its model and one extra layer, setting f_114477_
 * to 1. Each time a render type is requested, the model is scaled threefold on every axis. The
 * death tilt is switched off.
 */
package net.pelvonor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.pelvonor.entity.IdkStalkerJealousEntity;
import net.pelvonor.entity.layer.IdkStalkerJealousLayer;
import net.pelvonor.entity.model.IdkStalkerJealousModel;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class IdkStalkerJealousRenderer extends GeoEntityRenderer<IdkStalkerJealousEntity> {
	public IdkStalkerJealousRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new IdkStalkerJealousModel());
		this.f_114477_ = 1f;
		// The layer is built with this renderer as its parent.
		addLayer(new IdkStalkerJealousLayer(this));
	}

	@Override
	public RenderType getRenderType(IdkStalkerJealousEntity entity, float partialTicks, PoseStack stack,
			MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
		// A uniform factor of 3 is applied to the supplied stack, so the model is drawn three
		// times larger in every direction.
		stack.m_85841_(3f, 3f, 3f);
		return RenderType.m_110473_(getTextureLocation(entity));
	}

	@Override
	protected float getDeathMaxRotation(IdkStalkerJealousEntity entityLivingBaseIn) {
		// Returning 0 leaves the body upright during death instead of tipping it onto its side.
		return 0F;
	}
}
