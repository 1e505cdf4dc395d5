// Stand-in for Minecraft's net.minecraft.world.gen.GenerationStage: the steps of a chunk's generation.
package net.minecraft.world.gen;

public class GenerationStage {
	/** The decoration steps the mod adds features to, in the game's order. */
	public enum Decoration {
		UNDERGROUND_ORES, VEGETAL_DECORATION
	}
}
