/*
 * Spawns one mob of a fixed entity type where a block was, after checking for world and the three
 * coordinates. Only a server world spawns it; any other world ends the call without effect.
 */
package lorsafen.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

/**
 * Breaking a grave's headstone raises its dead: on the server, a zombie appears standing at the centre of
 * the block at x, y, z.
 */
public class HeadstoneDestroyedProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			System.err.println("Failed to load dependency world for procedure HeadstoneDestroyed!");
			return;
		}
		if (dependencies.get("x") == null) {
			System.err.println("Failed to load dependency x for procedure HeadstoneDestroyed!");
			return;
		}
		if (dependencies.get("y") == null) {
			System.err.println("Failed to load dependency y for procedure HeadstoneDestroyed!");
			return;
		}
		if (dependencies.get("z") == null) {
			System.err.println("Failed to load dependency z for procedure HeadstoneDestroyed!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Coordinates stay doubles, so x = 3, z = -7 put the mob at 3.5, -6.5, with y used exactly
		// as given.
		double x = ((Number) dependencies.get("x")).doubleValue();
		double y = ((Number) dependencies.get("y")).doubleValue();
		double z = ((Number) dependencies.get("z")).doubleValue();
		if (world instanceof ServerWorld) {
			Entity zombie = EntityType.field_200725_aD.func_200721_a((World) world);
			zombie.func_70107_b(x + 0.5, y, z + 0.5);
			// Creating and positioning the entity does not place it; adding it to the world is
			// what makes it appear.
			world.func_217376_c(zombie);
		}
	}
}
