package dk.lanmetec.mcbindtype;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Registers the mod's listeners and the key that opens the command screen.
 */
public class LifecycleHandler {
    private static final Logger LOG = LogManager.getLogger();

    private static Minecraft MC; // Set in init()

    /**
     * Defaults to Ctrl plus GLFW key 74, the keypad minus key, and works in any context.
     */
    public static final KeyBinding openPrompt = new KeyBinding(
            "key.mcbindtype.opengui",
            KeyConflictContext.UNIVERSAL,
            KeyModifier.CONTROL,
            InputMappings.Type.KEYSYM,
            74,
            "key.categories.mcbindtype");

    public static void init() {
        IEventBus fmlEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        fmlEventBus.addListener(EventPriority.NORMAL, false, FMLLoadCompleteEvent.class, LifecycleHandler::onModLoad);

        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, TickEvent.ClientTickEvent.class, LifecycleHandler::onTick);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, ClientPlayerNetworkEvent.LoggedInEvent.class, LifecycleHandler::onWorldLoad);

        MC = Minecraft.func_71410_x();
    }

    private static void onModLoad(FMLLoadCompleteEvent loadCompleteEvent) {
        ClientRegistry.registerKeyBinding(openPrompt);
    }

    /**
     * Proxies are rebuilt on each login so they pick up bindings registered after startup.
     */
    private static void onWorldLoad(ClientPlayerNetworkEvent.LoggedInEvent loggedInEvent) {
        if (Minecraft.func_71410_x().field_71441_e != null) {
            KeybindSuggestionManager.init();
        }
    }

    private static void onTick(TickEvent.ClientTickEvent event) {
        // if we're not in the process of doing something else
        if (openPrompt.func_151468_f() && MC.field_71462_r == null)
            openCommandScreen();

        // Queued presses only advance with no screen open, which is why enter closes the command
        // screen before pressing.
        if (MC.field_71462_r == null)
            KeyProxy.update();
    }

    public static void openCommandScreen() {

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71462_r == null) {
            LOG.log(Level.INFO, "Opening command screen");
            mc.func_147108_a(new CommandScreen());
        }
    }
}
