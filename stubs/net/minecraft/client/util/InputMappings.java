package net.minecraft.client.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's input table: one input object per key code and type.
 */
public class InputMappings {
    public enum Type {
        KEYSYM;

        private final Map<Integer, Input> inputs = new HashMap<>();

        /**
         * Gets the input for a code, registering a new one the first time.
         */
        public Input func_197944_a(int code) {
            if (!inputs.containsKey(code)) func_197947_a(this, "key.keyboard." + code, code);
            return inputs.get(code);
        }

        private static void func_197947_a(Type type, String name, int code) {
            type.inputs.put(code, new Input(name, type, code));
        }
    }

    public static final class Input {
        private final String name;
        private final Type type;
        private final int code;

        private Input(String name, Type type, int code) {
            this.name = name;
            this.type = type;
            this.code = code;
        }
    }
}
