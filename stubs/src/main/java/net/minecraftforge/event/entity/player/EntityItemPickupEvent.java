// Stand-in for the host's net.minecraftforge.event.entity.player.EntityItemPickupEvent, written for this mod's calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.item.ItemEntity;

public class EntityItemPickupEvent extends PlayerEvent {
    public ItemEntity getItem() { return null; }
}
