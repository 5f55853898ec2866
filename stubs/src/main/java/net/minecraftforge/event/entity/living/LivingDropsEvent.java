// Stand-in for the host's net.minecraftforge.event.entity.living.LivingDropsEvent, written for this mod's calls.
package net.minecraftforge.event.entity.living;

import java.util.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;

public class LivingDropsEvent extends LivingEvent {
    public Collection<ItemEntity> getDrops() { return null; }
    public DamageSource getSource() { return null; }
}
