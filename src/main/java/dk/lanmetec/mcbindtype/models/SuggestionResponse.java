/*
 * Holds three ordered result lists and lets callers index them as one sequence: favorites first,
 * then recently used, then other suggestions.
 */
package dk.lanmetec.mcbindtype.models;

import java.util.ArrayList;

public class SuggestionResponse {

    private final ArrayList<KeyProxy> favorites = new ArrayList<>();
    private final ArrayList<KeyProxy> suggestions = new ArrayList<>();
    private final ArrayList<KeyProxy> recentlyUsed = new ArrayList<>();

    public ArrayList<KeyProxy> getFavorites() {
        return favorites;
    }

    public ArrayList<KeyProxy> getSuggestions() {
        return suggestions;
    }

    public ArrayList<KeyProxy> getRecentlyUsed() {
        return recentlyUsed;
    }

    public int size(){
        return suggestions.size() + recentlyUsed.size() + favorites.size();
    }

    /**
     * Example with 2 favorites and 1 recent entry: index 3 skips the favorites (3-2=1), then the
     * recent entry (1-1=0), returning suggestions[0]; an index past the total makes the last get
     * throw.
     */
    public KeyProxy get(int index){
        if(index < favorites.size()) return favorites.get(index);
        index -= favorites.size();

        if(index < recentlyUsed.size()) return recentlyUsed.get(index);
        index -= recentlyUsed.size();

        return suggestions.get(index);
    }

    /**
     * KeyProxy does not override equals, so this checks for the same instance.
     */
    public boolean contains(KeyProxy proxy){
        return favorites.contains(proxy) ||
                recentlyUsed.contains(proxy) ||
                suggestions.contains(proxy);
    }


}
