// Stand-in for the host's net.minecraft.client.renderer.RenderStateShard, written for this mod's calls.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public abstract class RenderStateShard {
    /**
     * All shards here do nothing on setup and clear, unlike the game's, which change culling,
     * depth and blending state.
     */
    private static final Runnable NONE = () -> { };
    protected static final RenderStateShard f_110110_ = new RenderStateShard("no_cull", NONE, NONE) { };
    protected static final RenderStateShard f_110111_ = new RenderStateShard("no_depth_test", NONE, NONE) { };
    protected static final RenderStateShard f_110115_ = new RenderStateShard("color_write", NONE, NONE) { };
    protected static final RenderStateShard f_110139_ = new RenderStateShard("translucent_transparency", NONE, NONE) { };
    protected static final RenderStateShard f_110152_ = new RenderStateShard("lightmap", NONE, NONE) { };
    protected static final RenderStateShard f_110154_ = new RenderStateShard("overlay", NONE, NONE) { };
    protected static final RenderStateShard f_173066_ = new RenderStateShard("rendertype_entity_translucent", NONE, NONE) { };
    protected final String name;
    private final Runnable setup, clear;

    protected RenderStateShard(String name, Runnable setup, Runnable clear) { this.name = name; this.setup = setup; this.clear = clear; }
    public void m_110185_() { setup.run(); }
    public void m_110188_() { clear.run(); }
    public String toString() { return name; }

    public static class EmptyTextureStateShard extends RenderStateShard {
        EmptyTextureStateShard(String name) { super(name, NONE, NONE); }
    }

    public static class TextureStateShard extends RenderStateShard.EmptyTextureStateShard {
        // Binding a texture the resources lack shows it as missing (no image is loaded).
        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            // No texture is bound on setup here, while the game's shard binds it for each draw.
            super("texture");
            String[] id = texture.toString().split(":", 2);
            if (RenderStateShard.class.getResource("/assets/" + id[0] + "/" + id[1]) == null) Minecraft.show("[missing] " + texture);
        }
    }
}
