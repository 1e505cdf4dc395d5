// Stand-in for Minecraft's net.minecraft.nbt.INBT: a value in a tag tree.
package net.minecraft.nbt;

public interface INBT {
	/** The kind of tag (10 a compound, 9 a list). */
	byte func_74732_a();
}
