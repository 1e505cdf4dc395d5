/*
 * Defines a waterloggable block that faces one of four horizontal directions, and registers it
 * with a matching item through the mod element system. initElements adds suppliers for the block
 * and for a BlockItem that reads the injected block field, so the block must be registered first.
 * CustomBlock stores FACING and WATERLOGGED. Placement sets both, rotation and mirroring update
 * FACING, and WATERLOGGED controls the reported fluid and an extra fluid call when neighbours
 * change. func_220053_a assembles a five-part VoxelShape whose layout follows FACING.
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
public class Signboard3Block extends OtakuWorldModElements.ModElement {
	/**
	 * Forge injects the block registered as otaku_world:signboard_3 into this field. It stays null
	 * before that, so every read must come after registration.
	 */
	@ObjectHolder("otaku_world:signboard_3")
	
	public static final Block block = null;
	public Signboard3Block(OtakuWorldModElements instance) {
		super(instance, 512);
	}

	@Override
	public void initElements() {
		// Only a supplier is added, so the block is built later, when the supplier is called.
		elements.blocks.add(() -> new CustomBlock());
		// block is read inside the lambda, at supplier time. If that happened before block
		// registration, getRegistryName() would be called on null and throw. The item reuses the
		// block's registry name.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab))

		.setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// This method exists only on the client and needs the injected block field to be set
		// already.
		RenderTypeLookup.setRenderLayer(block,
				RenderType.func_228643_e_());
	}

	public static class CustomBlock extends Block implements IWaterLoggable {
		/**
		 * func_206840_a must add both properties, since the constructor, placement and other
		 * methods set them.
		 */
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

		public CustomBlock() {
			// Both lambdas ignore their inputs: one always gives 0, and the other always gives
			// false.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a)
					.func_200948_a(0.3f, 1.5f).func_235838_a_(s -> 0)
							.harvestLevel(0)
							.harvestTool(ToolType.AXE)
							.func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// The block starts facing NORTH and dry until func_196258_a sets real values at
			// placement.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH)
					.func_206870_a(WATERLOGGED, false));
			// Must match the path in the @ObjectHolder string, or the block field stays null.
			setRegistryName("signboard_3");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos,
				FluidState fluidstate) {
			// Returns true whatever the state, position or fluid.
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// Depends on the state alone, not on the reader or position.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			// Always returns 0.
			return 0;
		}

		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// The five parts are combined by VoxelShapes.func_216384_a, then given this Vector3d's
			// x, y and z.
			Vector3d offset = state.func_191059_e(world, pos);
			// func_208617_a is Block's static method, reached here without qualification. The
			// layouts are the NORTH one turned; for example, the fourth part is x 0..3, z 6.5..9.5
			// at NORTH. EAST uses (16 - z, x), giving x 9.5..6.5, z 0..3. WEST uses (z, 16 - x),
			// giving x 6.5..9.5, z 16..13. The default branch uses (16 - x, 16 - z), giving x
			// 16..13, z 9.5..6.5.
			switch (state.func_177229_b(FACING)) {
				case NORTH:
					// The upright parts reach from y 5 to 18, the middle part from y 8 to 16, and
					// the feet from y 0 to 5.
					return VoxelShapes.func_216384_a(func_208617_a(0.5D, 5d, 7, 2.5D, 18d, 9), func_208617_a(13.5D, 5D, 7, 15.5D, 18d, 9), func_208617_a(2.5D, 8D, 7.5D, 13.5D, 16D, 8.5D), func_208617_a(0, 0D, 6.5D, 3D, 5D, 9.5D), func_208617_a(13, 0d, 6.5D, 16D, 5D, 9.5D))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case EAST:
					return VoxelShapes.func_216384_a(func_208617_a(9, 5D, 0.5D, 7D, 18D, 2.5D), func_208617_a(9, 5D, 13.5D, 7D, 18D, 15.5D), func_208617_a(8.5D, 8d, 2.5D, 7.5D, 16D, 13.5D), func_208617_a(9.5D, 0D, 0d, 6.5D, 5D, 3D), func_208617_a(9.5D, 0D, 13d, 6.5D, 5D, 16D))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case WEST:
					return VoxelShapes.func_216384_a(func_208617_a(7D, 5D, 15.5D, 9D, 18D, 13.5D), func_208617_a(7D, 5D, 2.5D, 9D, 18D, 0.5D), func_208617_a(7.5D, 8d, 13.5D, 8.5D, 16D, 2.5D), func_208617_a(6.5D, 0D, 16d, 9.5D, 5D, 13D), func_208617_a(6.5D, 0D, 3d, 9.5D, 5D, 0))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				default:
					return VoxelShapes.func_216384_a(func_208617_a(15.5D, 5D, 9d, 13.5D, 18D, 7D), func_208617_a(2.5D, 5D, 9d, 0.5D, 18D, 7D), func_208617_a(13.5D, 8d, 8.5D, 2.5D, 16D, 7.5D), func_208617_a(16D, 0D, 9.5D, 13d, 5D, 6.5D), func_208617_a(3, 0D, 9.5D, 0D, 5D, 6.5D))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Omitting either property here would make every call that sets it fail.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// flag is set only when the placement position already holds Fluids.field_204546_a.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// FACING is func_176734_d of the context's direction, and WATERLOGGED is flag.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d())
					.func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Rotation touches FACING only.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// Only FACING is passed to the mirror, and the outcome goes through
			// state.func_185907_a.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// Waterlogged states report Fluids.field_204546_a from func_207204_a(false); dry
			// states defer to the superclass.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world,
				BlockPos currentPos, BlockPos facingPos) {
			// The fluid call runs only for waterlogged states, and the superclass is consulted in
			// every case.
			if (state.func_177229_b(WATERLOGGED)) {
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			// These fire values are constants for every face and state.
			return 2;
		}

		@Override
		public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			return 1;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// A non-empty superclass list is returned as it is, while an empty one becomes a
			// single stack of this block with count 1.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}

	}

}
