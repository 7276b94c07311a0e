/*
 * Checks the prompt screen's selection, how recent picks share its rows, and how its text is
 * cropped to fit.
 */
package dk.lanmetec.mcbindtype.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import dk.lanmetec.mcbindtype.TestGame;
import dk.lanmetec.mcbindtype.models.KeyProxy;
import dk.lanmetec.mcbindtype.models.SuggestionRequest;
import dk.lanmetec.mcbindtype.services.KeybindSuggestionsService;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.Tuple;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import org.junit.jupiter.api.Test;

class CommandScreenTest extends TestGame {
    private static String selected() {
        return rows().stream().filter(row -> row.startsWith("- ")).findFirst().orElse(null);
    }

    private static List<String> names() {
        // Drops the selection mark and keeps a row's first word, which is enough for the
        // single-word zzzzzz names.
        return rows().stream().map(row -> row.replaceFirst("^- ", "").split(" ")[0]).toList();
    }

    @Test
    void upAndDownWrapAtBothEnds() {
        play("ctrl+j", "up");
        // Up from the first row wraps to the last, and down from there wraps back to the first.
        assertEquals("- Open Chat Multiplayer", selected());
        play("down");
        assertEquals("- Open/Close Inventory Inventory", selected());
    }

    @Test
    void theRecentShareShrinksAsTheSearchGrowsDownToItsFloor() {
        KeyBinding[] gameBindings = MC.field_71474_y.field_74324_K;
        try {
            // Registers eight bindings named zzzzzz1 to zzzzzz8 on keys 301 to 308; picking them
            // in order makes zzzzzz8 the newest.
            for (int i = 1; i <= 8; i++) ClientRegistry.registerKeyBinding(new KeyBinding("zzzzzz" + i, 300 + i, "zz"));
            login(gameDir);
            for (int i = 1; i <= 8; i++) KeybindSuggestionsService.markSuggestionPicked(proxy("zzzzzz" + i));
            play("ctrl+j", "type z");
            // Searching 'z' gives five recent picks, newest first, then the remaining three in
            // name order.
            assertEquals(List.of("zzzzzz8", "zzzzzz7", "zzzzzz6", "zzzzzz5", "zzzzzz4", "zzzzzz1", "zzzzzz2", "zzzzzz3"), names());
            play("type zzzzz");
            // The search is now six letters long, and only two recent picks lead, with the other
            // six following in name order.
            assertEquals(List.of("zzzzzz8", "zzzzzz7", "zzzzzz1", "zzzzzz2", "zzzzzz3", "zzzzzz4", "zzzzzz5", "zzzzzz6"), names());
        } finally {
            MC.field_71474_y.field_74324_K = gameBindings;
        }
    }

    @Test
    void textThatIsTooWideIsCroppedAndACategoryThatDoesNotFitIsHidden() {
        // The stub font measures six pixels a character, so 36 pixels hold six characters: ten
        // letters become three plus '...'. Ten pixels hold only '.', and a negative width gives
        // nothing.
        assertEquals("abcdef", Texthelpers.fitTextWithinSize("abcdef", 36).getString());
        assertEquals("abc...", Texthelpers.fitTextWithinSize("abcdefghij", 36).getString());
        assertEquals(List.of(".", ""), List.of(Texthelpers.fitTextWithinSize("abcdef", 10).getString(),
                Texthelpers.fitTextWithinSize("abcdef", -1).getString()));
        KeyProxy jump = new KeyProxy(MC.field_71474_y.field_74324_K[0]);
        Tuple<StringTextComponent, StringTextComponent> fits = Texthelpers.generateSuggestionComponents(jump, new SuggestionRequest("ju"), 72);
        Tuple<StringTextComponent, StringTextComponent> tooWide = Texthelpers.generateSuggestionComponents(jump, new SuggestionRequest("ju"), 71);
        // Jump and Movement take 24 and 48 pixels, 72 in all. One pixel less keeps the name and
        // shows '/' for the category.
        assertEquals(List.of("Jump", "Movement", "Jump", "/"), List.of(fits.func_76341_a().getString(), fits.func_76340_b().getString(),
                tooWide.func_76341_a().getString(), tooWide.func_76340_b().getString()));
    }
}
