package com.mojang.blaze3d.systems;

/**
 * Stand-in for the game's render state. The renderer is not rebuilt, so setting a colour does nothing.
 */
public class RenderSystem {
    public static void color4f(float red, float green, float blue, float alpha) {
    }
}
