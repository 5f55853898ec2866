// Stand-in for the host's com.mojang.blaze3d.vertex.DefaultVertexFormat, written for this mod's calls.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /**
     * Holds no elements, unlike the game's formats.
     */
    public static final VertexFormat f_85812_ = new VertexFormat();
}
