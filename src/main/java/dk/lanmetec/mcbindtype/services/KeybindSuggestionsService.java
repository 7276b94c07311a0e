/*
 * Builds the searchable list of bindings and answers searches from it. init wraps every game
 * binding that BlacklistService does not exclude in a KeyProxy, sorts them by category then name,
 * and loads favourites matched against those proxies; it must run before getSuggestions, which
 * reads proxies. getSuggestions fills a SuggestionResponse from favourites (only for an empty
 * search), then recently picked matches, then the sorted list, stopping at the limit. Picks and
 * favourite toggles update the shared static collections, and each toggle is saved at once.
 */
package dk.lanmetec.mcbindtype.services;

import dk.lanmetec.mcbindtype.models.KeyProxy;
import dk.lanmetec.mcbindtype.models.SuggestionRequest;
import dk.lanmetec.mcbindtype.models.SuggestionResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;

/**
 * Service for computing suggestions from search input
 */
public class KeybindSuggestionsService {
    private static final Minecraft MC = Minecraft.func_71410_x();
    private static KeyProxy[] proxies;
    /**
     * Ordered most recent first, with each proxy at most once; its size is not bounded here.
     */
    private static final LinkedList<KeyProxy> recentlyPicked = new LinkedList<>();
    private static final HashSet<KeyProxy> favorites = new HashSet<>();

    public static void init(){
        // Recent picks are dropped because init creates fresh KeyProxy objects and lookups compare
        // by instance.
        recentlyPicked.clear();
        KeyBinding[] mcBindings = MC.field_71474_y.field_74324_K;
        var l = new ArrayList<KeyProxy>();
        for(KeyBinding b : mcBindings){
            if(!BlacklistService.isBlacklisted(b)){
                var p = new KeyProxy(b);
                l.add(p);
            }
        }
        proxies = l.toArray(new KeyProxy[0]);
        Arrays.sort(proxies, (o1, o2) -> {
            int r = o1.getCategory().compareTo(o2.getCategory());
            if(r == 0) return o1.getName().compareTo(o2.getName());
            return r;
        });
        favorites.clear();
        // Favourites must be matched against these new proxies so that isFavorite and contains,
        // which compare instances, can find them.
        favorites.addAll(FavoritesIOService.loadFavorites(proxies));

    }

    public static SuggestionResponse getSuggestions(SuggestionRequest request, int limit, int recentlyPickedLimit){
        int alreadyAdded = 0;
        int recentlyPickedAdded = 0;
        var res = new SuggestionResponse();
        // Add the favorites
        if(request.getCategorySearch().equals("") && request.getNameSearch().equals("")) {
            for (KeyProxy proxy : favorites) {
                if (alreadyAdded >= limit) break;
                if (!res.contains(proxy)) {
                    res.getFavorites().add(proxy);
                    alreadyAdded++;
                }
            }
        }
        // Add any recently picked suggestions  that matches the search
        for(KeyProxy proxy : recentlyPicked){
            if(alreadyAdded>= limit) break;
            // recentlyPickedLimit caps only this section: limit 5, recentlyPickedLimit 2 and 3
            // favourites give 3 favourites and up to 2 recent entries, leaving no room for the
            // sorted list.
            if(recentlyPickedAdded >= recentlyPickedLimit) break;
            if(!res.contains(proxy) && matchesSearch(proxy, request)){
                res.getRecentlyUsed().add(proxy);
                alreadyAdded++;
                recentlyPickedAdded++;
            }
        }
        // Fill with other suggestions
        for(KeyProxy proxy : proxies){
            if(alreadyAdded>= limit) break;
            // The contains check keeps an entry already shown as a favourite or recent pick from
            // appearing twice.
            if(matchesSearch(proxy, request) && !res.contains(proxy)){
                res.getSuggestions().add(proxy);
                alreadyAdded++;
            }
        }
        return res;
    }

    private static boolean matchesSearch(KeyProxy proxy, SuggestionRequest request){
        // Both terms are case-insensitive substring tests and an empty term matches everything, so
        // name "jump" with category "move" matches a binding named "Jump" in the "Movement"
        // category.
        boolean nameMatch = proxy.getName()
                        .toLowerCase()
                        .contains(request.getNameSearch().toLowerCase());
        boolean categoryMatch = proxy.getCategory()
                .toLowerCase()
                .contains(request.getCategorySearch().toLowerCase());
        return nameMatch && categoryMatch;
    }

    public static void markSuggestionPicked(KeyProxy p){
        while(recentlyPicked.contains(p)) recentlyPicked.remove(p);
        recentlyPicked.addFirst(p);
    }

    /**
     * @param proxy A key binding
     * @return If the binding has been marked as a favorite
     */
    public static boolean isFavorite(KeyProxy proxy){
        return favorites.contains(proxy);
    }

    /**
     * Toggle favorite status
     *
     * @param proxy A key binding
     * @return The new favorite status of the binding
     */
    public static boolean toggleFavorite(KeyProxy proxy){
        // Each toggle rewrites the whole favourites file.
        if(isFavorite(proxy)) {
            favorites.remove(proxy);
            FavoritesIOService.saveFavorites(favorites);
            return false;
        }
        favorites.add(proxy);
        FavoritesIOService.saveFavorites(favorites);
        return true;
    }
}
