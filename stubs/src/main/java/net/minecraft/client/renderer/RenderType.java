// Stand-in for the host's net.minecraft.client.renderer.RenderType, written for this mod's calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public abstract class RenderType extends RenderStateShard {
    private static final Map<String, RenderType> CUTOUT_NO_CULL = new HashMap<>();
    ResourceLocation texture;

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
    }

    // entityCutoutNoCull(texture), one per texture as in the game.
    public static RenderType m_110458_(ResourceLocation texture) {
        return CUTOUT_NO_CULL.computeIfAbsent(texture.toString(), k -> {
            TextureStateShard shard = new TextureStateShard(texture, false, false);
            RenderType type = new RenderType("entity_cutout_no_cull", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, false, shard::m_110185_, shard::m_110188_) { };
            type.texture = texture;
            return type;
        });
    }
}
