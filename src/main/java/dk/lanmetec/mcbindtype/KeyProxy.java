/*
 * Wraps a KeyBinding with its translated name and category and simulates presses of it. doPress
 * queues presses and update plays them out one at a time. One update call rebinds the binding to a
 * synthetic key with no modifier and an always-active conflict context, then calls func_225593_a_
 * with true. The next call passes false and restores the saved key, modifier and context. The
 * synthetic key is registered through reflection when the class loads, and loading fails if that
 * does not work.
 */
package dk.lanmetec.mcbindtype;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Optional;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraftforge.client.settings.IKeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class KeyProxy {

    private static final String KEY_DESCRIPTOR = "key.keyboard.dopefish";
    private static final int KEY_CODE = 123456; // Far outside the range of real key codes

    private static final Logger LOG = LogManager.getLogger();

    KeyBinding binding; // The keybind that backs this
    /**
     * Display strings translated once through I18n at construction; the search matches against the
     * name.
     */
    String category;
    String name;

    public String getName() { return name; }
    public String getCategory() { return category; }

    public KeyProxy(KeyBinding binding) {
        String canonicalName = binding.func_151464_g();
        String canonicalCategory = binding.func_151466_e();

        this.name = I18n.func_135052_a(canonicalName);
        this.category = I18n.func_135052_a(canonicalCategory);

        this.binding = binding;
    }

    public void doPress() {
        doPress(this);
    }

    /**
     * FIFO queue of pending presses; the same proxy can be queued more than once, and each entry
     * gives its own press.
     */
    private static ArrayList<ActivationContext> needsHandling = new ArrayList<>();
    /**
     * The press currently held, or null; the next update call releases it.
     */
    private static ActivationContext toDeactivate = null;
    /**
     * Synthetic input looked up after registration; it stays null until the static block finishes.
     */
    private static InputMappings.Input INPUT_BINDING = null;

    static {
        // Picks a declared method of InputMappings.Type that takes three parameters, the first of
        // type InputMappings.Type; findAny takes whichever one matches.
        Optional<Method> registerMethod = Arrays.stream(InputMappings.Type.class.getDeclaredMethods())
                .filter(m -> m.getParameterCount() == 3 && m.getParameterTypes()[0] == InputMappings.Type.class).findAny();

        if (!registerMethod.isPresent()) {
            throw new RuntimeException("Cannot locate key registration method. We can't work");
        }

        Method method = registerMethod.get();
        // setAccessible lets the call reach a non-public method, and the null receiver passed to
        // invoke requires the method to be static.
        method.setAccessible(true);

        // Each failure becomes a RuntimeException thrown during class initialisation, so the first
        // use of KeyProxy fails.
        try {
            method.invoke(null, InputMappings.Type.KEYSYM, KEY_DESCRIPTOR, KEY_CODE);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Security manager prevents us from calling key reg method. We can't work");
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Error calling key registration method. We can't work");
        }

        // The key is now registered under KEY_DESCRIPTOR, so it can be looked up by its code
        INPUT_BINDING = InputMappings.Type.KEYSYM.func_197944_a(KEY_CODE);
    }

    /**
     * Only enqueues; the binding is not touched until update runs.
     */
    public static void doPress(KeyProxy proxy) {
        ActivationContext context = new ActivationContext();
        context.proxy = proxy;
        needsHandling.add(context);

        LOG.log(Level.INFO, "Pressing command: " + proxy.name);
    }

    /**
     * Each call does one step, and a release takes priority over starting a new press, so each
     * press is held for exactly one interval between calls. Example: with A and B queued, the
     * calls go activate A, release A, activate B, release B.
     */
    public static void update() {
        boolean alreadyHandling = toDeactivate != null;

        if (alreadyHandling) {
            handleDeactivate(toDeactivate);
            toDeactivate = null;
        } else if (!needsHandling.isEmpty()) {
            toDeactivate = needsHandling.get(0);
            needsHandling.remove(0);
            handleActivate(toDeactivate);
        }
    }

    /**
     * Saves and swaps the mapping before calling func_225593_a_ with true, so pop can put back
     * what was there.
     */
    private static void handleActivate(ActivationContext context) {
        context.push();
        context.proxy.binding.func_225593_a_(true);
    }

    /**
     * Passes false while the synthetic key is still bound, then restores the original mapping.
     */
    private static void handleDeactivate(ActivationContext context) {
        context.proxy.binding.func_225593_a_(false);
        context.pop();
    }

    /**
     * One queued press plus the binding state it replaced; pop must follow push on the same
     * context, because before push the saved fields are null.
     */
    private static class ActivationContext {

        public KeyProxy proxy;

        public InputMappings.Input originalKey;
        public KeyModifier originalModifier;
        public IKeyConflictContext originalContext;

        public void push() {
            originalKey = proxy.binding.getKey();
            originalModifier = proxy.binding.getKeyModifier();
            originalContext = proxy.binding.getKeyConflictContext();

            proxy.binding.setKeyConflictContext(PassThroughConflictContext.INSTANCE);
            proxy.binding.setKeyModifierAndCode(KeyModifier.NONE, INPUT_BINDING);
        }

        public void pop() {
            proxy.binding.setKeyConflictContext(originalContext);
            proxy.binding.setKeyModifierAndCode(originalModifier, originalKey);
        }
    }

}
