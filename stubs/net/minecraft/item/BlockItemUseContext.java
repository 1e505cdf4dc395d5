// Stand-in for Minecraft's net.minecraft.item.BlockItemUseContext: where a block item would place its block.
package net.minecraft.item;

import net.minecraft.util.math.BlockPos;

public class BlockItemUseContext extends ItemUseContext {
	private final BlockPos pos;

	public BlockItemUseContext(ItemUseContext context) {
		super(context.func_195991_k(), context.func_195999_j(), context.func_221531_n(), context.func_195996_i(), context.func_242401_i());
		BlockPos clicked = context.func_195995_a();
		// Only the material decides this here; the game asks the block, letting a slab take its
		// other half.
		boolean replaceClicked = context.func_195991_k().func_180495_p(clicked).func_185904_a().func_76222_j();
		this.pos = replaceClicked ? clicked : clicked.func_177972_a(context.func_196000_l());
	}

	@Override
	public BlockPos func_195995_a() {
		return pos;
	}

	public boolean func_196011_b() {
		return func_195991_k().func_180495_p(pos).func_185904_a().func_76222_j();
	}
}
