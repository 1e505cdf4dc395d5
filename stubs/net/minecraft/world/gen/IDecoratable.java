// Stand-in for Minecraft's net.minecraft.world.gen.IDecoratable: something placements can be added to.
package net.minecraft.world.gen;

import net.minecraft.world.gen.placement.ConfiguredPlacement;

public interface IDecoratable<R> {
	R func_227228_a_(ConfiguredPlacement<?> placement);

	/** At a random height from 0 up to maxY. */
	default R func_242733_d(int maxY) {
		return func_227228_a_(new ConfiguredPlacement<>("range", maxY));
	}

	/** At a random column of the chunk. */
	default R func_242728_a() {
		return func_227228_a_(new ConfiguredPlacement<>("square", null));
	}

	/** Tried count times. */
	default R func_242731_b(int count) {
		return func_227228_a_(new ConfiguredPlacement<>("count", count));
	}
}
