/*
 * Runs on each call from a bed. When every player in a server world sleeps at night, it moves the
 * day time on to the next multiple of 24000 and wakes them.
 */
package lorsafen.procedures;

import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.server.ServerWorld;

/**
 * Run by every standing Namek bed on each tick: at night, once every player in the world is asleep, the
 * world's time moves on to the next morning and the sleepers wake up.
 */
public class BedTickProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			System.err.println("Failed to load dependency world for procedure BedTick!");
			return;
		}
		// The world is kept as Object so the instanceof test rejects a client world, or any other
		// type, without a failed cast.
		Object world = dependencies.get("world");
		// Only the server moves the world's time on.
		if (!(world instanceof ServerWorld) || !((ServerWorld) world).func_226690_K_())
			return;
		ServerWorld serverWorld = (ServerWorld) world;
		List<? extends PlayerEntity> players = serverWorld.func_217369_A();
		// Without this return, an empty player list would pass the loop below and skip the night.
		if (players.isEmpty())
			return;
		for (PlayerEntity player : players)
			if (!player.func_70608_bn())
				return;
		// This rounds up past the current time: 13000 gives 37000 - 13000 = 24000, and 30000 gives
		// 54000 - 6000 = 48000.
		long time = serverWorld.func_72820_D() + 24000L;
		serverWorld.func_241114_a_(time - time % 24000L);
		for (PlayerEntity player : players)
			player.func_225652_a_(false, false);
	}
}
