/*
 * Defines a decorative block that faces one of four horizontal directions and can be waterlogged,
 * and registers it and its item with the mod's element system. When placed, it schedules a tick
 * for itself one tick ahead; each tick runs BedTickProcedure and schedules the next one, so it
 * keeps ticking every game tick while it stays in the world. A right-click passes the world, block
 * coordinates and player to BedClickDerechoProcedure. Its outline shape is a union of boxes
 * reaching into the neighbouring cell on the side it faces.
 */
package lorsafen.block;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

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

public class NamekBed12Block extends OtakuWorldModElements.ModElement {
	/**
	 * The registry injects the block registered under this id into this field, so it stays null
	 * until block registration has run.
	 */
	@ObjectHolder("otaku_world:namek_bed_12")

	public static final Block block = null;
	public NamekBed12Block(OtakuWorldModElements instance) {
		super(instance, 644);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// The supplier reads the injected block field, so it only works if it runs after block
		// registration. The item copies the block's registry name, so both share one id.
		elements.items.add(
				() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}
	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Runs only on the client. It gives the block a non-default render layer to match the
		// non-opaque properties set in the constructor.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable {

		/**
		 * The standard horizontal facing property, so only NORTH, EAST, SOUTH and WEST can occur.
		 */
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;

		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

		public CustomBlock() {
			// Hardness 1 and resistance 4, light level 0 for every state, and a pickaxe at harvest
			// level 0. The final predicate returning false keeps the block from being treated as a
			// full opaque cube, which fits the partial shapes below.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200947_a(SoundType.field_185852_e).func_200948_a(1f, 4f).func_235838_a_(s -> 0)
    .harvestLevel(0)
    .harvestTool(ToolType.PICKAXE)
    .func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// Until placement picks a direction, the default state faces NORTH and is dry.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("namek_bed_12");
		}

		@Override

		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// Skylight passes through only when the fluid state is empty, which here means the
			// block is not waterlogged.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		@Override

		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// The state's per-position offset is added to every box at the end of each case, so
			// the shape follows any offset the block is drawn with.
			Vector3d offset = state.func_191059_e(world, pos);
			switch (state.func_177229_b(FACING)) {
				// Box coordinates are in sixteenths of a block. Here z runs from -16 to 16, so the
				// shape covers this cell and the whole cell to its north.
				case NORTH :
					return VoxelShapes
							.func_216384_a(func_208617_a(1.0, 0.0, -8.0, 15.0, 4.0, 12.0), func_208617_a(3.0, 10.0, 12.0, 13.0, 12.0, 13.0),
									func_208617_a(2.0, 7.0, 12.0, 14.0, 10.0, 15.0), func_208617_a(1.0, 0.0, 12.0, 15.0, 7.0, 16.0),
									func_208617_a(3.0, 10.0, -9.0, 13.0, 12.0, -8.0), func_208617_a(2.0, 7.0, -11.0, 14.0, 10.0, -8.0),
									func_208617_a(1.0, 0.0, -12.0, 15.0, 7.0, -8.0), func_208617_a(6.5, 7.5, -12.0, 9.5, 10.5, -9.0),
									func_208617_a(7.0, 8.0, -15.0, 9.0, 10.0, -12.0), func_208617_a(7.0, 0.0, -16.0, 9.0, 8.0, -14.0),
									func_208617_a(1.0, 4.0, 3.0, 2.0, 5.0, 12.0), func_208617_a(14.0, 4.0, 3.0, 15.0, 5.0, 12.0),
									func_208617_a(14.0, 4.0, -3.0, 15.0, 6.0, 3.0), func_208617_a(1.0, 4.0, -3.0, 2.0, 6.0, 3.0),
									func_208617_a(1.0, 4.0, -8.0, 2.0, 7.0, -3.0), func_208617_a(14.0, 4.0, -8.0, 15.0, 7.0, -3.0))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				// The same boxes turned to face east. x runs from 0 to 32, so the second cell is
				// the eastern neighbour.
				case EAST :
					return VoxelShapes
							.func_216384_a(func_208617_a(24.0, 0.0, 1.0, 4.0, 4.0, 15.0), func_208617_a(4.0, 10.0, 3.0, 3.0, 12.0, 13.0),
									func_208617_a(4.0, 7.0, 2.0, 1.0, 10.0, 14.0), func_208617_a(4.0, 0.0, 1.0, 0.0, 7.0, 15.0),
									func_208617_a(25.0, 10.0, 3.0, 24.0, 12.0, 13.0), func_208617_a(27.0, 7.0, 2.0, 24.0, 10.0, 14.0),
									func_208617_a(28.0, 0.0, 1.0, 24.0, 7.0, 15.0), func_208617_a(28.0, 7.5, 6.5, 25.0, 10.5, 9.5),
									func_208617_a(31.0, 8.0, 7.0, 28.0, 10.0, 9.0), func_208617_a(32.0, 0.0, 7.0, 30.0, 8.0, 9.0),
									func_208617_a(13.0, 4.0, 1.0, 4.0, 5.0, 2.0), func_208617_a(13.0, 4.0, 14.0, 4.0, 5.0, 15.0),
									func_208617_a(19.0, 4.0, 14.0, 13.0, 6.0, 15.0), func_208617_a(19.0, 4.0, 1.0, 13.0, 6.0, 2.0),
									func_208617_a(24.0, 4.0, 1.0, 19.0, 7.0, 2.0), func_208617_a(24.0, 4.0, 14.0, 19.0, 7.0, 15.0))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				// Facing west, x runs from -16 to 16, so the shape reaches into the western
				// neighbour.
				case WEST :
					return VoxelShapes
							.func_216384_a(func_208617_a(-8.0, 0.0, 15.0, 12.0, 4.0, 1.0), func_208617_a(12.0, 10.0, 13.0, 13.0, 12.0, 3.0),
									func_208617_a(12.0, 7.0, 14.0, 15.0, 10.0, 2.0), func_208617_a(12.0, 0.0, 15.0, 16.0, 7.0, 1.0),
									func_208617_a(-9.0, 10.0, 13.0, -8.0, 12.0, 3.0), func_208617_a(-11.0, 7.0, 14.0, -8.0, 10.0, 2.0),
									func_208617_a(-12.0, 0.0, 15.0, -8.0, 7.0, 1.0), func_208617_a(-12.0, 7.5, 9.5, -9.0, 10.5, 6.5),
									func_208617_a(-15.0, 8.0, 9.0, -12.0, 10.0, 7.0), func_208617_a(-16.0, 0.0, 9.0, -14.0, 8.0, 7.0),
									func_208617_a(3.0, 4.0, 15.0, 12.0, 5.0, 14.0), func_208617_a(3.0, 4.0, 2.0, 12.0, 5.0, 1.0),
									func_208617_a(-3.0, 4.0, 2.0, 3.0, 6.0, 1.0), func_208617_a(-3.0, 4.0, 15.0, 3.0, 6.0, 14.0),
									func_208617_a(-8.0, 4.0, 15.0, -3.0, 7.0, 14.0), func_208617_a(-8.0, 4.0, 2.0, -3.0, 7.0, 1.0))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				// FACING only holds horizontal values, so only SOUTH reaches here. z runs from 0
				// to 32, into the southern neighbour.
				default :
					return VoxelShapes
							.func_216384_a(func_208617_a(15.0, 0.0, 24.0, 1.0, 4.0, 4.0), func_208617_a(13.0, 10.0, 4.0, 3.0, 12.0, 3.0),
									func_208617_a(14.0, 7.0, 4.0, 2.0, 10.0, 1.0), func_208617_a(15.0, 0.0, 4.0, 1.0, 7.0, 0.0),
									func_208617_a(13.0, 10.0, 25.0, 3.0, 12.0, 24.0), func_208617_a(14.0, 7.0, 27.0, 2.0, 10.0, 24.0),
									func_208617_a(15.0, 0.0, 28.0, 1.0, 7.0, 24.0), func_208617_a(9.5, 7.5, 28.0, 6.5, 10.5, 25.0),
									func_208617_a(9.0, 8.0, 31.0, 7.0, 10.0, 28.0), func_208617_a(9.0, 0.0, 32.0, 7.0, 8.0, 30.0),
									func_208617_a(15.0, 4.0, 13.0, 14.0, 5.0, 4.0), func_208617_a(2.0, 4.0, 13.0, 1.0, 5.0, 4.0),
									func_208617_a(2.0, 4.0, 19.0, 1.0, 6.0, 13.0), func_208617_a(15.0, 4.0, 19.0, 14.0, 6.0, 13.0),
									func_208617_a(15.0, 4.0, 24.0, 14.0, 7.0, 19.0), func_208617_a(2.0, 4.0, 24.0, 1.0, 7.0, 19.0))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Both properties must be registered here, or setting them in the constructor and at
			// placement would fail for an unknown property.
			builder.func_206894_a(FACING, WATERLOGGED);
		}
		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// The flag is true only when the fluid at the target position is the still water
			// fluid. Flowing water does not count, so the block is then placed dry.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// The facing is the opposite of the player's horizontal placement direction. Example:
			// a player looking north gets FACING SOUTH, and the default-case shape then extends
			// one cell further south, away from the player.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Rotating a structure turns only the facing and leaves WATERLOGGED as it is.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// Mirroring is applied as the rotation the mirror implies for the current facing.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged state reports a still, non-falling water source. Otherwise it reports
			// whatever the superclass gives.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}
		@SuppressWarnings("deprecation")
		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
				BlockPos facingPos) {
			// When a neighbour changes, a waterlogged block schedules a water tick at water's own
			// tick rate, so the water can spread to the changed side.
			if (state.func_177229_b(WATERLOGGED)) {
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}
		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Loot-table drops are used whenever there are any. Only when the table yields nothing
			// does the block drop one of itself.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}

		@Override
		public void func_220082_b(BlockState blockstate, World world, BlockPos pos, BlockState oldState, boolean moving) {
			super.func_220082_b(blockstate, world, pos, oldState, moving);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			// The delay of 1 starts the self-rescheduling tick chain that scheduledTick keeps
			// going.
			world.func_205220_G_().func_205360_a(pos, this, 1);
		}


		@Override
		public void func_225534_a_(BlockState blockstate, ServerWorld world, BlockPos pos, Random random) {
			super.func_225534_a_(blockstate, world, pos, random);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				// The procedure receives only the world, not this block's position, so it cannot
				// tell which of these blocks triggered it.
				BedTickProcedure.executeProcedure($_dependencies);
			}
			// Rescheduling on every tick keeps the chain going. If this call is removed, the block
			// ticks only once after placement.
			world.func_205220_G_().func_205360_a(pos, this, 1);
		}	
		@Override

		public ActionResultType func_225533_a_(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity, Hand hand,
				BlockRayTraceResult hit) {
			// The superclass result is ignored. There is no client or server check, so the
			// procedure runs on whichever side calls this method.
			super.func_225533_a_(blockstate, world, pos, entity, hand, hit);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			double hitX = hit.func_216347_e().field_72450_a;
			double hitY = hit.func_216347_e().field_72448_b;
			double hitZ = hit.func_216347_e().field_72449_c;
			Direction direction = hit.func_216354_b();
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				$_dependencies.put("entity", entity);
				// Receives the world, the block's integer coordinates and the clicking player. The
				// hand and hit data are not passed on.
				BedClickDerechoProcedure.executeProcedure($_dependencies);
			}
			// Returns SUCCESS for every click, whatever the procedure did.
			return ActionResultType.SUCCESS;
		}
	}
}
