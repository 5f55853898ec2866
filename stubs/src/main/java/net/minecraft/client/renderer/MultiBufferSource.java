// Stand-in for the host's net.minecraft.client.renderer.MultiBufferSource, written for this mod's calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    // The renderers' buffers: nothing is drawn; it notes what was asked for, per section of the render
    // ("" = the model itself, else the layer or pass name), so the renderer can describe the frame.
    class Recorder implements MultiBufferSource {
        private static final VertexConsumer SINK = new VertexConsumer() { };
        public final Map<String, Set<String>> notes = new LinkedHashMap<>();
        public String section = "";

        public VertexConsumer m_6299_(RenderType type) {
            type.m_110185_();
            type.m_110188_();
            note(type.texture != null ? "tex=" + type.texture : type.toString());
            if (type.toString().equals("entity_translucent")) note("translucent");
            return SINK;
        }
        public void note(String what) { notes.computeIfAbsent(section, k -> new LinkedHashSet<>()).add(what); }
    }
}
