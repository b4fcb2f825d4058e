/*
 * Renders the Flee entity through GeckoLib using its model plus one extra layer, with f_114477_
 * set to 1. The pose stack is scaled by 3 on every axis whenever a render type is chosen.
 */
package net.pelvonor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.pelvonor.entity.IdkStalkerFleeEntity;
import net.pelvonor.entity.layer.IdkStalkerFleeLayer;
import net.pelvonor.entity.model.IdkStalkerFleeModel;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class IdkStalkerFleeRenderer extends GeoEntityRenderer<IdkStalkerFleeEntity> {
	public IdkStalkerFleeRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new IdkStalkerFleeModel());
		this.f_114477_ = 1f;
		// The layer is built with this renderer as its parent.
		addLayer(new IdkStalkerFleeLayer(this));
	}

	@Override
	public RenderType getRenderType(IdkStalkerFleeEntity entity, float partialTicks, PoseStack stack,
			MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
		// Scaling happens inside getRenderType and alters the stack that was passed in, so the
		// model comes out three times larger.
		stack.m_85841_(3f, 3f, 3f);
		// The type is picked from the entity's texture alone.
		return RenderType.m_110473_(getTextureLocation(entity));
	}
}
