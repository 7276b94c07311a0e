/*
 * A screen with one text bar through which the player picks a key binding to fire by typing. Each
 * tick the typed text is normalised and, when it changes, a new suggestion list is fetched from
 * KeybindSuggestionManager. Rendering draws that list below the bar, shading recent picks and
 * marking the row at selectedIndex. Arrow keys move selectedIndex, and enter closes the screen,
 * queues a press of the chosen KeyProxy and records it as picked. The selection, last search term
 * and last suggestions are static, so every instance shares them and they survive reopening until
 * func_231160_c_ clears the first two.
 */
package dk.lanmetec.mcbindtype;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.util.Tuple;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.glfw.GLFW;

public class CommandScreen extends Screen {

    protected TextFieldWidget inputField;
    /**
     * Upper bound on rows fetched per search; it is also the favourites cap when the search is
     * empty, so then every row may be a recent pick.
     */
    private static final int SUGGESTION_COUNT = 20;

    protected CommandScreen() {
        super(StringTextComponent.field_240750_d_);
    }

    private static final Logger LOG = LogManager.getLogger();
    private static final Minecraft MC = Minecraft.func_71410_x();

    /**
     * Geometry of the input bar, computed in func_231160_c_; suggestion rows reuse the same x
     * offset, width and height.
     */
    private int barWidth;
    private int barheight;
    private int barXOffset;
    private int barYOffset;

    /**
     * Resets the static selection and clears lastSearchTerm so the next tick always refetches
     * suggestions, then builds the input bar.
     */
    protected void func_231160_c_() {
        selectedIndex = 0;
        lastSearchTerm = null;
        field_230706_i_.field_195559_v.func_197967_a(true);

        // Example: with field_230708_k_ of 400 the bar is 200 wide and starts at x 100, which
        // centres it.
        barWidth = (int)(field_230708_k_ * 0.5);
        barheight = 12;
        barXOffset = (field_230708_k_ - barWidth) / 2;
        // Example: with field_230709_l_ of 300 this is (300 - 12) * 0.2 = 57.6, cast down to 57.
        barYOffset = (int)((field_230709_l_ - barheight) * 0.2); // Put the bar a bit up from the exact middle

        this.inputField = new TextFieldWidget
                (
                        this.field_230712_o_,
                        barXOffset,
                        barYOffset,
                        barWidth,
                        barheight,
                        new TranslationTextComponent("chat.editBox")
                );

        this.inputField.func_146189_e(true);
        this.inputField.func_146203_f(256);
        this.inputField.func_146180_a("");
        this.inputField.func_212954_a(this::textEditHandler);

        this.field_230705_e_.add(this.inputField);
        this.inputField.func_146205_d(false);
        this.func_212928_a(this.inputField);
    }

    @Override
    public void func_231164_f_() {
        // Ends the key repeat that init turned on.
        field_230706_i_.field_195559_v.func_197967_a(false);
    }


    /**
     * Only logs the text it is given; suggestions are refreshed by polling the field in
     * func_231023_e_, not from here.
     */
    private void textEditHandler(String s) {
        LOG.log(Level.INFO, s);
    }

    @Override
    public void func_230430_a_(@Nonnull MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);

        RenderSystem.color4f(1, 1, 1, 1); // reset the colour before drawing the field

        this.inputField.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);

        // The counter gives each row its index. Arguments are evaluated left to right, so index
        // and chosen both see the value before getAndIncrement bumps it. A row counts as a
        // favourite while its index is below the tuple's count, so a count of 2 shades rows 0 and
        // 1.
        AtomicInteger suggestionCounter = new AtomicInteger();
        for (KeyProxy k : lastSuggestions.func_76341_a()) {
            renderSuggestion(matrixStack, k.name, k.category, suggestionCounter.get(), selectedIndex == suggestionCounter.get(), lastSuggestions.func_76340_b() > suggestionCounter.getAndIncrement());
        }

        // With no recent picks in the list, no divider is drawn.
        if (lastSuggestions.func_76340_b() != 0) {
            renderSuggestionDivider(matrixStack, lastSuggestions.func_76340_b());
        }
    }

    /**
     * Draws a one-pixel line across the bar width at the top edge of row after, between the last
     * favourite and the first other row. Example: after = 2 gives yOffset = barYOffset + 38, so
     * the fill spans barYOffset + 36 to barYOffset + 37, the top pixel of row 2.
     */
    public void renderSuggestionDivider(MatrixStack matrixStack, int after) {
        int yOffset = barYOffset + this.barheight + this.barheight * after + 2;
        int xOffset = this.barXOffset + 2;

        int fillOffsetX = -2;
        int fillOffsetY = -2;

        func_238467_a_(matrixStack, fillOffsetX + xOffset, fillOffsetY + yOffset, fillOffsetX + xOffset + this.barWidth, fillOffsetY + yOffset + 1, this.field_230706_i_.field_71474_y.func_216839_a(Integer.MAX_VALUE));
    }

    /**
     * Rows stack one bar height apart, starting just below the bar. Index 0 draws its text at
     * barYOffset + 14 and index 1 at barYOffset + 26. The fill box sits 2 up and 2 left of the
     * text.
     */
    public void renderSuggestion(MatrixStack matrixStack, String name, String category, int index, boolean chosen, boolean favorite) {
        int yOffset = barYOffset + this.barheight + this.barheight * index + 2; // under the bar, then the height and then +2 for fiddly stuff
        int xOffset = this.barXOffset + 2;

        int textColor = 0xffffff;
        if (chosen) {
            textColor = 0xffff55;
        }

        int fillOffsetX = -2;
        int fillOffsetY = -2;
        int backgroundColor = this.field_230706_i_.field_71474_y.func_216839_a(Integer.MIN_VALUE);
        // Favourite rows use a fixed background in place of the one from func_216839_a.
        if (favorite) {
            backgroundColor = 0x80555555;
        }

        func_238467_a_(matrixStack, fillOffsetX + xOffset, fillOffsetY + yOffset, fillOffsetX + xOffset + this.barWidth, fillOffsetY + yOffset + this.barheight, backgroundColor);

        func_238476_c_(matrixStack, Minecraft.func_71410_x().field_71466_p, name, xOffset, yOffset, textColor);
    }


    /**
     * Index into the current suggestion list; it is static, so all screen instances share it.
     */
    private static int selectedIndex = 0;

    @Override
    public boolean func_231046_a_(int key, int scancode, int mods) {

        // Keys the parent handles are consumed there and never reach the enter and arrow handling
        // below.
        if (super.func_231046_a_(key, scancode, mods))
            return true;

        // The screen is closed first so that KeyProxy.update, which only runs with no screen open,
        // can process the press.
        if (key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER) {
            // enter
            MC.func_147108_a(null);

            // On an empty list even index 0 fails this check, so enter then only closes the
            // screen.
            if (selectedIndex < 0 || selectedIndex >= lastSuggestions.func_76341_a().size())
                return true;

            KeyProxy p = lastSuggestions.func_76341_a().get(selectedIndex);
            // The press is only queued here. Marking it picked moves it to the front of the recent
            // list, so it leads the favourites on the next matching search.
            p.doPress();
            KeybindSuggestionManager.markSuggestionPicked(p);

            return true;
        }

        // The up and down arrows wrap the index at both ends, and on an empty list up gives -1,
        // which enter rejects.
        if (key == GLFW.GLFW_KEY_UP) {
            // Example with 5 rows: up from 0 goes to 4, and down from 4 goes back to 0.
            selectedIndex--;
            if (selectedIndex < 0) {
                selectedIndex = lastSuggestions.func_76341_a().size() - 1;
            }

            return true;
        }

        if (key == GLFW.GLFW_KEY_DOWN) {
            selectedIndex++;
            if (selectedIndex >= lastSuggestions.func_76341_a().size()) {
                selectedIndex = 0;
            }

            return true;
        }

        // Other keys are reported as not handled.
        return false;
    }

    public boolean func_231177_au__() {
        return false;
    } // Don't pause the game while this screen is open

    private static String lastSearchTerm = null;
    /**
     * Latest getSuggestions result: the rows and how many of the leading entries are recent picks.
     * It starts empty with count 0, so rendering works before the first tick.
     */
    private static Tuple<ArrayList<KeyProxy>, Integer> lastSuggestions = new Tuple<>(new ArrayList<>(), 0);

    @Override
    public void func_231023_e_() {
        this.inputField.func_146178_a();

        // When inputField.func_230999_j_() is false the screen is closed, but the rest of this
        // tick still runs.
        if (!this.inputField.func_230999_j_())
            MC.func_147108_a(null);

        // Trims the text, collapses each run of two or more whitespace characters into one space
        // and lowercases it, so "  Jump   FWD " becomes "jump fwd". matchesSearch relies on the
        // lowercasing.
        String searchText = inputField.func_146179_b().trim().replaceAll("\\s{2,}", " ").toLowerCase();
        // Recomputes only when the normalised text changes; after func_231160_c_ sets
        // lastSearchTerm to null, equals is false, so the first tick always recomputes.
        if (!searchText.equals(lastSearchTerm)) {
            selectedIndex = 0;

            LOG.log(Level.INFO, "Recalculating suggestions");
            LOG.log(Level.INFO, "'" + searchText + "' != '" + lastSearchTerm + "'");

            lastSearchTerm = searchText;

            // An empty query matches every binding and lets all 20 rows be recent picks; a
            // non-empty query caps recent picks at 5, leaving the rest for other matches.
            if (searchText == null || searchText.equals(""))
                this.lastSuggestions = KeybindSuggestionManager.getSuggestions(lastSearchTerm, SUGGESTION_COUNT, SUGGESTION_COUNT);
            else
                this.lastSuggestions = KeybindSuggestionManager.getSuggestions(lastSearchTerm, SUGGESTION_COUNT, 5);
        }
    }
}
