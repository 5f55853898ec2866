// Stand-in for the host's net.minecraftforge.event.entity.player.EntityItemPickupEvent, written for this mod's calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

public class EntityItemPickupEvent extends PlayerEvent {
    private final ItemEntity item;

    public EntityItemPickupEvent(Player player, ItemEntity item) { super(player); this.item = item; }
    public ItemEntity getItem() { return item; }
}
