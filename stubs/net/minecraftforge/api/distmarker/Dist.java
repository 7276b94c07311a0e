package net.minecraftforge.api.distmarker;

/**
 * Stand-in for the mod loader's sides. The stand-in game is the client.
 */
public enum Dist {
    /**
     * No DEDICATED_SERVER value, unlike the mod loader's.
     */
    CLIENT
}
