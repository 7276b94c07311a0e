package net.minecraft.util.text;

/**
 * Stand-in for the game's literal text component.
 */
public class StringTextComponent extends TextComponent {
    public static final StringTextComponent field_240750_d_ = new StringTextComponent("");

    private final String text;

    public StringTextComponent(String text) {
        this.text = text;
    }

    protected String getUnformattedComponentText() {
        return text;
    }
}
