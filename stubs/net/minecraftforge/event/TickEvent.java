package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

/**
 * Stand-in for the mod loader's tick events: the client posts one each game tick.
 */
public class TickEvent extends Event {
    public static class ClientTickEvent extends TickEvent {
    }
}
