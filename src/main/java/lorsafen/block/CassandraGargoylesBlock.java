/*
 * Registers a gargoyles block and its item, and defines a block that faces one of four horizontal
 * directions and can hold a fluid. On placement, FACING comes from the placing context and
 * WATERLOGGED from the fluid already there, and rotation and mirroring rewrite only FACING. The
 * outline is a base slab with a figure of stacked boxes above it, listed for NORTH and rewritten
 * by hand for each other facing. Unlike the chair, it runs no procedures on placement or removal.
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
public class CassandraGargoylesBlock extends OtakuWorldModElements.ModElement {
	/**
	 * Null until the registry fills it for otaku_world:cassandra_gargoyles; code that reads it has
	 * to run after block registration.
	 */
	@ObjectHolder("otaku_world:cassandra_gargoyles")
	public static final Block block = null;
	public CassandraGargoylesBlock(OtakuWorldModElements instance) {
		super(instance, 683);
	}

	@Override
	public void initElements() {
		// Block and item are registered as suppliers and built only when the lists are drained.
		elements.blocks.add(() -> new CustomBlock());
		// The lambda reads block only when it is invoked, so the holder must already be filled or
		// getRegistryName fails on null.
		elements.items.add(
				() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Client-only render layer setup, using RenderType.func_228641_d_() where the chair uses
		// func_228643_e_().
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
	}
	/**
	 * Holds FACING and WATERLOGGED as its only state properties; both are registered in
	 * func_206840_a.
	 */
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			// Strength pair 2.5 and 7 and harvest level 2 with a pickaxe; light is 0 for every
			// state, and the trailing predicate is false everywhere.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(2.5f, 7f).func_235838_a_(s -> 0)
					.harvestLevel(2).harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// Starts facing NORTH and dry until placement sets both values.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("cassandra_gargoyles");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			// True for every input.
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// True only when the state carries no fluid; a waterlogged state returns false.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			// Always 0.
			return 0;
		}

		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// One offset from state and position moves every box of the chosen shape.
			Vector3d offset = state.func_191059_e(world, pos);
			// FACING alone picks the case. The NORTH boxes are rewritten per facing; under EAST, x
			// becomes 16 minus z and z becomes x, so the NORTH top piece (7.5,16,0,8.5,19,1) turns
			// into (16,16,7.5,15,19,8.5).
			switch (state.func_177229_b(FACING)){
				case NORTH:
					// Eight boxes: a full 16 by 16 base 7 high, and above it smaller boxes, the
					// highest of which reaches 19.
					return VoxelShapes.func_216384_a(func_208617_a(0, 0, 0, 16, 7, 16), func_208617_a(12, 7, 3, 14, 15, 6), func_208617_a(2, 7, 3, 4, 15, 6), func_208617_a(6, 13, 1, 10, 17, 5), func_208617_a(4, 11, 3, 12, 16, 7), func_208617_a(4, 9, 7, 12, 14, 12), func_208617_a(3, 7, 12, 13, 12, 16), func_208617_a(7.5, 16, 0, 8.5, 19, 1)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case EAST:
					return VoxelShapes.func_216384_a(func_208617_a(16, 0, 0, 0, 7, 16), func_208617_a(13, 7, 12, 10, 15, 14), func_208617_a(13, 7, 2, 10, 15, 4), func_208617_a(15, 13, 6, 11, 17, 10), func_208617_a(13, 11, 4, 9, 16, 12), func_208617_a(9, 9, 4, 4, 14, 12), func_208617_a(4, 7, 3, 0, 12, 13), func_208617_a(16, 16, 7.5, 15, 19, 8.5)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case WEST:
					return VoxelShapes.func_216384_a(func_208617_a(0, 0, 16, 16, 7, 0), func_208617_a(3, 7, 4, 6, 15, 2), func_208617_a(3, 7, 14, 6, 15, 12), func_208617_a(1, 13, 10, 5, 17, 6), func_208617_a(3, 11, 12, 7, 16, 4), func_208617_a(7, 9, 12, 12, 14, 4), func_208617_a(12, 7, 13, 16, 12, 3), func_208617_a(0, 16, 8.5, 1, 19, 7.5)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				default:
					// Covers SOUTH; here both x and z become 16 minus themselves, so
					// (0,0,0,16,7,16) becomes (16,0,16,0,7,0).
					return VoxelShapes.func_216384_a(func_208617_a(16, 0, 16, 0, 7, 0), func_208617_a(4, 7, 13, 2, 15, 10), func_208617_a(14, 7, 13, 12, 15, 10), func_208617_a(10, 13, 15, 6, 17, 11), func_208617_a(12, 11, 13, 4, 16, 9), func_208617_a(12, 9, 9, 4, 14, 4), func_208617_a(13, 7, 4, 3, 12, 0), func_208617_a(8.5, 16, 16, 7.5, 19, 15)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Registers the two properties that the constructor and placement code assign.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// True only for an exact match with Fluids.field_204546_a at the context's position.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// The facing is the context's direction after func_176734_d, and WATERLOGGED takes the
			// flag.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Rotating rewrites FACING and leaves WATERLOGGED as it is.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// Mirroring is applied as the rotation the mirror gives for the current FACING.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// Reports the fluid from func_207204_a(false) while WATERLOGGED is set, and the
			// parent's answer otherwise.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// Before the parent runs, a waterlogged state registers the fluid at currentPos on
				// world.func_205219_F_(), using func_205569_a(world).
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Passes the parent's drops through when there are any; an empty list is replaced by a
			// single item of this block.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
