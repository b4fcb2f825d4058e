/*
 * Renders a GeckoLib-animated entity with IdkSpiderNightmareModel and an IdkSpiderNightmareLayer,
 * with f_114477_ set to 1. Each render type request first passes 3.0 per axis to m_85841_. With no
 * getDeathMaxRotation override, the base renderer's death rotation is kept.
 */
package net.pelvonor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.pelvonor.entity.IdkSpiderNightmareEntity;
import net.pelvonor.entity.layer.IdkSpiderNightmareLayer;
import net.pelvonor.entity.model.IdkSpiderNightmareModel;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class IdkSpiderNightmareRenderer extends GeoEntityRenderer<IdkSpiderNightmareEntity> {
	public IdkSpiderNightmareRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new IdkSpiderNightmareModel());
		this.f_114477_ = 1f;
		addLayer(new IdkSpiderNightmareLayer(this));
	}

	@Override
	public RenderType getRenderType(IdkSpiderNightmareEntity animatable, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, VertexConsumer buffer, int packedLight, ResourceLocation textureLocation) {
		// Runs on every getRenderType call, against whatever pose stack the caller supplies.
		poseStack.m_85841_(3.0F, 3.0F, 3.0F);
		// The textureLocation parameter is not used; the texture is looked up again from the
		// entity.
		return RenderType.m_110473_(getTextureLocation(animatable));
	}
}
