// Stand-in for Minecraft's net.minecraft.world.gen.feature.Features: the game's configured features and the placements they share.
package net.minecraft.world.gen.feature;

import net.minecraft.world.gen.placement.ConfiguredPlacement;

public class Features {
	public static class Placements {
		/** At a random column of the chunk, at a random height up to twice that of its surface. */
		public static final ConfiguredPlacement<?> field_244002_m = new ConfiguredPlacement<>("heightmap_spread_double_square", null);
	}
}
