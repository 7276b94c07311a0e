package net.minecraft.util.text;

/**
 * Stand-in for the game's text colours and styles.
 */
public enum TextFormatting {
    /**
     * Only six of the game's formats.
     */
    BOLD, GOLD, ITALIC, RED, UNDERLINE, WHITE
}
