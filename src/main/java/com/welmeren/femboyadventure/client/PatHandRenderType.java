/*
 * Defines a render type that draws quads with a texture given per call. It applies a fixed list of
 * state shards before drawing and undoes them afterwards.
 */
package com.welmeren.femboyadventure.client;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public final class PatHandRenderType extends RenderType {
    /**
     * Both lambdas capture the same texture shard object, so the one set up before drawing is the
     * one cleared after.
     */
    private PatHandRenderType(String name, RenderStateShard.TextureStateShard texture) {
        super(name,
            DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS,
            256, false, true, () -> {
                    // Set up the state shards in order; they are cleared in reverse order below.
                    f_173066_.m_110185_();
                    texture.m_110185_();
                    f_110139_.m_110185_();
                    f_110110_.m_110185_();
                    f_110152_.m_110185_();
                    f_110154_.m_110185_();
                    f_110111_.m_110185_();
                    f_110115_.m_110185_();
            }, () -> {
                    // Clearing must stay the exact mirror of the setup list; adding a shard to one
                    // lambda but not the other would leave its state applied.
                    f_110115_.m_110188_();
                    f_110111_.m_110188_();
                    f_110154_.m_110188_();
                    f_110152_.m_110188_();
                    f_110110_.m_110188_();
                    f_110139_.m_110188_();
                    texture.m_110188_();
                    f_173066_.m_110188_();
            });
    }

    /**
     * Each call builds a new instance. The two false flags turn off blur and mipmapping for the
     * texture.
     */
    public static RenderType create(String name, ResourceLocation texture) {
        return new PatHandRenderType(name,
                new RenderStateShard.TextureStateShard(texture, false, false));
    }
}
