/*
 * Renders a GeckoLib-animated entity with IdkSpiderCeilingModel and one extra
 * IdkSpiderCeilingLayer. It sets f_114477_ to 0 and passes 3.0 on every axis to the pose stack's
 * m_85841_ whenever a render type is requested. It reports 0 as the maximum death rotation.
 */
package net.pelvonor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.pelvonor.entity.IdkSpiderCeilingEntity;
import net.pelvonor.entity.layer.IdkSpiderCeilingLayer;
import net.pelvonor.entity.model.IdkSpiderCeilingModel;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class IdkSpiderCeilingRenderer extends GeoEntityRenderer<IdkSpiderCeilingEntity> {
	public IdkSpiderCeilingRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new IdkSpiderCeilingModel());
		this.f_114477_ = 0f;
		addLayer(new IdkSpiderCeilingLayer(this));
	}

	@Override
	public RenderType getRenderType(IdkSpiderCeilingEntity animatable, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, VertexConsumer buffer, int packedLight, ResourceLocation textureLocation) {
		// The pose stack call runs as a side effect of asking for the render type; most renderers
		// in this package use the same 3.0 factor.
		poseStack.m_85841_(3.0F, 3.0F, 3.0F);
		// Built from getTextureLocation(animatable), not from the textureLocation argument.
		return RenderType.m_110473_(getTextureLocation(animatable));
	}
	
	/**
	 * The base renderer's death rotation is scaled by this value, so returning 0 leaves it at
	 * zero.
	 */
	protected float getDeathMaxRotation(IdkSpiderCeilingEntity entityLivingBaseIn) {
		return 0.0F;
	}
}
