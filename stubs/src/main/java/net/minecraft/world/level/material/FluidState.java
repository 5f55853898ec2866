// Stand-in for the host's net.minecraft.world.level.material.FluidState, written for this mod's calls.
package net.minecraft.world.level.material;

// The stand-in has no fluids: every block state carries the empty fluid.
public final class FluidState {
    public static final FluidState EMPTY = new FluidState();
    private FluidState() { }
    public boolean m_76178_() { return this == EMPTY; }
}
