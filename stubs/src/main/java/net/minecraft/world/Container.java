// Stand-in for the host's net.minecraft.world.Container, written for this mod's calls.
package net.minecraft.world;

public interface Container {
    default int m_6893_() { return 0; }
}
