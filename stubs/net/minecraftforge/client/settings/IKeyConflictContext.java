package net.minecraftforge.client.settings;

/**
 * Stand-in for the mod loader's key conflict context: when a binding may react.
 */
public interface IKeyConflictContext {
    boolean isActive();

    boolean conflicts(IKeyConflictContext other);
}
