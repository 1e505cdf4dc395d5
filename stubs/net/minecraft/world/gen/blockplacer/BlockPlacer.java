// Stand-in for Minecraft's net.minecraft.world.gen.blockplacer.BlockPlacer: how a generated patch sets its state.
package net.minecraft.world.gen.blockplacer;

public abstract class BlockPlacer {
}
