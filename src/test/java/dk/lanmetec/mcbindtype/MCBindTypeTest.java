/*
 * Drives the mod end to end through GameHost, as a player would. Each test gets a fresh login in
 * its own temporary game directory from TestGame, plays input lines, and checks the held-state
 * changes, the open screen and the prompt's drawn rows.
 */
package dk.lanmetec.mcbindtype;

import static java.util.stream.Collectors.toMap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import dk.lanmetec.mcbindtype.ui.CommandScreen;
import host.GameHost;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class MCBindTypeTest extends TestGame {
    @Test
    void loadCompleteRegistersThePromptKeyAndTheRepeatKey() {
        // Keys each binding by its translated name, so bindings are found as the player sees them;
        // toMap throws if two bindings share a name.
        Map<String, KeyBinding> byName = Arrays.stream(MC.field_71474_y.field_74324_K)
                .collect(toMap(binding -> I18n.func_135052_a(binding.func_151464_g()), binding -> binding));
        KeyBinding prompt = byName.get("Open key binding prompt");
        KeyBinding repeat = byName.get("Repeat last key binding");
        InputMappings.Input j = InputMappings.Type.KEYSYM.func_197944_a(GLFW.GLFW_KEY_J);
        // Both bindings sit on J and differ only by modifier: Ctrl+J opens the prompt, and plain J
        // repeats.
        assertEquals(List.of(j, KeyModifier.CONTROL, j, KeyModifier.NONE),
                List.of(prompt.getKey(), prompt.getKeyModifier(), repeat.getKey(), repeat.getKeyModifier()));
    }

    @Test
    void ctrlJOpensThePromptOverTheGameBindingsWithoutTheBlacklistedOnes() {
        GameHost.act("ctrl+j");
        GameHost.tick(1);
        assertEquals(List.of(), rows()); // drawn before the prompt's first tick
        GameHost.tick(1);
        assertInstanceOf(CommandScreen.class, MC.field_71462_r);
        // Five of the seven stub bindings are listed; drop and the first hotbar slot are not. Rows
        // follow the category keys inventory, misc, movement, multiplayer, and the first row is
        // selected.
        assertEquals(List.of("- Open/Close Inventory Inventory", "Take Screenshot Miscellaneous", "Jump Movement",
                "Sneak Movement", "Open Chat Multiplayer"), rows());
    }

    @Test
    void enterOnATypedNamePressesThatBindingOnceAndGivesItBack() {
        // The first stub binding is key.jump on space. Its key object is kept to check that the
        // press gives back that same object.
        KeyBinding jump = MC.field_71474_y.field_74324_K[0];
        InputMappings.Input space = jump.getKey();
        assertEquals(List.of(), play("ctrl+j", "type jump"));
        GameHost.act("enter");
        assertNull(MC.field_71462_r);
        // The twenty ticks after enter split into two that see Jump go down and eighteen that see
        // it come up again.
        assertEquals(List.of("down: Jump"), GameHost.tick(2));
        assertEquals(List.of("up: Jump"), GameHost.tick(18));
        assertSame(space, jump.getKey());
        assertSame(KeyModifier.NONE, jump.getKeyModifier());
        assertSame(KeyConflictContext.UNIVERSAL, jump.getKeyConflictContext());
    }

    @Test
    void shiftEnterHoldsTheBindingUntilALaterSinglePressLetsItUpFirst() {
        // '@move' lists Jump then Sneak, 'down' selects Sneak, and shift+enter holds it instead of
        // pressing it once.
        assertEquals(List.of("down: Sneak"), play("ctrl+j", "type @move", "down", "shift+enter"));
        assertEquals(List.of(), GameHost.tick(100));
        // A single press of Jump first lets the held Sneak up.
        assertEquals(List.of("up: Sneak", "down: Jump", "up: Jump"), play("ctrl+j", "type jump", "enter"));
        play("ctrl+j", "type sneak", "shift+enter", "ctrl+j", "type jump", "shift+enter");
        assertEquals(List.of("up: Sneak", "down: Jump", "up: Jump", "down: Open Chat", "up: Open Chat"),
                play("ctrl+j", "type chat", "enter"));
    }

    @Test
    void jPressesTheLastBindingAgainUntilTheNextLogin() {
        assertEquals(List.of("down: Open Chat", "up: Open Chat"), play("ctrl+j", "type chat", "enter"));
        assertEquals(List.of("down: Open Chat", "up: Open Chat"), play("j"));
        // A new login forgets the last binding, so J then does nothing.
        login(gameDir);
        assertEquals(List.of(), play("j"));
    }

    @Test
    void ctrlFSavesAFavouriteThatIsListedFirstAfterTheNextLogin() throws Exception {
        play("ctrl+j", "type chat", "ctrl+f", "escape");
        // Each favourite is stored as the binding's name key and category key joined by '|'.
        assertEquals(List.of("key.chat|key.categories.multiplayer"),
                Files.readAllLines(gameDir.resolve("mod_data/mcbindtype/favorites.txt")));
        login(gameDir);
        play("ctrl+j");
        assertEquals("- F Open Chat Multiplayer", rows().get(0));
    }

    @Test
    void escapeAndEnterOnNoMatchCloseThePromptAndPressNothing() {
        assertEquals(List.of(), play("ctrl+j", "escape"));
        assertNull(MC.field_71462_r);
        assertEquals(List.of(), play("ctrl+j", "type zzz", "enter"));
        assertNull(MC.field_71462_r);
        // 'up' and 'ctrl+f' with nothing listed must not fail, and enter still only closes the
        // prompt.
        assertEquals(List.of(), play("ctrl+j", "type zzz", "up", "ctrl+f", "enter"));
        assertNull(MC.field_71462_r);
    }
}
