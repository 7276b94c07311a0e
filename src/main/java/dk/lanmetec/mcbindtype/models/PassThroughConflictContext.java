/*
 * Supplies a key conflict context that is always active and conflicts with nothing, shared through
 * one static instance.
 */
package dk.lanmetec.mcbindtype.models;

import net.minecraftforge.client.settings.IKeyConflictContext;

/**
 * Key conflict context that wont do anything
 */
public class PassThroughConflictContext implements IKeyConflictContext{
    public final static PassThroughConflictContext INSTANCE = new PassThroughConflictContext();
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public boolean conflicts(IKeyConflictContext iKeyConflictContext) {
        // Returning false means no other binding is ever reported as clashing with one that uses
        // this context.
        return false;
    }
}
