// Stand-in for the host's net.minecraft.world.entity.ai.control.LookControl, written for this mod's calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    public void m_24946_(double x, double y, double z) { }
    public void m_24950_(double x, double y, double z, float yMaxRot, float xMaxRot) { }
    public void m_24960_(Entity entity, float yMaxRot, float xMaxRot) { }
}
