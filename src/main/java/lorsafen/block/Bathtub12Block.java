/*
 * Registers a waterloggable block with a facing and the id otaku_world:bathtub_12, together with
 * its block item, and gives the block an outline built from many boxes. initElements queues
 * suppliers for the block and the item. The static block field is later read by the item supplier
 * and by clientLoad. The nested CustomBlock holds all in-world behaviour. Its state carries FACING
 * and WATERLOGGED: FACING picks one of four box sets for the shape, and WATERLOGGED decides the
 * fluid the block reports and the fluid work done on neighbour updates.
 */
package lorsafen.block;

import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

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
public class Bathtub12Block extends OtakuWorldModElements.ModElement {
	/**
	 * Declared null and final, so the ObjectHolder annotation is what gives it a value; any code
	 * that reads it must run after a block with this id exists.
	 */
	@ObjectHolder("otaku_world:bathtub_12")
	public static final Block block = null;
	public Bathtub12Block(OtakuWorldModElements instance) {
		super(instance, 383);
	}

	@Override

	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// The lambda reads block when the supplier runs, not when it is added, so the item can
		// only be built once the holder field is filled; the item copies its registry name from
		// the block.
		elements.items.add(
				() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void clientLoad(FMLClientSetupEvent event) {
		// Client side only; sets the render layer used for this block.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable {
		/**
		 * Both properties are shared library instances; the constructor, the placement method and
		 * every func_177229_b lookup depend on their being registered in func_206840_a.
		 */
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			// Chained block settings: the 1f and 5f pair, a light function returning 0 for every
			// state, pickaxe as harvest tool at level 0, and a predicate that is false for every
			// state, reader and position.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(1f, 5f).func_235838_a_(s -> 0)
					.harvestLevel(0).harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_()
					.func_235828_a_((bs, br, bp) -> false));
			// The default state faces NORTH and is not waterlogged, so a state built without the
			// placement method uses the NORTH box set.
			this.func_180632_j(
					this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, Boolean.valueOf(false)));
			setRegistryName("bathtub_12");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos,
				FluidState fluidstate) {
			// True for every state, position and fluid.
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// The result depends only on the fluid state read from the given state.
			return state.func_204520_s().func_206888_e();
		}
		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			// Constant 0 for every state and position.
			return 0;
		}
		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// The offset comes from the state at this position and is applied to whichever box set
			// the switch picks, so all four shapes shift by the same vector.
			Vector3d offset = state.func_191059_e(world, pos);
			switch (state.func_177229_b(FACING)) {
				case NORTH :
					// Nine boxes in sixteenths: a floor one unit high from (0,2,0) to (16,3,32),
					// side walls one unit thick at x 0-1 and 15-16, end walls at z 0-4 and 28-32,
					// all walls rising from y 3 to 10, and four 2x2 legs from y 0 to 2. The stream
					// always holds nine boxes, so the reduced union is present.
					return VoxelShapes
							.func_216384_a(Stream
									.of(Block.func_208617_a(0, 2, 0, 16, 3, 32),
											Block.func_208617_a(0, 3, 0, 1, 10, 32),
											Block.func_208617_a(15, 3, 0, 16, 10, 32),
											Block.func_208617_a(1, 3, 28, 15, 10, 32),
											Block.func_208617_a(1, 3, 0, 15, 10, 4),
											Block.func_208617_a(1, 0, 1, 3, 2, 3),
											Block.func_208617_a(13, 0, 1, 15, 2, 3),
											Block.func_208617_a(1, 0, 29, 3, 2, 31),
											Block.func_208617_a(13, 0, 29, 15, 2, 31)).reduce((v1, v2) -> {
												return VoxelShapes.func_197872_a(v1, v2);
											}).get())
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				// The same nine-part layout turned to lie along x; several boxes give the larger
				// corner first, e.g. (16,2,0,-16,3,16) for the floor.
				case EAST :
					return VoxelShapes
							.func_216384_a(Stream
									.of(Block.func_208617_a(16, 2, 0, -16, 3, 16),
											Block.func_208617_a(16, 3, 0, -16, 10, 1),
											Block.func_208617_a(16, 3, 15, -16, 10, 16),
											Block.func_208617_a(-12, 3, 1, -16, 10, 15),
											Block.func_208617_a(16, 3, 1, 12, 10, 15),
											Block.func_208617_a(15, 0, 1, 13, 2, 3),
											Block.func_208617_a(15, 0, 13, 13, 2, 15),
											Block.func_208617_a(-13, 0, 1, -15, 2, 3),
											Block.func_208617_a(-13, 0, 13, -15, 2, 15)).reduce((v1, v2) -> {
												return VoxelShapes.func_197872_a(v1, v2);
											}).get())
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				// The WEST layout spans x 0 to 32, again with corners given in either order.
				case WEST :
					return VoxelShapes
							.func_216384_a(Stream
									.of(Block.func_208617_a(0, 2, 16, 32, 3, 0),
											Block.func_208617_a(0, 3, 16, 32, 10, 15),
											Block.func_208617_a(0, 3, 1, 32, 10, 0),
											Block.func_208617_a(28, 3, 15, 32, 10, 1),
											Block.func_208617_a(0, 3, 15, 4, 10, 1),
											Block.func_208617_a(1, 0, 15, 3, 2, 13),
											Block.func_208617_a(1, 0, 3, 3, 2, 1),
											Block.func_208617_a(29, 0, 15, 31, 2, 13),
											Block.func_208617_a(29, 0, 3, 31, 2, 1)).reduce((v1, v2) -> {
												return VoxelShapes.func_197872_a(v1, v2);
											}).get())
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				// Covers SOUTH and any other value, so the switch always returns; these boxes run
				// along z from -16 to 16.
				default :
					return VoxelShapes
							.func_216384_a(Stream
									.of(Block.func_208617_a(16, 2, 16, 0, 3, -16),
											Block.func_208617_a(16, 3, 16, 15, 10, -16),
											Block.func_208617_a(1, 3, 16, 0, 10, -16),
											Block.func_208617_a(15, 3, -12, 1, 10, -16),
											Block.func_208617_a(15, 3, 16, 1, 10, 12),
											Block.func_208617_a(15, 0, 15, 13, 2, 13),
											Block.func_208617_a(3, 0, 15, 1, 2, 13),
											Block.func_208617_a(15, 0, -13, 13, 2, -15),
											Block.func_208617_a(3, 0, -13, 1, 2, -15)).reduce((v1, v2) -> {
												return VoxelShapes.func_197872_a(v1, v2);
											}).get())
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override

		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Registering both properties here is what lets the constructor set them on the
			// default state.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override

		public BlockState func_196258_a(BlockItemUseContext context) {
			// flag is true only when the fluid at the target position is exactly
			// Fluids.field_204546_a, so the block starts waterlogged when placed into that fluid
			// and dry in all other cases.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// FACING is the context's direction passed through func_176734_d, not the raw
			// direction.
			return this.func_176223_P()
					.func_206870_a(FACING, context.func_195992_f().func_176734_d())
					.func_206870_a(WATERLOGGED, Boolean.valueOf(flag));
		}

		@Override

		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Only FACING changes; WATERLOGGED carries over as it was.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override

		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// The mirror turns the current facing into a Rotation, which is then applied to the
			// whole state.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override

		public FluidState func_204507_t(BlockState state) {
			// A waterlogged state reports a Fluids.field_204546_a state built with false;
			// otherwise the inherited fluid state is used.
			return state.func_177229_b(WATERLOGGED).booleanValue() ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override

		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
				BlockPos facingPos) {
			// On each neighbour update while waterlogged, currentPos and the fluid, with the value
			// func_205569_a gives for this world, go to the world's func_205219_F_ list before the
			// normal update runs; a dry block skips this.
			if (state.func_177229_b(WATERLOGGED)) {
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		

		@Override

		public java.util.List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// Drops from the inherited loot handling are returned whenever there is at least one.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// When super returns zero drops, the result becomes a list with one stack of this
			// block with count 1.
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
