// Stand-in for Minecraft's net.minecraft.world.gen.feature.OreFeature: places an ore vein around a position.
package net.minecraft.world.gen.feature;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import com.mojang.serialization.Codec;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;

public class OreFeature extends Feature<OreFeatureConfig> {
	public OreFeature(Codec<OreFeatureConfig> codec) {
		super(codec);
	}

	/**
	 * Sets the config's state at the positions nearest pos (in the smallest cube around it that holds the vein size) whose block
	 * the config's rule test accepts, nearest first, until the vein size is placed. The game's vein is a random blob instead.
	 */
	@Override
	public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos, OreFeatureConfig config) {
		// A size of 9 stops this loop at radius 1, a 3 by 3 by 3 cube of 27 positions.
		int radius = 0;
		while ((2 * radius + 1) * (2 * radius + 1) * (2 * radius + 1) < config.field_202443_c)
			radius++;
		List<BlockPos> around = new ArrayList<>();
		for (int dy = -radius; dy <= radius; dy++)
			for (int dx = -radius; dx <= radius; dx++)
				for (int dz = -radius; dz <= radius; dz++)
					around.add(pos.func_177982_a(dx, dy, dz));
		around.sort(Comparator.comparingInt(p -> square(p.func_177958_n() - pos.func_177958_n()) + square(p.func_177956_o() - pos.func_177956_o())
				+ square(p.func_177952_p() - pos.func_177952_p())));
		int placed = 0;
		for (BlockPos at : around) {
			if (placed == config.field_202443_c)
				break;
			if (config.field_202442_b.func_215181_a(world.func_180495_p(at), random)) {
				world.func_180501_a(at, config.field_202444_d, 2);
				placed++;
			}
		}
		return placed > 0;
	}

	private static int square(int n) {
		return n * n;
	}
}
