// Stand-in for the host's net.minecraft.world.entity.LightningBolt, written for this mod's calls.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

/** A bolt lives a few ticks; unless visual-only it hurts the living entities within 3 blocks once. */
public class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }
    public void m_20874_(boolean visualOnly) { this.visualOnly = visualOnly; }
    public void m_8119_() {
        super.m_8119_();
        // No fire is started here; Minecraft's bolt also sets nearby blocks and the struck
        // entities alight.
        if (f_19797_ == 1 && !visualOnly && !m_9236_().f_46443_)
            for (LivingEntity e : m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82400_(3))) e.m_6469_(m_269291_().m_269548_(), 5);
        if (f_19797_ >= 8) m_146870_();
    }
    protected void m_8097_() { }
    protected void m_7378_(CompoundTag tag) { }
    protected void m_7380_(CompoundTag tag) { }
}
