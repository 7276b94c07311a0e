package net.minecraft.client;

/**
 * Stand-in for the game's window, which is not rebuilt: it only has a handle to pass with key events.
 */
public class MainWindow {
    private final long handle;

    public MainWindow(long handle) {
        this.handle = handle;
    }

    public long func_198092_i() {
        return handle;
    }
}
