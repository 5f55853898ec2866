// Stand-in for the host's net.minecraft.client.renderer.RenderType, written for this mod's calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public abstract class RenderType extends RenderStateShard {
    private static final Map<String, RenderType> ENTITY_TYPES = new HashMap<>();
    ResourceLocation texture;

    /**
     * Format, mode, buffer size and the two flags are ignored here, while the game's RenderType
     * keeps them for its buffers.
     */
    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
    }

    // entityCutoutNoCull(texture) and entityTranslucent(texture), one per texture as in the game.
    public static RenderType m_110458_(ResourceLocation texture) { return entity("entity_cutout_no_cull", texture); }
    public static RenderType m_110473_(ResourceLocation texture) { return entity("entity_translucent", texture); }

    private static RenderType entity(String name, ResourceLocation texture) {
        return ENTITY_TYPES.computeIfAbsent(name + " " + texture, k -> {
            TextureStateShard shard = new TextureStateShard(texture, false, false);
            RenderType type = new RenderType(name, DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, false, shard::m_110185_, shard::m_110188_) { };
            type.texture = texture;
            return type;
        });
    }
}
