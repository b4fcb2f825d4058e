/*
 * Renders the Deposit Facility entity through GeckoLib using its model and one added layer, with
 * f_114477_ at 1. When the render type is requested, the supplied pose stack is scaled to three
 * times size on all axes.
 */
package net.pelvonor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.pelvonor.entity.IdkStalkerDepositFacilityEntity;
import net.pelvonor.entity.layer.IdkStalkerDepositFacilityLayer;
import net.pelvonor.entity.model.IdkStalkerDepositFacilityModel;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class IdkStalkerDepositFacilityRenderer extends GeoEntityRenderer<IdkStalkerDepositFacilityEntity> {
	public IdkStalkerDepositFacilityRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new IdkStalkerDepositFacilityModel());
		this.f_114477_ = 1f;
		// The layer is built with this renderer as its parent.
		addLayer(new IdkStalkerDepositFacilityLayer(this));
	}

	@Override
	public RenderType getRenderType(IdkStalkerDepositFacilityEntity entity, float partialTicks, PoseStack stack,
			MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
		// This scales the stack that was passed in, so the threefold size is a side effect of
		// asking for the render type.
		stack.m_85841_(3f, 3f, 3f);
		// The type is derived solely from the entity's texture location.
		return RenderType.m_110473_(getTextureLocation(entity));
	}
}
