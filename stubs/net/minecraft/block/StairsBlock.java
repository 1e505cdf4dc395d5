// Stand-in for Minecraft's net.minecraft.block.StairsBlock, with Forge's constructor that takes the base block's state lazily.
package net.minecraft.block;

import java.util.function.Supplier;

public class StairsBlock extends Block {
	/**
	 * Has no facing, half, shape or waterlogged properties, unlike the game's stairs.
	 */
	public StairsBlock(Supplier<BlockState> state, AbstractBlock.Properties properties) {
		// The base state only lends the game its model and explosion behaviour, which the stand-in leaves out.
		super(properties);
	}
}
