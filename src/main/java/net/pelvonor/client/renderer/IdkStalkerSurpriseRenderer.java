/*
 * Renders IdkStalkerSurpriseEntity with GeckoLib, using an IdkStalkerSurpriseModel. Unlike most
 * renderers in this package, it adds no layer. Instead of a fixed factor of 3, getRenderType asks
 * SurpriseSizeProcedure for a per-entity factor on every call and applies it to the caller's pose
 * stack. The renderer also turns off the death rotation.
 */
package net.pelvonor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.pelvonor.entity.IdkStalkerSurpriseEntity;
import net.pelvonor.entity.model.IdkStalkerSurpriseModel;
import net.pelvonor.procedures.SurpriseSizeProcedure;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class IdkStalkerSurpriseRenderer extends GeoEntityRenderer<IdkStalkerSurpriseEntity> {

    public IdkStalkerSurpriseRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new IdkStalkerSurpriseModel());
        // Set after super, so 0f replaces the base value of the inherited f_114477_ field; most
        // sibling renderers use 1f here.
        this.f_114477_ = 0f;
    }

    @Override
    public RenderType getRenderType(IdkStalkerSurpriseEntity entity, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        Level world = entity.f_19853_;
        double x = entity.m_20185_();
        double y = entity.m_20186_();
        double z = entity.m_20189_();
        // The double from SurpriseSizeProcedure is narrowed to float. For example, 1.5 becomes
        // 1.5f and is passed for x, y and z alike, so the scale stays uniform and follows whatever
        // the procedure reports on this frame.
        float scaleFactor = (float) SurpriseSizeProcedure.execute(entity);
        stack.m_85841_(scaleFactor, scaleFactor, scaleFactor);
        return RenderType.m_110473_(getTextureLocation(entity));
    }

    @Override
    protected float getDeathMaxRotation(IdkStalkerSurpriseEntity entityLivingBaseIn) {
        // Returning zero means GeoEntityRenderer applies no rotation while this entity dies.
        return 0.0F;
    }
}
