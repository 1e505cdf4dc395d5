/*
 * Defines a second sink block, otaku_world:sink_4, that faces horizontally, can be waterlogged and
 * comes with its inventory item. The element constructor passes 341, and initElements queues a
 * block supplier followed by an item supplier that depends on the injected block field. The client
 * sets a render layer, and placement, shape, fluid, update and drop logic all work from the FACING
 * and WATERLOGGED pair declared in func_206840_a.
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
public class Sink4Block extends OtakuWorldModElements.ModElement {
	/**
	 * Injected by the registry once otaku_world:sink_4 exists; it is null before then.
	 */
	@ObjectHolder("otaku_world:sink_4")
	public static final Block block = null;

	public Sink4Block(OtakuWorldModElements instance) {
		super(instance, 341);
	}

	@Override
	public void initElements() {
		// Stores a supplier, so construction waits until the registry asks for the block.
		elements.blocks.add(() -> new CustomBlock());
		// block.getRegistryName() throws if this runs before the block field is injected, so block
		// registration must come first. The item shares the block's name and sits in
		// ObjectsItemGroup.tab.
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void clientLoad(FMLClientSetupEvent event) {
		// Client-only; assigns RenderType.func_228643_e_() as the block's layer.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

		public CustomBlock() {
			// Material field_151576_e, stone sound, floats 1 and 3, a light lambda that returns 0,
			// and pickaxe harvest at level 0. The final predicate is false for every state and
			// position.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(1f, 3f)
					.func_235838_a_((bs) -> 0).harvestLevel(0).harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_()
					.func_235828_a_((bs, br, bp) -> false));
			// Starts as NORTH and dry; placement overwrites both properties.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH)
					.func_206870_a(WATERLOGGED, false));
			setRegistryName("sink_4");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidState) {
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// Depends only on whether the state carries a fluid: true when dry, false when
			// waterlogged.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// The offset is applied to the assembled union in each branch, not to the single
			// boxes.
			Vector3d offset = state.func_191059_e(world, pos);
			// All branches hold ten boxes in 0 to 16 coordinates, rotated about the centre point
			// 8.
			switch (state.func_177229_b(FACING)) {
			case NORTH:
				return VoxelShapes
						.func_216384_a(Block.func_208617_a(4, 0, 4, 12, 1, 10), Block.func_208617_a(3, 0, 10, 13, 3, 13),
								Block.func_208617_a(3, 0, 3, 13, 3, 4), Block.func_208617_a(12, 0, 4, 13, 3, 10),
								Block.func_208617_a(3, 0, 4, 4, 3, 10), Block.func_208617_a(7.5, 3, 11, 8.5, 6, 12),
								Block.func_208617_a(7.5, 6, 8, 8.5, 7, 12), Block.func_208617_a(7.5, 5, 8, 8.5, 6, 9),
								Block.func_208617_a(10, 3, 11, 11, 4, 12), Block.func_208617_a(5, 3, 11, 6, 4, 12))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// Uses x' = 16 - z and z' = x on the NORTH boxes. For example, the spout box
			// (7.5,3,11)-(8.5,6,12) becomes x from 4 to 5 and z from 7.5 to 8.5, listed as
			// (5,3,7.5)-(4,6,8.5).
			case EAST:
				return VoxelShapes
						.func_216384_a(Block.func_208617_a(12, 0, 4, 6, 1, 12), Block.func_208617_a(6, 0, 3, 3, 3, 13),
								Block.func_208617_a(13, 0, 3, 12, 3, 13), Block.func_208617_a(12, 0, 12, 6, 3, 13),
								Block.func_208617_a(12, 0, 3, 6, 3, 4), Block.func_208617_a(5, 3, 7.5, 4, 6, 8.5),
								Block.func_208617_a(8, 6, 7.5, 4, 7, 8.5), Block.func_208617_a(8, 5, 7.5, 7, 6, 8.5),
								Block.func_208617_a(5, 3, 10, 4, 4, 11), Block.func_208617_a(5, 3, 5, 4, 4, 6))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// Uses x' = z and z' = 16 - x, which sends the same spout box to
			// (11,3,8.5)-(12,6,7.5).
			case WEST:
				return VoxelShapes
						.func_216384_a(Block.func_208617_a(4, 0, 12, 10, 1, 4), Block.func_208617_a(10, 0, 13, 13, 3, 3),
								Block.func_208617_a(3, 0, 13, 4, 3, 3), Block.func_208617_a(4, 0, 4, 10, 3, 3),
								Block.func_208617_a(4, 0, 13, 10, 3, 12), Block.func_208617_a(11, 3, 8.5, 12, 6, 7.5),
								Block.func_208617_a(8, 6, 8.5, 12, 7, 7.5), Block.func_208617_a(8, 5, 8.5, 9, 6, 7.5),
								Block.func_208617_a(11, 3, 6, 12, 4, 5), Block.func_208617_a(11, 3, 11, 12, 4, 10))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// Any remaining facing takes the half turn 16 - x and 16 - z, which gives the spout
			// box as (8.5,3,5)-(7.5,6,4).
			default:
				return VoxelShapes
						.func_216384_a(Block.func_208617_a(12, 0, 12, 4, 1, 6), Block.func_208617_a(13, 0, 6, 3, 3, 3),
								Block.func_208617_a(13, 0, 13, 3, 3, 12), Block.func_208617_a(4, 0, 12, 3, 3, 6),
								Block.func_208617_a(13, 0, 12, 12, 3, 6), Block.func_208617_a(8.5, 3, 5, 7.5, 6, 4),
								Block.func_208617_a(8.5, 6, 8, 7.5, 7, 4), Block.func_208617_a(8.5, 5, 8, 7.5, 6, 7),
								Block.func_208617_a(6, 3, 5, 5, 4, 4), Block.func_208617_a(11, 3, 5, 10, 4, 4))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Declaring both properties is what lets the constructor and placement set them; an
			// undeclared property would throw.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// Waterlogged only when the fluid already at the target position is
			// Fluids.field_204546_a.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// Faces the reverse of the context's horizontal direction; for example, EAST from the
			// context gives WEST.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Rotates FACING alone and keeps WATERLOGGED as it was.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// Expresses the mirror as a rotation of the current facing and applies it to the
			// state.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// Waterlogged states report the fluid that placement tested for; dry ones use the
			// parent's answer.
			return state.func_177229_b(WATERLOGGED).booleanValue() ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
				BlockPos facingPos) {
			// A waterlogged sink schedules a tick for its fluid, at that fluid's delay, whenever a
			// neighbour update reaches it.
			if (state.func_177229_b(WATERLOGGED))
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// Any non-empty loot table result is returned as is.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// With nothing from the loot table, a single stack of this block drops instead.
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
