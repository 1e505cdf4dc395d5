/*
 * Registers a second basin block, basin_6, and its item through the same element pattern:
 * suppliers queued in initElements, the block injected into the static field, and a render layer
 * set in clientLoad. Its CustomBlock uses FACING and WATERLOGGED in the same way, with the same
 * per-facing cuboid outlines, waterlog handling and fallback drop. It differs only in the number
 * passed to the superclass and in the registry name.
 */
package lorsafen.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.AbstractBlock;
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
public class Basin6Block extends OtakuWorldModElements.ModElement {
	@ObjectHolder("otaku_world:basin_6")
	public static final Block block = null;

	public Basin6Block(OtakuWorldModElements instance) {
		// Passes 360 where Basin5Block passes 359, together with the shared elements instance.
		super(instance, 360);
	}

	@Override
	public void initElements() {
		// The supplier delays building CustomBlock until the blocks list is drained.
		elements.blocks.add(() -> new CustomBlock());
		// Dereferences the injected block, so it must run after block registration; run earlier,
		// it throws on the null field.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void clientLoad(FMLClientSetupEvent event) {
		// Sets the render layer on the client only, using the injected block.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
	}

	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

		public CustomBlock() {
			// Same properties as basin_5: strength pair 1f and 3f, light 0 for every state,
			// pickaxe at level 0, and a predicate that is false at every position.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(1f, 3f).func_235838_a_(s -> 0).harvestLevel(0)
					.harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// Default is NORTH and dry; both with-calls require the declarations in func_206840_a.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("basin_6");
		}

		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// True only when the state's fluid state is empty, so waterlogging changes the answer.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader iBlockReader, BlockPos pos) {
			// Constant 0, ignoring state and position.
			return 0;
		}

		// Shape rotated to match FACING; any other facing uses the south shape
		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			Vector3d offset = state.func_191059_e(world, pos);
			// Worked case: FACING EAST yields the base (8,0,6)-(4,10,10), which is NORTH's
			// (6,0,8)-(10,10,12) with x and z swapped and then mapped as x to 16-x.
			switch (state.func_177229_b(FACING)) {
			case EAST:
				return VoxelShapes.func_216384_a(func_208617_a(8, 0, 6, 4, 10, 10),
						new VoxelShape[] { func_208617_a(10, 10, 4, 4, 12, 12), func_208617_a(4, 10, 3, 1, 14, 13), func_208617_a(11, 10, 3, 10, 14, 13), func_208617_a(10, 10, 12, 4, 14, 13), func_208617_a(10, 10, 3, 4, 14, 4),
								func_208617_a(3, 14, 7.5, 2, 17, 8.5), func_208617_a(6, 17, 7.5, 2, 18, 8.5) }).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case WEST:
				return VoxelShapes.func_216384_a(func_208617_a(8, 0, 10, 12, 10, 6),
						new VoxelShape[] { func_208617_a(6, 10, 12, 12, 12, 4), func_208617_a(12, 10, 13, 15, 14, 3), func_208617_a(5, 10, 13, 6, 14, 3), func_208617_a(6, 10, 4, 12, 14, 3), func_208617_a(6, 10, 13, 12, 14, 12),
								func_208617_a(13, 14, 8.5, 14, 17, 7.5), func_208617_a(10, 17, 8.5, 14, 18, 7.5) }).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case NORTH:
				return VoxelShapes.func_216384_a(func_208617_a(6, 0, 8, 10, 10, 12),
						new VoxelShape[] { func_208617_a(4, 10, 6, 12, 12, 12), func_208617_a(3, 10, 12, 13, 14, 15), func_208617_a(3, 10, 5, 13, 14, 6), func_208617_a(12, 10, 6, 13, 14, 12), func_208617_a(3, 10, 6, 4, 14, 12),
								func_208617_a(7.5, 14, 13, 8.5, 17, 14), func_208617_a(7.5, 17, 10, 8.5, 18, 14) }).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case SOUTH:
			default:
				return VoxelShapes.func_216384_a(func_208617_a(10, 0, 8, 6, 10, 4),
						new VoxelShape[] { func_208617_a(12, 10, 10, 4, 12, 4), func_208617_a(13, 10, 4, 3, 14, 1), func_208617_a(13, 10, 11, 3, 14, 10), func_208617_a(4, 10, 10, 3, 14, 4), func_208617_a(13, 10, 10, 12, 14, 4),
								func_208617_a(8.5, 14, 3, 7.5, 17, 2), func_208617_a(8.5, 17, 6, 7.5, 18, 2) }).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Both properties must be declared here, or the default state and placement with-calls
			// in this class fail.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// Dry unless the fluid at the clicked position is exactly field_204546_a.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// FACING comes from the context direction after func_176734_d; WATERLOGGED comes from
			// the flag above.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Only FACING is rewritten.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// Mirroring goes through the state's own transform of the mirror's result for the
			// current facing; WATERLOGGED is kept.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// Reports field_204546_a's fluid state only when WATERLOGGED is true.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// Keeps the held fluid ticking at this position after each update while
				// waterlogged.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		// Drops the block itself when the loot table yields nothing
		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// Loot table output wins whenever it has at least one stack.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// Otherwise drops exactly one of this block.
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
