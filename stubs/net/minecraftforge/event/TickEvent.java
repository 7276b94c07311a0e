package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

/**
 * Stand-in for the mod loader's tick events: the client posts one at the start and one at the end
 * of each game tick.
 */
public class TickEvent extends Event {
    public enum Phase { START, END }

    public final Phase phase;

    /**
     * No tick type or side, unlike the mod loader's.
     */
    public TickEvent(Phase phase) {
        this.phase = phase;
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) {
            super(phase);
        }
    }
}
