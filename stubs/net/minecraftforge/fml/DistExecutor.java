package net.minecraftforge.fml;

import java.io.Serializable;
import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

/**
 * Stand-in for the mod loader's side switch. The stand-in game is the client, so code for the
 * client runs.
 */
public class DistExecutor {
    public interface SafeRunnable extends Runnable, Serializable {
    }

    public static void safeRunWhenOn(Dist dist, Supplier<SafeRunnable> toRun) {
        if (dist == Dist.CLIENT) toRun.get().run();
    }
}
