// Stand-in for Minecraft's net.minecraft.world.gen.ChunkGenerator: what shapes a dimension's terrain. The stand-in's worlds are built by hand, so none is ever made.
package net.minecraft.world.gen;

public abstract class ChunkGenerator {
}
