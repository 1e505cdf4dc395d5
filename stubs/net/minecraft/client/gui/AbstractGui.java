// Stand-in for Minecraft's net.minecraft.client.gui.AbstractGui: drawing helpers (nothing is drawn here).
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

public abstract class AbstractGui {
	/** Draws the part of the bound texture from u, v of the given size at x, y. */
	public void func_238474_b_(MatrixStack matrixStack, int x, int y, int u, int v, int width, int height) {
	}
}
