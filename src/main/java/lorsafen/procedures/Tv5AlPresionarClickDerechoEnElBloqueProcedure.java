/*
 * Takes the TV block at x, y, z from tv_5 back to tv, closing the five-step loop, so five clicks
 * starting from tv return to tv. World and coordinates are checked first, and any missing one is
 * logged and stops the call. Otherwise the old state is read once and the new state written once.
 */
package lorsafen.procedures;

import java.util.Map;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;

import lorsafen.block.Tv5Block;
import lorsafen.block.TvBlock;

/**
 * Right-clicking tv_5 switches it to the next channel: the block at x, y, z becomes the TV, facing the
 * same way and as waterlogged as before.
 */
public class Tv5AlPresionarClickDerechoEnElBloqueProcedure {
	/**
	 * Coordinates may be any Number; intValue truncates, so 20.9 targets 20.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			System.err.println("Failed to load dependency world for procedure Tv5AlPresionarClickDerechoEnElBloque!");
			return;
		}
		if (dependencies.get("x") == null) {
			System.err.println("Failed to load dependency x for procedure Tv5AlPresionarClickDerechoEnElBloque!");
			return;
		}
		if (dependencies.get("y") == null) {
			System.err.println("Failed to load dependency y for procedure Tv5AlPresionarClickDerechoEnElBloque!");
			return;
		}
		if (dependencies.get("z") == null) {
			System.err.println("Failed to load dependency z for procedure Tv5AlPresionarClickDerechoEnElBloque!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		BlockPos pos = new BlockPos(((Number) dependencies.get("x")).intValue(), ((Number) dependencies.get("y")).intValue(),
				((Number) dependencies.get("z")).intValue());
		// This must still be tv_5; a state lacking FACING and WATERLOGGED makes the reads throw.
		BlockState old = world.func_180495_p(pos);
		world.func_180501_a(pos,
				TvBlock.block.func_176223_P().func_206870_a(TvBlock.CustomBlock.FACING, old.func_177229_b(Tv5Block.CustomBlock.FACING))
						.func_206870_a(TvBlock.CustomBlock.WATERLOGGED, old.func_177229_b(Tv5Block.CustomBlock.WATERLOGGED)), 3);
	}
}
