/*
 * Registers one decorative signboard block, its inventory item and a client render layer through
 * the mod's element system, under the id otaku_world:signboard_11. initElements queues suppliers
 * for the block and the item. Forge later fills the static block holder, which the item supplier
 * and clientLoad then read, so both depend on the block being registered first. The nested block
 * keeps two state properties, a horizontal facing and a waterlogged flag. It sets both on
 * placement, rotates and mirrors the facing, reports water when waterlogged, and builds a
 * per-facing outline from five boxes.
 */
package lorsafen.block;

import java.util.Collections;
import java.util.List;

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
public class Signboard11Block extends OtakuWorldModElements.ModElement {

	/**
	 * Stays null until Forge injects the registered block with this id, so any read before block
	 * registration, such as one made directly in initElements rather than inside a supplier, would
	 * see null.
	 */
	@ObjectHolder("otaku_world:signboard_11")
	public static final Block block = null;

	public Signboard11Block(OtakuWorldModElements instance) {
		// Passes 520 here, while the sibling signboard element passes 521, so each element gets
		// its own value.
		super(instance, 520);
	}

	@Override
	public void initElements() {
		// Queued as suppliers, so nothing is built until registration asks for it, and by the time
		// the item supplier runs the block field has been filled.
		elements.blocks.add(() -> new CustomBlock());
		// The item reuses the block's registry name, so block and item share the id signboard_11,
		// and it is given ObjectsItemGroup.tab.
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Client-only, and it reads the injected block field, so it only works after block
		// registration has run.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	/**
	 * Every state combines FACING and WATERLOGGED: four horizontal directions times two flags,
	 * eight states in all.
	 */
	public static class CustomBlock extends Block implements IWaterLoggable {

		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

		public CustomBlock() {
			// Harvesting is set to an axe at level 0, and both state lambdas return fixed values,
			// 0 and false, whatever state, world or position they are given.
			super(Block.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(0.3f, 1.5f)
					.func_235838_a_(s -> 0).harvestLevel(0).harvestTool(ToolType.AXE).func_235861_h_().func_226896_b_()
					.func_235828_a_((bs, br, bp) -> false));
			// The default state faces NORTH and is dry; placement replaces both values.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("signboard_11");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			// Returns true for every state and fluid, so the fluid overlay is never suppressed for
			// this block.
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// The answer is taken from the state itself rather than fixed, so it can differ
			// between waterlogged and dry states.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// Each case shifts its boxes by this per-position offset, so the outline moves with
			// whatever offset the state reports.
			Vector3d offset = state.func_191059_e(world, pos);
			// NORTH, EAST and WEST have their own cases, and default covers the remaining
			// horizontal facing, SOUTH.
			switch (state.func_177229_b(FACING)) {
				case NORTH:
					// Five boxes on a 0 to 16 grid: uprights at x 0.5 to 2.5 and 13.5 to 15.5
					// rising from 5 to 18, so the outline reaches above the block; a board at z
					// 7.5 to 8.5 spanning heights 8 to 16; and two feet 3 wide and 5 tall at the
					// base.
					return VoxelShapes.func_216384_a(Block.func_208617_a(0.5, 5.0, 7.0, 2.5, 18.0, 9.0),
							Block.func_208617_a(13.5, 5.0, 7.0, 15.5, 18.0, 9.0), Block.func_208617_a(2.5, 8.0, 7.5, 13.5, 16.0, 8.5),
							Block.func_208617_a(0.0, 0.0, 6.5, 3.0, 5.0, 9.5), Block.func_208617_a(13.0, 0.0, 6.5, 16.0, 5.0, 9.5))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case EAST:
					// The same five parts turned onto the z axis, with the uprights at z 0.5 to
					// 2.5 and 13.5 to 15.5 and x spanning 7 to 9; some boxes here list the larger
					// x value first.
					return VoxelShapes.func_216384_a(Block.func_208617_a(9.0, 5.0, 0.5, 7.0, 18.0, 2.5),
							Block.func_208617_a(9.0, 5.0, 13.5, 7.0, 18.0, 15.5), Block.func_208617_a(8.5, 8.0, 2.5, 7.5, 16.0, 13.5),
							Block.func_208617_a(9.5, 0.0, 0.0, 6.5, 5.0, 3.0), Block.func_208617_a(9.5, 0.0, 13.0, 6.5, 5.0, 16.0))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case WEST:
					// Lists the uprights and feet in the opposite z order from EAST, but because
					// they sit symmetrically at both ends, the covered space matches EAST.
					return VoxelShapes.func_216384_a(Block.func_208617_a(7.0, 5.0, 15.5, 9.0, 18.0, 13.5),
							Block.func_208617_a(7.0, 5.0, 2.5, 9.0, 18.0, 0.5), Block.func_208617_a(7.5, 8.0, 13.5, 8.5, 16.0, 2.5),
							Block.func_208617_a(6.5, 0.0, 16.0, 9.5, 5.0, 13.0), Block.func_208617_a(6.5, 0.0, 3.0, 9.5, 5.0, 0.0))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				default:
					// Uses the NORTH boxes with the x and z values written high to low, so SOUTH
					// covers the same space as NORTH.
					return VoxelShapes.func_216384_a(Block.func_208617_a(15.5, 5.0, 9.0, 13.5, 18.0, 7.0),
							Block.func_208617_a(2.5, 5.0, 9.0, 0.5, 18.0, 7.0), Block.func_208617_a(13.5, 8.0, 8.5, 2.5, 16.0, 7.5),
							Block.func_208617_a(16.0, 0.0, 9.5, 13.0, 5.0, 6.5), Block.func_208617_a(3.0, 0.0, 9.5, 0.0, 5.0, 6.5))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Both properties must be registered here, because the default state, placement,
			// rotation and shape code all set or read them, and using an unregistered property
			// fails.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// True only when the fluid at the target position is exactly this Fluids value; any
			// other fluid, or none, leaves the block dry.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// FACING is derived from the placement context's direction through one extra
			// conversion, and WATERLOGGED takes the flag computed above.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Only FACING is rewritten; WATERLOGGED carries over unchanged.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// The mirror is first converted into a value that depends on the current FACING, and
			// that value is then applied to the whole state.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged state reports the same Fluids value that placement checks for; a dry
			// state defers to the parent.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		@SuppressWarnings("deprecation")
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
				BlockPos facingPos) {
			// Only waterlogged states schedule a tick for that fluid at this position on each
			// neighbor change, so the water keeps reacting; the parent's result is returned either
			// way.
			if (state.func_177229_b(WATERLOGGED)) {
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			// Fixed at 2 for every face and state, paired with the spread speed of 1 below.
			return 2;
		}

		@Override
		public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			return 1;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// A non-empty loot result is returned as it is; only an empty one falls through, so a
			// block with no loot entries still drops exactly one signboard item.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}

	}

}
