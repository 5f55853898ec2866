// Stand-in for the host's net.minecraft.core.BlockPos, written for this mod's calls.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    protected BlockPos() { }
    public BlockPos(int x, int y, int z) { }
    public static final BlockPos f_121853_ = null;
    public static final BlockPos ZERO = null;
    public static BlockPos containing(double x, double y, double z) { return null; }
    public static BlockPos m_122022_(long packed) { return null; }
    public static BlockPos m_274446_(Position position) { return null; }
    public static BlockPos m_274561_(double x, double y, double z) { return null; }
    public static BlockPos of(long packed) { return null; }
    public long asLong() { return 0; }
    public BlockPos immutable() { return null; }
    public long m_121878_() { return 0; }
    public BlockPos m_121945_(Direction direction) { return null; }
    public BlockPos m_5484_(Direction direction, int distance) { return null; }
    public BlockPos m_6625_(int n) { return null; }
    public BlockPos m_6630_(int n) { return null; }
    public BlockPos m_7494_() { return null; }
    public BlockPos m_7495_() { return null; }
    public BlockPos m_7918_(int dx, int dy, int dz) { return null; }
    public BlockPos m_7949_() { return null; }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { }
        public BlockPos.MutableBlockPos set(int x, int y, int z) { return null; }
    }
}
