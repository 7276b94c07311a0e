/*
 * Holds the mod id string that MCBindType's @Mod annotation uses.
 */
package dk.lanmetec.mcbindtype;

public class GlobalConstants {
    public static final String MOD_ID = "mcbindtype";
}
