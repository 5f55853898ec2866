// Stand-in for the host's net.minecraft.world.phys.shapes.VoxelShape, written for this mod's calls.
package net.minecraft.world.phys.shapes;

public abstract class VoxelShape {
    public static final VoxelShape EMPTY = new VoxelShape(true) { }, BLOCK = new VoxelShape(false) { };
    private final boolean empty;

    private VoxelShape(boolean empty) { this.empty = empty; }
    public boolean m_83281_() { return empty; }
}
