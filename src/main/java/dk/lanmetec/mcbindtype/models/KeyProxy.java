/*
 * Pairs a game key binding with its translated display name and category, computed once at
 * construction and then used for sorting and searching.
 */
package dk.lanmetec.mcbindtype.models;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.KeyBinding;

/**
 * Wraps the mc KeyBindings
 */
public class KeyProxy{

    private final KeyBinding binding;
    private final String category;
    private final String name;

    public KeyProxy(KeyBinding binding) {
        var canonicalName = binding.func_151464_g();
        var canonicalCategory = binding.func_151466_e();
        // Runs of two or more whitespace characters collapse to one space, e.g. "Open  Chat"
        // becomes "Open Chat", matching how SuggestionRequest normalises search text.
        this.name = I18n.func_135052_a(canonicalName). replaceAll("\\s{2,}", " ");
        this.category = I18n.func_135052_a(canonicalCategory) .replaceAll("\\s{2,}", " ");
        this.binding = binding;
    }

    public KeyBinding getBinding() {
        return binding;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

}
