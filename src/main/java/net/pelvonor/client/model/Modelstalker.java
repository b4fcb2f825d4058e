/*
 * Builds and draws a fixed mesh of eight named top-level parts, most with nested pieces.
 * createBodyLayer defines the whole part tree. The constructor expects a root built from that tree
 * and keeps one reference for each top-level part, looked up by name. The render override sends
 * the caller's pose stack, vertex consumer, light, overlay and colour to each of those eight parts
 * in turn. The other override is empty, so nothing here changes the poses set in createBodyLayer.
 */
package net.pelvonor.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Generic over any Entity subtype because no method reads anything specific to an entity type, and
 * the only entity parameter is ignored.
 */
public class Modelstalker<T extends Entity> extends EntityModel<T> {
	/**
	 * Combines the namespace "the_obsessed", the path "modelstalker" and the layer name "main"
	 * into a single identifier for this model's layer.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("the_obsessed", "modelstalker"), "main");
	/**
	 * Public and final, so these are set once in the constructor but readable elsewhere; the
	 * nested HatLayer and ArmLayer pieces get no fields and are reached only through these
	 * parents.
	 */
	public final ModelPart Helmet;
	public final ModelPart Chestplate;
	public final ModelPart RightPlate;
	public final ModelPart RightLegging;
	public final ModelPart LeftLegging;
	public final ModelPart RightBoot;
	public final ModelPart LeftBoot;
	public final ModelPart LeftPlate2;

	/**
	 * Each string here matches a top-level name added in createBodyLayer, so renaming a part there
	 * means renaming it here as well; the nested children are not looked up.
	 */
	public Modelstalker(ModelPart root) {
		this.Helmet = root.m_171324_("Helmet");
		this.Chestplate = root.m_171324_("Chestplate");
		this.RightPlate = root.m_171324_("RightPlate");
		this.RightLegging = root.m_171324_("RightLegging");
		this.LeftLegging = root.m_171324_("LeftLegging");
		this.RightBoot = root.m_171324_("RightBoot");
		this.LeftBoot = root.m_171324_("LeftBoot");
		this.LeftPlate2 = root.m_171324_("LeftPlate2");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Helmet's own builder has no chained calls, so all of its visible geometry comes from the
		// twelve HatLayer children below, each posed relative to the Helmet's zero offset.
		PartDefinition Helmet = partdefinition.m_171599_("Helmet", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// HatLayer_r1 and HatLayer_r7 are mirror images: the same integer pair and sizes, with the
		// first and last two pose values negated. The box start flips as -(start + width), for
		// example -(-3.5 + 3) = 0.5.
		Helmet.m_171599_("HatLayer_r1", CubeListBuilder.m_171558_().m_171514_(32, 6).m_171480_().m_171488_(-3.5F, -0.5F, 1.0F, 3.0F, 1.0F, 0.0F, new CubeDeformation(0.55F)).m_171555_(false), PartPose.m_171423_(1.9F, -1.225F, 0.85F, 0.0679F, -0.0388F, 2.0002F));

		Helmet.m_171599_("HatLayer_r2", CubeListBuilder.m_171558_().m_171514_(10, 6).m_171488_(-1.5F, 0.5F, -1.0F, 6.0F, 1.0F, 3.0F, new CubeDeformation(0.5F)), PartPose.m_171423_(-1.425F, -9.5F, 1.975F, -0.3709F, 0.0F, 0.0F));

		Helmet.m_171599_("HatLayer_r3", CubeListBuilder.m_171558_().m_171514_(11, 6).m_171488_(-0.5F, 0.5F, -1.0F, 5.0F, 1.0F, 3.0F, new CubeDeformation(0.5F)), PartPose.m_171423_(-2.025F, -9.75F, -2.025F, 0.1571F, 0.0F, 0.0F));

		Helmet.m_171599_("HatLayer_r4", CubeListBuilder.m_171558_().m_171514_(2, 3).m_171480_().m_171488_(-3.5F, 0.5F, -1.0F, 7.0F, 0.0F, 5.0F, new CubeDeformation(0.5F)).m_171555_(false), PartPose.m_171423_(-0.025F, -7.425F, 4.275F, -1.4661F, 0.0F, 0.0F));

		// HatLayer_r5 mirrors HatLayer_r11 by the same rule, -(-0.5 + 3) = -2.5, with poses
		// -3.8/3.8 and -1.2387/1.2387.
		Helmet.m_171599_("HatLayer_r5", CubeListBuilder.m_171558_().m_171514_(9, 2).m_171488_(-0.5F, -0.5F, 1.0F, 3.0F, 1.0F, 0.0F, new CubeDeformation(0.55F)), PartPose.m_171423_(-3.8F, -5.5F, 1.75F, 0.0759F, -0.0188F, -1.2387F));

		// HatLayer_r6 and HatLayer_r8 form another mirror pair: pose 5.35 against -5.35, and box
		// start -3.5 against -(-3.5 + 3) = 0.5.
		Helmet.m_171599_("HatLayer_r6", CubeListBuilder.m_171558_().m_171514_(19, 2).m_171480_().m_171488_(-3.5F, 0.5F, -5.0F, 3.0F, 1.0F, 6.0F, new CubeDeformation(0.55F)).m_171555_(false), PartPose.m_171423_(5.35F, -5.5F, 1.75F, 0.0759F, 0.0188F, 1.2387F));

		Helmet.m_171599_("HatLayer_r7", CubeListBuilder.m_171558_().m_171514_(32, 6).m_171488_(0.5F, -0.5F, 1.0F, 3.0F, 1.0F, 0.0F, new CubeDeformation(0.55F)), PartPose.m_171423_(-1.9F, -1.225F, 0.85F, 0.0679F, 0.0388F, -2.0002F));

		Helmet.m_171599_("HatLayer_r8", CubeListBuilder.m_171558_().m_171514_(19, 2).m_171488_(0.5F, 0.5F, -5.0F, 3.0F, 1.0F, 6.0F, new CubeDeformation(0.55F)), PartPose.m_171423_(-5.35F, -5.5F, 1.75F, 0.0759F, -0.0188F, -1.2387F));

		Helmet.m_171599_("HatLayer_r9", CubeListBuilder.m_171558_().m_171514_(11, 3).m_171480_().m_171488_(-3.5F, -0.5F, -3.0F, 2.0F, 1.0F, 5.0F, new CubeDeformation(0.5F)).m_171555_(false), PartPose.m_171423_(2.6F, -0.85F, 1.8F, -1.6232F, 0.0F, 0.0F));

		// HatLayer_r10 pairs with HatLayer_r12, where -(1.0 + 2) = -3.0 gives r12's box start,
		// though their last pose values (1.8426 and -1.847) differ slightly in size.
		Helmet.m_171599_("HatLayer_r10", CubeListBuilder.m_171558_().m_171514_(1, 1).m_171480_().m_171488_(1.0F, 0.2F, -3.0F, 2.0F, 1.0F, 6.0F, new CubeDeformation(0.5F)).m_171555_(false), PartPose.m_171423_(5.375F, -5.725F, 0.0F, 0.1006F, -0.0923F, 1.8426F));

		Helmet.m_171599_("HatLayer_r11", CubeListBuilder.m_171558_().m_171514_(11, 2).m_171480_().m_171488_(-2.5F, -0.5F, 1.0F, 3.0F, 1.0F, 0.0F, new CubeDeformation(0.55F)).m_171555_(false), PartPose.m_171423_(3.8F, -5.5F, 1.75F, 0.0759F, 0.0188F, 1.2387F));

		Helmet.m_171599_("HatLayer_r12", CubeListBuilder.m_171558_().m_171514_(1, 1).m_171488_(-3.0F, 0.2F, -3.0F, 2.0F, 1.0F, 6.0F, new CubeDeformation(0.5F)), PartPose.m_171423_(-5.375F, -5.725F, 0.0F, 0.1002F, 0.0927F, -1.847F));

		// The Chestplate holds two boxes in one builder; the second box uses a deformation of 0.0,
		// while the first uses 0.26.
		PartDefinition Chestplate = partdefinition.m_171599_("Chestplate", CubeListBuilder.m_171558_().m_171514_(40, 48).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 11.0F, 4.0F, new CubeDeformation(0.26F))
		.m_171514_(-1, 0).m_171488_(-1.7F, -0.3F, -2.2F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		Chestplate.m_171599_("HatLayer_r13", CubeListBuilder.m_171558_().m_171514_(0, 20).m_171488_(-1.5F, -0.7F, 6.7F, 6.0F, 1.0F, 5.0F, new CubeDeformation(0.5F)), PartPose.m_171423_(-1.825F, -0.375F, 3.475F, -1.7759F, 0.0F, 0.0F));

		// HatLayer_r14 chains three boxes. The last two share the integer pair (0, 21) and the
		// same sizes, and differ only in the third start value, 8.3 against 4.9.
		Chestplate.m_171599_("HatLayer_r14", CubeListBuilder.m_171558_().m_171514_(1, 20).m_171488_(-1.5F, 0.0F, 2.5F, 6.0F, 1.0F, 2.0F, new CubeDeformation(0.85F)).m_171514_(0, 21).m_171488_(-2.5F, -0.5F, 8.3F, 8.0F, 1.0F, 1.0F, new CubeDeformation(0.5F)).m_171514_(0, 21).m_171488_(-2.5F, -0.5F, 4.9F, 8.0F, 1.0F, 1.0F, new CubeDeformation(0.5F)), PartPose.m_171423_(-1.825F, -0.375F, 2.725F, -1.6755F, 0.0F, 0.0F));

		// RightPlate sits at (-5, 2, 0) and LeftPlate2 at (5, 2, 0). The main box start mirrors as
		// -(-3 + 4) = -1, which is the start LeftPlate2 uses.
		PartDefinition RightPlate = partdefinition.m_171599_("RightPlate", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-3.0F, -1.4F, -2.0F, 4.0F, 9.0F, 4.0F, new CubeDeformation(0.25F))
		.m_171514_(24, 10).m_171488_(-2.8F, 7.925F, -2.05F, 1.0F, 3.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

		// Mirrors LeftArmLayer_r1, with the x offset and last two pose values negated.
		RightPlate.m_171599_("RightArmLayer_r1", CubeListBuilder.m_171558_().m_171514_(0, 19).m_171480_().m_171488_(-2.0F, -1.0F, -3.0F, 4.0F, 2.0F, 5.0F, new CubeDeformation(0.25F)).m_171555_(false), PartPose.m_171423_(-0.725F, -1.525F, 0.4F, 0.126F, -0.0354F, -0.2859F));

		// The remaining right-arm pieces pair with left-arm pieces in a different order: r2 with
		// r5, r3 with r4, r4 with r6, r5 with r3 and r6 with r2. Each pair has matching offsets
		// except for a negated x value and negated last pose value.
		RightPlate.m_171599_("RightArmLayer_r2", CubeListBuilder.m_171558_().m_171514_(28, 14).m_171488_(0.0F, 0.5F, 0.0F, 0.0F, 3.0F, 0.0F, new CubeDeformation(0.25F)), PartPose.m_171423_(-2.4F, 10.8F, 1.025F, 0.0F, 0.0F, -0.2618F));

		RightPlate.m_171599_("RightArmLayer_r3", CubeListBuilder.m_171558_().m_171514_(28, 12).m_171488_(0.0F, -0.5F, 0.0F, 0.0F, 5.0F, 0.0F, new CubeDeformation(0.25F)), PartPose.m_171423_(-2.4F, 11.8F, -0.075F, 0.0F, 0.0F, -0.3491F));

		RightPlate.m_171599_("RightArmLayer_r4", CubeListBuilder.m_171558_().m_171514_(28, 14).m_171488_(0.0F, -1.0F, 0.0F, 0.0F, 2.0F, 0.0F, new CubeDeformation(0.25F)), PartPose.m_171423_(-2.1F, 12.3F, 2.0F, 0.0F, 0.0F, -0.3491F));

		RightPlate.m_171599_("RightArmLayer_r5", CubeListBuilder.m_171558_().m_171514_(28, 14).m_171488_(-0.5F, -3.5F, 0.0F, 0.0F, 7.0F, 0.0F, new CubeDeformation(0.25F)), PartPose.m_171423_(-1.475F, 10.8F, -1.075F, 0.0F, 0.0F, -0.2618F));

		RightPlate.m_171599_("RightArmLayer_r6", CubeListBuilder.m_171558_().m_171514_(28, 14).m_171488_(-0.5F, -3.5F, 0.0F, 1.0F, 5.0F, 0.0F, new CubeDeformation(0.25F)), PartPose.m_171423_(-0.6F, 10.8F, -1.9F, 0.0F, 0.0F, -0.4363F));

		// Leggings and boots are added straight to the root with no children, so the definitions
		// they return are not kept. The two leggings are identical apart from an x offset of -1.9
		// or 1.9.
		partdefinition.m_171599_("RightLegging", CubeListBuilder.m_171558_().m_171514_(0, 35).m_171488_(-2.0F, -1.0F, -2.0F, 4.0F, 10.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

		partdefinition.m_171599_("LeftLegging", CubeListBuilder.m_171558_().m_171514_(0, 35).m_171488_(-2.0F, -1.0F, -2.0F, 4.0F, 10.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

		// Boots use the same offsets as the leggings, so each one pivots with its leg. The boot
		// box starts at 9 on the second axis, where the legging box (start -1, span 10) ends.
		// Deformations of 0.45 and 0.55 enlarge the boots beyond the legging's 0.25.
		partdefinition.m_171599_("RightBoot", CubeListBuilder.m_171558_().m_171514_(19, 27).m_171488_(-2.0F, 9.0F, -2.0F, 4.0F, 3.0F, 4.0F, new CubeDeformation(0.45F))
		.m_171514_(15, 53).m_171488_(-2.0F, 11.0F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.55F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

		// The left boot's first integer pair (2, 56) differs from the right boot's (19, 27), while
		// the second box of both boots shares (15, 53).
		partdefinition.m_171599_("LeftBoot", CubeListBuilder.m_171558_().m_171514_(2, 56).m_171488_(-2.0F, 9.0F, -2.0F, 4.0F, 3.0F, 4.0F, new CubeDeformation(0.45F))
		.m_171514_(15, 53).m_171488_(-2.0F, 11.0F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.55F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

		// The LeftPlate2 boxes mirror RightPlate's: the small box start 1.975 nearly matches
		// -(-2.8 + 1) = 1.8, and the main box start -1 matches exactly.
		PartDefinition LeftPlate2 = partdefinition.m_171599_("LeftPlate2", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171480_().m_171488_(-1.0F, -1.4F, -2.0F, 4.0F, 9.0F, 4.0F, new CubeDeformation(0.25F)).m_171555_(false)
		.m_171514_(24, 10).m_171480_().m_171488_(1.975F, 7.925F, -2.05F, 1.0F, 3.0F, 4.0F, new CubeDeformation(0.25F)).m_171555_(false), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

		LeftPlate2.m_171599_("LeftArmLayer_r1", CubeListBuilder.m_171558_().m_171514_(0, 19).m_171488_(-2.0F, -1.0F, -3.0F, 4.0F, 2.0F, 5.0F, new CubeDeformation(0.25F)), PartPose.m_171423_(0.725F, -1.525F, 0.4F, 0.126F, 0.0354F, 0.2859F));

		LeftPlate2.m_171599_("LeftArmLayer_r2", CubeListBuilder.m_171558_().m_171514_(28, 14).m_171480_().m_171488_(-0.5F, -3.5F, 0.0F, 1.0F, 5.0F, 0.0F, new CubeDeformation(0.25F)).m_171555_(false), PartPose.m_171423_(0.6F, 10.8F, -1.9F, 0.0F, 0.0F, 0.4363F));

		LeftPlate2.m_171599_("LeftArmLayer_r3", CubeListBuilder.m_171558_().m_171514_(28, 14).m_171480_().m_171488_(0.5F, -3.5F, 0.0F, 0.0F, 7.0F, 0.0F, new CubeDeformation(0.25F)).m_171555_(false), PartPose.m_171423_(1.475F, 10.8F, -1.075F, 0.0F, 0.0F, 0.2618F));

		LeftPlate2.m_171599_("LeftArmLayer_r4", CubeListBuilder.m_171558_().m_171514_(28, 12).m_171480_().m_171488_(0.0F, -0.5F, 0.0F, 0.0F, 5.0F, 0.0F, new CubeDeformation(0.25F)).m_171555_(false), PartPose.m_171423_(2.4F, 11.8F, -0.075F, 0.0F, 0.0F, 0.3491F));

		LeftPlate2.m_171599_("LeftArmLayer_r5", CubeListBuilder.m_171558_().m_171514_(28, 14).m_171480_().m_171488_(0.0F, 0.5F, 0.0F, 0.0F, 3.0F, 0.0F, new CubeDeformation(0.25F)).m_171555_(false), PartPose.m_171423_(2.4F, 10.8F, 1.025F, 0.0F, 0.0F, 0.2618F));

		LeftPlate2.m_171599_("LeftArmLayer_r6", CubeListBuilder.m_171558_().m_171514_(28, 14).m_171480_().m_171488_(0.0F, -1.0F, 0.0F, 0.0F, 2.0F, 0.0F, new CubeDeformation(0.25F)).m_171555_(false), PartPose.m_171423_(2.1F, 12.3F, 2.0F, 0.0F, 0.0F, 0.3491F));

		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Reads none of limb swing, age, yaw or pitch, so every part keeps the pose fixed in
	 * createBodyLayer and the model does not follow the entity's movement.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// This model is static, so no parts are animated here.
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// All eight top-level parts receive identical arguments, and the nested pieces are drawn
		// only through their parents. A new top-level part needs a field, a constructor lookup and
		// a line here; otherwise it is built but never drawn.
		Helmet.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		Chestplate.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		RightPlate.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		RightLegging.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftLegging.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		RightBoot.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftBoot.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftPlate2.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
