// Stand-in for the host's com.mojang.math.Axis, written for this mod's calls.
package com.mojang.math;

import org.joml.Quaternionf;

public interface Axis {
    Axis f_252436_ = null;
    Axis f_252529_ = null;
    default Quaternionf m_252977_(float degrees) { return null; }
}
