package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.mojang.blaze3d.matrix.MatrixStack;

import dk.lanmetec.mcbindtype.MCBindType;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.world.ClientWorld;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.lwjgl.glfw.GLFW;

/**
 * Example that plays the host's part around the stand-in game: it loads the mod, joins a world and
 * turns each line of standard input into the game's key and character events, as a player would
 * press them. Lines: a chord such as "j", "ctrl+j", "shift+enter" or "down", or "type TEXT".
 */
public class GameHost {
    /**
     * Only named keys; a single letter is sent as its uppercase character code, which GLFW uses as
     * that letter's key code.
     */
    private static final Map<String, Integer> KEYS = Map.of(
            "enter", GLFW.GLFW_KEY_ENTER, "up", GLFW.GLFW_KEY_UP, "down", GLFW.GLFW_KEY_DOWN,
            "escape", GLFW.GLFW_KEY_ESCAPE, "backspace", GLFW.GLFW_KEY_BACKSPACE);

    private static final Minecraft MC = Minecraft.func_71410_x();

    public static void main(String[] args) throws IOException {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            act(line.trim());
            // Every line is followed by twenty ticks, and the held-state changes they bring are
            // printed.
            tick(20).forEach(System.out::println);
            // The open screen is printed after those changes, each row after "| "; with no screen
            // open nothing is drawn.
            if (MC.field_71462_r != null) frame().forEach(row -> System.out.println("| " + row));
        }
    }

    /**
     * What the mod loader and the game do before a player can press anything.
     */
    public static void start() {
        // Same order as the game: the mod is made, loading completes, a world exists, then the
        // player logs in.
        new MCBindType();
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLLoadCompleteEvent());
        MC.field_71441_e = new ClientWorld();
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggedInEvent());
    }

    /**
     * Sends the events of one line. Each key event carries the modifiers held after it, and a
     * letter types its character unless Ctrl is held.
     */
    public static void act(String line) {
        if (line.startsWith("type ")) {
            // Typed text goes out only as characters, with no key events, so no binding sees it.
            for (char typed : line.substring(5).toCharArray()) MC.field_195559_v.func_197963_a(window(), typed, 0);
            return;
        }
        boolean ctrl = line.startsWith("ctrl+");
        if (ctrl) line = line.substring(5);
        boolean shift = line.startsWith("shift+");
        if (shift) line = line.substring(6);
        // For example "j" gives 'J', 74, which is GLFW_KEY_J; a word not in KEYS gives null.
        Integer key = line.matches("[a-z]") ? (Integer) (line.toUpperCase().charAt(0) + 0) : KEYS.get(line);
        if (key == null) {
            System.err.println("unknown action: " + line);
            return;
        }
        int mods = 0;
        // The modifier's own press already carries its bit, as GLFW reports it.
        if (ctrl) key(GLFW.GLFW_KEY_LEFT_CONTROL, 1, mods |= GLFW.GLFW_MOD_CONTROL);
        if (shift) key(GLFW.GLFW_KEY_LEFT_SHIFT, 1, mods |= GLFW.GLFW_MOD_SHIFT);
        key(key, 1, mods);
        // Only a single letter without Ctrl types a character; with Shift it types the uppercase
        // letter.
        if (line.length() == 1 && !ctrl) MC.field_195559_v.func_197963_a(window(), shift ? key : line.charAt(0), mods);
        key(key, 0, mods);
        // Releases run in reverse order, and each drops its own bit.
        if (shift) key(GLFW.GLFW_KEY_LEFT_SHIFT, 0, mods &= ~GLFW.GLFW_MOD_SHIFT);
        if (ctrl) key(GLFW.GLFW_KEY_LEFT_CONTROL, 0, mods & ~GLFW.GLFW_MOD_CONTROL);
    }

    private static void key(int key, int action, int mods) {
        MC.field_195559_v.func_197961_a(window(), key, 0, action, mods);
    }

    private static long window() {
        return MC.func_228018_at_().func_198092_i();
    }

    /**
     * Runs game ticks and tells each change of a binding's held state, as "down: NAME" or "up: NAME".
     */
    public static List<String> tick(int ticks) {
        List<String> changes = new ArrayList<>();
        Map<KeyBinding, Boolean> held = new HashMap<>();
        // Taken before the first tick, so a change in that tick is reported.
        for (KeyBinding binding : MC.field_71474_y.field_74324_K) held.put(binding, binding.func_151470_d());
        for (int i = 0; i < ticks; i++) {
            MC.func_71407_l();
            for (KeyBinding binding : MC.field_71474_y.field_74324_K) {
                // Only the state at the end of each tick is compared, so a press and release
                // within one tick go unreported.
                if (held.put(binding, binding.func_151470_d()) != binding.func_151470_d()) {
                    changes.add((binding.func_151470_d() ? "down: " : "up: ") + I18n.func_135052_a(binding.func_151464_g()));
                }
            }
        }
        return changes;
    }

    /**
     * Draws the open screen once and gives its text row by row, top to bottom, a column every 6
     * pixels.
     */
    public static List<String> frame() {
        FontRenderer font = MC.field_71466_p;
        // Text recorded by earlier draws is dropped first.
        font.drawn.clear();
        MC.field_71462_r.func_230430_a_(new MatrixStack(), 0, 0, 0);
        TreeMap<Integer, StringBuilder> rows = new TreeMap<>();
        for (FontRenderer.DrawnText text : font.drawn) {
            StringBuilder row = rows.computeIfAbsent(text.y(), y -> new StringBuilder());
            // For example x 40 gives column 6; any x below 0 gives column 0.
            int column = Math.max(0, text.x() / 6);
            while (row.length() < column + text.text().length()) row.append(' ');
            // Text drawn later overwrites whatever it overlaps.
            row.replace(column, column + text.text().length(), text.text());
        }
        List<String> frame = new ArrayList<>();
        rows.values().forEach(row -> frame.add(row.toString().stripTrailing()));
        return frame;
    }
}
