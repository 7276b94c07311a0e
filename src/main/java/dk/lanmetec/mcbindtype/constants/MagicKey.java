package dk.lanmetec.mcbindtype.constants;

public class MagicKey {
    /**
     * The descriptor and code must stay paired, since KeyActivatorService registers them together
     * as one synthetic key.
     */
    public static final String KEY_DESCRIPTOR = "key.keyboard.dopefish";
    /**
     * KeyActivatorService sends this as both the key and the scan code when it fires the key.
     */
    public static final int KEY_CODE = 123456;
}
