// Stand-in for the host's software.bernie.geckolib.renderer.GeoEntityRenderer, written for this mod's calls.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    private final GeoModel<T> model;
    private final List<GeoRenderLayer<T>> layers = new ArrayList<>();
    private float scale = 1;
    // Per entity id: the last line shown, and the position at the last frame (for isMoving).
    private final Map<Integer, String> shown = new HashMap<>();
    private final Map<Integer, double[]> lastPos = new HashMap<>();

    public GeoEntityRenderer(EntityRendererProvider.Context renderManager, GeoModel<T> model) {
        super(renderManager);
        this.model = model;
    }
    public GeoModel<T> getGeoModel() { return model; }
    public List<GeoRenderLayer<T>> getRenderLayers() { return layers; }
    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) { layers.add(renderLayer); return this; }
    public GeoEntityRenderer<T> withScale(float scale) { this.scale = scale; return this; }

    public void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (isReRender || scale == 1) return;
        poseStack.m_85841_(scale, scale, scale);
        if (bufferSource instanceof MultiBufferSource.Recorder recorder) recorder.note("scale=" + scale);
    }

    /**
     * This only pushes and pops the pose, whereas GeckoLib's entity pass also turns the model by
     * the entity's yaw.
     */
    public void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        GeoRenderer.super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    // Shows "[draw] <renderer> #<id>: <what was drawn>" when it differs from the last frame's.
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Here entityYaw is unused and nothing is drawn. GeckoLib's render draws the model and
        // then runs the base entity render, which shows the name tag.
        int id = entity.m_19879_();
        double[] now = {entity.m_20185_(), entity.m_20189_()}, before = lastPos.put(id, now);
        boolean moving = before != null && (now[0] - before[0]) * (now[0] - before[0]) + (now[1] - before[1]) * (now[1] - before[1]) > 1e-3;
        String line = "[draw] " + getClass().getSimpleName() + " #" + id + ": " + renderAndDescribe(poseStack, entity, id, moving, partialTick, packedLight);
        if (!line.equals(shown.put(id, line))) Minecraft.show(line);
    }
}
