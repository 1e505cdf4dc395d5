/*
 * Registers a second furniture block, bathtub_15, and its block item, built exactly like
 * bathtub_14: a two-block outline chosen by facing, plus a water-holding flag. The element
 * supplies factories for the block and item; registration fills the static holder that the item
 * factory and the render-layer setup later read. Placing sets facing from the player's look and
 * the flag from the water source at that spot; the flag then controls the reported fluid and the
 * water ticks scheduled after neighbor updates, while rotation and mirroring touch facing alone.
 */
package lorsafen.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItem;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IBlockDisplayReader;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.itemgroup.ObjectsItemGroup;

@OtakuWorldModElements.ModElement.Tag
public class Bathtub15Block extends OtakuWorldModElements.ModElement {
	/**
	 * Filled by the registry after blocks are registered; any read before then sees null.
	 */
	@ObjectHolder("otaku_world:bathtub_15")
	public static final Block block = null;

	public Bathtub15Block(OtakuWorldModElements instance) {
		super(instance, 386);
	}

	@Override
	public void initElements() {
		// The item factory runs later than the block factory and reads the holder then, so the
		// item wraps the same registered block and takes its name.
		elements.blocks.add(() -> new CustomBlock());
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab))
				.setRegistryName(block.getRegistryName()));
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void clientLoad(FMLClientSetupEvent event) {
		// Cutout rendering drops fully transparent pixels instead of blending them.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
	}

	public static class CustomBlock extends Block implements IWaterLoggable {
		/**
		 * Four horizontal values, so three switch cases plus a default cover every state.
		 */
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

		public CustomBlock() {
			// Hardness 1 and resistance 5 on stone material, no light emitted, a pickaxe required
			// from level 0, and non-solid, non-opaque flags so the tub does not act as a full
			// cube.
			super(Block.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d)
					.func_200948_a(1f, 5f).func_235838_a_(s -> 0).harvestLevel(0).harvestTool(ToolType.PICKAXE)
					.func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// Both properties must already be in the container built during the superclass call,
			// which invokes the registration method below; default is north and dry.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH)
					.func_206870_a(WATERLOGGED, false));
			// The holder annotation's path must equal this name for injection to find the block.
			setRegistryName("bathtub_15");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos,
				FluidState fluidstate) {
			// True in all cases, independent of the block state.
			return true;
		}

		// Skylight passes through unless the block holds a fluid
		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			// Light passes through at full strength, consistent with the non-opaque flag.
			return 0;
		}

		// The tub spans two blocks, so the shapes reach past the block bounds in the facing direction
		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// One shift applied to the whole union rather than to each box.
			Vector3d offset = state.func_191059_e(world, pos);
			switch (state.func_177229_b(FACING)) {
			case NORTH:
				// Pixel boxes: floor x 0–16, y 2–3, z 0–32 spans two blocks toward +z; walls 1
				// pixel thick on the sides and 4 on the ends reach y 10; four 2×2 feet hold the
				// floor 2 pixels up.
				return VoxelShapes
						.func_216384_a(func_208617_a(0, 2, 0, 16, 3, 32),
								func_208617_a(0, 3, 0, 1, 10, 32), func_208617_a(15, 3, 0, 16, 10, 32),
								func_208617_a(1, 3, 28, 15, 10, 32), func_208617_a(1, 3, 0, 15, 10, 4),
								func_208617_a(1, 0, 1, 3, 2, 3), func_208617_a(13, 0, 1, 15, 2, 3),
								func_208617_a(1, 0, 29, 3, 2, 31), func_208617_a(13, 0, 29, 15, 2, 31))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case EAST:
				// A quarter turn of the north boxes: x spans 16 to -16, so the second block is to
				// the west (-x), with end walls at x 12–16 and -12 to -16.
				return VoxelShapes
						.func_216384_a(func_208617_a(16, 2, 0, -16, 3, 16),
								func_208617_a(16, 3, 0, -16, 10, 1), func_208617_a(16, 3, 15, -16, 10, 16),
								func_208617_a(-12, 3, 1, -16, 10, 15), func_208617_a(16, 3, 1, 12, 10, 15),
								func_208617_a(15, 0, 1, 13, 2, 3), func_208617_a(15, 0, 13, 13, 2, 15),
								func_208617_a(-13, 0, 1, -15, 2, 3), func_208617_a(-13, 0, 13, -15, 2, 15))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case WEST:
				// The second block lies at +x, x up to 32, with feet near x 1–3 and 29–31.
				return VoxelShapes
						.func_216384_a(func_208617_a(0, 2, 16, 32, 3, 0),
								func_208617_a(0, 3, 16, 32, 10, 15), func_208617_a(0, 3, 1, 32, 10, 0),
								func_208617_a(28, 3, 15, 32, 10, 1), func_208617_a(0, 3, 15, 4, 10, 1),
								func_208617_a(1, 0, 15, 3, 2, 13), func_208617_a(1, 0, 3, 3, 2, 1),
								func_208617_a(29, 0, 15, 31, 2, 13), func_208617_a(29, 0, 3, 31, 2, 1))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			default:
				// Reached only for SOUTH; z spans 16 to -16, so the tub extends one block north,
				// opposite its facing.
				return VoxelShapes
						.func_216384_a(func_208617_a(16, 2, 16, 0, 3, -16),
								func_208617_a(16, 3, 16, 15, 10, -16), func_208617_a(1, 3, 16, 0, 10, -16),
								func_208617_a(15, 3, -12, 1, 10, -16), func_208617_a(15, 3, 16, 1, 10, 12),
								func_208617_a(15, 0, 15, 13, 2, 13), func_208617_a(3, 0, 15, 1, 2, 13),
								func_208617_a(15, 0, -13, 13, 2, -15), func_208617_a(3, 0, -13, 1, 2, -15))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Without both properties here, the default state set in the constructor would fail.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			FluidState ifluidstate = context.func_195991_k().func_204610_c(context.func_195995_a());
			// Flowing water is a different constant, so only a water source makes the placed tub
			// waterlogged.
			boolean flag = ifluidstate.func_206886_c() == Fluids.field_204546_a;
			// Facing flips the player's horizontal look: looking north gives a south-facing tub,
			// the default case, which extends one block further north.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d())
					.func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Rotation keeps the waterlogged flag; a half turn takes east to west.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// Reuses the rotation above by converting the mirror into a rotation for the current
			// facing.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged tub reports a still water source, so the world sees water in it; a dry
			// one uses the superclass fluid.
			return state.func_177229_b(WATERLOGGED)
					? Fluids.field_204546_a.func_207204_a(false)
					: super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world,
				BlockPos currentPos, BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// Each neighbor change on a waterlogged tub queues a water tick here after water's
				// tick delay, letting it flow into freed space.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a,
						Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// The loot table result is returned if it has any stacks; an empty result becomes a
			// single stack of this block's item.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
