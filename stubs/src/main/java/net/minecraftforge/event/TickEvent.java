// Stand-in for the host's net.minecraftforge.event.TickEvent, written for this mod's calls.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {
    public final TickEvent.Phase phase = null;

    public static class LevelTickEvent extends TickEvent {
        public final Level level = null;
    }

    public enum Phase {
        END;
    }

    public static class PlayerTickEvent extends TickEvent {
        public final Player player = null;
    }
}
