/*
 * Defines a two-block bed that faces one of four horizontal directions, can hold water and keeps
 * running game logic while it exists. The element hands registration a block supplier and a
 * matching item supplier, and on the client puts the block on a render layer. Once placed, the
 * block schedules a tick one step ahead, and every tick runs BedTickProcedure and then schedules
 * the next, so the loop repeats for as long as the block stays. Using the block hands the world,
 * position and player to BedClickDerechoProcedure. Both suppliers and the client setup read the
 * injected static field, so they rely on the block being registered first.
 */
package lorsafen.block;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Supplier;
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
import net.minecraft.state.Property;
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
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.itemgroup.ObjectsItemGroup;
import lorsafen.procedures.BedClickDerechoProcedure;
import lorsafen.procedures.BedTickProcedure;

@OtakuWorldModElements.ModElement.Tag
public class NamekBed16Block extends OtakuWorldModElements.ModElement {
	/**
	 * Starts as null and is filled by registry injection under this id, which must match the
	 * registry name set in the CustomBlock constructor plus the mod's namespace.
	 */
	@ObjectHolder("otaku_world:namek_bed_16")
	public static final Block block = null;

	public NamekBed16Block(OtakuWorldModElements instance) {
		super(instance, 648);
	}

	@Override
	public void initElements() {
		// Suppliers are queued rather than instances, so the block is only built when registration
		// asks for it.
		elements.blocks.add(() -> new CustomBlock());
		// This supplier reads the static block field, so calling it before injection has filled
		// that field would throw a NullPointerException on getRegistryName.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab))
				.setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Runs only on the client during setup, and also reads the injected block field.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
	}
	/**
	 * Block with a facing and a waterlogged flag whose shape, fluid, drops, ticks and use all
	 * follow from those two properties.
	 */
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

		public CustomBlock() {
			// Pickaxe at harvest level 0; both lambdas give the same answer for every state: 0 for
			// the first and false for the second.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200947_a(SoundType.field_185852_e)
					.func_200948_a(1f, 4f).func_235838_a_(s -> 0).harvestLevel(0).harvestTool(ToolType.PICKAXE).func_235861_h_()
					.func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			setRegistryName("namek_bed_16");
			// Default is north and dry, but placement overwrites both values from the placing
			// context.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState blockstate, IBlockDisplayReader world, BlockPos pos,
				FluidState fluidstate) {
			// Returns true for every state and fluid.
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			// Gives 0 no matter the state or position.
			return 0;
		}

		// Bed shape spans two blocks along the facing; south uses the default shape
		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// The same per-state offset shifts every shape below, so each case ends with the same
			// translation.
			Vector3d offset = state.func_191059_e(world, pos);
			// FACING only holds horizontal values, so SOUTH is the only value that reaches
			// default.
			switch (state.func_177229_b(FACING)) {
			case EAST:
				// Coordinates here run from 0 to 32 along x, twice the 0 to 16 span used for one
				// block, so the box reaches into the neighbouring block on the positive x side.
				return VoxelShapes
						.func_216384_a(func_208617_a(24, 0, 1, 4, 4, 15), func_208617_a(4, 10, 3, 3, 12, 13), func_208617_a(4, 7, 2, 1, 10, 14),
								func_208617_a(4, 0, 1, 0, 7, 15), func_208617_a(25, 10, 3, 24, 12, 13), func_208617_a(27, 7, 2, 24, 10, 14),
								func_208617_a(28, 0, 1, 24, 7, 15), func_208617_a(28, 7.5, 6.5, 25, 10.5, 9.5), func_208617_a(31, 8, 7, 28, 10, 9),
								func_208617_a(32, 0, 7, 30, 8, 9), func_208617_a(13, 4, 1, 4, 5, 2), func_208617_a(13, 4, 14, 4, 5, 15),
								func_208617_a(19, 4, 14, 13, 6, 15), func_208617_a(19, 4, 1, 13, 6, 2), func_208617_a(24, 4, 1, 19, 7, 2),
								func_208617_a(24, 4, 14, 19, 7, 15))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case WEST:
				// Mirrors east: x runs down to -16, so the shape covers the neighbour on the
				// negative x side.
				return VoxelShapes
						.func_216384_a(func_208617_a(-8, 0, 15, 12, 4, 1), func_208617_a(12, 10, 13, 13, 12, 3), func_208617_a(12, 7, 14, 15, 10, 2),
								func_208617_a(12, 0, 15, 16, 7, 1), func_208617_a(-9, 10, 13, -8, 12, 3), func_208617_a(-11, 7, 14, -8, 10, 2),
								func_208617_a(-12, 0, 15, -8, 7, 1), func_208617_a(-12, 7.5, 9.5, -9, 10.5, 6.5), func_208617_a(-15, 8, 9, -12, 10, 7),
								func_208617_a(-16, 0, 9, -14, 8, 7), func_208617_a(3, 4, 15, 12, 5, 14), func_208617_a(3, 4, 2, 12, 5, 1),
								func_208617_a(-3, 4, 2, 3, 6, 1), func_208617_a(-3, 4, 15, 3, 6, 14), func_208617_a(-8, 4, 15, -3, 7, 14),
								func_208617_a(-8, 4, 2, -3, 7, 1))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case NORTH:
				// z runs down to -16, reaching into the block on the negative z side.
				return VoxelShapes
						.func_216384_a(func_208617_a(1, 0, -8, 15, 4, 12), func_208617_a(3, 10, 12, 13, 12, 13), func_208617_a(2, 7, 12, 14, 10, 15),
								func_208617_a(1, 0, 12, 15, 7, 16), func_208617_a(3, 10, -9, 13, 12, -8), func_208617_a(2, 7, -11, 14, 10, -8),
								func_208617_a(1, 0, -12, 15, 7, -8), func_208617_a(6.5, 7.5, -12, 9.5, 10.5, -9), func_208617_a(7, 8, -15, 9, 10, -12),
								func_208617_a(7, 0, -16, 9, 8, -14), func_208617_a(1, 4, 3, 2, 5, 12), func_208617_a(14, 4, 3, 15, 5, 12),
								func_208617_a(14, 4, -3, 15, 6, 3), func_208617_a(1, 4, -3, 2, 6, 3), func_208617_a(1, 4, -8, 2, 7, -3),
								func_208617_a(14, 4, -8, 15, 7, -3))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			default:
				// z runs up to 32, covering the block on the positive z side.
				return VoxelShapes
						.func_216384_a(func_208617_a(15, 0, 24, 1, 4, 4), func_208617_a(13, 10, 4, 3, 12, 3), func_208617_a(14, 7, 4, 2, 10, 1),
								func_208617_a(15, 0, 4, 1, 7, 0), func_208617_a(13, 10, 25, 3, 12, 24), func_208617_a(14, 7, 27, 2, 10, 24),
								func_208617_a(15, 0, 28, 1, 7, 24), func_208617_a(9.5, 7.5, 28, 6.5, 10.5, 25), func_208617_a(9, 8, 31, 7, 10, 28),
								func_208617_a(9, 0, 32, 7, 8, 30), func_208617_a(15, 4, 13, 14, 5, 4), func_208617_a(2, 4, 13, 1, 5, 4),
								func_208617_a(2, 4, 19, 1, 6, 13), func_208617_a(15, 4, 19, 14, 6, 13), func_208617_a(15, 4, 24, 14, 7, 19),
								func_208617_a(2, 4, 24, 1, 7, 19))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Every property set with func_206870_a on this block must be listed here, or building
			// the default state in the constructor fails.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// True only when the fluid already at the target position is the same fluid this block
			// reports when waterlogged, so placing into it keeps it.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Only the facing turns; the waterlogged flag carries over unchanged.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged state reports that fluid; a dry one falls back to the parent's fluid.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
				BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// While waterlogged, any neighbour change schedules a fluid tick here using the
				// fluid's own delay, so the water keeps updating.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// Drops from the loot table are returned as they are, with nothing added.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// Only when the loot table yields nothing does the block drop one copy of itself.
			return Collections.singletonList(new ItemStack(this, 1));
		}

		@Override
		public void func_220082_b(BlockState blockstate, World world, BlockPos pos, BlockState fromBlockState, boolean moving) {
			super.func_220082_b(blockstate, world, pos, fromBlockState, moving);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			// Starts the tick loop: one tick after being added, the tick method below runs at this
			// position.
			world.func_205220_G_().func_205360_a(pos, this, 1);
		}

		@Override
		public void func_225534_a_(BlockState blockstate, ServerWorld world, BlockPos pos, Random random) {
			super.func_225534_a_(blockstate, world, pos, random);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			{
				// Only the world goes to the procedure; neither the position nor the state is
				// included.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				BedTickProcedure.executeProcedure($_dependencies);
			}
			// Rescheduling comes after the procedure, so if the procedure throws, no further tick
			// is scheduled.
			world.func_205220_G_().func_205360_a(pos, this, 1);
		}

		@Override
		public ActionResultType func_225533_a_(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity, Hand hand,
				BlockRayTraceResult hit) {
			// The parent's result is discarded; this method decides the outcome itself.
			super.func_225533_a_(blockstate, world, pos, entity, hand, hit);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			double hitX = hit.func_216347_e().field_72450_a;
			double hitY = hit.func_216347_e().field_72448_b;
			double hitZ = hit.func_216347_e().field_72449_c;
			Direction direction = hit.func_216354_b();
			{
				// Coordinates go in as boxed Integers under "x", "y" and "z", next to the world
				// and the player who used the block.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				$_dependencies.put("entity", entity);
				BedClickDerechoProcedure.executeProcedure($_dependencies);
			}
			// Reports success on every use, whatever the procedure did.
			return ActionResultType.SUCCESS;
		}

	}
}
