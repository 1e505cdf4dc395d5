/*
 * Supplies a second block with a horizontal FACING and a WATERLOGGED flag, plus its BlockItem, as
 * one mod element. initElements queues lazy suppliers; the item supplier and clientLoad read the
 * static block field, so both rely on the block being registered under otaku_world:den_den_mushi_2
 * beforehand. Within CustomBlock, placement sets both properties, rotation and mirroring change
 * FACING, the outline shape follows FACING, and WATERLOGGED controls the reported fluid and the
 * fluid ticks.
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
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.itemgroup.ObjectsItemGroup;

@OtakuWorldModElements.ModElement.Tag
public class DenDenMushi2Block extends OtakuWorldModElements.ModElement {
	/**
	 * Stays null until the registry fills it under this id.
	 */
	@ObjectHolder("otaku_world:den_den_mushi_2")
	public static final Block block = null;

	public DenDenMushi2Block(OtakuWorldModElements instance) {
		super(instance, 693);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// Reads the static block field and copies its registry name, so this supplier has to run
		// after that field is filled, or it gets null.
		elements.items.add(
				() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	public static class CustomBlock extends Block implements IWaterLoggable {

		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151577_b).func_200947_a(SoundType.field_185850_c)
					.func_200948_a(0.3f, 1F).func_235838_a_(s -> 0).func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// The default state faces NORTH and is dry; placement sets both anew.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			// Has to match the path in the ObjectHolder id, otherwise the block field stays null.
			setRegistryName("den_den_mushi_2");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			// Returns true whether or not the state is waterlogged.
			return true;
		}

		// Skylight passes through only while the block holds no fluid
		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			return state.func_204520_s().func_206888_e();
		}

		// Blocks no light
		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		// Outline shape, rotated to match the facing
		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// Each case shifts its shape by this per-position offset.
			Vector3d offset = state.func_191059_e(world, pos);
			// Coordinates are sixteenths of a block; every case other than NORTH is the NORTH set
			// of seven boxes turned about the vertical axis.
			switch (state.func_177229_b(FACING)) {
			case NORTH:
				return VoxelShapes
						.func_216384_a(func_208617_a(6.5D, 4D, 4D, 7.5D, 7D, 5D), func_208617_a(8.5D, 4D, 4D, 9.5D, 7D, 5D),
								func_208617_a(6D, 0D, 4D, 10D, 4D, 6D), func_208617_a(6D, 0D, 6D, 10D, 1D, 12D),
								func_208617_a(6D, 1D, 7D, 10D, 6D, 12D), func_208617_a(5D, 2D, 4.5D, 6D, 3D, 5.5D),
								func_208617_a(10D, 2D, 4.5D, 11D, 3D, 5.5D))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// x becomes 16 minus z and z becomes x, so the NORTH box 6,0,4 to 10,4,6 appears here
			// as 12,0,6 to 10,4,10.
			case EAST:
				return VoxelShapes
						.func_216384_a(func_208617_a(12D, 4D, 6.5D, 11D, 7D, 7.5D), func_208617_a(12D, 4D, 8.5D, 11D, 7D, 9.5D),
								func_208617_a(12D, 0D, 6D, 10D, 4D, 10D), func_208617_a(10D, 0D, 6D, 4D, 1D, 10D),
								func_208617_a(9D, 1D, 6D, 4D, 6D, 10D), func_208617_a(11.5D, 2D, 5D, 10.5D, 3D, 6D),
								func_208617_a(11.5D, 2D, 10D, 10.5D, 3D, 11D))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// x becomes z and z becomes 16 minus x, turning that same box into 4,0,10 to 6,4,6.
			case WEST:
				return VoxelShapes
						.func_216384_a(func_208617_a(4D, 4D, 9.5D, 5D, 7D, 8.5D), func_208617_a(4D, 4D, 7.5D, 5D, 7D, 6.5D),
								func_208617_a(4D, 0D, 10D, 6D, 4D, 6D), func_208617_a(6D, 0D, 10D, 12D, 1D, 6D),
								func_208617_a(7D, 1D, 10D, 12D, 6D, 6D), func_208617_a(4.5D, 2D, 11D, 5.5D, 3D, 10D),
								func_208617_a(4.5D, 2D, 6D, 5.5D, 3D, 5D))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// Only SOUTH reaches here; both x and z become 16 minus their NORTH values, so the box
			// reads 10,0,12 to 6,4,10.
			default:
				return VoxelShapes
						.func_216384_a(func_208617_a(9.5D, 4D, 12D, 8.5D, 7D, 11D), func_208617_a(7.5D, 4D, 12D, 6.5D, 7D, 11D),
								func_208617_a(10D, 0D, 12D, 6D, 4D, 10D), func_208617_a(10D, 0D, 10D, 6D, 1D, 4D),
								func_208617_a(10D, 1D, 9D, 6D, 6D, 4D), func_208617_a(11D, 2D, 11.5D, 10D, 3D, 10.5D),
								func_208617_a(6D, 2D, 11.5D, 5D, 3D, 10.5D))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);

			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Both properties must be listed here for the constructor's default state and any
			// with-call on them to work.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// Set only when the target position holds exactly the fluid this block reports while
			// WATERLOGGED; other fluids or none give a dry block.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			return func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED,
					flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Changes FACING alone; WATERLOGGED carries over.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// When WATERLOGGED, returns that fluid's state built with false; otherwise uses the
			// inherited fluid state.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
				BlockPos facingPos) {
			// A waterlogged state first queues the fluid at this position, with a delay the fluid
			// computes from the world, then the inherited neighbor handling runs.
			if (state.func_177229_b(WATERLOGGED)) {
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// Any non-empty loot result wins unchanged; only an empty one leads to the single-item
			// drop of this block below.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
