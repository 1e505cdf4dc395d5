// Stand-in for Minecraft's net.minecraft.world.gen.blockplacer.SimpleBlockPlacer: sets the state as it is.
package net.minecraft.world.gen.blockplacer;

public class SimpleBlockPlacer extends BlockPlacer {
}
