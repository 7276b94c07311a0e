/*
 * Adds a Ctrl+J prompt key that opens MCBindTypeScreen, and wraps the client's key bindings in
 * KeyProxy objects. init must run first: it attaches onModLoad to the mod bus, attaches onTick and
 * onWorldLoad to the Forge bus, and caches MC. onModLoad registers openPrompt, and each login
 * builds a KeyProxy for every entry of MC.field_71474_y.field_74324_K. At the end of each client
 * tick, while MC.field_71462_r is null, onTick checks openPrompt and runs KeyProxy.update.
 */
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
import org.lwjgl.glfw.GLFW;

public class MCBindTypeLifeCycleHandler {
    private static final Logger LOG = LogManager.getLogger();

    /**
     * Set only in init; onTick and onWorldLoad read it, so neither may fire before init has run.
     */
    private static Minecraft MC;

    /**
     * Defaults to Ctrl+J with the UNIVERSAL conflict context, and has no effect until onModLoad
     * registers it.
     */
    public static final KeyBinding openPrompt = new KeyBinding(
            "key.mcbindtype.opengui",
            KeyConflictContext.UNIVERSAL,
            KeyModifier.CONTROL,
            InputMappings.Type.KEYSYM,
            GLFW.GLFW_KEY_J,
            "key.categories.mcbindtype"
    );

    public static void init() {
        IEventBus fmlEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        fmlEventBus.addListener(EventPriority.NORMAL, false, FMLLoadCompleteEvent.class, MCBindTypeLifeCycleHandler::onModLoad);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, TickEvent.ClientTickEvent.class, MCBindTypeLifeCycleHandler::onTick);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, ClientPlayerNetworkEvent.LoggedInEvent.class, MCBindTypeLifeCycleHandler::onWorldLoad);
        MC = Minecraft.func_71410_x();
    }

    private static void onModLoad(FMLLoadCompleteEvent loadCompleteEvent) {
        ClientRegistry.registerKeyBinding(openPrompt);
    }

    private static void onWorldLoad(ClientPlayerNetworkEvent.LoggedInEvent loggedInEvent) {
        // The null check calls func_71410_x() afresh, while the loop reads the cached MC; no
        // proxies are made when field_71441_e is null.
        if (Minecraft.func_71410_x().field_71441_e != null) {
            KeyBinding[] bindings = MC.field_71474_y.field_74324_K;
            for(KeyBinding b: bindings){
                // The object is not kept here; each later login runs this loop again over the same
                // array.
                new KeyProxy(b);
            }
        }
    }

    private static void onTick(TickEvent.ClientTickEvent event) {
        // The event comes at the start and at the end of each tick; only the end is used.
        if (event.phase != TickEvent.Phase.END) return;

        // Both checks need MC.field_71462_r to be null, so the prompt key and KeyProxy.update are
        // handled only in that state.
        if (openPrompt.func_151468_f() && MC.field_71462_r == null) {
            openCommandScreen();
        }
        if (MC.field_71462_r == null) {
            KeyProxy.update();
        }
    }
    /**
     * Repeats the field_71462_r null check, so callers other than onTick get no new screen while
     * it is set.
     */
    public static void openCommandScreen() {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71462_r == null) {
            LOG.log(Level.INFO, "Opening command screen");
            mc.func_147108_a(new MCBindTypeScreen());
        }
    }
}
