// Stand-in for Minecraft's net.minecraft.block.SugarCaneBlock, with Forge's plant hooks: a stalk that stands on itself or on ground that sustains its plant type, and schedules a tick once that ground is gone (the stand-in's own tick does nothing).
package net.minecraft.block;

import net.minecraft.fluid.Fluids;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraftforge.common.PlantType;

/**
 * The cane never grows here. In the game it grows upward on random ticks and breaks on its
 * scheduled tick when its ground is gone.
 */
public class SugarCaneBlock extends Block {
	public static final IntegerProperty field_176355_a = IntegerProperty.func_177719_a("age", 0, 15);

	public SugarCaneBlock(AbstractBlock.Properties properties) {
		super(properties);
		this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_176355_a, 0));
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		builder.func_206894_a(field_176355_a);
	}

	@Override
	public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
		if (!state.func_196955_c(world, currentPos))
			world.func_205220_G_().func_205360_a(currentPos, this, 1);
		return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
	}

	/** On more of itself; else on grass or dirt, which sustain a plains plant, and a beach plant only beside water. */
	@Override
	public boolean func_196260_a(BlockState state, IWorldReader world, BlockPos pos) {
		BlockPos groundPos = pos.func_177977_b();
		Block ground = world.func_180495_p(groundPos).func_177230_c();
		if (ground == this)
			return true;
		// Only grass and dirt count here. The game also accepts coarse dirt, podzol, sand and red
		// sand, and counts frosted ice beside the ground as water.
		if (ground != Blocks.field_196658_i && ground != Blocks.field_150346_d)
			return false;
		if (getPlantType(world, pos) == PlantType.PLAINS)
			return true;
		for (Direction direction : Direction.values())
			if (Direction.Plane.HORIZONTAL.test(direction) && world.func_204610_c(groundPos.func_177972_a(direction)).func_206886_c() == Fluids.field_204546_a)
				return true;
		return false;
	}

	public PlantType getPlantType(IBlockReader world, BlockPos pos) {
		return PlantType.BEACH;
	}
}
