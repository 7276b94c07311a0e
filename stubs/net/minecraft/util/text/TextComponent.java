package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's text component: its own text followed by its appended siblings, with a
 * style that only the renderer, which is not rebuilt, would use.
 */
public abstract class TextComponent {
    private final List<TextComponent> siblings = new ArrayList<>();
    private final List<TextFormatting> style = new ArrayList<>();

    protected abstract String getUnformattedComponentText();

    public TextComponent func_230529_a_(TextComponent sibling) {
        siblings.add(sibling);
        return this;
    }

    public TextComponent func_240699_a_(TextFormatting format) {
        style.add(format);
        return this;
    }

    /**
     * The plain text, siblings included.
     */
    public String getString() {
        StringBuilder text = new StringBuilder(getUnformattedComponentText());
        for (TextComponent sibling : siblings) text.append(sibling.getString());
        return text.toString();
    }
}
