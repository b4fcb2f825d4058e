/*
 * Renders IdkStalkerStillEntity through GeckoLib's GeoEntityRenderer, with an IdkStalkerStillModel
 * as its model and one IdkStalkerStillLayer added in the constructor. Each call to getRenderType
 * applies m_85841_(3, 3, 3) to the stack it receives and returns a render type made from the
 * entity's texture.
 */
package net.pelvonor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.pelvonor.entity.IdkStalkerStillEntity;
import net.pelvonor.entity.layer.IdkStalkerStillLayer;
import net.pelvonor.entity.model.IdkStalkerStillModel;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class IdkStalkerStillRenderer extends GeoEntityRenderer<IdkStalkerStillEntity> {

    public IdkStalkerStillRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new IdkStalkerStillModel());
        // Set after super so that 1f, not the base constructor's value, stays in the inherited
        // f_114477_ field.
        this.f_114477_ = 1f;
        this.addLayer(new IdkStalkerStillLayer(this));
    }

    @Override
    public RenderType getRenderType(IdkStalkerStillEntity entity, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        stack.m_85841_(3, 3, 3);
        // The model given to super supplies the texture, because GeoEntityRenderer resolves
        // getTextureLocation through it.
        return RenderType.m_110473_(getTextureLocation(entity));
    }
}
