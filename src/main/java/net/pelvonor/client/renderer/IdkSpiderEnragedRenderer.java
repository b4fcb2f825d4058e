/*
 * Renders a GeckoLib-animated entity with IdkSpiderEnragedModel plus an IdkSpiderEnragedLayer,
 * with f_114477_ set to 1. Each getRenderType call passes 3.0 per axis to the pose stack's
 * m_85841_ before building the render type from the entity's texture. The death rotation maximum
 * is 0.
 */
package net.pelvonor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.pelvonor.entity.IdkSpiderEnragedEntity;
import net.pelvonor.entity.layer.IdkSpiderEnragedLayer;
import net.pelvonor.entity.model.IdkSpiderEnragedModel;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class IdkSpiderEnragedRenderer extends GeoEntityRenderer<IdkSpiderEnragedEntity> {
	public IdkSpiderEnragedRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new IdkSpiderEnragedModel());
		this.f_114477_ = 1f;
		addLayer(new IdkSpiderEnragedLayer(this));
	}

	@Override
	public RenderType getRenderType(IdkSpiderEnragedEntity animatable, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, VertexConsumer buffer, int packedLight, ResourceLocation textureLocation) {
		// This runs inside getRenderType, so it applies to the pose stack the base renderer passes
		// in at that point.
		poseStack.m_85841_(3.0F, 3.0F, 3.0F);
		return RenderType.m_110473_(getTextureLocation(animatable));
	}
	
	/**
	 * Zero replaces the base renderer's maximum death rotation for this entity.
	 */
	protected float getDeathMaxRotation(IdkSpiderEnragedEntity entityLivingBaseIn) {
		return 0.0F;
	}
}
