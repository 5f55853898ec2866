// Stand-in for the host's net.minecraft.client.renderer.RenderStateShard, written for this mod's calls.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public abstract class RenderStateShard {
    protected static final RenderStateShard f_110110_ = null;
    protected static final RenderStateShard f_110111_ = null;
    protected static final RenderStateShard f_110115_ = null;
    protected static final RenderStateShard f_110139_ = null;
    protected static final RenderStateShard f_110152_ = null;
    protected static final RenderStateShard f_110154_ = null;
    protected static final RenderStateShard f_173066_ = null;
    public void m_110185_() { }
    public void m_110188_() { }

    public static class EmptyTextureStateShard extends RenderStateShard {
    }

    public static class TextureStateShard extends RenderStateShard.EmptyTextureStateShard {
        protected TextureStateShard() { }
        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) { }
    }
}
