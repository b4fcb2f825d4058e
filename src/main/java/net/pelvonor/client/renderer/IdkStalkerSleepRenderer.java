/*
 * Renders IdkStalkerSleepEntity through GeckoLib's GeoEntityRenderer. The constructor pairs the
 * base renderer with an IdkStalkerSleepModel and adds one IdkStalkerSleepLayer. getRenderType then
 * runs for each render, acting on the caller's pose stack before it returns a render type built
 * from the entity's texture.
 */
package net.pelvonor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.pelvonor.entity.IdkStalkerSleepEntity;
import net.pelvonor.entity.layer.IdkStalkerSleepLayer;
import net.pelvonor.entity.model.IdkStalkerSleepModel;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class IdkStalkerSleepRenderer extends GeoEntityRenderer<IdkStalkerSleepEntity> {

    public IdkStalkerSleepRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new IdkStalkerSleepModel());
        // Assigned after super so the 1f replaces whatever the base constructor left in the
        // inherited f_114477_ field.
        this.f_114477_ = 1f;
        this.addLayer(new IdkStalkerSleepLayer(this));
    }

    @Override
    public RenderType getRenderType(IdkStalkerSleepEntity entity, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        // This acts on the PoseStack passed in by the caller, so choosing a render type also
        // changes the stack the rest of this render uses.
        stack.m_85841_(3, 3, 3);
        return RenderType.m_110473_(getTextureLocation(entity));
    }
}
