/*
 * Renders the Build entity through GeckoLib from its model and one added layer, with f_114477_ set
 * to 1. Whenever its render type is requested, the model is scaled threefold on every axis.
 */
package net.pelvonor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.pelvonor.entity.IdkStalkerBuildEntity;
import net.pelvonor.entity.layer.IdkStalkerBuildLayer;
import net.pelvonor.entity.model.IdkStalkerBuildModel;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class IdkStalkerBuildRenderer extends GeoEntityRenderer<IdkStalkerBuildEntity> {
	public IdkStalkerBuildRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new IdkStalkerBuildModel());
		this.f_114477_ = 1f;
		// The layer takes this renderer as its parent so it draws alongside the same model.
		addLayer(new IdkStalkerBuildLayer(this));
	}

	@Override
	public RenderType getRenderType(IdkStalkerBuildEntity entity, float partialTicks, PoseStack stack,
			MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
		// The pose stack is scaled by 3 on x, y and z before the type is chosen, so the model is
		// drawn at three times its defined size.
		stack.m_85841_(3f, 3f, 3f);
		// The render type depends only on the entity's texture.
		return RenderType.m_110473_(getTextureLocation(entity));
	}
}
