/*
 * Checks when the activator starts a queued press and how repeats are queued.
 */
package dk.lanmetec.mcbindtype.services;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import dk.lanmetec.mcbindtype.TestGame;
import dk.lanmetec.mcbindtype.ui.CommandScreen;
import host.GameHost;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class KeyActivatorServiceTest extends TestGame {
    @Test
    void nothingStartsWhileAScreenIsOpenOrAModifierIsDown() {
        CommandScreen.open();
        KeyActivatorService.doOnePressAndRelease(proxy("jump"));
        assertEquals(List.of(), GameHost.tick(20));
        MC.func_147108_a(null);
        // A Ctrl press with no screen open goes to the bindings and leaves Ctrl held, which keeps
        // the queued jump waiting.
        MC.field_195559_v.func_197961_a(1, GLFW.GLFW_KEY_LEFT_CONTROL, 0, 1, GLFW.GLFW_MOD_CONTROL);
        assertEquals(List.of(), GameHost.tick(20));
        MC.field_195559_v.func_197961_a(1, GLFW.GLFW_KEY_LEFT_CONTROL, 0, 0, 0);
        // Once Ctrl is released, the jump queued while the screen was open runs within twenty
        // ticks.
        assertEquals(List.of("down: Jump", "up: Jump"), GameHost.tick(20));
    }

    @Test
    void repeatingTwiceInARowQueuesOnePress() {
        KeyActivatorService.doOnePressAndRelease(proxy("jump"));
        GameHost.tick(20);
        KeyActivatorService.repeatLastAction();
        KeyActivatorService.repeatLastAction();
        // Forty ticks leave room for two presses, yet only one down and one up appear.
        assertEquals(List.of("down: Jump", "up: Jump"), GameHost.tick(40));
    }
}
