/*
 * Defines a waterloggable decorative block that turns to face whoever places it, plus the item
 * that places it, and hands both to the mod's element registry. initElements queues a supplier for
 * the block and one for its item, and the item supplier reads the injected block field. Each block
 * state carries a facing and a waterlogged flag. Placement sets both, while rotation and mirroring
 * change only the facing. The flag decides the reported fluid, skylight passage and water ticks,
 * and the outline is a union of six boxes chosen by facing.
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

// WASHING MACHINE

@OtakuWorldModElements.ModElement.Tag
public class WashingMachine6Block extends OtakuWorldModElements.ModElement {
	/**
	 * Forge fills this from the registry once a block named washing_machine_6 exists; before that
	 * it is null, which is why the item supplier below reads it only when invoked.
	 */
	@ObjectHolder("otaku_world:washing_machine_6")
	public static final Block block = null;

	public WashingMachine6Block(OtakuWorldModElements instance) {
		super(instance, 479);
	}

	@Override
	public void initElements() {
		// Suppliers defer construction until the registry asks for each object.
		elements.blocks.add(() -> new CustomBlock());
		// Must run after the block has been registered and injected, since it dereferences block
		// for both the item and its registry name; the item is listed in the objects tab.
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Runs only on the client, where render layers exist, so a dedicated server never touches
		// render code.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			// Hardness 1 and blast resistance 5, no emitted light, a pickaxe of harvest level 1 or
			// more needed for drops, and marked non-solid so neighbouring faces are not culled
			// against it.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200947_a(SoundType.field_185852_e).func_200948_a(1f, 5f).func_235838_a_(s -> 0)
					.harvestLevel(1).harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_()
					.func_235828_a_((bs, br, bp) -> false));
			// Default state faces north and is dry; placement overrides both values.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("washing_machine_6");
		}

		/**
		 * Returning true makes adjacent fluid draw its overlay texture against this block's sides
		 * instead of culling them.
		 */
		@Override
		public boolean shouldDisplayFluidOverlay(
				BlockState state,
				IBlockDisplayReader world,
				BlockPos pos,
				FluidState fluidstate
		) {
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// Skylight passes straight down only while the state holds no fluid, so a waterlogged
			// machine shades the column below as water would.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			// Zero opacity: light passing through is not reduced.
			return 0;
		}

		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// The state's model offset for this position, zero for blocks without an offset type,
			// is applied to the whole union so outline and model stay aligned.
			Vector3d offset = state.func_191059_e(world, pos);
			// Each case unions six cuboids measured in sixteenths of a block; for NORTH the body
			// spans x 1–15, y 0–15, z 3–16, with a plate on the z 2–3 face and four small boxes at
			// y 12–14, and the other cases list the same parts turned to their facing. SOUTH
			// shares its branch with default.
			switch (state.func_177229_b(FACING)) {
				case SOUTH:
				default:
					return VoxelShapes.func_216384_a(Block.func_208617_a(15, 0, 13, 1, 15, 0), 
					Block.func_208617_a(13, 2, 14, 3, 11, 13),
					Block.func_208617_a(3, 13, 13.5, 2, 14, 12.5),
					Block.func_208617_a(9, 12, 14, 7, 14, 13),
					Block.func_208617_a(12, 13, 13.5, 11, 14, 12.5),
					Block.func_208617_a(14, 13, 13.5, 13, 14, 12.5)
					
					).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case NORTH:
					return VoxelShapes.func_216384_a(Block.func_208617_a(1, 0, 3, 15, 15, 16), 
					Block.func_208617_a(3, 2, 2, 13, 11, 3),
					Block.func_208617_a(13, 13, 2.5, 14, 14, 3.5),
					Block.func_208617_a(7, 12, 2, 9, 14, 3),
					Block.func_208617_a(4, 13, 2.5, 5, 14, 3.5),
					Block.func_208617_a(2, 13, 2.5, 3, 14, 3.5)

					).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case EAST:
					return VoxelShapes.func_216384_a(Block.func_208617_a(13, 0, 1, 0, 15, 15), 
					Block.func_208617_a(14, 2, 3, 13, 11, 13),
					Block.func_208617_a(13.5, 13, 13, 12.5, 14, 14),
					Block.func_208617_a(14, 12, 7, 13, 14, 9),
					Block.func_208617_a(13.5, 13, 4, 12.5, 14, 5),
					Block.func_208617_a(13.5, 13, 2, 12.5, 14, 3)
					).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case WEST:
					return VoxelShapes.func_216384_a(Block.func_208617_a(3, 0, 15, 16, 15, 1), 
					Block.func_208617_a(2, 2, 13, 3, 11, 3),
					Block.func_208617_a(2.5, 13, 3, 3.5, 14, 2),
					Block.func_208617_a(2, 12, 9, 3, 14, 7),
					Block.func_208617_a(2.5, 13, 12, 3.5, 14, 11),
					Block.func_208617_a(2.5, 13, 14, 3.5, 14, 13)
					).func_197751_a(offset.field_72450_a,offset.field_72448_b,offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Both properties must be registered here or the with calls above would fail; four
			// horizontal facings times two flag values give eight states.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// True only for a water source at the target position; flowing water is a different
			// fluid, so placing into a current gives a dry block.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// Facing is the opposite of the placer's horizontal look, so a player looking north
			// gets a SOUTH-facing block turned back toward them.
			return func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}
		
		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Rotation maps only the facing; the waterlogged flag is carried over unchanged.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}
		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// The mirror is turned into the rotation that sends the current facing to its mirrored
			// direction, then the whole state is rotated; a mirror across the facing's axis turns
			// NORTH into SOUTH, one along it leaves NORTH as is.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}
		
		@Override
		public FluidState func_204507_t(BlockState state) {
			// Waterlogged states report still source water, which the world reads as the fluid
			// here; dry states fall back to the inherited empty fluid.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}
		
		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
				BlockPos facingPos) {
			// On any neighbour change a waterlogged block schedules a water tick at water's tick
			// rate, so the held water can spread into newly opened space.
			if (state.func_177229_b(WATERLOGGED)) {
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// Loot table results are returned untouched; only an empty result falls through to a
			// single copy of the block itself.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}

	}

}
