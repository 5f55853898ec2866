package com.welmeren.femboyadventure.client;

import com.welmeren.femboyadventure.cosmetic.CosmeticType;
import com.welmeren.femboyadventure.entity.FemboyEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;
import software.bernie.geckolib.util.RenderUtils;

/**
 * Tiny GeckoLib layer. Captures the head bone transform with a throwaway
 * PoseStack and reuses the same matrices while drawing the prop. The captured
 * value is tied to the entity it was taken from and used only once.
 */
public final class CosmeticRenderLayer extends GeoRenderLayer<FemboyEntity> {
    /**
     * One prop model instance serves every entity this layer draws.
     */
    private final CosmeticModel cosmeticModel = new CosmeticModel();
    private final Matrix4f capturedHeadPose = new Matrix4f();
    private final Matrix3f capturedHeadNormal = new Matrix3f();
    /**
     * MIN_VALUE marks "no capture"; render skips until a head pass sets a real entity id.
     */
    private int capturedEntityId = Integer.MIN_VALUE;

    public CosmeticRenderLayer(GeoRenderer<FemboyEntity> entityRenderer) {
        super(entityRenderer);
    }

    @Override
    public void renderForBone(PoseStack poseStack, FemboyEntity entity, GeoBone bone,
                              RenderType renderType, MultiBufferSource bufferSource,
                              VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // Only the bone named "head" is captured; any other bone, or no cosmetic, leaves the
        // previous capture untouched.
        if (entity.getEquippedCosmetic() == CosmeticType.NONE || !"head".equals(bone.getName())) return;

        // A separate stack is used so the pivot translation does not leak into the stack GeckoLib
        // keeps using for the remaining bones.
        PoseStack probe = new PoseStack();
        probe.m_85850_().m_252922_().set(poseStack.m_85850_().m_252922_());
        probe.m_85850_().m_252943_().set(poseStack.m_85850_().m_252943_());
        RenderUtils.translateToPivotPoint(probe, bone);
        capturedHeadPose.set(probe.m_85850_().m_252922_());
        capturedHeadNormal.set(probe.m_85850_().m_252943_());
        // Recording the id ties the matrices to this entity, so another entity's render cannot
        // reuse them.
        capturedEntityId = entity.m_19879_();
    }

    @Override
    public void render(PoseStack poseStack, FemboyEntity entity, BakedGeoModel bakedModel,
                       RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
                       float partialTick, int packedLight, int packedOverlay) {
        CosmeticType cosmetic = entity.getEquippedCosmetic();
        // Without a matching capture from this frame's head pass the prop would be placed at a
        // stale or foreign pose, so nothing is drawn.
        if (cosmetic == CosmeticType.NONE || capturedEntityId != entity.m_19879_()) return;

        RenderType propRenderType = RenderType.m_110458_(cosmeticModel.getTextureResource(entity));
        BakedGeoModel propModel = cosmeticModel.getBakedModel(cosmeticModel.getModelResource(entity));
        VertexConsumer propBuffer = bufferSource.m_6299_(propRenderType);

        // Fresh stack built from the captured head matrices, lifted by the
        // cosmetic's offset in model pixels.
        PoseStack propPose = new PoseStack();
        propPose.m_85850_().m_252922_().set(capturedHeadPose);
        propPose.m_85850_().m_252943_().set(capturedHeadNormal);
        // Offset is in model pixels, 16 per block; e.g. an offset of 3.5 lifts by (3.5 + 0.5) / 16
        // = 0.25 blocks.
        propPose.m_85837_(0.0, (cosmetic.headOffsetPixels() + 0.5) / 16.0, 0.0);

        // Consume the capture so the prop is only drawn after a fresh head pass.
        capturedEntityId = Integer.MIN_VALUE;
        // Each top-level bone is drawn with full white tint and alpha, so the texture colours are
        // used as they are.
        for (GeoBone root : propModel.topLevelBones()) {
            getRenderer().renderRecursively(propPose, entity, root, propRenderType, bufferSource,
                    propBuffer, true, partialTick, packedLight, packedOverlay,
                    1.0f, 1.0f, 1.0f, 1.0f);
        }
    }
}
