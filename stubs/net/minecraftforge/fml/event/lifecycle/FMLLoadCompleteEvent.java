package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/**
 * Stand-in for the mod loader's event posted on each mod's bus once all mods are loaded.
 */
public class FMLLoadCompleteEvent extends Event {
}
