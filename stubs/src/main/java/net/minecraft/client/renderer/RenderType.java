// Stand-in for the host's net.minecraft.client.renderer.RenderType, written for this mod's calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;
import net.minecraft.resources.ResourceLocation;

public abstract class RenderType extends RenderStateShard {
    protected RenderType() { }
    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) { }
    public static RenderType m_110458_(ResourceLocation texture) { return null; }
}
