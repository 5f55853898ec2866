// Stand-in for the host's net.minecraft.core.Direction, written for this mod's calls.
package net.minecraft.core;

import com.mojang.math.Axis;

public enum Direction {
    SOUTH, UP;
    public static Direction m_122372_(float x, float y, float z) { return null; }
    public static Direction m_122407_(int value) { return null; }
    public int m_122416_() { return 0; }
    public Direction m_122424_() { return null; }
    public Direction m_122427_() { return null; }
    public int m_122429_() { return 0; }
    public int m_122431_() { return 0; }
    public Direction.Axis m_122434_() { return null; }
    public float m_122435_() { return 0f; }

    public enum Axis {
        X;
        public boolean m_122479_() { return false; }
    }
}
