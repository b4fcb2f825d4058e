/*
 * Renders a GeckoLib-animated entity with IdkSpiderCrawlerModel and an added
 * IdkSpiderCrawlerLayer. It passes 3.0 on each axis to m_85841_ during getRenderType. Unlike most
 * renderers here, it does not override getDeathMaxRotation, so it keeps the base renderer's value.
 */
package net.pelvonor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.pelvonor.entity.IdkSpiderCrawlerEntity;
import net.pelvonor.entity.layer.IdkSpiderCrawlerLayer;
import net.pelvonor.entity.model.IdkSpiderCrawlerModel;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class IdkSpiderCrawlerRenderer extends GeoEntityRenderer<IdkSpiderCrawlerEntity> {
	public IdkSpiderCrawlerRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new IdkSpiderCrawlerModel());
		// 0.6, between the 0 used by the ceiling and still renderers and the 1 used by the rest.
		this.f_114477_ = 0.6F;
		addLayer(new IdkSpiderCrawlerLayer(this));
	}

	@Override
	public RenderType getRenderType(IdkSpiderCrawlerEntity animatable, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, VertexConsumer buffer, int packedLight, ResourceLocation textureLocation) {

		poseStack.m_85841_(3.0F, 3.0F, 3.0F);

		// The render type comes from the entity's own texture lookup; the textureLocation
		// parameter goes unused.
		return RenderType.m_110473_(getTextureLocation(animatable));
	}
}
