/*
 * Registers a block with id shower_11 and a matching block item, and gives the client a render
 * layer for it. initElements queues suppliers for both; the item supplier reads the injected block
 * field, so it works only after registration has filled that holder. CustomBlock carries two state
 * properties. Placement sets FACING and WATERLOGGED, while rotation and mirroring change only
 * FACING. WATERLOGGED decides the reported fluid, which func_200123_i then reads, and the fluid
 * handling on each neighbour update. The hit shape is built per facing from eight boxes and
 * shifted by the state's offset vector.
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
public class Shower10Block extends OtakuWorldModElements.ModElement {
	/**
	 * Stays null until Forge's ObjectHolder injection fills it with the block registered as
	 * otaku_world:shower_11, so nothing may read it before registration.
	 */
	@ObjectHolder("otaku_world:shower_10")
	public static final Block block = null;
	public Shower10Block(OtakuWorldModElements instance) {
		super(instance, 398);
	}

	@Override
	public void initElements() {
		// The block is created lazily inside a supplier, so a CustomBlock named shower_11 exists
		// only once the element list is consumed.
		elements.blocks.add(() -> new CustomBlock());
		// The item copies its registry name from block at call time, so if this supplier ran
		// before the holder was filled, block.getRegistryName() would throw a
		// NullPointerException.
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void clientLoad(FMLClientSetupEvent event) {
		// Runs on the client only and uses the injected block, so the holder must be filled by
		// client setup.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			// The lambda given to func_235838_a_ yields 0 for every state, and the three-argument
			// predicate returns false for any input.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185853_f).func_200948_a(0.7f, 1f).func_235838_a_(s -> 0).harvestLevel(0).harvestTool(ToolType.PICKAXE).func_226896_b_()
					.func_235828_a_((bs, br, bp) -> {
						return false;
					}));
			// Setting FACING and WATERLOGGED here works only because func_206840_a has put both
			// into the state container. The block starts as north-facing and dry.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("shower_10");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			// True for every state and fluid, whatever WATERLOGGED holds.
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// Reads the fluid from func_204507_t, so the answer changes with WATERLOGGED.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// The offset is read once and added to whichever facing's shape is returned, so all
			// four cases shift alike.
			Vector3d offset = state.func_191059_e(world, pos);
			// Every case holds the same eight boxes turned about the vertical axis, with north as
			// the reference.
			switch (state.func_177229_b(FACING)) {
				// North: a floor slab 0..16 by 0..16 at height 0..1, side walls from height 1 to
				// 31 at x 0..1, x 15..16 and z 15..16, a top strip at z 0..1, and three small
				// boxes near x 8, z 9..15.
				case NORTH : {
				return VoxelShapes
						.func_216384_a(func_208617_a(0, 0, 0, 16, 1, 16),
								new VoxelShape[] { func_208617_a(1, 30, 0, 15, 31, 1), func_208617_a(0, 1, 0, 1, 31, 16),
										func_208617_a(15, 1, 0, 16, 31, 16), func_208617_a(1, 1, 15, 15, 31, 16),
										func_208617_a(7.5, 28, 10, 8.5, 29, 11), func_208617_a(6.5, 27, 9, 9.5, 28, 12),
										func_208617_a(7.5, 29, 10, 8.5, 30, 15) })
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				}
				// East maps x' = 16 - z, z' = x: the strip at x 1..15, z 0..1 becomes x 16..15, z
				// 1..15.
				case EAST : {
				return VoxelShapes
						.func_216384_a(func_208617_a(16, 0, 0, 0, 1, 16),
								new VoxelShape[] { func_208617_a(16, 30, 1, 15, 31, 15), func_208617_a(16, 1, 0, 0, 31, 1),
										func_208617_a(16, 1, 15, 0, 31, 16), func_208617_a(1, 1, 1, 0, 31, 15),
										func_208617_a(6, 28, 7.5, 5, 29, 8.5), func_208617_a(7, 27, 6.5, 4, 28, 9.5),
										func_208617_a(6, 29, 7.5, 1, 30, 8.5) })
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				}
				// West maps x' = z, z' = 16 - x, putting that strip at x 0..1, z 15..1.
				case WEST : {
				return VoxelShapes
						.func_216384_a(func_208617_a(0, 0, 16, 16, 1, 0),
								new VoxelShape[] { func_208617_a(0, 30, 15, 1, 31, 1), func_208617_a(0, 1, 16, 16, 31, 15),
										func_208617_a(0, 1, 1, 16, 31, 0), func_208617_a(15, 1, 15, 16, 31, 1),
										func_208617_a(10, 28, 8.5, 11, 29, 7.5), func_208617_a(9, 27, 9.5, 12, 28, 6.5),
										func_208617_a(10, 29, 8.5, 15, 30, 7.5) })
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				}
				// South and any other value use x' = 16 - x, z' = 16 - z, giving x 15..1, z
				// 16..15.
				case SOUTH :
				default : {
				return VoxelShapes
						.func_216384_a(func_208617_a(16, 0, 16, 0, 1, 0),
								new VoxelShape[] { func_208617_a(15, 30, 16, 1, 31, 15), func_208617_a(16, 1, 16, 15, 31, 0),
										func_208617_a(1, 1, 16, 0, 31, 0), func_208617_a(15, 1, 1, 1, 31, 0),
										func_208617_a(8.5, 28, 6, 7.5, 29, 5), func_208617_a(9.5, 27, 7, 6.5, 28, 4),
										func_208617_a(8.5, 29, 6, 7.5, 30, 1) })
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				}
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// The flag is true only when the fluid type at the placement position is the same
			// Fluids.field_204546_a object.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// The stored facing is the context's direction passed through func_176734_d, not that
			// direction itself.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Only FACING goes through the rotation. WATERLOGGED is kept as it was.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// The mirror becomes a rotation that depends on the current facing, and that rotation
			// is applied to the state.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// Waterlogged states report field_204546_a's state built with false. Dry states use
			// the inherited fluid.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
				BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// If waterlogged, each neighbour update passes currentPos, the fluid and its
				// func_205569_a(world) value to the world's func_205219_F_ object.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// Any non-empty list from the parent is returned as is.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// An empty result is replaced by a single item of this block, so the returned list is
			// never empty.
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
