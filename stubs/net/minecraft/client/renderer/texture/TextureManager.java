// Stand-in for Minecraft's net.minecraft.client.renderer.texture.TextureManager: binds textures to draw with (nothing is drawn here).
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
	public void func_110577_a(ResourceLocation texture) {
	}
}
