// Stand-in for Minecraft's net.minecraft.world.server.ServerWorld: the server side of a world.
package net.minecraft.world.server;

import net.minecraft.util.RegistryKey;
import net.minecraft.world.World;

public class ServerWorld extends World {
	public ServerWorld(RegistryKey<World> dimension) {
		super(false, dimension);
	}

	public void func_241114_a_(long time) {
		this.dayTime = time;
	}

	/** Moves the world on by one game tick: the clock runs and the block ticks due by then run. */
	public void tick() {
		gameTime++;
		dayTime++;
		for (ServerTickList.Entry<net.minecraft.block.Block> entry : func_205220_G_().takeDue()) {
			net.minecraft.block.BlockState state = func_180495_p(entry.pos);
			if (state.func_177230_c() == entry.target)
				state.func_177230_c().func_225534_a_(state, this, entry.pos, field_73012_v);
		}
		func_205219_F_().takeDue();
	}
}
