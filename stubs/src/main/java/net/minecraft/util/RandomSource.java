// Stand-in for the host's net.minecraft.util.RandomSource, written for this mod's calls.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    double m_188500_();
    float m_188501_();
    int m_188503_(int bound);
    long m_188505_();

    static RandomSource m_216327_() {
        // Backed by java.util.Random here, not the game's LegacyRandomSource.
        Random random = new Random();
        return new RandomSource() {
            public double m_188500_() { return random.nextDouble(); }
            public float m_188501_() { return random.nextFloat(); }
            public int m_188503_(int bound) { return random.nextInt(bound); }
            public long m_188505_() { return random.nextLong(); }
        };
    }
}
