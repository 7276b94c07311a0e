/*
 * Records the modifier bitmask from the latest key input event so other code can ask whether any
 * modifier, or exactly Control alone, was held.
 */
package dk.lanmetec.mcbindtype.services;

import net.minecraftforge.client.event.InputEvent;
import org.lwjgl.glfw.GLFW;

/**
 * Simple service to check which modifiers are pressed down
 */
public class ActiveModifierService {

    private static boolean modifiersPresent = false;
    private static boolean isOnlyCtrlDown = false;

    public static void onKeyPress(InputEvent.KeyInputEvent event) {
        int n = event.getModifiers();
        modifiersPresent = n  != 0;
        // Exact comparison: Ctrl+Shift sets both bits, so this is false while modifiersPresent is
        // true.
        isOnlyCtrlDown = n == GLFW.GLFW_MOD_CONTROL;
    }

    public static  boolean getAreModifiersPresent(){
        return modifiersPresent;
    }

    public static boolean getIsOnlyCtrlDown() {
        return isOnlyCtrlDown;
    }
}
