package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/**
 * Stand-in for the mod loader's connection events: LoggedInEvent is posted when the player joins a
 * world.
 */
public class ClientPlayerNetworkEvent extends Event {
    /**
     * Carries no player or connection, unlike the mod loader's.
     */
    public static class LoggedInEvent extends ClientPlayerNetworkEvent {
    }
}
