// Stand-in for Minecraft's net.minecraft.world.gen.blockstateprovider.BlockStateProvider: which state a generated patch sets.
package net.minecraft.world.gen.blockstateprovider;

public abstract class BlockStateProvider {
}
