/*
 * Renders a GeckoLib-animated entity with IdkStalkerAbductModel and an added
 * IdkStalkerAbductLayer, with f_114477_ set to 1. Each getRenderType call passes 3.0 per axis to
 * m_85841_ before returning a render type built from the entity's texture. It overrides the
 * maximum death rotation to 0.
 */
package net.pelvonor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.pelvonor.entity.IdkStalkerAbductEntity;
import net.pelvonor.entity.layer.IdkStalkerAbductLayer;
import net.pelvonor.entity.model.IdkStalkerAbductModel;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class IdkStalkerAbductRenderer extends GeoEntityRenderer<IdkStalkerAbductEntity> {
	public IdkStalkerAbductRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new IdkStalkerAbductModel());
		this.f_114477_ = 1f;
		addLayer(new IdkStalkerAbductLayer(this));
	}

	@Override
	public RenderType getRenderType(IdkStalkerAbductEntity animatable, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, VertexConsumer buffer, int packedLight, ResourceLocation textureLocation) {
		// Same 3.0 factor as most spider renderers here; only the flee renderer uses 2.9, and the
		// still renderer's factor varies.
		poseStack.m_85841_(3.0F, 3.0F, 3.0F);
		// The texture comes from getTextureLocation(animatable); the textureLocation argument is
		// ignored.
		return RenderType.m_110473_(getTextureLocation(animatable));
	}
	
	/**
	 * Zero replaces the base renderer's death rotation maximum for this entity.
	 */
	protected float getDeathMaxRotation(IdkStalkerAbductEntity entityLivingBaseIn) {
		return 0.0F;
	}
}
