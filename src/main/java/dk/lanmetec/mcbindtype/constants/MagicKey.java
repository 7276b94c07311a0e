package dk.lanmetec.mcbindtype.constants;

public class MagicKey {
    /**
     * The descriptor and code must stay paired, since KeyActivatorService registers them together
     * as one synthetic key.
     */
    public static final String KEY_DESCRIPTOR = "key.keyboard.dopefish";
    /**
     * KeyActivatorService also uses 123456 as a literal when it fires the key, so both must change
     * together.
     */
    public static final int KEY_CODE = 123456;
}
