/*
 * Builds ranked suggestion lists from a snapshot of the key bindings in
 * MC.field_71474_y.field_74324_K. init wraps each binding in a KeyProxy and must run before
 * getSuggestions, which iterates that array. Results list matching recent picks first, newest
 * first, then the other matches in binding order, along with a count of the leading recent picks.
 */
package dk.lanmetec.mcbindtype;

import java.util.ArrayList;
import java.util.LinkedList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.Tuple;

public class KeybindSuggestionManager {

    private static Minecraft MC = Minecraft.func_71410_x();

    private static KeyProxy[] proxies;

    public static void init() {
        KeyBinding[] mcBindings = MC.field_71474_y.field_74324_K;

        ArrayList<KeyProxy> proxyList = new ArrayList<>();
        for (KeyBinding binding : mcBindings) {
            KeyProxy proxy = new KeyProxy(binding);
            proxyList.add(proxy);
        }

        // Set proxies to be current
        proxies = proxyList.toArray(new KeyProxy[0]);
    }

    /**
     * Both caps are checked before each candidate, so neither is exceeded. Example: limit 20,
     * favoritesLimit 5 and 8 matching recent picks give 5 favourites, then up to 15 more matches
     * from proxies, skipping any already listed.
     */
    public static Tuple<ArrayList<KeyProxy>, Integer> getSuggestions(String searchText, int limit, int favoritesLimit) {
        int alreadyAdded = 0;
        int favoritesAdded = 0;

        ArrayList<KeyProxy> retList =  new ArrayList<>();

        for (KeyProxy proxy : recentlyPicked) {
            if (alreadyAdded >= limit || favoritesAdded >= favoritesLimit) {
                break; // got past the favorites
            }

            if (matchesSearch(proxy, searchText)) {
                retList.add(proxy);
                alreadyAdded++;
                favoritesAdded++; // want an increment in both
            }
        }

        for (KeyProxy proxy : proxies) {
            if (alreadyAdded >= limit) {
                break;
            }

            if (matchesSearch(proxy, searchText)) {
                if (retList.contains(proxy)) {
                    continue;
                }

                retList.add(proxy);
                alreadyAdded++;
            }
        }

        // The count is how many leading entries are favourites; the screen uses it to shade rows
        // and place the divider.
        return new Tuple<>(retList, favoritesAdded);
    }

    /**
     * Only the name is lowercased, so searchText must already be lowercase; an empty string
     * matches every name.
     */
    private static boolean matchesSearch(KeyProxy proxy, String searchText) {
        return proxy.name.toLowerCase().contains(searchText);
    }

    /**
     * Newest pick first; contains and remove use equals, which KeyProxy leaves as identity.
     */
    private static LinkedList<KeyProxy> recentlyPicked = new LinkedList<>();

    public static void markSuggestionPicked(KeyProxy p) {
        while (recentlyPicked.contains(p)) {
            recentlyPicked.remove(p); // There shouldn't be duplicates, but remove every occurrence to be safe
        }

        recentlyPicked.addFirst(p);
    }
}
