/*
 * Renders the Saviour entity with GeckoLib from its model and one added layer, setting f_114477_
 * to 1. It enlarges the model threefold on every axis whenever its render type is requested.
 */
package net.pelvonor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.pelvonor.entity.IdkStalkerSaviourEntity;
import net.pelvonor.entity.layer.IdkStalkerSaviourLayer;
import net.pelvonor.entity.model.IdkStalkerSaviourModel;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class IdkStalkerSaviourRenderer extends GeoEntityRenderer<IdkStalkerSaviourEntity> {
	public IdkStalkerSaviourRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new IdkStalkerSaviourModel());
		this.f_114477_ = 1f;
		// The layer takes this renderer as its parent.
		addLayer(new IdkStalkerSaviourLayer(this));
	}

	@Override
	public RenderType getRenderType(IdkStalkerSaviourEntity entity, float partialTicks, PoseStack stack,
			MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
		// The stack passed in is scaled by 3 on x, y and z before the render type is chosen, so
		// the model is drawn at three times size.
		stack.m_85841_(3f, 3f, 3f);
		// Only the entity's texture decides which render type is returned.
		return RenderType.m_110473_(getTextureLocation(entity));
	}
}
