/*
 * Renders a GeckoLib-animated entity with IdkSpiderJealousModel and one added
 * IdkSpiderJealousLayer, with f_114477_ set to 1. During getRenderType it passes 3.0 on every axis
 * to the pose stack's m_85841_. It returns 0 as the maximum death rotation in place of the base
 * renderer's value.
 */
package net.pelvonor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.pelvonor.entity.IdkSpiderJealousEntity;
import net.pelvonor.entity.layer.IdkSpiderJealousLayer;
import net.pelvonor.entity.model.IdkSpiderJealousModel;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class IdkSpiderJealousRenderer extends GeoEntityRenderer<IdkSpiderJealousEntity> {
	public IdkSpiderJealousRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new IdkSpiderJealousModel());
		this.f_114477_ = 1f;
		addLayer(new IdkSpiderJealousLayer(this));
	}

	@Override
	public RenderType getRenderType(IdkSpiderJealousEntity animatable, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, VertexConsumer buffer, int packedLight, ResourceLocation textureLocation) {
		// Applied as a side effect of the render type request, which is where this renderer
		// adjusts the pose stack.
		poseStack.m_85841_(3.0F, 3.0F, 3.0F);
		return RenderType.m_110473_(getTextureLocation(animatable));
	}
	
	/**
	 * A return of 0 zeroes the death rotation the base renderer would otherwise apply.
	 */
	protected float getDeathMaxRotation(IdkSpiderJealousEntity entityLivingBaseIn) {
		return 0.0F;
	}
}
