// Stand-in for the host's net.minecraftforge.event.entity.player.PlayerEvent, written for this mod's calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
    public Player getEntity() { return null; }

    public static class PlayerLoggedInEvent extends PlayerEvent {
    }
}
