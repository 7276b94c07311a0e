package dk.lanmetec.mcbindtype;

import dk.lanmetec.mcbindtype.constants.KeyBindings;
import dk.lanmetec.mcbindtype.services.ActiveModifierService;
import dk.lanmetec.mcbindtype.services.KeyActivatorService;
import dk.lanmetec.mcbindtype.services.KeybindSuggestionsService;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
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
     * Defaults to Ctrl plus GLFW key 74, the J key, and works in any context.
     */
    public static final KeyBinding openPrompt = KeyBindings.openPrompt;

    public static void init() {
        IEventBus fmlEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        fmlEventBus.addListener(EventPriority.NORMAL, false, FMLLoadCompleteEvent.class, LifecycleHandler::onModLoad);

        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, TickEvent.ClientTickEvent.class, LifecycleHandler::onTick);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, ClientPlayerNetworkEvent.LoggedInEvent.class, LifecycleHandler::onWorldLoad);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, InputEvent.KeyInputEvent.class, ActiveModifierService::onKeyPress);

        MC = Minecraft.func_71410_x();
    }

    private static void onModLoad(FMLLoadCompleteEvent loadCompleteEvent) {
        KeyBindings.register();
    }

    /**
     * Proxies are rebuilt on each login so they pick up bindings registered after startup.
     */
    private static void onWorldLoad(ClientPlayerNetworkEvent.LoggedInEvent loggedInEvent) {
        if (Minecraft.func_71410_x().field_71441_e != null) {
            KeybindSuggestionsService.init();
            KeyActivatorService.init();
        }
    }

    private static void onTick(TickEvent.ClientTickEvent event) {
        // The event comes at the start and at the end of each tick; only the end is used.
        if (event.phase != TickEvent.Phase.END) return;

        // if we're not in the process of doing something else
        if (openPrompt.func_151468_f() && MC.field_71462_r == null)
            openCommandScreen();

        if (KeyBindings.repeatCommand.func_151468_f())
            KeyActivatorService.repeatLastAction();

        // Runs every tick: queued presses only start with no screen open, which is why enter
        // closes the command screen before pressing.
        KeyActivatorService.update();
    }

    public static void openCommandScreen() {

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71462_r == null) {
            LOG.log(Level.INFO, "Opening command screen");
            dk.lanmetec.mcbindtype.ui.CommandScreen.open();
        }
    }
}
