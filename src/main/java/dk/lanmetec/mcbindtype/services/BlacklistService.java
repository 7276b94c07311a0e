/*
 * Decides which key bindings are left out of the suggestion list: any binding in the GUI conflict
 * context, plus a fixed set identified by untranslated name key and category key.
 * KeybindSuggestionsService calls isBlacklisted for each game binding when it builds its list.
 */
package dk.lanmetec.mcbindtype.services;

import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.client.settings.KeyConflictContext;

public class BlacklistService {
    /**
     * Entries cover the mod's own controls and a handful of game controls; a binding matches only
     * when both its name key and its category key equal an entry's.
     */
    private static final BlacklistEntry[] blackList = new BlacklistEntry[] {
            /**
             * Mod controls
             */
            new BlacklistEntry("key.mcbindtype.opengui", "key.categories.mcbindtype"),
            new BlacklistEntry("key.mcbindtype.repeat", "key.categories.mcbindtype"),
            new BlacklistEntry("key.mcbindtype.stopholding", "key.categories.mcbindtype"),

            /**
             * MC controls
             */
            new BlacklistEntry("key.drop", "key.categories.inventory"),
            new BlacklistEntry("key.playerlist", "key.categories.multiplayer"),
            new BlacklistEntry("key.pickItem", "key.categories.gameplay"),
            new BlacklistEntry("key.hotbar.1", "key.categories.inventory"),
            new BlacklistEntry("key.hotbar.2", "key.categories.inventory"),
            new BlacklistEntry("key.hotbar.3", "key.categories.inventory"),
            new BlacklistEntry("key.hotbar.4", "key.categories.inventory"),
            new BlacklistEntry("key.hotbar.5", "key.categories.inventory"),
            new BlacklistEntry("key.hotbar.6", "key.categories.inventory"),
            new BlacklistEntry("key.hotbar.7", "key.categories.inventory"),
            new BlacklistEntry("key.hotbar.8", "key.categories.inventory"),
            new BlacklistEntry("key.hotbar.9", "key.categories.inventory"),
            new BlacklistEntry("key.saveToolbarActivator", "key.categories.creative"),
            new BlacklistEntry("key.loadToolbarActivator", "key.categories.creative")

    };

    public static boolean isBlacklisted(KeyBinding bind){
        // GUI-context bindings are excluded before the list is consulted, whatever their names.
        if(bind.getKeyConflictContext() == KeyConflictContext.GUI) return true;
        for (BlacklistEntry entry : blackList) {
            if(entry.matchesBinding(bind)) return true;
        }
        return false;
    }

    private static class BlacklistEntry{
        private final String name;
        private final String category;

        BlacklistEntry(String name, String category){
            this.name = name;
            this.category = category;
        }

        public boolean matchesBinding(KeyBinding bind){
            // Compares the binding's raw keys, the same ones KeyProxy translates for display, so
            // matching does not depend on the language in use.
            return bind.func_151464_g().equals(name) && bind.func_151466_e().equals(category);
        }
    }

}
