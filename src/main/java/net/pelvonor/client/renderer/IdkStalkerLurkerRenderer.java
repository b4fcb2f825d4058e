/*
 * Draws the Lurker entity through GeckoLib using its model and one added layer, with f_114477_ set
 * to 0. Each time a render type is requested, the pose stack is scaled by a value from
 * MiniObsessedProcedure. The death tilt is disabled.
 */
package net.pelvonor.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.pelvonor.entity.IdkStalkerLurkerEntity;
import net.pelvonor.entity.layer.IdkStalkerLurkerLayer;
import net.pelvonor.entity.model.IdkStalkerLurkerModel;
import net.pelvonor.procedures.MiniObsessedProcedure;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class IdkStalkerLurkerRenderer extends GeoEntityRenderer<IdkStalkerLurkerEntity> {
	public IdkStalkerLurkerRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new IdkStalkerLurkerModel());
		// Set to 0, matching the Behind renderer and unlike the 1 used by most of the others.
		this.f_114477_ = 0f;
		// The layer is given this renderer as its parent.
		addLayer(new IdkStalkerLurkerLayer(this));
	}

	@Override
	public RenderType getRenderType(IdkStalkerLurkerEntity entity, float partialTicks, PoseStack stack,
			MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
		Level world = entity.f_19853_;
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		// The size is not fixed: the procedure's result is cast to float and read fresh on every
		// call. A result of 0.5 would therefore draw the model at half size on the next call.
		float scale = (float) MiniObsessedProcedure.execute();
		// The same value is used on all three axes so the model keeps its proportions.
		stack.m_85841_(scale, scale, scale);
		return RenderType.m_110473_(getTextureLocation(entity));
	}

	@Override
	protected float getDeathMaxRotation(IdkStalkerLurkerEntity entityLivingBaseIn) {
		// With a maximum of 0, the entity does not rotate sideways when it dies.
		return 0F;
	}
}
