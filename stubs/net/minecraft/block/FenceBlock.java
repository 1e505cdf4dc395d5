// Stand-in for Minecraft's net.minecraft.block.FenceBlock: its rule for joining a neighbour (no shapes, no stored connections).
package net.minecraft.block;

import net.minecraft.util.Direction;

public class FenceBlock extends Block {
	public FenceBlock(AbstractBlock.Properties properties) {
		super(properties);
	}

	/** Whether the fence joins the neighbour state on that side: a fence of its material, a gate in line, or a solid side. */
	public boolean func_220111_a(BlockState state, boolean isSideSolid, Direction direction) {
		Block block = state.func_177230_c();
		// This compares materials. The game uses the fence tags instead, joining fences that are
		// both wooden or both not.
		boolean sameFence = block instanceof FenceBlock && state.func_185904_a() == this.field_149764_J;
		boolean gate = block instanceof FenceGateBlock && FenceGateBlock.func_220253_a(state, direction);
		return !func_220073_a(block) && isSideSolid || sameFence || gate;
	}
}
