// Stand-in for Minecraft's net.minecraft.world.IServerWorld: a view of a server world.
package net.minecraft.world;

import net.minecraft.world.server.ServerWorld;

public interface IServerWorld extends IWorld {
	ServerWorld func_201672_e();
}
