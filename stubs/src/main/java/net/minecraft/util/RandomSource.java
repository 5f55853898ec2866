// Stand-in for the host's net.minecraft.util.RandomSource, written for this mod's calls.
package net.minecraft.util;

public interface RandomSource {
    double m_188500_();
    float m_188501_();
    int m_188503_(int bound);
    long m_188505_();
}
