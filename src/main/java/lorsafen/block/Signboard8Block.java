/*
 * Registers a four-way, waterloggable signboard block under otaku_world:signboard_8, plus a
 * matching item in ObjectsItemGroup.tab. initElements queues suppliers for the block and its item,
 * and the static block field is later filled by the @ObjectHolder lookup; the item supplier and
 * clientLoad both read that field, so the block must be registered first. CustomBlock keeps two
 * state properties: FACING picks one of four outline layouts, and WATERLOGGED decides the reported
 * fluid and whether neighbour updates queue a fluid tick. Drops come from the loot table, with the
 * block itself as the fallback.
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
public class Signboard8Block extends OtakuWorldModElements.ModElement {
	@ObjectHolder("otaku_world:signboard_8")
	public static final Block block = null;

	public Signboard8Block(OtakuWorldModElements instance) {
		super(instance, 517);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// Reads block only when the supplier runs, so that must happen after the block is
		// registered and injected, or getRegistryName fails on null; the item reuses the block's
		// registry name.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Runs on the client only and hands the injected block to the render layer lookup, so it
		// also needs registration done.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	public static class CustomBlock extends Block implements IWaterLoggable {

		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;

		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

		public CustomBlock() {
			// The light function gives 0 for every state, the final predicate answers false for
			// every state, reader and position, and harvesting is tied to an axe at level 0.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(0.3f, 1.5f)
					.func_235838_a_(s -> 0).harvestLevel(0).harvestTool(ToolType.AXE).func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// The default state can only set properties added in func_206840_a; placement replaces
			// both values.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			this.setRegistryName("signboard_8");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			// Requested for every state, waterlogged or not.
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// True only when the state's fluid is empty, so a waterlogged sign answers false.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// This single offset is added to whichever layout FACING selects.
			Vector3d offset = state.func_191059_e(world, pos);

			switch (state.func_177229_b(FACING)) {
			case NORTH:
				// Five boxes: two posts, a panel between them, and two feet; the posts reach y 18,
				// above the 16 that the feet and panel stay within.
				return VoxelShapes.func_216384_a(this.func_208617_a(0.5, 5, 7, 2.5, 18, 9),
						new VoxelShape[] { this.func_208617_a(13.5, 5, 7, 15.5, 18, 9), this.func_208617_a(2.5, 8, 7.5, 13.5, 16, 8.5),
								this.func_208617_a(0, 0, 6.5, 3, 5, 9.5), this.func_208617_a(13, 0, 6.5, 16, 5, 9.5) })
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case EAST:
				// NORTH with x and z swapped: the post at x 0.5–2.5, z 7–9 becomes z 0.5–2.5, with
				// x between 7 and 9.
				return VoxelShapes.func_216384_a(this.func_208617_a(9, 5, 0.5, 7, 18, 2.5),
						new VoxelShape[] { this.func_208617_a(9, 5, 13.5, 7, 18, 15.5), this.func_208617_a(8.5, 8, 2.5, 7.5, 16, 13.5),
								this.func_208617_a(9.5, 0, 0, 6.5, 5, 3), this.func_208617_a(9.5, 0, 13, 6.5, 5, 16) })
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case WEST:
				// The post at NORTH x 0.5–2.5 lands at z 13.5–15.5, that is, 16 minus the NORTH
				// values.
				return VoxelShapes.func_216384_a(this.func_208617_a(7, 5, 15.5, 9, 18, 13.5),
						new VoxelShape[] { this.func_208617_a(7, 5, 2.5, 9, 18, 0.5), this.func_208617_a(7.5, 8, 13.5, 8.5, 16, 2.5),
								this.func_208617_a(6.5, 0, 16, 9.5, 5, 13), this.func_208617_a(6.5, 0, 3, 9.5, 5, 0) })
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case SOUTH:
			default:
				// NORTH mirrored in x, so that post sits at x 13.5–15.5; default shares this
				// layout.
				return VoxelShapes.func_216384_a(this.func_208617_a(15.5, 5, 9, 13.5, 18, 7),
						new VoxelShape[] { this.func_208617_a(2.5, 5, 9, 0.5, 18, 7), this.func_208617_a(13.5, 8, 8.5, 2.5, 16, 7.5),
								this.func_208617_a(16, 0, 9.5, 13, 5, 6.5), this.func_208617_a(3, 0, 9.5, 0, 5, 6.5) })
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// True only when the fluid already at the placement position is the one WATERLOGGED
			// stands for, so the sign starts waterlogged when placed into it.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// For example, NORTH under a clockwise quarter turn becomes EAST; WATERLOGGED is kept.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// Without WATERLOGGED, this falls back to the inherited fluid state.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// Queues a tick for that fluid at this position, using that fluid's delay for this
				// world, on every neighbour update.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// A non-empty list from super is returned unchanged; only an empty one reaches the
			// fallback.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// no loot table drops: drop the block itself
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
