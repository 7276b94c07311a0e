package dk.lanmetec.mcbindtype;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import dk.lanmetec.mcbindtype.models.KeyProxy;
import dk.lanmetec.mcbindtype.models.SuggestionRequest;
import dk.lanmetec.mcbindtype.services.KeybindSuggestionsService;
import host.GameHost;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the mod once, as the game does, and gives each test a new login in its own game directory.
 */
public abstract class TestGame {
    public static final Minecraft MC = Minecraft.func_71410_x();
    /**
     * The mod is made and loading completed once per run; later logins only post the login event.
     */
    private static boolean started;

    @TempDir
    protected Path gameDir;

    @BeforeEach
    protected void loginToANewGameDirectory() {
        login(gameDir);
    }

    public static void login(Path gameDir) {
        // Closes any screen a previous test left open.
        MC.func_147108_a(null);
        // Set before the login event, so the mod sees this test's directory.
        MC.field_71412_D = gameDir.toFile();
        if (started) MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggedInEvent());
        else GameHost.start();
        started = true;
    }

    /**
     * Plays the lines as the host does, each followed by twenty ticks, and gives the held-state changes.
     */
    public static List<String> play(String... lines) {
        List<String> changes = new ArrayList<>();
        for (String line : lines) {
            GameHost.act(line);
            changes.addAll(GameHost.tick(20));
        }
        return changes;
    }

    /**
     * The prompt's rows below its title and search bar, spaces collapsed: "- " marks the selected
     * row and "F " a favourite.
     */
    public static List<String> rows() {
        // The first two rows are the title and the search bar.
        return GameHost.frame().stream().skip(2).map(row -> row.trim().replaceAll("\\s+", " ")).toList();
    }

    public static KeyProxy proxy(String search) {
        // The first suggestion for the search, with no recent picks allowed.
        return KeybindSuggestionsService.getSuggestions(new SuggestionRequest(search), 1, 0).get(0);
    }
}
