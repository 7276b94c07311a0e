package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.util.InputMappings;
import net.minecraftforge.client.settings.IKeyConflictContext;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;
import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for the game's key binding, with the mod loader's modifier and conflict context. Every
 * binding made is looked up by its key; the lookup is rebuilt by func_74508_b.
 */
public class KeyBinding {
    private static final List<KeyBinding> all = new ArrayList<>();
    private static final Map<InputMappings.Input, List<KeyBinding>> byKey = new HashMap<>();

    private final String name;
    private final String category;
    private IKeyConflictContext conflictContext;
    private KeyModifier modifier;
    private InputMappings.Input key;
    private boolean pressed;
    private int pressTime;

    public KeyBinding(String name, IKeyConflictContext conflictContext, KeyModifier modifier, InputMappings.Type type, int keyCode, String category) {
        this.name = name;
        this.category = category;
        this.conflictContext = conflictContext;
        this.modifier = modifier;
        this.key = type.func_197944_a(keyCode);
        all.add(this);
        func_74508_b();
    }

    public KeyBinding(String name, int keyCode, String category) {
        this(name, KeyConflictContext.UNIVERSAL, KeyModifier.NONE, InputMappings.Type.KEYSYM, keyCode, category);
    }

    public static void func_74508_b() {
        byKey.clear();
        for (KeyBinding binding : all) byKey.computeIfAbsent(binding.key, k -> new ArrayList<>()).add(binding);
    }

    /**
     * A key event reaches the bindings on the key whose context is active. With Ctrl held, those
     * with the Ctrl modifier win over those with none; without it, only those with none react. A
     * press (action 1) also counts one press.
     */
    public static void onKeyEvent(InputMappings.Input key, int mods, int action) {
        boolean ctrl = (mods & GLFW.GLFW_MOD_CONTROL) != 0;
        List<KeyBinding> reacting = new ArrayList<>();
        for (KeyModifier wanted : ctrl ? new KeyModifier[] {KeyModifier.CONTROL, KeyModifier.NONE} : new KeyModifier[] {KeyModifier.NONE}) {
            for (KeyBinding binding : byKey.getOrDefault(key, List.of())) {
                if (binding.modifier == wanted && binding.conflictContext.isActive()) reacting.add(binding);
            }
            if (!reacting.isEmpty()) break;
        }
        for (KeyBinding binding : reacting) {
            binding.func_225593_a_(action != 0);
            if (action == 1) binding.pressTime++;
        }
    }

    public String func_151464_g() {
        return name;
    }

    public String func_151466_e() {
        return category;
    }

    /**
     * Takes one counted press, if there is one.
     */
    public boolean func_151468_f() {
        if (pressTime == 0) return false;
        pressTime--;
        return true;
    }

    public boolean func_151470_d() {
        return pressed;
    }

    public void func_225593_a_(boolean pressed) {
        this.pressed = pressed;
    }

    public InputMappings.Input getKey() {
        return key;
    }

    public KeyModifier getKeyModifier() {
        return modifier;
    }

    public IKeyConflictContext getKeyConflictContext() {
        return conflictContext;
    }

    public void setKeyConflictContext(IKeyConflictContext conflictContext) {
        this.conflictContext = conflictContext;
    }

    /**
     * Leaves the lookup as is, so the binding still reacts on its old key until func_74508_b runs;
     * the mod loader's version moves it at once.
     */
    public void setKeyModifierAndCode(KeyModifier modifier, InputMappings.Input key) {
        this.modifier = modifier;
        this.key = key;
    }
}
