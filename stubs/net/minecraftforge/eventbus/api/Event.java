package net.minecraftforge.eventbus.api;

/**
 * Stand-in for the mod loader's event base class.
 */
public class Event {
}
