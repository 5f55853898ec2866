// Stand-in for the host's net.minecraftforge.event.entity.living.LivingDropsEvent, written for this mod's calls.
package net.minecraftforge.event.entity.living;

import java.util.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;

public class LivingDropsEvent extends LivingEvent {
    private final DamageSource source;
    private final Collection<ItemEntity> drops;

    /**
     * Unlike Forge, this stub has no looting level, no recently-hit flag and no cancel support.
     */
    public LivingDropsEvent(LivingEntity entity, DamageSource source, Collection<ItemEntity> drops) { super(entity); this.source = source; this.drops = drops; }
    public Collection<ItemEntity> getDrops() { return drops; }
    public DamageSource getSource() { return source; }
}
