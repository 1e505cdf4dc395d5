// Stand-in for Minecraft's net.minecraft.block.DoorBlock: a two-block-high door whose halves are placed and removed together.
package net.minecraft.block;

import javax.annotation.Nullable;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

/**
 * Half is the only property here. The game's door also has facing, open, hinge and powered
 * properties, and it needs solid ground below.
 */
public class DoorBlock extends Block {
	private static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.field_208163_P;

	public DoorBlock(AbstractBlock.Properties properties) {
		super(properties);
		this.func_180632_j(this.func_176223_P().func_206870_a(HALF, DoubleBlockHalf.LOWER));
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		builder.func_206894_a(HALF);
	}

	/** The lower half, if the block above can be replaced by the upper half. */
	@Nullable
	@Override
	public BlockState func_196258_a(BlockItemUseContext context) {
		BlockPos pos = context.func_195995_a();
		if (pos.func_177956_o() < 255 && context.func_195991_k().func_180495_p(pos.func_177984_a()).func_185904_a().func_76222_j())
			return this.func_176223_P().func_206870_a(HALF, DoubleBlockHalf.LOWER);
		return null;
	}

	@Override
	public void func_180633_a(World world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
		world.func_180501_a(pos.func_177984_a(), state.func_206870_a(HALF, DoubleBlockHalf.UPPER), 3);
	}

	/** A half whose other half is gone turns to air. */
	@Override
	public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
		DoubleBlockHalf half = state.func_177229_b(HALF);
		// The other half's facing, hinge and open state are not copied here. A lower half left
		// with nothing under it also stays, unlike in the game.
		if (facing.func_176740_k() == Direction.Axis.Y && (half == DoubleBlockHalf.LOWER) == (facing == Direction.UP))
			return facingState.func_177230_c() == this && facingState.func_177229_b(HALF) != half ? state : Blocks.field_150350_a.func_176223_P();
		return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
	}
}
