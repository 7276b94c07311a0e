/*
 * Mod entry point whose constructor runs LifecycleHandler.init only on the client.
 */
package dk.lanmetec.mcbindtype;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;

@Mod(GlobalConstants.MOD_ID)
public class MCBindType {
    public MCBindType() {
        DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> LifecycleHandler::init);
    }
}
