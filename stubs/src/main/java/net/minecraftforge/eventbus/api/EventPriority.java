// Stand-in for the host's net.minecraftforge.eventbus.api.EventPriority, written for this mod's calls.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    /**
     * Only NORMAL exists here; Forge has five priority levels.
     */
    NORMAL
}
