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
import net.minecraft.state.Property;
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

/**
 * Registers the sink_15 block and its item. The block has a horizontal facing and a waterlogged
 * flag.
 */
@OtakuWorldModElements.ModElement.Tag
public class Sink15Block extends OtakuWorldModElements.ModElement {
	/**
	 * This stays null until the holder for "otaku_world:sink_15" is filled, so its path must match
	 * the name set in the CustomBlock constructor.
	 */
	@ObjectHolder("otaku_world:sink_15")
	public static final Block block = null;

	public Sink15Block(OtakuWorldModElements instance) {
		super(instance, 352);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// The supplier reads block only when it runs. If block were still null then,
		// getRegistryName would throw.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab))
				.setRegistryName(block.getRegistryName()));
	}

	/**
	 * Client only: RenderTypeLookup exists only on the client side.
	 */
	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(1f, 3f)
					.func_235838_a_(s -> 0).harvestLevel(0).harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_()
					.func_235828_a_((bs, br, bp) -> false));
			// The default state faces NORTH and is dry. Both properties must be registered in
			// func_206840_a, or setting them here throws.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			// Must match the path in the ObjectHolder id above.
			setRegistryName("sink_15");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			return true;
		}

		/**
		 * True only while the state holds no fluid, so a waterlogged sink returns false.
		 */
		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			return state.func_204520_s().func_206888_e();
		}

		/**
		 * Zero for every state and position.
		 */
		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		/**
		 * Each facing joins one base box with nine more, then shifts the result by the state's
		 * offset for this position. Each case is the NORTH layout turned about the block centre.
		 * For example, the NORTH base spans x 4–12, z 4–10, and the EAST base spans x 6–12, z
		 * 4–12. A change to one case needs the same change in all four.
		 */
		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			Vector3d offset = state.func_191059_e(world, pos);
			switch (state.func_177229_b(FACING)) {
				case NORTH :
					return VoxelShapes
							.func_216384_a(func_208617_a(4.0D, 0.0D, 4.0D, 12.0D, 1.0D, 10.0D),
									new VoxelShape[]{func_208617_a(3.0D, 0.0D, 10.0D, 13.0D, 3.0D, 13.0D), func_208617_a(3.0D, 0.0D, 3.0D, 13.0D, 3.0D, 4.0D),
											func_208617_a(12.0D, 0.0D, 4.0D, 13.0D, 3.0D, 10.0D), func_208617_a(3.0D, 0.0D, 4.0D, 4.0D, 3.0D, 10.0D),
											func_208617_a(7.5D, 3.0D, 11.0D, 8.5D, 6.0D, 12.0D), func_208617_a(7.5D, 6.0D, 8.0D, 8.5D, 7.0D, 12.0D),
											func_208617_a(7.5D, 5.0D, 8.0D, 8.5D, 6.0D, 9.0D), func_208617_a(10.0D, 3.0D, 11.0D, 11.0D, 4.0D, 12.0D),
											func_208617_a(5.0D, 3.0D, 11.0D, 6.0D, 4.0D, 12.0D)})
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case EAST :
					return VoxelShapes
							.func_216384_a(func_208617_a(12.0D, 0.0D, 4.0D, 6.0D, 1.0D, 12.0D),
									new VoxelShape[]{func_208617_a(6.0D, 0.0D, 3.0D, 3.0D, 3.0D, 13.0D), func_208617_a(13.0D, 0.0D, 3.0D, 12.0D, 3.0D, 13.0D),
											func_208617_a(12.0D, 0.0D, 12.0D, 6.0D, 3.0D, 13.0D), func_208617_a(12.0D, 0.0D, 3.0D, 6.0D, 3.0D, 4.0D),
											func_208617_a(5.0D, 3.0D, 7.5D, 4.0D, 6.0D, 8.5D), func_208617_a(8.0D, 6.0D, 7.5D, 4.0D, 7.0D, 8.5D),
											func_208617_a(8.0D, 5.0D, 7.5D, 7.0D, 6.0D, 8.5D), func_208617_a(5.0D, 3.0D, 10.0D, 4.0D, 4.0D, 11.0D),
											func_208617_a(5.0D, 3.0D, 5.0D, 4.0D, 4.0D, 6.0D)})
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case WEST :
					return VoxelShapes
							.func_216384_a(func_208617_a(4.0D, 0.0D, 12.0D, 10.0D, 1.0D, 4.0D),
									new VoxelShape[]{func_208617_a(10.0D, 0.0D, 13.0D, 13.0D, 3.0D, 3.0D), func_208617_a(3.0D, 0.0D, 13.0D, 4.0D, 3.0D, 3.0D),
											func_208617_a(4.0D, 0.0D, 4.0D, 10.0D, 3.0D, 3.0D), func_208617_a(4.0D, 0.0D, 13.0D, 10.0D, 3.0D, 12.0D),
											func_208617_a(11.0D, 3.0D, 8.5D, 12.0D, 6.0D, 7.5D), func_208617_a(8.0D, 6.0D, 8.5D, 12.0D, 7.0D, 7.5D),
											func_208617_a(8.0D, 5.0D, 8.5D, 9.0D, 6.0D, 7.5D), func_208617_a(11.0D, 3.0D, 6.0D, 12.0D, 4.0D, 5.0D),
											func_208617_a(11.0D, 3.0D, 11.0D, 12.0D, 4.0D, 10.0D)})
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				// FACING only holds horizontal values, so only SOUTH reaches this case.
				default :
					return VoxelShapes
							.func_216384_a(func_208617_a(12.0D, 0.0D, 12.0D, 4.0D, 1.0D, 6.0D),
									new VoxelShape[]{func_208617_a(13.0D, 0.0D, 6.0D, 3.0D, 3.0D, 3.0D), func_208617_a(13.0D, 0.0D, 13.0D, 3.0D, 3.0D, 12.0D),
											func_208617_a(4.0D, 0.0D, 12.0D, 3.0D, 3.0D, 6.0D), func_208617_a(13.0D, 0.0D, 12.0D, 12.0D, 3.0D, 6.0D),
											func_208617_a(8.5D, 3.0D, 5.0D, 7.5D, 6.0D, 4.0D), func_208617_a(8.5D, 6.0D, 8.0D, 7.5D, 7.0D, 4.0D),
											func_208617_a(8.5D, 5.0D, 8.0D, 7.5D, 6.0D, 7.0D), func_208617_a(6.0D, 3.0D, 5.0D, 5.0D, 4.0D, 4.0D),
											func_208617_a(11.0D, 3.0D, 5.0D, 10.0D, 4.0D, 4.0D)})
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Every property this class reads or sets must be listed here.
			builder.func_206894_a(new Property[]{FACING, WATERLOGGED});
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// Compared by identity: only exactly Fluids.field_204546_a at the placed position sets
			// the flag. Any other fluid, or none, leaves it false.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, Boolean.valueOf(flag));
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Only FACING changes; the waterlogged flag carries over unchanged.
			return state.func_206870_a(FACING, rot.func_185831_a((state.func_177229_b(FACING))));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged state always reports the same fluid state. A dry one defers to super.
			return state.func_177229_b(WATERLOGGED).booleanValue() ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		/**
		 * While waterlogged, every neighbour change schedules a fluid tick at this position, with
		 * the delay the fluid gives for this world. The returned state comes from super unchanged.
		 */
		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED).booleanValue()) {
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// A non-empty loot result is returned as is. Only an empty one falls back to a single
			// stack of one of this block.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
