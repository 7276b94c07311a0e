/*
 * Fires a chosen key binding by temporarily rebinding it to a synthetic key registered at class
 * load, then injecting press and release events for that key through the client's keyboard
 * handler. Requests are queued as ActivationContext objects. Each call to update advances a stage
 * machine that takes one context at a time from the queue, pushes the rebinding, sends the press,
 * optionally holds, sends the release and finally pops the original binding back. A hold stays at
 * stage 3 until releaseHeld or a queued single press ends it.
 */
package dk.lanmetec.mcbindtype.services;

import dk.lanmetec.mcbindtype.constants.MagicKey;
import dk.lanmetec.mcbindtype.models.KeyProxy;
import dk.lanmetec.mcbindtype.models.PassThroughConflictContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraftforge.client.settings.IKeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

import org.lwjgl.glfw.GLFW;

public class KeyActivatorService {

    private static final Minecraft MC = Minecraft.func_71410_x();

    /**
     * This is the context that repeatLastAction re-queues; the same object is reused, which works
     * because pop clears its saved state.
     */
    private static ActivationContext lastActivation = null;

    /**
     * First-in, first-out queue of pending contexts; update takes the head only while idle.
     */
    private final static ArrayList<ActivationContext> needsHandling = new ArrayList<>();

    private static final InputMappings.Input magicKeyBinding;

    /**
     * The context currently in the stage machine, set at stage 0 and cleared when stage 12 or the
     * default branch pops it.
     */
    private static ActivationContext activeContext;

    /*
    0  : Idle
    1  : Press
    2  : Pressed
    3  : Held
    9  : Release held
    10 : Release
    11 : Wait for release handle
    12 : Release handled
     */
    private static int activationStage;

    static{
        // Picks any declared three-parameter method of InputMappings.Type whose first parameter is
        // a Type, and calls it statically to register the synthetic key; if the search or the call
        // fails, the exception escapes the static initialiser and the class cannot be used.
        Optional<Method> candidate = Arrays.stream(InputMappings.Type.class.getDeclaredMethods()).filter(
                m ->  m.getParameterCount() == 3 && m.getParameterTypes()[0] == InputMappings.Type.class
        ).findAny();
        if(!candidate.isPresent()){
            throw new RuntimeException("Cannot locate key registration method. We can't work");
        }
        Method method = candidate.get();
        method.setAccessible(true);
        try {
            method.invoke(null, InputMappings.Type.KEYSYM, MagicKey.KEY_DESCRIPTOR, MagicKey.KEY_CODE);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Security manager prevents us from calling key reg method. We can't work");
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Error calling key registration method. We can't work");
        }
        // Looks up the input for the synthetic code after the registration call; every context is
        // rebound to this one input.
        magicKeyBinding = InputMappings.Type.KEYSYM.func_197944_a(MagicKey.KEY_CODE);
        activeContext = null;
        activationStage = 0;
    }

    /**
     * Clears the queue and the last activation but leaves activationStage and activeContext
     * untouched, so an activation already in progress still finishes.
     */
    public static void init(){
        lastActivation = null;
        needsHandling.clear();
    }

    public static void repeatLastAction(){
        // Skips re-queuing only when the same context already sits at the tail: with
        // lastActivation A, queue [B, A] stays as it is, while [A, B] becomes [A, B, A].
        if(lastActivation != null && (needsHandling.isEmpty() || needsHandling.get(needsHandling.size()-1)!= lastActivation)){
            needsHandling.add(lastActivation);
        }
    }

    /**
     * Type 1 marks a hold, so the machine stops at stage 3 after the press.
     */
    public static void doOnePressAndHold(KeyProxy proxy){
        var context = new ActivationContext(proxy, 1);
        lastActivation = context;
        needsHandling.add(context);
    }

    public static boolean releaseHeld(){
        // Only a hold that has reached stage 3 can be released here; a hold still queued or
        // starting returns false and is left to the stage 3 check.
        if(activationStage == 3){
            activationStage = 9;
            return true;
        }
        return false;
    }

    public static void doOnePressAndRelease(KeyProxy proxy){
        // Releasing first lets any held binding finish before this new press is handled.
        releaseHeld();
        var context = new ActivationContext(proxy, 0);
        lastActivation = context;
        needsHandling.add(context);
    }

    public static void update(){
        // While the last key event carried any modifier, the machine does not advance at all until
        // a later key event reports none.
        if(ActiveModifierService.getAreModifiersPresent()){
            return;
        }
        switch(activationStage){
            case 0:
                // A context is taken only when the queue is non-empty and MC.field_71462_r is
                // null; otherwise the machine stays idle.
                if(needsHandling.isEmpty() || MC.field_71462_r != null) break;
                activeContext = needsHandling.get(0);
                needsHandling.remove(0);
                // The rebinding is applied on this call, and the press is sent on the next one.
                activeContext.push(magicKeyBinding);
                activationStage++;
                break;
            case 1:
                // Sends a press for the synthetic key code. It is scheduled on the client thread.
                MC.execute(() -> MC.field_195559_v.func_197961_a(MC.func_228018_at_().func_198092_i(),
                        MagicKey.KEY_CODE,
                        MagicKey.KEY_CODE,
                        GLFW.GLFW_PRESS,
                        0));
                activationStage++;
                break;
            case 2:
                // A single press jumps straight to 10, so it runs through stages 0, 1, 2, 10, 11
                // and 12: six update calls from dequeue to restored binding.
                if(activeContext.isHoldIndefinetly()) activationStage++;
                else activationStage = 10;
                break;
            case 3:
                // Awaiting reset. A single press waiting in the queue releases the hold first, also
                // one asked for while this hold was still queued or starting.
                if(needsHandling.stream().anyMatch(c -> !c.isHoldIndefinetly())) activationStage = 9;
                break;
            case 9:
                // Stage 9 only spends one update before the release is sent at 10.
                activationStage = 10;
                break;
            case 10:
                // Sends the matching release. The next two ticks give the release time to be
                // handled before the binding is restored.
                MC.execute(() -> MC.field_195559_v.func_197961_a(MC.func_228018_at_().func_198092_i(),
                        MagicKey.KEY_CODE,
                        MagicKey.KEY_CODE,
                        GLFW.GLFW_RELEASE,
                        0));
                activationStage++;
                break;
            case 11:
                activationStage++;
                break;
            case 12:
                // Restores the original key, modifier and conflict context, then goes idle so the
                // next queued context can start.
                activeContext.pop();
                activeContext = null;
                activationStage = 0;
                break;
            default:
                // Catches any stage not handled above, such as 4 to 8, which nothing here assigns,
                // by restoring any active binding and going idle.
                if(activeContext != null) {
                    activeContext.pop();
                    activeContext = null;
                }
                activationStage = 0;
        }
    }

    /**
     * Saves and restores one binding's key, modifier and conflict context around an activation;
     * activationType is 0 for press-and-release and 1 for hold.
     */
    private static class ActivationContext{
        private final KeyProxy proxy;
        private final Minecraft mc;
        private InputMappings.Input originalKey;
        private KeyModifier originalModifier;
        private IKeyConflictContext originalContext;

        private final int activationType;

        public boolean isHoldIndefinetly(){
            return activationType == 1;
        }

        public ActivationContext(KeyProxy proxy, int activationType){
            this.activationType = activationType;
            this.proxy = proxy;
            this.mc = Minecraft.func_71410_x();
            originalKey = null;
            originalContext = null;
            originalModifier = null;
        }

        public void push(InputMappings.Input input){
            // This guard keeps a second push from overwriting the saved originals with the
            // synthetic key.
            if(originalKey != null) return;
            originalKey = proxy.getBinding().getKey();
            originalModifier = proxy.getBinding().getKeyModifier();
            originalContext = proxy.getBinding().getKeyConflictContext();

            // The pass-through context and the empty modifier let the synthetic key trigger the
            // binding whatever context or modifier it normally has.
            proxy.getBinding().setKeyConflictContext(PassThroughConflictContext.INSTANCE);
            proxy.getBinding().setKeyModifierAndCode(KeyModifier.NONE, input);

            // Mirrors the new input into the game settings and calls KeyBinding.func_74508_b; pop
            // repeats both calls with the saved key, so the two stay in step.
            mc.field_71474_y.func_198014_a(proxy.getBinding(), input);
            KeyBinding.func_74508_b();
        }

        public void pop(){
            if(originalKey == null) return;
            proxy.getBinding().setKeyConflictContext(originalContext);
            proxy.getBinding().setKeyModifierAndCode(originalModifier, originalKey);

            mc.field_71474_y.func_198014_a(proxy.getBinding(), originalKey);
            KeyBinding.func_74508_b();

            // Clearing the saved state lets the same context be pushed again when repeatLastAction
            // re-queues it.
            originalContext = null;
            originalKey = null;
            originalModifier = null;
        }
    }
}
