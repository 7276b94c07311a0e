package net.minecraftforge.eventbus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Stand-in for the mod loader's event bus: an event goes to every listener of its class, in the
 * order they were added. No event here can be cancelled.
 */
public class EventBus implements IEventBus {
    private final List<Class<? extends Event>> types = new ArrayList<>();
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        // Ignores priority, unlike the mod loader's bus, which calls higher priorities first.
        types.add(eventType);
        listeners.add((Consumer<Event>) consumer);
    }

    public boolean post(Event event) {
        for (int i = 0; i < listeners.size(); i++) {
            if (types.get(i).isInstance(event)) listeners.get(i).accept(event);
        }
        return false;
    }
}
