/*
 * Draws the placed plushie block entity through GeckoLib, using a CursedPlushiePlacedBlockModel
 * created once per renderer. The render type is overridden so that it is built from the model's
 * texture alone.
 */
package net.pelvonor.block.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.pelvonor.block.entity.CursedPlushiePlacedTileEntity;
import net.pelvonor.block.model.CursedPlushiePlacedBlockModel;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class CursedPlushiePlacedTileRenderer extends GeoBlockRenderer<CursedPlushiePlacedTileEntity> {

    public CursedPlushiePlacedTileRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new CursedPlushiePlacedBlockModel());
    }

    @Override
    public RenderType getRenderType(CursedPlushiePlacedTileEntity animatable, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, VertexConsumer buffer, int packedLight, ResourceLocation texture) {
        // Only the animatable is used here. The tick, pose, buffer, light and texture arguments
        // are ignored, and the type is built again from getTextureLocation on every call.
        return RenderType.m_110473_(getTextureLocation(animatable));
    }

}
