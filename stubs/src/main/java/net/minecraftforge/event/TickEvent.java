// Stand-in for the host's net.minecraftforge.event.TickEvent, written for this mod's calls.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {
    /**
     * Forge also records the tick type and logical side, but this stub keeps only the phase.
     */
    public final TickEvent.Phase phase;

    public TickEvent(TickEvent.Phase phase) { this.phase = phase; }

    public static class LevelTickEvent extends TickEvent {
        public final Level level;

        public LevelTickEvent(Level level, TickEvent.Phase phase) { super(phase); this.level = level; }
    }

    public enum Phase {
        START, END;
    }

    public static class PlayerTickEvent extends TickEvent {
        public final Player player;

        public PlayerTickEvent(Player player, TickEvent.Phase phase) { super(phase); this.player = player; }
    }
}
