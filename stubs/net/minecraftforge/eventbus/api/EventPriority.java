package net.minecraftforge.eventbus.api;

/**
 * Stand-in for the mod loader's listener priorities.
 */
public enum EventPriority {
    /**
     * Only NORMAL; the mod loader has five levels.
     */
    NORMAL
}
