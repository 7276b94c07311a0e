package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/**
 * Stand-in for the mod loader's input events: KeyInputEvent follows each key event, with the
 * modifiers held.
 */
public class InputEvent extends Event {
    public static class KeyInputEvent extends InputEvent {
        private final int modifiers;

        /**
         * Only the modifiers; the mod loader's also carries key, scan code and action.
         */
        public KeyInputEvent(int modifiers) {
            this.modifiers = modifiers;
        }

        public int getModifiers() {
            return modifiers;
        }
    }
}
