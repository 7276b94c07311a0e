package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/**
 * Stand-in for the mod loader's event bus: listeners by event class, and posting to them.
 */
public interface IEventBus {
    <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer);

    boolean post(Event event);
}
