/*
 * Defines the mod's two client key bindings, both on J in the mod's own key category, and
 * registers them with Forge's client registry when register is called.
 */
package dk.lanmetec.mcbindtype.constants;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import org.lwjgl.glfw.GLFW;

public class KeyBindings {
    /**
     * Plain J with no modifier; the UNIVERSAL conflict context lets it fire in any context.
     */
    public final static KeyBinding repeatCommand = new KeyBinding(
            "key.mcbindtype.repeat",
            KeyConflictContext.UNIVERSAL,
            KeyModifier.NONE,
            InputMappings.Type.KEYSYM,
            GLFW.GLFW_KEY_J,
            "key.categories.mcbindtype");
    /**
     * Same J key but with the Control modifier, so this binding and repeatCommand differ only by
     * the modifier.
     */
    public final static KeyBinding openPrompt = new KeyBinding(
            "key.mcbindtype.opengui",
            KeyConflictContext.UNIVERSAL,
            KeyModifier.CONTROL,
            InputMappings.Type.KEYSYM,
            GLFW.GLFW_KEY_J,
            "key.categories.mcbindtype");

    public static void register() {
        ClientRegistry.registerKeyBinding(openPrompt);
        ClientRegistry.registerKeyBinding(repeatCommand);
    }
}
