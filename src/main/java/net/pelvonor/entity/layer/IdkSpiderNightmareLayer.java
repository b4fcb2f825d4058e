/*
 * Adds a second GeckoLib render pass whose texture location and render type are rebuilt on each
 * call from the entity's current texture name.
 */
package net.pelvonor.entity.layer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.pelvonor.entity.IdkSpiderNightmareEntity;

import software.bernie.geckolib3.renderers.geo.GeoLayerRenderer;
import software.bernie.geckolib3.renderers.geo.IGeoRenderer;

/**
 * Glow layer of IdkSpiderNightmareEntity: draws the model once more, unlit, with the "_glow" companion of the
 * texture the entity wears.
 */
public class IdkSpiderNightmareLayer extends GeoLayerRenderer<IdkSpiderNightmareEntity> {
	public IdkSpiderNightmareLayer(IGeoRenderer<IdkSpiderNightmareEntity> entityRenderer) {
		super(entityRenderer);
	}

	@Override
	public void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, IdkSpiderNightmareEntity entity, float limbSwing, float limbSwingAmount,
			float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
		// For a texture name of "dream" this resolves to
		// the_obsessed:textures/entities/dream_glow.png; because the name is read per frame, a
		// texture switch also switches the glow.
		RenderType glow = RenderType.m_110488_(new ResourceLocation("the_obsessed", "textures/entities/" + entity.getTexture() + "_glow.png"));
		// Redraws the model resource the entity resolves for itself, into a buffer taken for the
		// same render type, with the incoming light and all four color multipliers at 1.
		getRenderer().render(getEntityModel().getModel(getEntityModel().getModelResource(entity)), entity, partialTick, glow, poseStack, bufferSource,
				bufferSource.m_6299_(glow), packedLight, OverlayTexture.f_118083_, 1, 1, 1, 1);
	}
}
