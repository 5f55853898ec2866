// Stand-in for the host's net.minecraft.util.valueproviders.IntProvider, written for this mod's calls.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public abstract class IntProvider {
    public abstract int m_214085_(RandomSource random);
}
