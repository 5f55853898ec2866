// Stand-in for the host's net.minecraftforge.eventbus.api.IEventBus, written for this mod's calls.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer);
    void register(Object target);
    void post(Event event);
}
