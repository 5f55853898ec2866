// Stand-in for the host's net.minecraft.client.renderer.entity.EntityRenderDispatcher, written for this mod's calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    private static final int SKY_LIGHT = 15 << 20; // no light engine: open sky, no block light
    private final Quaternionf cameraOrientation = new Quaternionf();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> blockRenderers = new HashMap<>();

    public Quaternionf m_253208_() { return cameraOrientation; }

    // Host-facing: one frame of the level's entities and block entities, each through the renderer
    // registered for its type (built on first use from the RegisterRenderers providers).
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void renderAll(Level level) {
        // These buffers draw nothing, and each entity gets a fresh PoseStack with no camera
        // offset, unlike the game, which places each entity relative to the camera.
        MultiBufferSource buffers = type -> new VertexConsumer() { };
        for (Entity entity : new ArrayList<>(level.getEntities())) {
            EntityRenderer renderer = renderers.computeIfAbsent(entity.m_6095_(), type -> {
                EntityRendererProvider<?> provider = EntityRenderersEvent.RegisterRenderers.ENTITY.get(type);
                return provider == null ? null : provider.m_174009_(new EntityRendererProvider.Context(this));
            });
            // The partial tick is fixed at 0, so nothing is interpolated between ticks, whereas
            // the game passes the frame's partial tick.
            if (renderer != null) renderer.render(entity, entity.m_146908_(), 0, new PoseStack(), buffers, SKY_LIGHT);
        }
        for (BlockEntity blockEntity : new ArrayList<>(level.getBlockEntities())) {
            BlockEntityRenderer renderer = blockRenderers.computeIfAbsent(blockEntity.getType(), type -> {
                BlockEntityRendererProvider<?> provider = EntityRenderersEvent.RegisterRenderers.BLOCK_ENTITY.get(type);
                return provider == null ? null : provider.m_173570_(new BlockEntityRendererProvider.Context());
            });
            if (renderer != null) renderer.render(blockEntity, 0, new PoseStack(), buffers, SKY_LIGHT, OverlayTexture.f_118083_);
        }
    }
}
