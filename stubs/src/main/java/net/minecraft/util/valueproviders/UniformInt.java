// Stand-in for the host's net.minecraft.util.valueproviders.UniformInt, written for this mod's calls.
package net.minecraft.util.valueproviders;

public class UniformInt extends IntProvider {
    public static UniformInt m_146622_(int min, int max) { return null; }
}
