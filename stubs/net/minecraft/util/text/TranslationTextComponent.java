package net.minecraft.util.text;

import net.minecraft.client.resources.I18n;

/**
 * Stand-in for the game's translated text component.
 */
public class TranslationTextComponent extends TextComponent {
    private final String key;

    /**
     * Takes no format arguments, unlike the game's component.
     */
    public TranslationTextComponent(String key) {
        this.key = key;
    }

    protected String getUnformattedComponentText() {
        return I18n.func_135052_a(key);
    }
}
