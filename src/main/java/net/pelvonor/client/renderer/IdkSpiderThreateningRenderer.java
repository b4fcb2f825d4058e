/*
 * Renders a GeckoLib-animated entity with IdkSpiderThreateningModel and an
 * IdkSpiderThreateningLayer, with f_114477_ set to 1. When asked for a render type, it passes 3.0
 * on each axis to the pose stack's m_85841_. It then builds the render type from the entity's own
 * texture. It reports 0 as the maximum death rotation.
 */
package net.pelvonor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.pelvonor.entity.IdkSpiderThreateningEntity;
import net.pelvonor.entity.layer.IdkSpiderThreateningLayer;
import net.pelvonor.entity.model.IdkSpiderThreateningModel;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class IdkSpiderThreateningRenderer extends GeoEntityRenderer<IdkSpiderThreateningEntity> {
	public IdkSpiderThreateningRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new IdkSpiderThreateningModel());
		this.f_114477_ = 1f;
		addLayer(new IdkSpiderThreateningLayer(this));
	}

	@Override
	public RenderType getRenderType(IdkSpiderThreateningEntity animatable, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, VertexConsumer buffer, int packedLight, ResourceLocation textureLocation) {
		// A side effect of the render type request; removing it here would leave the pose stack
		// unchanged by this renderer.
		poseStack.m_85841_(3.0F, 3.0F, 3.0F);
		// Looks the texture up from the entity instead of using the textureLocation argument.
		return RenderType.m_110473_(getTextureLocation(animatable));
	}
	
	/**
	 * Zero here means the base renderer's death rotation for this entity scales to nothing.
	 */
	protected float getDeathMaxRotation(IdkSpiderThreateningEntity entityLivingBaseIn) {
		return 0.0F;
	}
}
