/*
 * GeckoLib render layer that draws a backpack on FemboyEntity models that have one, pinned to the
 * torso bone. The work is split over two calls on this layer: renderForBone captures the torso's
 * pose and normal matrices along with the entity id, and render then rebuilds a pose from that
 * capture, turns and shifts it, and draws the backpack model's bones through the owning renderer.
 * The captured matrices are instance state shared by every entity this layer draws, so render only
 * uses a capture tagged with the same entity id and clears the tag after use.
 */
package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.entity.FemboyEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;
import software.bernie.geckolib.util.RenderUtils;

public final class BackpackRenderLayer extends GeoRenderLayer<FemboyEntity> {
    private static final double BACKPACK_BACK_OFFSET = -0.53125;
    private final BackpackModel backpackModel = new BackpackModel();
    private final Matrix4f capturedTorsoPose = new Matrix4f();
    private final Matrix3f capturedTorsoNormal = new Matrix3f();
    /**
     * Integer.MIN_VALUE means nothing is captured; render draws nothing while this value is held.
     */
    private int capturedEntityId = Integer.MIN_VALUE;

    public BackpackRenderLayer(GeoRenderer<FemboyEntity> renderer) {
        super(renderer);
    }

    // Remembers the torso pivot pose so render() can attach the backpack to it.
    @Override
    public void renderForBone(PoseStack poseStack, FemboyEntity animatable, GeoBone bone, RenderType renderType,
                              MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick,
                              int packedLight, int packedOverlay) {
        if (!animatable.hasBackpack()) {
            return;
        }
        if (!"torso".equals(bone.getName())) {
            return;
        }
        // A fresh stack takes copies of the current matrices, so moving to the pivot leaves the
        // stack the main model is still using untouched.
        PoseStack capturePose = new PoseStack();
        capturePose.m_85850_().m_252922_().set(poseStack.m_85850_().m_252922_());
        capturePose.m_85850_().m_252943_().set(poseStack.m_85850_().m_252943_());
        RenderUtils.translateToPivotPoint(capturePose, bone);
        capturedTorsoPose.set(capturePose.m_85850_().m_252922_());
        capturedTorsoNormal.set(capturePose.m_85850_().m_252943_());
        capturedEntityId = animatable.m_19879_();
    }

    @Override
    public void render(PoseStack poseStack, FemboyEntity animatable, BakedGeoModel bakedModel, RenderType renderType,
                       MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick,
                       int packedLight, int packedOverlay) {
        // Skips drawing when the torso was not captured for this entity since the last draw, so
        // one entity's pose is never applied to another.
        if (!animatable.hasBackpack() || capturedEntityId != animatable.m_19879_()) {
            return;
        }
        RenderType backpackRenderType = RenderType.m_110458_(backpackModel.getTextureResource(animatable));
        BakedGeoModel backpack = backpackModel.getBakedModel(backpackModel.getModelResource(animatable));
        VertexConsumer backpackBuffer = bufferSource.m_6299_(backpackRenderType);
        PoseStack backpackPose = new PoseStack();
        backpackPose.m_85850_().m_252922_().set(capturedTorsoPose);
        backpackPose.m_85850_().m_252943_().set(capturedTorsoNormal);
        // The 180-degree turn and the fixed depth offset orient and place the backpack relative to
        // the torso pivot.
        backpackPose.m_252781_(Axis.f_252436_.m_252977_(180.0f));
        backpackPose.m_85837_(0.0, 0.0, BACKPACK_BACK_OFFSET);
        // Cleared before drawing so each capture is used once; a later render with no fresh torso
        // capture draws nothing.
        capturedEntityId = Integer.MIN_VALUE;
        // Every top-level bone is drawn with the entity's light and overlay, with colour and alpha
        // all at 1.0, so no tint is applied.
        for (GeoBone topBone : backpack.topLevelBones()) {
            getRenderer().renderRecursively(
                    backpackPose,
                    animatable,
                    topBone,
                    backpackRenderType,
                    bufferSource,
                    backpackBuffer,
                    true,
                    partialTick,
                    packedLight,
                    packedOverlay,
                    1.0f,
                    1.0f,
                    1.0f,
                    1.0f
            );
        }
    }
}
