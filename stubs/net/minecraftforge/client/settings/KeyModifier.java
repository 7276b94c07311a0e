package net.minecraftforge.client.settings;

/**
 * Stand-in for the mod loader's key modifiers: the modifier key a binding needs held.
 */
public enum KeyModifier {
    /**
     * No SHIFT or ALT, unlike the mod loader's.
     */
    CONTROL,
    NONE
}
