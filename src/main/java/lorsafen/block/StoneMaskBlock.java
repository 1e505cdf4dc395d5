/*
 * Defines the stone mask, a waterloggable block that faces one of four horizontal directions, plus
 * its item. Placement sets FACING from the context's direction and sets WATERLOGGED from the fluid
 * already at that spot. Rotation and mirroring then remap FACING. The selection shape is chosen by
 * FACING from seven boxes per direction and shifted by the state's offset. While waterlogged, the
 * block reports a fluid state and passes that fluid to the world on every neighbour update;
 * breaking it yields the block itself when the loot table gives nothing.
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
public class StoneMaskBlock extends OtakuWorldModElements.ModElement {
	/**
	 * Forge fills this after otaku_world:stone_mask is registered. The item supplier and the
	 * render-layer call both read it, so they need the block registered first.
	 */
	@ObjectHolder("otaku_world:stone_mask")
	public static final Block block = null;
	public StoneMaskBlock(OtakuWorldModElements instance) {
		super(instance, 684);

	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());

		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Runs only on the client and assigns the block to a render layer.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
	}

	public static class CustomBlock extends Block implements IWaterLoggable {

		/**
		 * Both properties are borrowed from vanilla classes and must be listed in func_206840_a
		 * below, or the constructor's default state could not set them.
		 */
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

		public CustomBlock() {

			// The final lambda ignores its state, reader and position arguments and returns false
			// for every call.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185852_e).func_200948_a(5F, 15F).func_235838_a_(s -> 0)
					.harvestLevel(2).harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_()
					.func_235828_a_((bs, br, bp) -> {return false;}));
			// The default state faces NORTH and is not waterlogged, which matches the NORTH branch
			// that the shape switch uses as its fallback.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("stone_mask");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			// Returns true whatever the state, world or fluid.
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// The answer comes only from the state's own fluid state, so it follows WATERLOGGED
			// through func_204507_t below.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			// Returns 0 for every state and position.
			return 0;
		}

		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// The state's offset for this position is added to the returned shape, so all four
			// branches are shifted the same way.
			Vector3d offset = state.func_191059_e(world, pos);
			// Each case unions one box with six more, using coordinates in 0..16. NORTH boxes lie
			// in z 13..16, EAST boxes in x 0..3, WEST boxes in x 13..16 and SOUTH boxes in z 0..3,
			// and the y values are the same in all four cases.
			switch (state.func_177229_b(FACING)) {
			case NORTH:
			// Any FACING value not listed also gets the NORTH shape.
			default:
				return VoxelShapes
						.func_216384_a(Block.func_208617_a(6, 5, 14, 10, 11, 15),
								new VoxelShape[] { Block.func_208617_a(5, 4, 15, 11, 12, 16), Block.func_208617_a(7.5, 7, 13, 8.5, 12, 14),
										Block.func_208617_a(7.5, 11, 14, 8.5, 13, 15), Block.func_208617_a(7.5, 12, 15, 10.5, 13, 16), Block.func_208617_a(10.5, 10, 14, 11.5, 11, 15),
										Block.func_208617_a(6.5, 9, 13.5, 9.5, 10, 14.5) })
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case EAST:
				return VoxelShapes
						.func_216384_a(Block.func_208617_a(2, 5, 6, 1, 11, 10),
								new VoxelShape[] { Block.func_208617_a(1, 4, 5, 0, 12, 11), Block.func_208617_a(3, 7, 7.5, 2, 12, 8.5),
										Block.func_208617_a(2, 11, 7.5, 1, 13, 8.5), Block.func_208617_a(1, 12, 7.5, 0, 13, 10.5), Block.func_208617_a(2, 10, 10.5, 1, 11, 11.5),
										Block.func_208617_a(2.5, 9, 6.5, 1.5, 10, 9.5) })
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case WEST:
				return VoxelShapes
						.func_216384_a(Block.func_208617_a(14, 5, 10, 15, 11, 6),
								new VoxelShape[] { Block.func_208617_a(15, 4, 11, 16, 12, 5), Block.func_208617_a(13, 7, 8.5, 14, 12, 7.5),
										Block.func_208617_a(14, 11, 8.5, 15, 13, 7.5), Block.func_208617_a(15, 12, 8.5, 16, 13, 5.5), Block.func_208617_a(14, 10, 5.5, 15, 11, 4.5),
										Block.func_208617_a(13.5, 9, 9.5, 14.5, 10, 6.5) })
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);

			case SOUTH:

				return VoxelShapes
						.func_216384_a(Block.func_208617_a(10, 5, 2, 6, 11, 1),
								new VoxelShape[] { Block.func_208617_a(11, 4, 1, 5, 12, 0), Block.func_208617_a(8.5, 7, 3, 7.5, 12, 2),
										Block.func_208617_a(8.5, 11, 2, 7.5, 13, 1), Block.func_208617_a(8.5, 12, 1, 5.5, 13, 0), Block.func_208617_a(5.5, 10, 2, 4.5, 11, 1),
										Block.func_208617_a(9.5, 9, 2.5, 6.5, 10, 1.5) })
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Every state of this block carries exactly these two properties; a property set
			// anywhere else must be added here too.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// flag is true only when the fluid at the placement position is the same fluid this
			// block reports while waterlogged. Placing the block into that fluid therefore starts
			// it waterlogged.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;

			// A Y-axis direction is replaced by NORTH because FACING holds only horizontal values.
			// For example, a context direction of UP is stored as NORTH, while EAST is stored as
			// EAST.
			if (context.func_196000_l().func_176740_k() == Direction.Axis.Y) {
				return this.func_176223_P().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, flag);
			} else {
				return this.func_176223_P().func_206870_a(FACING, context.func_196000_l()).func_206870_a(WATERLOGGED, flag);
			}
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Only FACING changes; WATERLOGGED carries over from the given state.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// The mirror turns the current facing into a value that the state then applies to
			// itself.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// While WATERLOGGED is true, the fluid's state from func_207204_a(false) is reported;
			// otherwise the parent's answer is used. func_200123_i above reads this result.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// A waterlogged block passes its position, the fluid and a value from
				// func_205569_a to the world's func_205219_F_ object before the normal update
				// runs. A dry block skips this step.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Loot-table drops are returned when present; only an empty result falls back to one
			// of this block.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
