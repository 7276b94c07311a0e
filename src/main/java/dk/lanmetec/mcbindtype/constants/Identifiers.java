/*
 * Holds the single mod identifier string, used here to name the logger.
 */
package dk.lanmetec.mcbindtype.constants;

public class Identifiers {
    public final static String MOD_ID = "mcbindtype";
}
