/*
 * Removes, on the server only, every seat entity whose box meets the one-block cube at x, y, z.
 * Each seat first drops its passengers and is then removed, in that order.
 */
package lorsafen.procedures;

import java.util.Map;

import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import lorsafen.entity.SeatEntity;

/**
 * When a player breaks a chair, Cassandra chair, toilet or swing at x, y, z, the server takes away every seat within that
 * block's space; whoever sat on one gets off.
 */
public class WoodenChairAlJugadorDestruirElBloqueProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			System.err.println("Failed to load dependency world for procedure WoodenChairAlJugadorDestruirElBloque!");
			return;
		}
		if (dependencies.get("x") == null) {
			System.err.println("Failed to load dependency x for procedure WoodenChairAlJugadorDestruirElBloque!");
			return;
		}
		if (dependencies.get("y") == null) {
			System.err.println("Failed to load dependency y for procedure WoodenChairAlJugadorDestruirElBloque!");
			return;
		}
		if (dependencies.get("z") == null) {
			System.err.println("Failed to load dependency z for procedure WoodenChairAlJugadorDestruirElBloque!");
			return;
		}
		World world = (World) dependencies.get("world");
		// Unlike the procedures that read coordinates as any Number, this one needs boxed
		// Integers; a Double in the map makes the cast throw.
		BlockPos pos = new BlockPos((Integer) dependencies.get("x"), (Integer) dependencies.get("y"), (Integer) dependencies.get("z"));
		// Client worlds return here, so only the server changes entities.
		if (world.func_201670_d())
			return;
		for (SeatEntity.CustomEntity seat : world.func_217357_a(SeatEntity.CustomEntity.class, new AxisAlignedBB(pos))) {
			seat.func_184226_ay();
			seat.func_70106_y();
		}
	}
}
