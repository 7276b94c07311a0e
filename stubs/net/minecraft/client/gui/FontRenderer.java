package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.text.TextComponent;

/**
 * Stand-in for the game's font renderer. The renderer is not rebuilt: a character measures 6
 * pixels, and drawing keeps each text with its position so that a frame can be read back.
 */
public class FontRenderer {
    public record DrawnText(int x, int y, String text) {
    }

    public final List<DrawnText> drawn = new ArrayList<>();

    public int func_238414_a_(TextComponent text) {
        return 6 * text.getString().length();
    }

    public void draw(String text, int x, int y) {
        drawn.add(new DrawnText(x, y, text));
    }
}
