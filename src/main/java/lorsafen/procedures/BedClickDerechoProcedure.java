/*
 * Checks world, x, y, z and entity in the dependency map, then gives the player a respawn point on
 * the server and, at night, a sleep at that block.
 */
package lorsafen.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Right-clicking a Namek bed does what a bed does for the player, on the server: the player's respawn point
 * becomes the bed at x, y, z in this world's dimension, and at night the player lies down to sleep there.
 */
public class BedClickDerechoProcedure {
	/**
	 * Any missing key prints one stderr line and ends the call. world must be a World and entity
	 * an Entity, or the casts below fail.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			System.err.println("Failed to load dependency world for procedure BedClickDerecho!");
			return;
		}
		if (dependencies.get("x") == null) {
			System.err.println("Failed to load dependency x for procedure BedClickDerecho!");
			return;
		}
		if (dependencies.get("y") == null) {
			System.err.println("Failed to load dependency y for procedure BedClickDerecho!");
			return;
		}
		if (dependencies.get("z") == null) {
			System.err.println("Failed to load dependency z for procedure BedClickDerecho!");
			return;
		}
		if (dependencies.get("entity") == null) {
			System.err.println("Failed to load dependency entity for procedure BedClickDerecho!");
			return;
		}
		World world = (World) dependencies.get("world");
		// intValue truncates toward zero, so a coordinate of -3.7 becomes -3, not -4.
		BlockPos pos = new BlockPos(((Number) dependencies.get("x")).intValue(), ((Number) dependencies.get("y")).intValue(),
				((Number) dependencies.get("z")).intValue());
		Entity entity = (Entity) dependencies.get("entity");
		// Only the server keeps a player's respawn point and sleep.
		if (world.func_201670_d() || !(entity instanceof ServerPlayerEntity))
			return;
		// The return above guarantees that this cast holds, because client calls and non-player
		// entities have already left.
		ServerPlayerEntity player = (ServerPlayerEntity) entity;
		player.func_242111_a(world.func_234923_W_(), pos, player.field_70177_z, false, true);
		if (world.func_226690_K_())
			player.func_213342_e(pos);
	}
}
