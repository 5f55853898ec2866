// Stand-in for the host's net.minecraft.world.phys.AABB, written for this mod's calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class AABB {
    protected AABB() { }
    public AABB(BlockPos pos) { }
    public AABB m_82377_(double x, double y, double z) { return null; }
    public AABB m_82400_(double amount) { return null; }
}
