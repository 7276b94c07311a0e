/*
 * A key conflict context that is always active and never conflicts; KeyProxy swaps it in while a
 * simulated press is held.
 */
package dk.lanmetec.mcbindtype;

import net.minecraftforge.client.settings.IKeyConflictContext;

public class PassThroughConflictContext implements IKeyConflictContext {

    public static final PassThroughConflictContext INSTANCE = new PassThroughConflictContext();

    public boolean isActive() {
        return true;
    }

    public boolean conflicts(IKeyConflictContext other) {
        return false;
    }
}
