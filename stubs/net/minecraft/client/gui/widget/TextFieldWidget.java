/*
 * Unlike the game's text field, this stub ignores the width and the message, keeps no cursor, and
 * takes any character where the game takes only allowed ones. Its setter neither cuts the text to
 * the maximum length nor calls the responder.
 */
package net.minecraft.client.gui.widget;

import java.util.function.Consumer;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.text.TextComponent;

/**
 * Stand-in for the game's one-line text field: typed characters are appended while it is focused
 * and visible, backspace deletes the last one, and drawing records its text.
 */
public class TextFieldWidget {
    private final FontRenderer font;
    private final int x;
    private final int y;
    private final int height;
    private String text = "";
    private int maxLength = 32;
    private boolean visible = true;
    private boolean focused;
    private boolean canLoseFocus = true;
    private int cursorCounter;
    private Consumer<String> responder;

    public TextFieldWidget(FontRenderer font, int x, int y, int width, int height, TextComponent message) {
        this.font = font;
        this.x = x;
        this.y = y;
        this.height = height;
    }

    public void func_146180_a(String text) {
        this.text = text;
    }

    public String func_146179_b() {
        return text;
    }

    public void func_146203_f(int maxLength) {
        this.maxLength = maxLength;
    }

    public void func_146189_e(boolean visible) {
        this.visible = visible;
    }

    public void func_146205_d(boolean canLoseFocus) {
        this.canLoseFocus = canLoseFocus;
    }

    public void func_146195_b(boolean focused) {
        this.focused = focused;
    }

    public boolean func_230999_j_() {
        return focused;
    }

    public void func_212954_a(Consumer<String> responder) {
        this.responder = responder;
    }

    /**
     * Counts ticks for the cursor's blink.
     */
    public void func_146178_a() {
        cursorCounter++;
    }

    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        if (visible) font.draw(text, x + 4, y + (height - 8) / 2);
    }

    /**
     * Backspace (259) is the only key of its own; the others are left to the screen.
     */
    public boolean func_231046_a_(int key, int scancode, int mods) {
        if (!visible || !focused || key != 259) return false;
        if (!text.isEmpty()) setTextByUser(text.substring(0, text.length() - 1));
        return true;
    }

    public boolean func_231042_a_(char typed, int mods) {
        if (!visible || !focused) return false;
        if (text.length() < maxLength) setTextByUser(text + typed);
        return true;
    }

    private void setTextByUser(String text) {
        this.text = text;
        if (responder != null) responder.accept(text);
    }
}
