/*
 * Renders a GeckoLib-animated entity with IdkSpiderStillModel and an IdkSpiderStillLayer, with
 * f_114477_ set to 0. Unlike the other renderers, the factor passed to m_85841_ is not fixed. It
 * is fetched from IdkSpiderStillEntityVisualScaleProcedure on every render type request. The death
 * rotation maximum is 0.
 */
package net.pelvonor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.pelvonor.entity.IdkSpiderStillEntity;
import net.pelvonor.entity.layer.IdkSpiderStillLayer;
import net.pelvonor.entity.model.IdkSpiderStillModel;
import net.pelvonor.procedures.IdkSpiderStillEntityVisualScaleProcedure;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class IdkSpiderStillRenderer extends GeoEntityRenderer<IdkSpiderStillEntity> {
	public IdkSpiderStillRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new IdkSpiderStillModel());
		// 0, as in the ceiling renderer, while most other renderers use 1.
		this.f_114477_ = 0f;
		addLayer(new IdkSpiderStillLayer(this));
	}

	@Override
	public RenderType getRenderType(IdkSpiderStillEntity animatable, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, VertexConsumer buffer, int packedLight, ResourceLocation textureLocation) {
		Level world = animatable.f_19853_;
		double x = animatable.m_20185_();
		double y = animatable.m_20186_();
		double z = animatable.m_20189_();
		float scale = 1;

		// Read on every call rather than fixed in the constructor, and narrowed from double to
		// float; the initial 1 is always overwritten. A result of 3.0 would match the fixed factor
		// used by most sibling renderers.
		scale = (float) IdkSpiderStillEntityVisualScaleProcedure.execute(animatable);

		// The same value goes to all three axes, so the change is uniform.
		poseStack.m_85841_(scale, scale, scale);

		return RenderType.m_110473_(getTextureLocation(animatable));
	}
	
	/**
	 * Returning 0 removes the death rotation that the base renderer would otherwise apply.
	 */
	protected float getDeathMaxRotation(IdkSpiderStillEntity entityLivingBaseIn) {
		return 0.0F;
	}
}
