// Stand-in for the host's net.minecraft.world.entity.LightningBolt, written for this mod's calls.
package net.minecraft.world.entity;

public class LightningBolt extends Entity {
    public void m_20874_(boolean visualOnly) { }
}
