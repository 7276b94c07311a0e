/*
 * Checks reading favourites from the game directory against the given bindings.
 */
package dk.lanmetec.mcbindtype.services;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.Set;

import dk.lanmetec.mcbindtype.TestGame;
import dk.lanmetec.mcbindtype.models.KeyProxy;
import org.junit.jupiter.api.Test;

class FavoritesIOServiceTest extends TestGame {
    @Test
    void aMissingFileGivesNoneAndLinesForBindingsThatAreGoneAreDropped() throws Exception {
        KeyProxy[] proxies = {new KeyProxy(MC.field_71474_y.field_74324_K[0]), new KeyProxy(MC.field_71474_y.field_74324_K[1])};
        assertEquals(Set.of(), FavoritesIOService.loadFavorites(proxies));
        // Files.writeString makes no parent folders, so mod_data/mcbindtype must already exist
        // here. Only the key.sneak line matches a given proxy.
        Files.writeString(gameDir.resolve("mod_data/mcbindtype/favorites.txt"),
                "key.gone|key.categories.movement\nkey.sneak|key.categories.movement\n");
        assertEquals(Set.of(proxies[1]), FavoritesIOService.loadFavorites(proxies));
    }
}
