/*
 * Renders the Opportunistic entity through GeckoLib using its model and one extra layer, with
 * f_114477_ at 1. It scales the pose stack by 3 on every axis whenever a render type is chosen.
 */
package net.pelvonor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.pelvonor.entity.IdkStalkerOpportunisticEntity;
import net.pelvonor.entity.layer.IdkStalkerOpportunisticLayer;
import net.pelvonor.entity.model.IdkStalkerOpportunisticModel;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class IdkStalkerOpportunisticRenderer extends GeoEntityRenderer<IdkStalkerOpportunisticEntity> {
	public IdkStalkerOpportunisticRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new IdkStalkerOpportunisticModel());
		this.f_114477_ = 1f;
		// The layer is built with this renderer as its parent.
		addLayer(new IdkStalkerOpportunisticLayer(this));
	}

	@Override
	public RenderType getRenderType(IdkStalkerOpportunisticEntity entity, float partialTicks, PoseStack stack,
			MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
		// The threefold scale is applied to the stack passed in. The model therefore comes out
		// three times larger, with its proportions unchanged.
		stack.m_85841_(3f, 3f, 3f);
		// The render type is chosen from the entity's texture alone.
		return RenderType.m_110473_(getTextureLocation(entity));
	}
}
