/*
 * Renders the Intrude entity through GeckoLib using its model and one extra layer, with f_114477_
 * at 1. It scales the model to three times size on every axis whenever its render type is
 * requested.
 */
package net.pelvonor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.pelvonor.entity.IdkStalkerIntrudeEntity;
import net.pelvonor.entity.layer.IdkStalkerIntrudeLayer;
import net.pelvonor.entity.model.IdkStalkerIntrudeModel;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class IdkStalkerIntrudeRenderer extends GeoEntityRenderer<IdkStalkerIntrudeEntity> {
	public IdkStalkerIntrudeRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new IdkStalkerIntrudeModel());
		this.f_114477_ = 1f;
		// The layer is given this renderer as its parent.
		addLayer(new IdkStalkerIntrudeLayer(this));
	}

	@Override
	public RenderType getRenderType(IdkStalkerIntrudeEntity entity, float partialTicks, PoseStack stack,
			MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
		// The passed-in pose stack is scaled by 3 on all axes before the render type is returned.
		stack.m_85841_(3f, 3f, 3f);
		// The render type is built from the entity's texture and nothing else.
		return RenderType.m_110473_(getTextureLocation(entity));
	}
}
