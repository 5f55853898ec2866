// Stand-in for the host's software.bernie.geckolib.renderer.GeoRenderer, written for this mod's calls.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

// Nothing is drawn: the passes run as in GeckoLib and the recorder notes what each one asked for.
public interface GeoRenderer<T extends GeoAnimatable> {
    GeoModel<T> getGeoModel();
    List<GeoRenderLayer<T>> getRenderLayers();
    default ResourceLocation getTextureLocation(T animatable) { return getGeoModel().getTextureResource(animatable); }
    default RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) { return RenderType.m_110458_(texture); }
    default void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) { }

    default void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (!isReRender && packedLight == 15728880 && bufferSource instanceof MultiBufferSource.Recorder recorder) recorder.note("fullbright");
        for (GeoBone bone : model.topLevelBones())
            renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

    default void renderRecursively(PoseStack poseStack, T animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (bufferSource instanceof MultiBufferSource.Recorder recorder) {
            if (isReRender) recorder.note("geo=" + bone.getModel());
            else if (bone.isHidden()) recorder.note("hidden=" + bone.getName());
        }
        // Between this push and pop, no bone transform is applied and no cubes are drawn. GeckoLib
        // moves the pose to the bone's pivot, position and rotation and renders its cubes unless
        // the bone is hidden.
        poseStack.m_85836_();
        if (!isReRender) for (GeoRenderLayer<T> layer : getRenderLayers())
            layer.renderForBone(poseStack, animatable, bone, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
        for (GeoBone child : bone.getChildBones())
            renderRecursively(poseStack, animatable, child, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    default void reRender(BakedGeoModel model, PoseStack poseStack, MultiBufferSource bufferSource, T animatable, RenderType renderType, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        preRender(poseStack, animatable, model, bufferSource, buffer, true, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, true, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    default void renderFinal(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) { }

    // GeckoLib's render of one animatable, in its order: animations, preRender, the model (with each
    // layer's per-bone pass), each layer, renderFinal. Returns what was drawn, e.g.
    // "geo=<id> tex=<id> anim=main:idle CosmeticRenderLayer(tex=<id> geo=<id>)".
    default String renderAndDescribe(PoseStack poseStack, T animatable, long instanceId, boolean isMoving, float partialTick, int packedLight) {
        GeoModel<T> geoModel = getGeoModel();
        ResourceLocation geo = geoModel.getModelResource(animatable);
        BakedGeoModel model = geoModel.getBakedModel(geo);
        String animations = geoModel.handleAnimations(animatable, instanceId, new AnimationState<>(isMoving));
        MultiBufferSource.Recorder recorder = new MultiBufferSource.Recorder();
        RenderType renderType = getRenderType(animatable, getTextureLocation(animatable), recorder, partialTick);
        VertexConsumer buffer = recorder.m_6299_(renderType);
        int overlay = OverlayTexture.f_118083_;
        poseStack.m_85836_();
        preRender(poseStack, animatable, model, recorder, buffer, false, partialTick, packedLight, overlay, 1, 1, 1, 1);
        actuallyRender(poseStack, animatable, model, renderType, recorder, buffer, false, partialTick, packedLight, overlay, 1, 1, 1, 1);
        for (GeoRenderLayer<T> layer : getRenderLayers()) {
            recorder.section = layer.getClass().getSimpleName();
            layer.render(poseStack, animatable, model, renderType, recorder, buffer, partialTick, packedLight, overlay);
        }
        poseStack.m_85849_();
        recorder.section = "renderFinal";
        renderFinal(poseStack, animatable, model, recorder, buffer, partialTick, packedLight, overlay, 1, 1, 1, 1);
        StringBuilder line = new StringBuilder("geo=" + geo);
        Set<String> main = recorder.notes.remove("");
        if (main != null) line.append(' ').append(String.join(" ", main));
        line.append(" anim=").append(animations.isEmpty() ? "-" : animations);
        for (Map.Entry<String, Set<String>> section : recorder.notes.entrySet())
            line.append(' ').append(section.getKey()).append('(').append(String.join(" ", section.getValue())).append(')');
        return line.toString();
    }
}
