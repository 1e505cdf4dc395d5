// Stand-in for Minecraft's net.minecraft.loot.LootContext: only its builder, which names the world the loot comes from.
package net.minecraft.loot;

import net.minecraft.world.server.ServerWorld;

public class LootContext {
	public static class Builder {
		public Builder(ServerWorld world) {
			// The stand-in's loot is only a block's own drops, which need nothing from the world, so it is not kept.
		}
	}
}
