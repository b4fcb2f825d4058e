/*
 * Draws LosCheckerEntity with the vanilla MobRenderer and a SlimeModel baked from the
 * ModelLayers.f_171241_ layer through the context. It passes 0f as the constructor's float
 * argument, applies m_85841_ with 0.1F on every axis during each render, and returns the same
 * fixed texture for every entity.
 */
package net.pelvonor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.SlimeModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.pelvonor.entity.LosCheckerEntity;

public class LosCheckerRenderer extends MobRenderer<LosCheckerEntity, SlimeModel<LosCheckerEntity>> {

    public LosCheckerRenderer(EntityRendererProvider.Context context) {
        super(context, new SlimeModel<>(context.m_174023_(ModelLayers.f_171241_)), 0f);
    }

    @Override
    protected void m_7546_(LosCheckerEntity entity, PoseStack poseStack, float partialTickTime) {
        poseStack.m_85841_(0.1F, 0.1F, 0.1F);
    }

    @Override
    public ResourceLocation m_5478_(LosCheckerEntity entity) {
        return new ResourceLocation("the_obsessed:textures/entities/invisible.png");
    }
}
