/*
 * Defines a stone-like chair block that faces one of four horizontal directions, can hold water
 * and registers itself with its block item through the mod's element list. Placement picks the
 * facing from the player and the waterlogged flag from the fluid at the target, and the shape,
 * fluid, skylight and update methods then read those two properties. On placement and on player
 * removal the block hands the world and its coordinates, as a map keyed "world", "x", "y" and "z",
 * to separate procedures.
 */
package lorsafen.block;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
import net.minecraft.entity.LivingEntity;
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
import lorsafen.procedures.WoodenChairAlJugadorDestruirElBloqueProcedure;
import lorsafen.procedures.WoodenChairAlSerColocadoEnElMundoProcedure;

@OtakuWorldModElements.ModElement.Tag
public class CassandraChair14Block extends OtakuWorldModElements.ModElement {
	/**
	 * Forge fills this holder with the registered block, so it is null until block registration
	 * has run.
	 */
	@ObjectHolder("otaku_world:cassandra_chair_14")
	public static final Block block = null;
	public CassandraChair14Block(OtakuWorldModElements instance) {
		super(instance, 680);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// The item supplier reads the static block field, so it must only be evaluated after the
		// block supplier has been registered and the holder injected; calling it earlier would
		// pass null to BlockItem.
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Cutout rendering lets transparent texels of the model show what lies behind them.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable {
		/**
		 * Reuses the horizontal facing property, so only NORTH, EAST, SOUTH and WEST occur.
		 */
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(3f, 6f).func_235838_a_(s -> 0)
					.harvestLevel(0).harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// New chairs default to facing north and dry until placement supplies real values.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("cassandra_chair_14");
		}

	    /**
	     * Always asks for the fluid overlay, so water inside a waterlogged chair stays visible.
	     */
	    public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidState) { return true; }
	
		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// Skylight passes only while the fluid state is empty, so a waterlogged chair blocks
			// it and a dry one does not.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			// Zero opacity keeps the chair from dimming light around it.
			return 0;
		}

		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// The model offset for this position is applied to whichever shape the switch builds.
			Vector3d offset = state.func_191059_e(world, pos);
			switch (state.func_177229_b(FACING)) {
				// Coordinates are in sixteenths of a block: two legs 2 wide and 12 high, a seat 7
				// high, a back 24 high at z 14 to 16 and side ornaments reaching x -8 to 24, so
				// the outline extends past the block's own cube.
				case NORTH:
					return VoxelShapes
							.func_216384_a(func_208617_a(0, 0, 0, 2, 12, 14), func_208617_a(14, 0, 0, 16, 12, 14),
									func_208617_a(2, 0, 0, 14, 7, 14), func_208617_a(0, 0, 14, 16, 24, 16), func_208617_a(2, 24, 14, 14, 26, 16),
									func_208617_a(-4, 19, 14, 0, 21, 16), func_208617_a(-8, 23, 14, -4, 25, 16),
									func_208617_a(-4, 21, 14, -2, 25, 16), func_208617_a(16, 19, 14, 20, 21, 16),
									func_208617_a(20, 23, 14, 24, 25, 16), func_208617_a(18, 21, 14, 20, 25, 16))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case EAST:
					return VoxelShapes
							.func_216384_a(func_208617_a(16, 0, 0, 2, 12, 2), func_208617_a(16, 0, 14, 2, 12, 16), func_208617_a(16, 0, 2, 2, 7, 14),
									func_208617_a(2, 0, 0, 0, 24, 16), func_208617_a(2, 24, 2, 0, 26, 14), func_208617_a(2, 19, -4, 0, 21, 0),
									func_208617_a(2, 23, -8, 0, 25, -4), func_208617_a(2, 21, -4, 0, 25, -2), func_208617_a(2, 19, 16, 0, 21, 20),
									func_208617_a(2, 23, 20, 0, 25, 24), func_208617_a(2, 21, 18, 0, 25, 20))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case WEST:
					return VoxelShapes
							.func_216384_a(func_208617_a(0, 0, 16, 14, 12, 14), func_208617_a(0, 0, 2, 14, 12, 0), func_208617_a(0, 0, 14, 14, 7, 2),
									func_208617_a(14, 0, 16, 16, 24, 0), func_208617_a(14, 24, 14, 16, 26, 2), func_208617_a(14, 19, 20, 16, 21, 16),
									func_208617_a(14, 23, 24, 16, 25, 20), func_208617_a(14, 21, 20, 16, 25, 18),
									func_208617_a(14, 19, 0, 16, 21, -4), func_208617_a(14, 23, -4, 16, 25, -8),
									func_208617_a(14, 21, -2, 16, 25, -4))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				// Every facing other than NORTH, EAST and WEST, which here means SOUTH, lands in
				// this branch.
				default:
					return VoxelShapes
							.func_216384_a(func_208617_a(16, 0, 16, 14, 12, 2), func_208617_a(2, 0, 16, 0, 12, 2), func_208617_a(14, 0, 16, 2, 7, 2),
									func_208617_a(16, 0, 2, 0, 24, 0), func_208617_a(14, 24, 2, 2, 26, 0), func_208617_a(20, 19, 2, 16, 21, 0),
									func_208617_a(24, 23, 2, 20, 25, 0), func_208617_a(20, 21, 2, 18, 25, 0), func_208617_a(0, 19, 2, -4, 21, 0),
									func_208617_a(-4, 23, 2, -8, 25, 0), func_208617_a(-2, 21, 2, -4, 25, 0))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Both properties must be registered here or the state writes in the constructor and
			// placement would fail.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// True only when the fluid at the target is the still water fluid; flowing water is a
			// different fluid object and leaves the chair dry.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// Facing is the opposite of the player's horizontal direction, so a player looking
			// north places a chair facing south, toward them.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Rotating a chair facing NORTH clockwise by 90 degrees gives EAST; the waterlogged
			// flag is kept.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// The mirror is turned into the rotation it implies for the current facing, then
			// applied to the whole state.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged chair reports a still water source, which is what makes it look and
			// behave as filled.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
				BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// Scheduling a water tick whenever a neighbour changes lets the held water spread
				// into newly opened spaces.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}
		
		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Uses the loot table result when it gives anything, e.g. a two-item table is returned
			// unchanged.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// no loot table drops: drop the block itself
			return Collections.singletonList(new ItemStack(this, 1));
		}

		@Override
		public boolean removedByPlayer(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity, boolean willHarvest, FluidState fluid)
		{
			// The superclass removal runs first, so the procedure sees the world after the block
			// has been taken away; its result is still returned unchanged.
			boolean retval = super.removedByPlayer(blockstate, world, pos, entity, willHarvest, fluid);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			// Keys are plain strings and the values mix a World with boxed ints, so the procedure
			// must look them up by these exact names.
			WoodenChairAlJugadorDestruirElBloqueProcedure.executeProcedure(Stream
					.of(new AbstractMap.SimpleEntry<>("world", world), new AbstractMap.SimpleEntry<>("x", x),
							new AbstractMap.SimpleEntry<>("y", y), new AbstractMap.SimpleEntry<>("z", z))
					.collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
			return retval;
		}

		@Override
		public void func_180633_a(World world, BlockPos pos, BlockState blockstate, LivingEntity entity, ItemStack itemstack) {
			// Base placement handling runs before the procedure, which then receives the same
			// world and coordinate map as the removal path.
			super.func_180633_a(world, pos, blockstate, entity, itemstack);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			WoodenChairAlSerColocadoEnElMundoProcedure.executeProcedure(Stream
					.of(new AbstractMap.SimpleEntry<>("world", world), new AbstractMap.SimpleEntry<>("x", x),
							new AbstractMap.SimpleEntry<>("y", y), new AbstractMap.SimpleEntry<>("z", z))
					.collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
		}
	}
}
