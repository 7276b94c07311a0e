/*
 * Decides whether a KeyBinding appears in a fixed list of name and category string pairs.
 * isBlacklisted walks the static array and asks each BlacklistEntry to compare its two strings
 * against values read from the binding, stopping at the first match. The list is built once when
 * the class loads, and nothing shown changes it afterwards.
 */
package dk.lanmetec.mcbindtype;

import net.minecraft.client.settings.KeyBinding;

public class KnownKeyBase {
	/**
	 * Each entry needs both strings to match, so a binding with a listed name under a different
	 * category is not blacklisted; for example, key.drop paired with key.categories.gameplay would
	 * pass.
	 */
	private static BlacklistEntry[] blackList = new BlacklistEntry[] {
					new BlacklistEntry("key.mcbindtype.opengui", "key.categories.mcbindtype"),

					new BlacklistEntry("key.attack", "key.categories.gameplay"),
					new BlacklistEntry("key.use", "key.categories.gameplay"),
					new BlacklistEntry("key.forward", "key.categories.movement"),
					new BlacklistEntry("key.left", "key.categories.movement"),
					new BlacklistEntry("key.back", "key.categories.movement"),
					new BlacklistEntry("key.right", "key.categories.movement"),
					new BlacklistEntry("key.jump", "key.categories.movement"),

					new BlacklistEntry("key.sneak", "key.categories.movement"),
					new BlacklistEntry("key.sprint", "key.categories.movement"),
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
	
	/**
	 * A linear scan over the entries, where order only affects how soon true is returned, not the
	 * result.
	 */
	public static boolean isBlacklisted(KeyBinding bind) {
		for (BlacklistEntry entry : blackList) {
			if (entry.matchesBinding(bind))
				return true;
		}
		return false;
	}
	
	
	
	private static class BlacklistEntry {
		private String name;
		private String category;
		
		BlacklistEntry(String name, String category) {
			this.name = name;
			this.category = category;
		}
		
		public boolean matchesBinding(KeyBinding bind) {
			// Because equals is called on the stored strings, a null value from the binding
			// compares false instead of throwing, and both checks must pass.
			return name.equals(bind.func_151464_g()) && category.equals(bind.func_151466_e());
		}
	}
}
