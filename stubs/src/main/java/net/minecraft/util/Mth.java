// Stand-in for the host's net.minecraft.util.Mth, written for this mod's calls.
package net.minecraft.util;

public class Mth {
    public static double m_14008_(double value, double min, double max) { return value < min ? min : Math.min(value, max); }
    public static float m_14036_(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
    public static int m_14045_(int value, int min, int max) { return Math.min(Math.max(value, min), max); }
}
