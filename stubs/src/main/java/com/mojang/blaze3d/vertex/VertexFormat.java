// Stand-in for the host's com.mojang.blaze3d.vertex.VertexFormat, written for this mod's calls.
package com.mojang.blaze3d.vertex;

public class VertexFormat {

    public enum Mode {
        /**
         * Only QUADS here; the game's Mode has more.
         */
        QUADS;
    }
}
