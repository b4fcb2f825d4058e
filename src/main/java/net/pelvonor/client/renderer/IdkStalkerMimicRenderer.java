/*
 * Renders the Mimic entity with GeckoLib from its model and one extra layer, setting f_114477_ to
 * 1. Whenever a render type is requested, the model is scaled by 3 on every axis. The death tilt
 * is turned off.
 */
package net.pelvonor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.pelvonor.entity.IdkStalkerMimicEntity;
import net.pelvonor.entity.layer.IdkStalkerMimicLayer;
import net.pelvonor.entity.model.IdkStalkerMimicModel;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class IdkStalkerMimicRenderer extends GeoEntityRenderer<IdkStalkerMimicEntity> {
	public IdkStalkerMimicRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new IdkStalkerMimicModel());
		this.f_114477_ = 1f;
		// The layer takes this renderer as its parent.
		addLayer(new IdkStalkerMimicLayer(this));
	}

	@Override
	public RenderType getRenderType(IdkStalkerMimicEntity entity, float partialTicks, PoseStack stack,
			MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
		// The supplied pose stack is scaled threefold on x, y and z. The returned type depends
		// only on the entity's texture.
		stack.m_85841_(3f, 3f, 3f);
		return RenderType.m_110473_(getTextureLocation(entity));
	}

	@Override
	protected float getDeathMaxRotation(IdkStalkerMimicEntity entityLivingBaseIn) {
		// A maximum death rotation of 0 keeps the dying body upright.
		return 0F;
	}
}
