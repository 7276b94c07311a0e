/*
 * Checks how SuggestionRequest splits typed input into a name search and a category search.
 */
package dk.lanmetec.mcbindtype.models;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class SuggestionRequestTest {
    private static List<String> parts(String input) {
        SuggestionRequest request = new SuggestionRequest(input);
        return List.of(request.getNameSearch(), request.getCategorySearch());
    }

    @Test
    void splitsNameWordsFromCategoryWordsAlsoWithinOneWord() {
        // Words after '@' go to the category search and the rest to the name search, kept in order
        // and joined by single spaces; '@' inside a word also starts a category word.
        assertEquals(List.of("open chat", "multi player"), parts(" open  @multi chat @player "));
        assertEquals(List.of("chat", "multi"), parts("chat@multi"));
    }

    @Test
    void emptyAndAllSpaceInputSearchForNothing() {
        assertEquals(List.of("", ""), parts(""));
        assertEquals(List.of("", ""), parts("   "));
    }
}
