/*
 * Converts the block at a map-given position into its A5 counterpart while keeping orientation and
 * waterlogging. The procedure checks four keys, derives a position, reads the current state and
 * writes a new one, all in a single static call that keeps nothing between invocations.
 */
package lorsafen.procedures;

import java.util.Map;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;

import lorsafen.block.GunCarriageA5Block;
import lorsafen.block.GunCarriageB5Block;

/**
 * Right-clicking gun_carriage_b_5 turns it into its other form: the block at x, y, z becomes
 * gun_carriage_a_5, facing the same way and as waterlogged as before.
 */
public class GunCarriageB5AlPresionarClickDerechoEnElBloqueProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		// Each null entry is reported on standard error and stops the method before any block is
		// read or changed.
		if (dependencies.get("world") == null) {
			System.err.println("Failed to load dependency world for procedure GunCarriageB5AlPresionarClickDerechoEnElBloque!");
			return;
		}
		if (dependencies.get("x") == null) {
			System.err.println("Failed to load dependency x for procedure GunCarriageB5AlPresionarClickDerechoEnElBloque!");
			return;
		}
		if (dependencies.get("y") == null) {
			System.err.println("Failed to load dependency y for procedure GunCarriageB5AlPresionarClickDerechoEnElBloque!");
			return;
		}
		if (dependencies.get("z") == null) {
			System.err.println("Failed to load dependency z for procedure GunCarriageB5AlPresionarClickDerechoEnElBloque!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// intValue drops fractional parts, so (8.1, 64.9, -2.2) maps to (8, 64, -2).
		BlockPos pos = new BlockPos(((Number) dependencies.get("x")).intValue(), ((Number) dependencies.get("y")).intValue(),
				((Number) dependencies.get("z")).intValue());
		// The read must happen first, because the write replaces this state. It is expected to
		// hold the B5 FACING and WATERLOGGED properties.
		BlockState old = world.func_180495_p(pos);
		// Building from the A5 default means properties other than the two copied ones always
		// reset.
		world.func_180501_a(pos, GunCarriageA5Block.block.func_176223_P()
				.func_206870_a(GunCarriageA5Block.CustomBlock.FACING, old.func_177229_b(GunCarriageB5Block.CustomBlock.FACING))
				.func_206870_a(GunCarriageA5Block.CustomBlock.WATERLOGGED, old.func_177229_b(GunCarriageB5Block.CustomBlock.WATERLOGGED)), 3);
	}
}
