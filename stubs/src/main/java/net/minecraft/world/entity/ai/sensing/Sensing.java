// Stand-in for the host's net.minecraft.world.entity.ai.sensing.Sensing, written for this mod's calls.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.Entity;

public class Sensing {
    public boolean m_148306_(Entity entity) { return false; }
}
