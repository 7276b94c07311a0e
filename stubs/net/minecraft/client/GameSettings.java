package net.minecraft.client;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;

/**
 * Stand-in for the game's options: a small set of the game's own key bindings on their default
 * keys. Nothing is saved.
 */
public class GameSettings {
    public KeyBinding[] field_74324_K = {
            new KeyBinding("key.jump", 32, "key.categories.movement"),
            new KeyBinding("key.sneak", 340, "key.categories.movement"),
            new KeyBinding("key.inventory", 69, "key.categories.inventory"),
            new KeyBinding("key.drop", 81, "key.categories.inventory"),
            new KeyBinding("key.hotbar.1", 49, "key.categories.inventory"),
            new KeyBinding("key.chat", 84, "key.categories.multiplayer"),
            new KeyBinding("key.screenshot", 291, "key.categories.misc")
    };

    public void func_198014_a(KeyBinding binding, InputMappings.Input input) {
        binding.setKeyModifierAndCode(binding.getKeyModifier(), input);
    }

    /**
     * The accessibility text background is off, so the given colour is used.
     */
    public int func_216839_a(int color) {
        return color;
    }
}
