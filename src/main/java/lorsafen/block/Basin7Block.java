/*
 * Defines a waterloggable basin block that can face four directions, together with its item, and
 * registers both through the mod's element system under the name basin_7. initElements hands the
 * registry suppliers for the block and the item. The item supplier reads the holder field, so it
 * only works once the block is registered. CustomBlock's state holds a horizontal facing and a
 * waterlogged flag. Placement sets both values, rotation and mirroring change the facing, the
 * outline is chosen by facing, and the flag controls the reported fluid and the scheduling of
 * water ticks.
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
public class Basin7Block extends OtakuWorldModElements.ModElement {
	/**
	 * Forge fills this from the registry once basin_7 is registered. It is null before that, so
	 * nothing may read it while elements are being built.
	 */
	@ObjectHolder("otaku_world:basin_7")
	public static final Block block = null;

	public Basin7Block(OtakuWorldModElements instance) {
		super(instance, 361);
	}

	@Override
	public void initElements() {
		// The registry evaluates these suppliers later, not here, which is why the item lambda can
		// refer to the block field before it is populated.
		elements.blocks.add(() -> new CustomBlock());
		elements.items.add(
				() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Runs only on the client, because render layers exist only there. It must run before the
		// block is first drawn so that its model uses this layer.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
	}

	/**
	 * The state is the pair (FACING, WATERLOGGED): four facings times two flag values gives eight
	 * states.
	 */
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

		public CustomBlock() {
			// Hardness 1, blast resistance 3 and light level 0 in every state. A pickaxe at
			// harvest level 0 is both the tool and a requirement. The block is marked non-solid,
			// and the last predicate answers false for every position.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(1f, 3f)
					.func_235838_a_(s -> 0).harvestLevel(0).harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_()
					.func_235828_a_((bs, br, bp) -> false));
			// The default state faces north and is dry. Placement overrides both values, so this
			// default only matters for states created without a placement context.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("basin_7");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			// Returns true for every state, so fluid next to the block draws its overlay on the
			// shared face.
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// Sky light passes straight down only while the fluid state is empty. A waterlogged
			// basin therefore blocks it.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			// Opacity 0, so the block never dims light passing through it.
			return 0;
		}

		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// With the default offset setting this is the zero vector, so the shape stays centred
			// on the block position.
			Vector3d offset = state.func_191059_e(world, pos);
			// Each facing has its own union of boxes measured in sixteenths of a block. The
			// default branch covers SOUTH, the only horizontal facing left.
			switch (state.func_177229_b(FACING)) {
				case NORTH:
					// Example for NORTH: the first box spans x 6–10, y 0–10, z 8–12, a 4 by 10 by
					// 4 column under the bowl boxes at y 10–14. The last two boxes reach y 17 and
					// 18, so the outline rises 2 pixels above the block's own space.
					return VoxelShapes.func_216384_a(func_208617_a(6, 0, 8, 10, 10, 12),
							func_208617_a(4, 10, 6, 12, 12, 12), func_208617_a(3, 10, 12, 13, 14, 15),
							func_208617_a(3, 10, 5, 13, 14, 6), func_208617_a(12, 10, 6, 13, 14, 12),
							func_208617_a(3, 10, 6, 4, 14, 12), func_208617_a(7.5, 14, 13, 8.5, 17, 14),
							func_208617_a(7.5, 17, 10, 8.5, 18, 14)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case EAST:
					return VoxelShapes.func_216384_a(func_208617_a(8, 0, 6, 4, 10, 10), func_208617_a(10, 10, 4, 4, 12, 12), func_208617_a(4, 10, 3, 1, 14, 13), func_208617_a(11, 10, 3, 10, 14, 13), func_208617_a(10, 10, 12, 4, 14, 13), func_208617_a(10, 10, 3, 4, 14, 4), func_208617_a(3, 14, 7.5, 2, 17, 8.5), func_208617_a(6, 17, 7.5, 2, 18, 8.5)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case WEST:
					return VoxelShapes.func_216384_a(func_208617_a(8, 0, 10, 12, 10, 6),
							func_208617_a(6, 10, 12, 12, 12, 4), func_208617_a(12, 10, 13, 15, 14, 3),
							func_208617_a(5, 10, 13, 6, 14, 3), func_208617_a(6, 10, 4, 12, 14, 3),
							func_208617_a(6, 10, 13, 12, 14, 12), func_208617_a(13, 14, 8.5, 14, 17, 7.5),
							func_208617_a(10, 17, 8.5, 14, 18, 7.5)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				default:
					return VoxelShapes.func_216384_a(func_208617_a(10, 0, 8, 6, 10, 4), func_208617_a(12, 10, 10, 4, 12, 4), func_208617_a(13, 10, 4, 3, 14, 1), func_208617_a(13, 10, 11, 3, 14, 10), func_208617_a(4, 10, 10, 3, 14, 4), func_208617_a(13, 10, 10, 12, 14, 4), func_208617_a(8.5, 14, 3, 7.5, 17, 2), func_208617_a(8.5, 17, 6, 7.5, 18, 2)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Both properties must be added here. Setting them in the constructor or at placement
			// would fail if the state container did not know them.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// This is true only for a water source, because only still water is compared. Placing
			// the basin in flowing water leaves it dry.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// The basin faces back toward the placer, so a player looking north gets a FACING of
			// south.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Only the facing turns, and the waterlogged flag is kept. For example, CLOCKWISE_90
			// maps NORTH to EAST.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// The mirror is turned into a rotation for the current facing and then applied through
			// the rotate method above. LEFT_RIGHT turns NORTH into SOUTH, while FRONT_BACK leaves
			// NORTH unchanged.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// Waterlogged states report a non-falling still water source. Dry states defer to the
			// parent, which reports an empty fluid.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// Each neighbour change schedules a water tick here after water's tick delay, so
				// the held water can keep flowing into neighbouring space.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			// The parent hands the state back unchanged, so neighbour updates never touch the
			// facing or the flag.
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// The loot table is tried first, and any non-empty result is returned as is.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// If the table yields nothing, a single basin item is dropped instead, so an empty
			// table still returns the block.
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
