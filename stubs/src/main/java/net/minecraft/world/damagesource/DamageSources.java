// Stand-in for the host's net.minecraft.world.damagesource.DamageSources, written for this mod's calls.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    public DamageSource m_269064_() { return null; }
    public DamageSource m_269333_(LivingEntity mob) { return null; }
    public DamageSource m_269483_() { return null; }
}
