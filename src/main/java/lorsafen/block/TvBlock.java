/*
 * Queues a CustomBlock supplier and a BlockItem supplier, listed under ObjectsItemGroup.tab, at
 * sortid 3452, between NamekStoneBlock's 954 and GunCarriageB12Block's 3503. Both the item
 * supplier and clientLoad read the holder that registration fills. CustomBlock stores FACING and
 * WATERLOGGED and picks one of four box sets for its shape from FACING. Its fluid hooks follow
 * WATERLOGGED. On activation it hands the world and block coordinates to
 * TvAlPresionarClickDerechoEnElBloqueProcedure.
 */
package lorsafen.block;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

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
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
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
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.itemgroup.ObjectsItemGroup;
import lorsafen.procedures.TvAlPresionarClickDerechoEnElBloqueProcedure;

/**
 * Registers the tv block and its item, the TV a player gets: the channel blocks tv_2 to tv_5 drop it,
 * and a right-click switches it to the next channel.
 */
@OtakuWorldModElements.ModElement.Tag
public class TvBlock extends OtakuWorldModElements.ModElement {
	/**
	 * Stays null until the registry injects the block whose name matches "otaku_world:tv", so
	 * read it only after block registration.
	 */
	@ObjectHolder("otaku_world:tv")
	public static final Block block = null;

	/**
	 * Must stay public and take exactly OtakuWorldModElements, since the elements scan builds the
	 * class through that constructor.
	 */
	public TvBlock(OtakuWorldModElements instance) {
		super(instance, 3452);
	}

	@Override
	public void initElements() {
		// Suppliers run later, which is why the item supplier below can read the injected block
		// field instead of a fresh instance.
		elements.blocks.add(() -> new CustomBlock());
		// Fails if the block field is still null, so the item must be registered after blocks; the
		// item takes the block's registry name.
		elements.items.add(
				() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	/**
	 * Client-only, so the render layer is never set on a dedicated server.
	 */
	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// The layer here is func_228643_e_, not the one GunCarriageB12Block chooses; block is
		// already filled by client setup.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	/**
	 * Keeps the same FACING and WATERLOGGED handling as GunCarriageB12Block.CustomBlock. It sets
	 * no harvest tool and has no flammability overrides, and its activation passes no entity.
	 */
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

		/**
		 * With no harvestTool or harvestLevel call and no flammability overrides, those stay at
		 * what the superclass gives.
		 */
		public CustomBlock() {
			// The state container is filled with FACING and WATERLOGGED before this body runs,
			// which makes them usable in the default state below.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200947_a(SoundType.field_185852_e).func_200948_a(0.3f, 1.0f)
					.func_235838_a_(s -> 0).func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// Placed blocks start facing NORTH and not waterlogged unless placement overrides
			// them.
			this.func_180632_j(
					this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			// Must stay equal to the ObjectHolder path "tv", or the static block field is never
			// filled.
			setRegistryName("tv");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			// Always true, for dry and waterlogged states alike.
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// Read from the state on each call, while the neighbouring overrides return constants.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			// Constant 0 regardless of FACING or WATERLOGGED.
			return 0;
		}

		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// The offset is added to every box, so all four shapes shift together.
			Vector3d offset = state.func_191059_e(world, pos);
			// Coordinates are in sixteenths of a block; the NORTH base box spans 4..12 by 0..1 by
			// 5..11, giving 8 by 1 by 6 pixels.
			switch (state.func_177229_b(FACING)) {
			// The boxes form a thin base and a 2-by-2-by-2 stem from y 1 to 3. Above them is a
			// full-width panel from y 3 to 13 at z 8..9, with a one-pixel frame at z 7..8 around
			// it. The frame has strips at y 3..4 and 12..13 and columns at x 0..1 and 15..16.
			case NORTH:
				return VoxelShapes.func_216384_a(func_208617_a(4, 0, 5, 12, 1, 11), func_208617_a(7, 1, 8, 9, 3, 10), func_208617_a(0, 3, 8, 16, 13, 9),
						func_208617_a(0, 3, 7, 16, 4, 8), func_208617_a(0, 12, 7, 16, 13, 8), func_208617_a(15, 4, 7, 16, 12, 8),
						func_208617_a(0, 4, 7, 1, 12, 8)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// Same boxes turned a quarter turn, so the NORTH x range 4..12 becomes a z range here.
			case EAST:
				// Here x = 16 − NORTH z and z = NORTH x. For example, the panel (0,3,8,16,13,9)
				// becomes (8,3,0,7,13,16).
				return VoxelShapes.func_216384_a(func_208617_a(11, 0, 4, 5, 1, 12), func_208617_a(8, 1, 7, 6, 3, 9), func_208617_a(8, 3, 0, 7, 13, 16),
						func_208617_a(9, 3, 0, 8, 4, 16), func_208617_a(9, 12, 0, 8, 13, 16), func_208617_a(9, 4, 15, 8, 12, 16),
						func_208617_a(9, 4, 0, 8, 12, 1)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case WEST:
				// Here x = NORTH z and z = 16 − NORTH x. For example, the base (4,0,5,12,1,11)
				// becomes (5,0,12,11,1,4), and the panel becomes (8,3,16,9,13,0).
				return VoxelShapes.func_216384_a(func_208617_a(5, 0, 12, 11, 1, 4), func_208617_a(8, 1, 9, 10, 3, 7), func_208617_a(8, 3, 16, 9, 13, 0),
						func_208617_a(7, 3, 16, 8, 4, 0), func_208617_a(7, 12, 16, 8, 13, 0), func_208617_a(7, 4, 1, 8, 12, 0),
						func_208617_a(7, 4, 16, 8, 12, 15)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// FACING holds only horizontal values, so this branch serves SOUTH.
			default:
				// Both horizontal axes flip, x = 16 − NORTH x and z = 16 − NORTH z. For example,
				// the stem (7,1,8,9,3,10) becomes (9,1,8,7,3,6).
				return VoxelShapes.func_216384_a(func_208617_a(12, 0, 11, 4, 1, 5), func_208617_a(9, 1, 8, 7, 3, 6), func_208617_a(16, 3, 8, 0, 13, 7),
						func_208617_a(16, 3, 9, 0, 4, 8), func_208617_a(16, 12, 9, 0, 13, 8), func_208617_a(1, 4, 9, 0, 12, 8),
						func_208617_a(16, 4, 9, 15, 12, 8)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Every property set on a state in this class must be listed here.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// WATERLOGGED is true only when the fluid already at the placement position is
			// Fluids.field_204546_a.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// Building from the default state and overwriting both properties keeps the placed
			// state independent of whatever occupied the position.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Only FACING is rotated; WATERLOGGED is kept as it is.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged block reports that fluid's state, otherwise the default.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
				BlockPos facingPos) {
			// Keeps held fluid updating when a neighbour changes, before the default neighbour
			// handling.
			if (state.func_177229_b(WATERLOGGED)) {
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			// The returned state comes from the superclass untouched; the scheduled tick is the
			// only addition.
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Loot table drops take precedence; if they give nothing, the TV drops itself.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// For example, a loot result of one stack is returned as it is, and an empty one
			// becomes a single TV stack.
			return Collections.singletonList(new ItemStack(this, 1));
		}

		@Override
		public ActionResultType func_225533_a_(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity, Hand hand, BlockRayTraceResult hit) {
			// The parent result is ignored, and SUCCESS is always returned.
			super.func_225533_a_(blockstate, world, pos, entity, hand, hit);
			// These are the clicked block's integer coordinates, not the hit point, and they reach
			// the procedure boxed in the map.
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			double hitX = hit.func_216347_e().field_72450_a;
			double hitY = hit.func_216347_e().field_72448_b;
			double hitZ = hit.func_216347_e().field_72449_c;
			Direction direction = hit.func_216354_b();

			// The procedure reads keys "world", "x", "y" and "z"; coordinates are boxed integers
			// of the clicked block.
			TvAlPresionarClickDerechoEnElBloqueProcedure.executeProcedure(Stream
					.of(new AbstractMap.SimpleEntry<>("world", world), new AbstractMap.SimpleEntry<>("x", x), new AbstractMap.SimpleEntry<>("y", y),
							new AbstractMap.SimpleEntry<>("z", z))
					.collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
			return ActionResultType.SUCCESS;
		}
	}
}
