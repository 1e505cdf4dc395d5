/*
 * Reads world and x, y, z from the dependency map and prints one stderr line and stops if any of
 * them is missing. The entity is spawned only when the world is a server world.
 */
package lorsafen.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

/**
 * Breaking the bandaged body frees the mummy: on the server, a husk appears standing at the centre of
 * the block at x, y, z.
 */
public class BandagedBodyAlJugadorDestruirElBloqueProcedure {
	/**
	 * dependencies must map world to an IWorld and x, y, z to Numbers. A key mapped to null counts
	 * as missing.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// The checks run in order and stop at the first gap, so at most one message is printed per
		// call.
		if (dependencies.get("world") == null) {
			System.err.println("Failed to load dependency world for procedure BandagedBodyAlJugadorDestruirElBloque!");
			return;
		}
		if (dependencies.get("x") == null) {
			System.err.println("Failed to load dependency x for procedure BandagedBodyAlJugadorDestruirElBloque!");
			return;
		}
		if (dependencies.get("y") == null) {
			System.err.println("Failed to load dependency y for procedure BandagedBodyAlJugadorDestruirElBloque!");
			return;
		}
		if (dependencies.get("z") == null) {
			System.err.println("Failed to load dependency z for procedure BandagedBodyAlJugadorDestruirElBloque!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		double x = ((Number) dependencies.get("x")).doubleValue();
		double y = ((Number) dependencies.get("y")).doubleValue();
		double z = ((Number) dependencies.get("z")).doubleValue();
		if (world instanceof ServerWorld) {
			Entity husk = EntityType.field_200763_C.func_200721_a((World) world);
			// The coordinates stay doubles and only x and z get 0.5 added. A block at 10, 64, -3
			// gives 10.5, 64, -2.5, so the husk stands centred on the block's floor.
			husk.func_70107_b(x + 0.5, y, z + 0.5);
			world.func_217376_c(husk);
		}
	}
}
