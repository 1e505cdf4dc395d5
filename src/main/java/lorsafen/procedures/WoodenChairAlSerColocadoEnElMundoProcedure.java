/*
 * Creates and adds one new seat entity per call, skipping client worlds so the entity exists once,
 * on the server. Each call adds a fresh seat; nothing here checks for one already present.
 */
package lorsafen.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

import lorsafen.entity.SeatEntity;

/**
 * When a chair, Cassandra chair or toilet is placed at x, y, z, the server puts one seat on it: centred on the block, 9/16 above its
 * bottom (at the height of their seat).
 */
public class WoodenChairAlSerColocadoEnElMundoProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			System.err.println("Failed to load dependency world for procedure WoodenChairAlSerColocadoEnElMundo!");
			return;
		}
		if (dependencies.get("x") == null) {
			System.err.println("Failed to load dependency x for procedure WoodenChairAlSerColocadoEnElMundo!");
			return;
		}
		if (dependencies.get("y") == null) {
			System.err.println("Failed to load dependency y for procedure WoodenChairAlSerColocadoEnElMundo!");
			return;
		}
		if (dependencies.get("z") == null) {
			System.err.println("Failed to load dependency z for procedure WoodenChairAlSerColocadoEnElMundo!");
			return;
		}
		World world = (World) dependencies.get("world");
		// Coordinates must be boxed Integers; another Number type makes the cast throw.
		int x = (Integer) dependencies.get("x");
		int y = (Integer) dependencies.get("y");
		int z = (Integer) dependencies.get("z");
		if (world.func_201670_d())
			return;
		Entity seat = SeatEntity.entity.func_200721_a(world);
		// 9 / 16.0 = 0.5625, so a block at y = 64 gets its seat at 64.5625; integer 9 / 16 would
		// give 0.
		seat.func_70107_b(x + 0.5, y + 9 / 16.0, z + 0.5);
		world.func_217376_c(seat);
	}
}
