// Stand-in for the host's net.minecraftforge.event.entity.living.LivingHurtEvent, written for this mod's calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;

public class LivingHurtEvent extends LivingEvent {
    public DamageSource getSource() { return null; }
}
