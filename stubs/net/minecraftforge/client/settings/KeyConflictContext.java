package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

/**
 * Stand-in for the mod loader's conflict contexts: UNIVERSAL is always active, GUI only while a
 * screen is open.
 */
public enum KeyConflictContext implements IKeyConflictContext {
    /**
     * No IN_GAME value, unlike the mod loader's.
     */
    UNIVERSAL {
        public boolean isActive() {
            return true;
        }
    },
    GUI {
        public boolean isActive() {
            return Minecraft.func_71410_x().field_71462_r != null;
        }
    };

    public boolean conflicts(IKeyConflictContext other) {
        return this == other || this == UNIVERSAL || other == UNIVERSAL;
    }
}
