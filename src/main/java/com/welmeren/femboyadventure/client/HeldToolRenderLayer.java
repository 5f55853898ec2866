/*
 * Draws the item held by a FemboyEntity at its right arm, in two stages. renderForBone, called per
 * bone, copies the right_arm bone's transform, moves it to the bone pivot and down, and stores the
 * matrices with the entity's id. render then rebuilds a pose from those stored matrices, rotates,
 * nudges and scales it, and draws the stack as a third-person right-hand item. render only draws
 * when the stored id matches the current entity, so a capture must precede it.
 */
package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.entity.FemboyEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;
import software.bernie.geckolib.util.RenderUtils;

public final class HeldToolRenderLayer extends GeoRenderLayer<FemboyEntity> {
    private final Matrix4f capturedHandPose = new Matrix4f();
    private final Matrix3f capturedHandNormal = new Matrix3f();
    /**
     * Integer.MIN_VALUE marks that nothing has been captured yet, or that the capture was already
     * used.
     */
    private int capturedEntityId = Integer.MIN_VALUE;

    public HeldToolRenderLayer(GeoRenderer<FemboyEntity> entityRenderer) {
        super(entityRenderer);
    }

    @Override
    public void renderForBone(
            PoseStack poseStack,
            FemboyEntity animatable,
            GeoBone bone,
            RenderType renderType,
            MultiBufferSource bufferSource,
            VertexConsumer buffer,
            float partialTick,
            int packedLight,
            int packedOverlay
    ) {
        // Captures only for right_arm, and only when the held stack is not empty.
        if (animatable.m_21205_().m_41619_() || !"right_arm".equals(bone.getName())) {
            return;
        }

        // Works on a fresh copy so the translations do not disturb the pose stack GeckoLib is
        // still using for this bone.
        PoseStack capturedTransform = new PoseStack();
        capturedTransform.m_85850_().m_252922_().set(poseStack.m_85850_().m_252922_());
        capturedTransform.m_85850_().m_252943_().set(poseStack.m_85850_().m_252943_());

        RenderUtils.translateToPivotPoint(capturedTransform, bone);
        capturedTransform.m_85837_(0.0D, -0.53125D, 0.0D);

        // Copied into fields because the local stack is gone before render runs.
        capturedHandPose.set(capturedTransform.m_85850_().m_252922_());
        capturedHandNormal.set(capturedTransform.m_85850_().m_252943_());
        capturedEntityId = animatable.m_19879_();
    }

    @Override
    public void render(
            PoseStack poseStack,
            FemboyEntity animatable,
            BakedGeoModel bakedModel,
            RenderType renderType,
            MultiBufferSource bufferSource,
            VertexConsumer buffer,
            float partialTick,
            int packedLight,
            int packedOverlay
    ) {
        ItemStack stack = animatable.m_21205_();
        if (stack.m_41619_() || capturedEntityId != animatable.m_19879_()) {
            return;
        }

        PoseStack itemPose = new PoseStack();
        itemPose.m_85850_().m_252922_().set(capturedHandPose);
        itemPose.m_85850_().m_252943_().set(capturedHandNormal);
        itemPose.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
        itemPose.m_252781_(Axis.f_252436_.m_252977_(180.0F));
        if (stack.m_41720_() instanceof AxeItem || stack.m_41720_() instanceof HoeItem) {
            // Axes and hoes get a second 180° turn about the same axis as the one above, which
            // cancels it, so they are drawn without that turn.
            itemPose.m_252781_(Axis.f_252436_.m_252977_(180.0F));
        }
        itemPose.m_85837_(0.0D, -0.01D, -0.075D);
        itemPose.m_85841_(1.4F, 1.4F, 1.4F);

        // Cleared before drawing so the next entity cannot reuse this entity's hand pose.
        capturedEntityId = Integer.MIN_VALUE;
        Minecraft.m_91087_().m_91291_().m_269491_(
                animatable,
                stack,
                ItemDisplayContext.THIRD_PERSON_RIGHT_HAND,
                false,
                itemPose,
                bufferSource,
                animatable.m_9236_(),
                packedLight,
                packedOverlay,
                animatable.m_19879_()
        );
    }
}
