/*
 * Stores favourite bindings as a text file with one name-key|category-key line each, under
 * mod_data/mcbindtype in a directory taken from the client instance. saveFavorites rewrites the
 * whole file from a set; loadFavorites reads it back and maps each line onto one of the given
 * KeyProxy objects, so the returned set holds those same instances. I/O failures are logged, and
 * on load they give an empty set.
 */
package dk.lanmetec.mcbindtype.services;

import dk.lanmetec.mcbindtype.constants.Identifiers;
import dk.lanmetec.mcbindtype.models.KeyProxy;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;

import net.minecraft.client.Minecraft;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FavoritesIOService {

    private static Logger logger = LogManager.getLogger(Identifiers.MOD_ID);

    private final static String fileName = "favorites.txt";

    private static Path getDataFile() throws IOException {
        Minecraft MC = Minecraft.func_71410_x();
        String baseDir = MC.field_71412_D.getPath();
        Path mod_data = Paths.get(baseDir, "mod_data", "mcbindtype");
        // Creates the folders on every call so neither save nor load fails for a missing
        // directory; the file itself may still be absent.
        Files.createDirectories(mod_data);
        return Paths.get(mod_data.toString(), fileName);
    }

    public static void saveFavorites(HashSet<KeyProxy> bindings) {
        try {
            Path file = getDataFile();
            // FileWriter without append truncates, so after a successful save the file holds
            // exactly the current set.
            FileWriter writer = new FileWriter(file.toString());
            for (KeyProxy p : bindings) {
                writer.write(p.getBinding().func_151464_g() + '|' + p.getBinding().func_151466_e() + "\n");
            }
            writer.close();
        } catch (IOException e) {
            logger.log(Level.ERROR, e);
        }
    }

    public static HashSet<KeyProxy> loadFavorites(KeyProxy[] fromTheseBindings) {
        try {
            HashSet<KeyProxy> favoritesList = new HashSet<>();
            Path file = getDataFile();
            BufferedReader reader = new BufferedReader(new FileReader(file.toString()));
            // A line such as "key.jump|key.categories.movement" splits on the escaped pipe into
            // the two keys; a line that matches no given binding is skipped, and the first match
            // ends the inner search.
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                System.out.println(line);
                String[] segments = line.split("\\|");
                for (KeyProxy p : fromTheseBindings) {
                    if (p.getBinding().func_151464_g().equals(segments[0]) && p.getBinding().func_151466_e().equals(segments[1])) {
                        favoritesList.add(p);
                        break;
                    }
                }
            }
            reader.close();
            return favoritesList;
        } catch (IOException e) {
            logger.log(Level.ERROR, e);
            return new HashSet<>();
        }
    }
}
