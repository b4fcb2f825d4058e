/*
 * Renders the base Stalker entity through GeckoLib using its model and one extra layer, with
 * f_114477_ set to 1. Whenever a render type is requested, the supplied pose stack is scaled by 3
 * on every axis.
 */
package net.pelvonor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.pelvonor.entity.IdkStalkerEntity;
import net.pelvonor.entity.layer.IdkStalkerLayer;
import net.pelvonor.entity.model.IdkStalkerModel;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class IdkStalkerRenderer extends GeoEntityRenderer<IdkStalkerEntity> {
	public IdkStalkerRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new IdkStalkerModel());
		this.f_114477_ = 1f;
		// The layer is given this renderer as its parent.
		addLayer(new IdkStalkerLayer(this));
	}

	@Override
	public RenderType getRenderType(IdkStalkerEntity entity, float partialTicks, PoseStack stack,
			MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
		// A uniform factor of 3 on the stack triples the model's size without changing its
		// proportions.
		stack.m_85841_(3f, 3f, 3f);
		// The type comes from the entity's texture location alone.
		return RenderType.m_110473_(getTextureLocation(entity));
	}
}
