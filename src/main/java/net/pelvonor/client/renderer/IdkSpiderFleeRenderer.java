/*
 * Renders a GeckoLib-animated entity with IdkSpiderFleeModel and an IdkSpiderFleeLayer, with
 * f_114477_ set to 1. It alone passes 2.9 rather than 3.0 to m_85841_. It keeps the base
 * renderer's death rotation, since getDeathMaxRotation is not overridden.
 */
package net.pelvonor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.pelvonor.entity.IdkSpiderFleeEntity;
import net.pelvonor.entity.layer.IdkSpiderFleeLayer;
import net.pelvonor.entity.model.IdkSpiderFleeModel;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class IdkSpiderFleeRenderer extends GeoEntityRenderer<IdkSpiderFleeEntity> {
	public IdkSpiderFleeRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new IdkSpiderFleeModel());
		this.f_114477_ = 1f;
		addLayer(new IdkSpiderFleeLayer(this));
	}

	@Override
	public RenderType getRenderType(IdkSpiderFleeEntity animatable, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, VertexConsumer buffer, int packedLight, ResourceLocation textureLocation) {
		// 2.9 on each axis, slightly below the 3.0 the sibling renderers use.
		poseStack.m_85841_(2.9F, 2.9F, 2.9F);
		// Uses getTextureLocation(animatable) and ignores the textureLocation argument.
		return RenderType.m_110473_(getTextureLocation(animatable));
	}
}
