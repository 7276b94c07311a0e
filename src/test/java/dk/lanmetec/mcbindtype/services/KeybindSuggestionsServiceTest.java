/*
 * Checks how getSuggestions matches, orders and limits its three lists: favourites, recently used
 * and the remaining suggestions.
 */
package dk.lanmetec.mcbindtype.services;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import dk.lanmetec.mcbindtype.TestGame;
import dk.lanmetec.mcbindtype.models.KeyProxy;
import dk.lanmetec.mcbindtype.models.SuggestionRequest;
import dk.lanmetec.mcbindtype.models.SuggestionResponse;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import org.junit.jupiter.api.Test;

class KeybindSuggestionsServiceTest extends TestGame {
    private static SuggestionResponse suggest(String search, int limit, int recentLimit) {
        return KeybindSuggestionsService.getSuggestions(new SuggestionRequest(search), limit, recentLimit);
    }

    private static List<String> names(List<KeyProxy> proxies) {
        return proxies.stream().map(KeyProxy::getName).toList();
    }

    @Test
    void matchesBothPartsWhateverTheCaseInCategoryThenNameOrder() {
        // Matching ignores case on both parts: 'JUMP@MOVE' finds Jump in movement.
        assertEquals(List.of("Jump"), names(suggest("JUMP@MOVE", 10, 10).getSuggestions()));
        assertEquals(List.of("Jump", "Sneak"), names(suggest("@movement", 10, 10).getSuggestions()));
        // An empty search lists every binding left after the blacklist, by category key and then
        // by name within a category, so Jump comes before Sneak.
        assertEquals(List.of("Open/Close Inventory", "Take Screenshot", "Jump", "Sneak", "Open Chat"),
                names(suggest("", 10, 10).getSuggestions()));
    }

    @Test
    void favoritesComeOnlyOnAnEmptySearch() {
        KeybindSuggestionsService.toggleFavorite(proxy("chat"));
        SuggestionResponse empty = suggest("", 10, 10);
        assertEquals(List.of("Open Chat"), names(empty.getFavorites()));
        // Open Chat moves to the favourites, so the suggestions keep the other four.
        assertEquals(4, empty.getSuggestions().size());
        SuggestionResponse search = suggest("open", 10, 10);
        assertEquals(List.of(), names(search.getFavorites()));
        // With text typed, the favourite goes back among the suggestions in its usual place.
        assertEquals(List.of("Open/Close Inventory", "Open Chat"), names(search.getSuggestions()));
    }

    @Test
    void recentPicksComeFirstNewestFirstCappedAndNeverRepeated() {
        KeybindSuggestionsService.markSuggestionPicked(proxy("jump"));
        KeybindSuggestionsService.markSuggestionPicked(proxy("sneak"));
        KeybindSuggestionsService.markSuggestionPicked(proxy("jump"));
        // Jump was picked twice, yet it appears once, as the newest pick.
        assertEquals(List.of("Jump", "Sneak"), names(suggest("", 10, 10).getRecentlyUsed()));
        SuggestionResponse capped = suggest("", 10, 1);
        assertEquals(List.of("Jump"), names(capped.getRecentlyUsed()));
        // With room for one recent pick, Sneak falls back into the suggestions at its usual place,
        // while Jump stays out of them.
        assertEquals(List.of("Open/Close Inventory", "Take Screenshot", "Sneak", "Open Chat"), names(capped.getSuggestions()));
    }

    @Test
    void theTotalLimitCoversAllThreeLists() {
        KeybindSuggestionsService.toggleFavorite(proxy("chat"));
        KeybindSuggestionsService.markSuggestionPicked(proxy("jump"));
        SuggestionResponse response = suggest("", 3, 3);
        // A limit of three is shared: the favourite, then the recent pick, then the first
        // suggestion, read through the response's own index.
        assertEquals(List.of("Open Chat", "Jump", "Open/Close Inventory"),
                List.of(response.get(0).getName(), response.get(1).getName(), response.get(2).getName()));
        assertEquals(3, response.size());
    }

    @Test
    void bindingsForScreensAreLeftOut() {
        KeyBinding[] gameBindings = MC.field_71474_y.field_74324_K;
        try {
            // This binding has the GUI conflict context and the misc category; the login that
            // follows lets the mod see it.
            ClientRegistry.registerKeyBinding(new KeyBinding("key.guiOnly", KeyConflictContext.GUI, KeyModifier.NONE,
                    InputMappings.Type.KEYSYM, 300, "key.categories.misc"));
            login(gameDir);
            assertEquals(List.of("Take Screenshot"), names(suggest("@misc", 10, 10).getSuggestions()));
        } finally {
            // The old array is put back so the added binding does not reach later tests, which
            // share the single client instance.
            MC.field_71474_y.field_74324_K = gameBindings;
        }
    }
}
