// Stand-in for Minecraft's net.minecraft.world.ISeedReader: the world a feature is generated into.
package net.minecraft.world;

public interface ISeedReader extends IServerWorld {
}
