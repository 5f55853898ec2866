// Stand-in for the host's net.minecraftforge.event.entity.living.LivingEvent, written for this mod's calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.EntityEvent;

public abstract class LivingEvent extends EntityEvent {
    protected LivingEvent(LivingEntity entity) { super(entity); }
    public LivingEntity getEntity() { return (LivingEntity) super.getEntity(); }
}
