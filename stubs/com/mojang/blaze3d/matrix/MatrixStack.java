// Stand-in for Mojang's com.mojang.blaze3d.matrix.MatrixStack: the transform a screen draws with (nothing is drawn here).
package com.mojang.blaze3d.matrix;

/**
 * Empty here, unlike Minecraft's MatrixStack, which holds a stack of transforms with push and pop.
 */
public class MatrixStack {
}
