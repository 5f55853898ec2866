// Stand-in for the host's net.minecraft.world.phys.shapes.VoxelShape, written for this mod's calls.
package net.minecraft.world.phys.shapes;

public abstract class VoxelShape {
    public boolean m_83281_() { return false; }
}
