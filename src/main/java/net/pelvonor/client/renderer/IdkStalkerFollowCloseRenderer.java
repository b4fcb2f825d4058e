/*
 * Renders the Follow Close entity with GeckoLib from its model and one added layer, and sets
 * f_114477_ to 1. The pose stack is scaled threefold on each axis whenever the render type is
 * requested.
 */
package net.pelvonor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.pelvonor.entity.IdkStalkerFollowCloseEntity;
import net.pelvonor.entity.layer.IdkStalkerFollowCloseLayer;
import net.pelvonor.entity.model.IdkStalkerFollowCloseModel;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class IdkStalkerFollowCloseRenderer extends GeoEntityRenderer<IdkStalkerFollowCloseEntity> {
	public IdkStalkerFollowCloseRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new IdkStalkerFollowCloseModel());
		this.f_114477_ = 1f;
		// The layer takes this renderer as its parent.
		addLayer(new IdkStalkerFollowCloseLayer(this));
	}

	@Override
	public RenderType getRenderType(IdkStalkerFollowCloseEntity entity, float partialTicks, PoseStack stack,
			MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
		// An equal factor of 3 on x, y and z triples every dimension of the model and keeps its
		// shape.
		stack.m_85841_(3f, 3f, 3f);
		// Only the entity's texture decides the render type returned here.
		return RenderType.m_110473_(getTextureLocation(entity));
	}
}
