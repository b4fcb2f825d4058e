/*
 * Renders IdkStalkerTrapEntity with GeckoLib, using an IdkStalkerTrapModel and one
 * IdkStalkerTrapLayer added in the constructor. Each render calls getRenderType, which applies
 * m_85841_(3, 3, 3) to the caller's stack and returns a render type from the entity's texture. It
 * differs from its siblings only in the value it sets in f_114477_.
 */
package net.pelvonor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.pelvonor.entity.IdkStalkerTrapEntity;
import net.pelvonor.entity.layer.IdkStalkerTrapLayer;
import net.pelvonor.entity.model.IdkStalkerTrapModel;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class IdkStalkerTrapRenderer extends GeoEntityRenderer<IdkStalkerTrapEntity> {

    public IdkStalkerTrapRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new IdkStalkerTrapModel());
        // Uses 0.6f where most sibling renderers use 1f; it is set after super so it overrides the
        // base value.
        this.f_114477_ = 0.6f;
        this.addLayer(new IdkStalkerTrapLayer(this));
    }

    @Override
    public RenderType getRenderType(IdkStalkerTrapEntity entity, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        stack.m_85841_(3, 3, 3);
        return RenderType.m_110473_(getTextureLocation(entity));
    }
}
