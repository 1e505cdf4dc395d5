/*
 * Registers a block whose shape rises to twice a full block's height, along with its item in the
 * objects tab, and runs a separate procedure when a player breaks it. The module class passes
 * suppliers for the block and the item to the shared element lists and sets the client render
 * layer. The nested block class carries the FACING and WATERLOGGED state. Placement sets both
 * properties, rotation and mirroring remap FACING, the shape method picks a box set per facing,
 * and waterlogged states report and tick their fluid. A player's removal passes the world and
 * coordinates on to the procedure once normal removal has run.
 */
package lorsafen.block;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.entity.player.PlayerEntity;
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
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.itemgroup.ObjectsItemGroup;
import lorsafen.procedures.BandagedBodyAlJugadorDestruirElBloqueProcedure;

@OtakuWorldModElements.ModElement.Tag
public class BandagedBodyBlock extends OtakuWorldModElements.ModElement {
	/**
	 * Starts as null and is filled in by the registry once the block registered under this name
	 * exists, so code that reads it must run after registration.
	 */
	@ObjectHolder("otaku_world:bandaged_body")
	public static final Block block = null;

	public BandagedBodyBlock(OtakuWorldModElements instance) {
		super(instance, 689);
	}

	@Override
	public void initElements() {
		// Suppliers are stored and called later, which is why the item supplier below can read the
		// holder field; if it were called before the block registered, block would still be null
		// and getRegistryName would fail.
		elements.blocks.add(() -> new CustomBlock());
		elements.items.add(
				() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void clientLoad(FMLClientSetupEvent event) {
		// Runs on the client only, as the annotation requires, and gives this block its own render
		// layer instead of the default one.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
	}
	/**
	 * State combines FACING with WATERLOGGED, so each of the four facings exists both dry and wet.
	 */
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

		public CustomBlock() {
			// The state predicate passed last answers false for every state, position and reader,
			// and the light function returns 0 for every state.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151580_n).func_200947_a(SoundType.field_185854_g).func_200948_a(3f, 25f)

					.func_235838_a_(s -> 0).harvestLevel(2).harvestTool(ToolType.AXE).func_235861_h_().func_226896_b_()
							.func_235828_a_((bs, br, bp) -> {
								return false;
							}));
			// The default state may only set properties that are declared in the builder method
			// below; here it is a north-facing, dry block.
			this.func_180632_j(
					this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("bandaged_body");
		}

		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos,
				FluidState fluidstate) {
			return true;
		}

		/**
		 * True only when the state holds no fluid, which, according to the fluid method below,
		 * means WATERLOGGED is false.
		 */
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			return state.func_204520_s().func_206888_e();
		}

		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		/**
		 * Each case lists the same seven boxes turned to its facing, then shifts the union by the
		 * state's position offset. The boxes run from y 0 to 32, so the shape is twice the height
		 * of a 16-unit block.
		 */
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			Vector3d offset = state.func_191059_e(world, pos);
			switch (state.func_177229_b(FACING)) {
			case NORTH:
				return VoxelShapes.func_216384_a(func_208617_a(4, 0, 4, 12, 1, 12), func_208617_a(4, 31, 4, 12, 32, 12),
						func_208617_a(1, 1, 1, 15, 31, 15), func_208617_a(2, 2, 0, 14, 30, 1),
						func_208617_a(2, 2, 15, 14, 30, 16), func_208617_a(0, 2, 2, 1, 30, 14),
						func_208617_a(15, 2, 2, 16, 30, 14)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case EAST:
				// Turning north to east maps (x, z) to (16 - z, x): the north side panel
				// (2,2,0)-(14,30,1) becomes (16,2,2)-(15,30,14). The first and fourth coordinates
				// are reversed, so each corner pair is listed maximum first.
				return VoxelShapes.func_216384_a(func_208617_a(12, 0, 4, 4, 1, 12), func_208617_a(12, 31, 4, 4, 32, 12),
						func_208617_a(15, 1, 1, 1, 31, 15), func_208617_a(16, 2, 2, 15, 30, 14),
						func_208617_a(1, 2, 2, 0, 30, 14), func_208617_a(14, 2, 0, 2, 30, 1),
						func_208617_a(14, 2, 15, 2, 30, 16)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case WEST:
				return VoxelShapes.func_216384_a(func_208617_a(4, 0, 12, 12, 1, 4), func_208617_a(4, 31, 12, 12, 32, 4),
						func_208617_a(1, 1, 15, 15, 31, 1), func_208617_a(0, 2, 14, 1, 30, 2),
						func_208617_a(15, 2, 14, 16, 30, 2), func_208617_a(2, 2, 16, 14, 30, 15),
						func_208617_a(2, 2, 1, 14, 30, 0)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			default:
				return VoxelShapes.func_216384_a(func_208617_a(12, 0, 12, 4, 1, 4), func_208617_a(12, 31, 12, 4, 32, 4),
						func_208617_a(15, 1, 15, 1, 31, 1), func_208617_a(14, 2, 16, 2, 30, 15),
						func_208617_a(14, 2, 1, 2, 30, 0), func_208617_a(16, 2, 14, 15, 30, 2),
						func_208617_a(1, 2, 14, 0, 30, 2)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Both properties have to be registered here, otherwise the default state and the
			// placement state could not set them.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// Wet only if the fluid already at the target position is the one the block reports
			// when waterlogged; any other fluid or air leaves it dry.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a())
					.func_206886_c() == Fluids.field_204546_a;
			// FACING is the opposite of the placer's horizontal direction, so a block placed while
			// looking north faces south, back toward the player.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED,
					Boolean.valueOf(flag));
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Turns only FACING; clockwise 90 takes NORTH to EAST, and WATERLOGGED stays as it
			// was.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// The mirror is turned into a rotation for the current facing and applied through the
			// state's rotate path, which ends in the method above.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		public FluidState func_204507_t(BlockState state) {
			// A waterlogged state reports the non-falling form of the fluid, so the block acts
			// like a source of it; a dry state falls back to the parent's fluid.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		@SuppressWarnings("deprecation")
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world,
				BlockPos currentPos, BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// Schedules a fluid tick here at the fluid's own rate, so nearby water reacts to
				// the neighbour change as it would around a plain source.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// If the loot table yields anything, that result is used unchanged; only an empty
			// result falls through to a single copy of this block.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}

		public boolean removedByPlayer(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity,
				boolean willHarvest, FluidState fluid) {
			// Normal removal runs first and its result is kept. The procedure below runs whatever
			// that result is, including when removal returned false.
			boolean retval = super.removedByPlayer(blockstate, world, pos, entity, willHarvest, fluid);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			{
				// Inputs are passed by string key with boxed values, so x, y and z go in as
				// Integer objects and the world goes in under its own key.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				BandagedBodyAlJugadorDestruirElBloqueProcedure.executeProcedure($_dependencies);
			}
			// The caller gets the parent's removal result, not anything from the procedure.
			return retval;
		}
	}
}
