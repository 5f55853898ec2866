// Stand-in for the host's com.mojang.blaze3d.vertex.VertexConsumer, written for this mod's calls.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Matrix3f;

// Nothing is drawn: every element call is accepted and dropped.
public interface VertexConsumer {
    default VertexConsumer m_252939_(Matrix3f normalMatrix, float x, float y, float z) { return this; }
    default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) { return this; }
    default void m_5752_() { }
    default VertexConsumer m_6122_(int red, int green, int blue, int alpha) { return this; }
    default VertexConsumer m_7421_(float u, float v) { return this; }
    default VertexConsumer m_85969_(int packedLight) { return this; }
    default VertexConsumer m_86008_(int packedOverlay) { return this; }
}
