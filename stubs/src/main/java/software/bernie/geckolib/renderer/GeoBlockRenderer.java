// Stand-in for the host's software.bernie.geckolib.renderer.GeoBlockRenderer, written for this mod's calls.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoBlockRenderer<T extends BlockEntity & GeoAnimatable> implements GeoRenderer<T>, BlockEntityRenderer<T> {
    private final GeoModel<T> model;
    private final List<GeoRenderLayer<T>> layers = new ArrayList<>();
    private final Map<T, String> shown = new IdentityHashMap<>();

    public GeoBlockRenderer(GeoModel<T> model) { this.model = model; }
    public GeoModel<T> getGeoModel() { return model; }
    public List<GeoRenderLayer<T>> getRenderLayers() { return layers; }
    /**
     * This is always north unless overridden, whereas GeckoLib reads the block state's facing
     * property and falls back to north.
     */
    protected Direction getFacing(T block) { return Direction.NORTH; }

    // The model turns with the block's facing (its front is north).
    public void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        poseStack.m_85837_(0.5, 0, 0.5);
        // Up and down get no rotation here, unlike GeckoLib, which tilts the model about the X
        // axis for those facings.
        switch (getFacing(animatable)) {
            case SOUTH -> poseStack.m_252781_(Axis.f_252436_.m_252977_(180));
            case WEST -> poseStack.m_252781_(Axis.f_252436_.m_252977_(90));
            case EAST -> poseStack.m_252781_(Axis.f_252436_.m_252977_(270));
            default -> { }
        }
        GeoRenderer.super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    // Shows "[draw] <renderer> at <x y z>: <what was drawn>" when it differs from the last frame's.
    public void render(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        String line = "[draw] " + getClass().getSimpleName() + " at " + blockEntity.getBlockPos() + ": facing=" + getFacing(blockEntity).name().toLowerCase(Locale.ROOT)
                + " " + renderAndDescribe(poseStack, blockEntity, blockEntity.getBlockPos().asLong(), false, partialTick, packedLight);
        if (!line.equals(shown.put(blockEntity, line))) Minecraft.show(line);
    }
}
