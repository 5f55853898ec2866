// Stand-in for the host's net.minecraft.world.damagesource.DamageSource, written for this mod's calls.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity entity;

    public DamageSource(Entity entity) { this.entity = entity; }
    /** getEntity(): the attacker. */
    public Entity m_7639_() { return entity; }
}
