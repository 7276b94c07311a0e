/*
 * A single-line text prompt. func_231160_c_ turns on the flag set by field_195559_v.func_197967_a,
 * sizes and places one TextFieldWidget, and focuses it. func_231164_f_ turns the flag off again.
 * Each edit is only logged. Rendering calls super first, then draws the field, then draws a
 * half-scale "FINDME" label. Escape and both Enter keys close the screen by passing null to
 * MC.func_147108_a. Other keys go to Screen, and func_231177_au__ always returns false.
 */
package dk.lanmetec.mcbindtype;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.glfw.GLFW;

public class MCBindTypeScreen extends Screen {

    protected TextFieldWidget inputField;
    protected MCBindTypeScreen() {
        super(StringTextComponent.field_240750_d_);
    }
    private static final Logger LOG = LogManager.getLogger();
    private int barWidth;
    private int barheight;
    private int barXOffset;
    private int barYOffset;

    @Override
    protected void func_231160_c_() {
        field_230706_i_.field_195559_v.func_197967_a(true);

        // Worked example with field_230708_k_ = 400 and field_230709_l_ = 300: barWidth = 200,
        // barXOffset = (400-200)/2 = 100, and barYOffset = (int)(288*0.2) = (int)57.6 = 57.
        barWidth = (int)(field_230708_k_*0.5);
        barheight = 12;

        barXOffset = (field_230708_k_-barWidth)/2;
        barYOffset = (int)((field_230709_l_-barheight)*0.2);

        inputField = new TextFieldWidget(field_230712_o_, barXOffset, barYOffset, barWidth, barheight, new TranslationTextComponent("chat.editBox"));
        inputField.func_146189_e(true);
        inputField.func_146203_f(256);
        inputField.func_146180_a("");
        inputField.func_212954_a(this::textEditHandler);
        // Each call of this method builds a new, empty field and adds it to field_230705_e_.
        this.field_230705_e_.add(this.inputField);
        this.func_212928_a(this.inputField);
    }

    @Override
    public void func_231164_f_() {
        // Ends the key repeat that init turned on.
        field_230706_i_.field_195559_v.func_197967_a(false);
    }

    private void textEditHandler(String text) {
        LOG.log(Level.INFO, text);
    }
    @Override
    public void func_230430_a_(@Nonnull MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        // Colour is reset to opaque white before the field is drawn, so a colour left by super's
        // drawing does not tint it.
        RenderSystem.color4f(1,1,1,1);
        this.inputField.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);

        // The scale is applied after the field is drawn, so only the label is halved. Its
        // coordinates are in scaled units: in the example above, (120, 77) lands at (60, 38.5) on
        // screen.
        matrixStack.func_227862_a_(0.5f, 0.5f, 1);
        this.func_238476_c_(matrixStack, Minecraft.func_71410_x().field_71466_p, "FINDME", barXOffset+20, barYOffset+20, 0x80);

    }

    private static Minecraft MC = Minecraft.func_71410_x();
    @Override
    public boolean func_231046_a_(int key, int scancode, int mods) {
        // Enter closes the screen the same way Escape does, and the typed text is not read here.
        // Every other key falls through to Screen's handler.
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            MC.func_147108_a(null);
            return true;
        } else if (key != GLFW.GLFW_KEY_ENTER && key != GLFW.GLFW_KEY_KP_ENTER) {
            return super.func_231046_a_(key, scancode, mods);
        } else {
            MC.func_147108_a(null);
            return true;
        }
    }

    @Override
    public boolean func_231177_au__() {
        return false;
    }

    @Override
    public void func_231023_e_() {
        this.inputField.func_146178_a();
    }
}
