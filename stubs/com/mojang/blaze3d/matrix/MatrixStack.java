package com.mojang.blaze3d.matrix;

/**
 * Stand-in for the game's matrix stack. The renderer is not rebuilt, so scaling does nothing.
 */
public class MatrixStack {
    public void func_227862_a_(float x, float y, float z) {
    }
}
