package net.minecraft.client.gui.screen;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.util.text.TextComponent;

/**
 * Stand-in for the game's screen: its size, its children with one of them focused, key and
 * character handling, and the drawing calls, which record text and fill nothing.
 */
public abstract class Screen {
    protected final TextComponent field_230704_d_;
    protected Minecraft field_230706_i_;
    protected FontRenderer field_230712_o_;
    protected int field_230708_k_;
    protected int field_230709_l_;
    protected final List<TextFieldWidget> field_230705_e_ = new ArrayList<>();
    private TextFieldWidget focused;

    protected Screen(TextComponent title) {
        this.field_230704_d_ = title;
    }

    public void func_231158_b_(Minecraft minecraft, int width, int height) {
        field_230706_i_ = minecraft;
        field_230712_o_ = minecraft.field_71466_p;
        field_230708_k_ = width;
        field_230709_l_ = height;
        field_230705_e_.clear();
        focused = null;
        func_231160_c_();
    }

    protected void func_231160_c_() {
    }

    public void func_231023_e_() {
    }

    /**
     * Called when the game replaces or closes this screen.
     */
    public void func_231164_f_() {
    }

    public boolean func_231177_au__() {
        return true;
    }

    /**
     * The screen itself draws no widgets of its own.
     */
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
    }

    /**
     * Escape closes the screen; any other key goes to the focused child.
     */
    public boolean func_231046_a_(int key, int scancode, int mods) {
        // Escape closes here without the game's check of whether this screen allows it.
        if (key == 256) {
            field_230706_i_.func_147108_a(null);
            return true;
        }
        return focused != null && focused.func_231046_a_(key, scancode, mods);
    }

    public boolean func_231042_a_(char typed, int mods) {
        return focused != null && focused.func_231042_a_(typed, mods);
    }

    public void func_212928_a(TextFieldWidget child) {
        focused = child;
        child.func_146195_b(true);
    }

    public void func_238476_c_(MatrixStack matrixStack, FontRenderer font, String text, int x, int y, int color) {
        font.draw(text, x, y);
    }

    public void func_238475_b_(MatrixStack matrixStack, FontRenderer font, TextComponent text, int x, int y, int color) {
        font.draw(text.getString(), x, y);
    }

    public static void func_238467_a_(MatrixStack matrixStack, int x1, int y1, int x2, int y2, int color) {
    }
}
