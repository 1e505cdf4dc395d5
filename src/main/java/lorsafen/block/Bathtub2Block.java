/*
 * Defines a waterloggable block that can face north, east, south or west and is shaped as an open
 * basin on four feet spanning two block lengths, plus the item that places it. initElements queues
 * suppliers for the block and item, and clientLoad picks the render layer; both read the static
 * block field, which is filled only after registration. Placement sets the facing and waterlogged
 * flag, the shape method turns the facing into a hitbox, and the fluid methods keep water inside a
 * waterlogged block.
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
public class Bathtub2Block extends OtakuWorldModElements.ModElement {
	/**
	 * Stays null until the registry injects the registered block under this name, so every reader
	 * must run after block registration.
	 */
	@ObjectHolder("otaku_world:bathtub_2")
	public static final Block block = null;
	public Bathtub2Block(OtakuWorldModElements instance) {
		super(instance, 373);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// The lambda reads block only when invoked; run before injection, block is still null and
		// getRegistryName throws. The item reuses the block's registry name so both share one
		// identifier.
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Client-only because of the OnlyIn marker; reads the injected block field, so it also
		// depends on registration having finished.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable {
		public CustomBlock() {
			// Hardness 1 and blast resistance 5, light level 0, pickaxe at harvest level 0; the
			// final predicate answers false for every state and position.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(1f, 5f)
					.func_235838_a_(s -> 0).harvestLevel(0).harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_()
					.func_235828_a_((bs, br, bp) -> false));
			// The superclass constructor has already built the state container from func_206840_a,
			// so both properties exist here; setting an unregistered property would throw.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("bathtub_2");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// Sky light passes straight down only while the fluid state is empty, that is, while
			// the block is not waterlogged.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			// Zero opacity, so the block never dims light passing through it.
			return 0;
		}

		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// Blocks without an offset type get the zero vector, leaving the translated shape
			// unchanged.
			Vector3d offset = state.func_191059_e(world, pos);
			// Units are sixteenths of a block. Every case builds the same nine boxes: a floor at
			// height 2 to 3, two side walls and two end walls up to 10, and four feet from 0 to 2.
			switch (state.func_177229_b(FACING)) {
				// x spans 0 to 16 and z spans 0 to 32, so the basin reaches one full block south;
				// the far end wall covers z 28 to 32.
				case NORTH :
					return VoxelShapes
							.func_216384_a(func_208617_a(0, 2, 0, 16, 3, 32), func_208617_a(0, 3, 0, 1, 10, 32), func_208617_a(15, 3, 0, 16, 10, 32),
									func_208617_a(1, 3, 28, 15, 10, 32), func_208617_a(1, 3, 0, 15, 10, 4), func_208617_a(1, 0, 1, 3, 2, 3),
									func_208617_a(13, 0, 1, 15, 2, 3), func_208617_a(1, 0, 29, 3, 2, 31), func_208617_a(13, 0, 29, 15, 2, 31))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				// z stays 0 to 16 while x runs from -16 to 16, putting the second block length to
				// the west.
				case EAST :
					return VoxelShapes
							.func_216384_a(func_208617_a(16, 2, 0, -16, 3, 16), func_208617_a(16, 3, 0, -16, 10, 1), func_208617_a(16, 3, 15, -16, 10, 16),
									func_208617_a(-12, 3, 1, -16, 10, 15), func_208617_a(16, 3, 1, 12, 10, 15), func_208617_a(15, 0, 1, 13, 2, 3),
									func_208617_a(15, 0, 13, 13, 2, 15), func_208617_a(-13, 0, 1, -15, 2, 3), func_208617_a(-13, 0, 13, -15, 2, 15))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case WEST :
					return VoxelShapes
							.func_216384_a(func_208617_a(0, 2, 16, 32, 3, 0), func_208617_a(0, 3, 16, 32, 10, 15), func_208617_a(0, 3, 1, 32, 10, 0),
									func_208617_a(28, 3, 15, 32, 10, 1), func_208617_a(0, 3, 15, 4, 10, 1), func_208617_a(1, 0, 15, 3, 2, 13),
									func_208617_a(1, 0, 3, 3, 2, 1), func_208617_a(29, 0, 15, 31, 2, 13), func_208617_a(29, 0, 3, 31, 2, 1))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				// Reached only by SOUTH; z runs from -16 to 16, so the extra length lies to the
				// north.
				default :
					return VoxelShapes
							.func_216384_a(func_208617_a(16, 2, 16, 0, 3, -16), func_208617_a(16, 3, 16, 15, 10, -16), func_208617_a(1, 3, 16, 0, 10, -16),
									func_208617_a(15, 3, -12, 1, 10, -16), func_208617_a(15, 3, 16, 1, 10, 12), func_208617_a(15, 0, 15, 13, 2, 13),
									func_208617_a(3, 0, 15, 1, 2, 13), func_208617_a(15, 0, -13, 13, 2, -15), func_208617_a(3, 0, -13, 1, 2, -15))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;

		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Both properties must be listed here, since the default state and every later with
			// call depend on them.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// True only for a still water source at the target position; flowing water gives
			// false.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// Facing is the opposite of the placer's horizontal direction, so the basin faces the
			// player and, per the shapes above, stretches away from them.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Only the facing turns; a north-facing block rotated clockwise by 90 degrees becomes
			// east-facing.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged state reports a non-falling water source, so water shows and acts as
			// present inside the block.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
				BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// Schedules a water tick at water's own rate so the held water can flow out after
				// a neighbour changes.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// An empty loot result still yields exactly one copy of the block.
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
