// Stand-in for the host's net.minecraft.world.damagesource.DamageSources, written for this mod's calls.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * Here a source holds only its attacker, no damage type.
     */
    public DamageSource m_269064_() { return new DamageSource(null); }
    public DamageSource m_269483_() { return new DamageSource(null); }
    public DamageSource m_269548_() { return new DamageSource(null); }
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(mob); }
    public DamageSource m_269075_(Player player) { return new DamageSource(player); }
}
