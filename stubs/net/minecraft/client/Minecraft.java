// Stand-in for Minecraft's net.minecraft.client.Minecraft: the client, here only the screen it shows.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft {
	private static final Minecraft instance = new Minecraft();
	private final TextureManager textureManager = new TextureManager();
	@Nullable
	public Screen field_71462_r;

	public static Minecraft func_71410_x() {
		return instance;
	}

	public TextureManager func_110434_K() {
		return textureManager;
	}

	/** Shows the screen, laid out for the game's default window (854 by 480 at a gui scale of 2). */
	public void func_147108_a(@Nullable Screen screen) {
		// Null only clears the shown screen here; with no world loaded, the game opens its title
		// screen instead.
		field_71462_r = screen;
		if (screen != null)
			screen.func_231158_b_(this, 427, 240);
	}
}
