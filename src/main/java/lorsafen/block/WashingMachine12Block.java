/*
 * Registers a horizontally facing, waterloggable decorative block named
 * otaku_world:washing_machine_12, together with a block item in the objects creative tab. The
 * element class queues suppliers for both and, on the client, picks the block's render layer. The
 * static block field is filled by Forge once the block supplier has been registered. The nested
 * block class carries FACING and WATERLOGGED: placement sets both, rotation and mirroring remap
 * FACING, and the fluid and neighbour-update hooks read WATERLOGGED to expose and tick water.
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
public class WashingMachine12Block extends OtakuWorldModElements.ModElement {
	/**
	 * Holds null until Forge injects the block registered under this name, so any code reading it
	 * must run after block registration.
	 */
	@ObjectHolder("otaku_world:washing_machine_12")
	public static final Block block = null;
	public WashingMachine12Block(OtakuWorldModElements instance) {
		super(instance, 485);
	}

	@Override
	public void initElements() {
		// Nothing is built here; the item supplier reads block and would pass null if invoked
		// before the block is registered and injected.
		elements.blocks.add(() -> new CustomBlock());
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void clientLoad(FMLClientSetupEvent event) {
		// Client only: the cutout layer discards fully transparent texels of the model instead of
		// drawing them opaque.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			// Hardness 1 and resistance 5, no light emission, pickaxe level 1 with a tool
			// required, non-solid, and a position predicate that is false everywhere.
			super(
					AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200947_a(SoundType.field_185852_e).func_200948_a(1f, 5f)
					.func_235838_a_(s -> 0).harvestLevel(1).harvestTool(ToolType.PICKAXE).func_235861_h_()
					.func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// Must follow super, because the state container built there already holds FACING and
			// WATERLOGGED; the default is north-facing and dry.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			this.setRegistryName("washing_machine_12");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			// Adjacent fluids draw their overlay against this block's faces instead of hiding
			// them.
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// Skylight passes only while the fluid state is empty, so a waterlogged state blocks
			// it.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			Vector3d offset = state.func_191059_e(world, pos);
			switch (state.func_177229_b(FACING)) {
			case NORTH:
				return VoxelShapes.func_216384_a(func_208617_a(1, 0, 3, 15, 15, 16), func_208617_a(3, 2, 2, 13, 11, 3), func_208617_a(13, 13, 2.5, 14, 14, 3.5),
						func_208617_a(7, 12, 2, 9, 14, 3), func_208617_a(4, 13, 2.5, 5, 14, 3.5), func_208617_a(2, 13, 2.5, 3, 14, 3.5))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case EAST:
				return VoxelShapes.func_216384_a(func_208617_a(13, 0, 1, 0, 15, 15), func_208617_a(14, 2, 3, 13, 11, 13), func_208617_a(13.5, 13, 13, 12.5, 14, 14),
						func_208617_a(14, 12, 7, 13, 14, 9), func_208617_a(13.5, 13, 4, 12.5, 14, 5), func_208617_a(13.5, 13, 2, 12.5, 14, 3))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case WEST:
				return VoxelShapes.func_216384_a(func_208617_a(3, 0, 15, 16, 15, 1), func_208617_a(2, 2, 13, 3, 11, 3), func_208617_a(2.5, 13, 3, 3.5, 14, 2),
						func_208617_a(2, 12, 9, 3, 14, 7), func_208617_a(2.5, 13, 12, 3.5, 14, 11), func_208617_a(2.5, 13, 14, 3.5, 14, 13))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case SOUTH:
			// SOUTH and any other value share this branch, so the switch always returns a shape.
			default:
				return VoxelShapes.func_216384_a(func_208617_a(15, 0, 13, 1, 15, 0), func_208617_a(13, 2, 14, 3, 11, 13), func_208617_a(3, 13, 13.5, 2, 14, 12.5),
						func_208617_a(9, 12, 14, 7, 14, 13), func_208617_a(12, 13, 13.5, 11, 14, 12.5), func_208617_a(14, 13, 13.5, 13, 14, 12.5))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Two properties give eight states: four facings times waterlogged true or false.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// True only when the target position holds water's source fluid, so placing into
			// flowing water yields a dry block.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// Facing is opposite the player's look direction: looking north places a block facing
			// south, toward the player.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// The mirror becomes a rotation of the current facing, applied through the state's
			// rotate, which reaches the rotation override above.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged state reports a still water source, so the world treats the position
			// as water.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED).booleanValue()) {
				// Schedules a water tick after water's delay so the contained water can spread
				// into space a neighbour change opened.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// The loot table result wins whenever it is non-empty; only an empty result falls back
			// to a single item of this block.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
