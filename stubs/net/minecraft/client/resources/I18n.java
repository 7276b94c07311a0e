package net.minecraft.client.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonParser;

/**
 * Stand-in for the game's translations: the en_us lang files of the game and of each mod on the
 * class path (named by the modId lines of its META-INF/mods.toml), read on first use. An unknown key
 * gives the key.
 */
public class I18n {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static Map<String, String> translations;

    /**
     * Unlike the game's I18n, which formats arguments into the text of the selected language, this
     * stub takes no arguments and reads only the en_us files, once, on its first call.
     */
    public static String func_135052_a(String key) {
        if (translations == null) translations = load();
        return translations.getOrDefault(key, key);
    }

    private static Map<String, String> load() {
        ClassLoader loader = I18n.class.getClassLoader();
        List<String> namespaces = new ArrayList<>(List.of("minecraft"));
        Map<String, String> result = new HashMap<>();
        try {
            for (URL modsToml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                try (InputStream in = modsToml.openStream()) {
                    Matcher matcher = MOD_ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    while (matcher.find()) namespaces.add(matcher.group(1));
                }
            }
            for (String namespace : namespaces) {
                InputStream in = loader.getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
                if (in == null) continue;
                try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                            .forEach(entry -> result.put(entry.getKey(), entry.getValue().getAsString()));
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot read the lang files", e);
        }
        return result;
    }
}
