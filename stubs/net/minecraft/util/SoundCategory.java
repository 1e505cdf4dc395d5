// Stand-in for Minecraft's net.minecraft.util.SoundCategory: the volume group a played sound belongs to.
package net.minecraft.util;

public enum SoundCategory {
	PLAYERS;
}
