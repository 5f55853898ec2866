// Stand-in for the host's net.minecraft.world.level.material.FluidState, written for this mod's calls.
package net.minecraft.world.level.material;

public final class FluidState {
    public boolean m_76178_() { return false; }
}
