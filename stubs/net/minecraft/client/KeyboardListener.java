package net.minecraft.client;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Stand-in for the game's keyboard handler: turns key and character events into what the game does
 * with them.
 */
public class KeyboardListener {
    private final Minecraft mc;
    private boolean repeatEvents;

    public KeyboardListener(Minecraft mc) {
        this.mc = mc;
    }

    /**
     * Action 1 is a press, 2 a repeat and 0 a release. An open screen gets the presses, and the
     * repeats while it asks for them; with none open, the bindings on the key take the event.
     */
    public void func_197961_a(long window, int key, int scancode, int action, int mods) {
        // The window argument is ignored here; the game acts only on events from its own window.
        Screen screen = mc.field_71462_r;
        if (screen != null) {
            if (action == 1 || action == 2 && repeatEvents) screen.func_231046_a_(key, scancode, mods);
        } else {
            KeyBinding.onKeyEvent(InputMappings.Type.KEYSYM.func_197944_a(key), mods, action);
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent(mods));
    }

    /**
     * A typed character goes to the open screen, if any.
     */
    public void func_197963_a(long window, int codePoint, int mods) {
        if (mc.field_71462_r != null) mc.field_71462_r.func_231042_a_((char) codePoint, mods);
    }

    public void func_197967_a(boolean repeatEvents) {
        this.repeatEvents = repeatEvents;
    }
}
