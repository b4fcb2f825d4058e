/*
 * Renders the Crawler entity with GeckoLib using its model and one extra layer, and scales the
 * pose stack by 3 on every axis whenever a render type is requested. It sets f_114477_ to 0.6.
 */
package net.pelvonor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.pelvonor.entity.IdkStalkerCrawlerEntity;
import net.pelvonor.entity.layer.IdkStalkerCrawlerLayer;
import net.pelvonor.entity.model.IdkStalkerCrawlerModel;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class IdkStalkerCrawlerRenderer extends GeoEntityRenderer<IdkStalkerCrawlerEntity> {
	public IdkStalkerCrawlerRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new IdkStalkerCrawlerModel());
		// The value 0.6 is unique among these renderers, which otherwise use 0 or 1.
		this.f_114477_ = 0.6f;
		// The layer is given this renderer as its parent.
		addLayer(new IdkStalkerCrawlerLayer(this));
	}

	@Override
	public RenderType getRenderType(IdkStalkerCrawlerEntity entity, float partialTicks, PoseStack stack,
			MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
		// A uniform factor of 3 enlarges the model without distorting it. The returned type is
		// taken from the entity's texture alone.
		stack.m_85841_(3f, 3f, 3f);
		return RenderType.m_110473_(getTextureLocation(entity));
	}
}
