// Stand-in for the host's net.minecraft.WorldVersion, written for this mod's calls.
package net.minecraft;

public interface WorldVersion {
    boolean m_132498_();
}
