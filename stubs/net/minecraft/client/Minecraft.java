package net.minecraft.client;

import java.io.File;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.world.ClientWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/**
 * Stand-in for the game client, which is not rebuilt: one instance holding the open screen, the
 * world, the settings, the keyboard and the font, with the game's tick order.
 */
public class Minecraft {
    private static final Minecraft instance = new Minecraft();

    public Screen field_71462_r;
    public ClientWorld field_71441_e;
    public final GameSettings field_71474_y = new GameSettings();
    public final KeyboardListener field_195559_v = new KeyboardListener(this);
    public final FontRenderer field_71466_p = new FontRenderer();
    public File field_71412_D = new File("run");
    private final MainWindow window = new MainWindow(1L);

    public static Minecraft func_71410_x() {
        return instance;
    }

    public MainWindow func_228018_at_() {
        return window;
    }

    /**
     * Runs the task at once: the stand-in has only the client thread.
     */
    public void execute(Runnable task) {
        task.run();
    }

    /**
     * Shows a screen, or closes the open one when given null, telling the old screen it is removed.
     * A new screen is sized 427 by 240, the game's default window at GUI scale 2.
     */
    public void func_147108_a(Screen screen) {
        if (field_71462_r != null) field_71462_r.func_231164_f_();
        // Unlike the game, closing with no world does not open the title screen.
        field_71462_r = screen;
        if (screen != null) screen.func_231158_b_(this, 427, 240);
    }

    /**
     * One game tick: the client tick event's start, the open screen's tick, then the event's end.
     */
    public void func_71407_l() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (field_71462_r != null) field_71462_r.func_231023_e_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
