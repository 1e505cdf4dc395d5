/*
 * Defines a wooden chair block, registers it and its item, and sets its client render layer. The
 * nested block class keeps two state properties: a horizontal facing and a waterlogged flag.
 * Placement sets both from the player and the fluid at the spot, while rotate and mirror adjust
 * only the facing. The outline shape is picked by facing. Breaking and placing by an entity each
 * hand the world and block coordinates to a separate procedure in a string-keyed map.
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
public class WoodenChair15Block extends OtakuWorldModElements.ModElement {
	/**
	 * Filled in from the registry by name after blocks are registered; it stays null until then,
	 * so it must only be read afterwards.
	 */
	@ObjectHolder("otaku_world:wooden_chair_15")
	public static final Block block = null;
	public WoodenChair15Block(OtakuWorldModElements instance) {
		super(instance, 111);
	}

	@Override
	public void initElements() {
		// Both entries are suppliers, so the block and item are only built when the registry calls
		// them. The item supplier reads the injected block field, so it has to run after block
		// registration.
		elements.blocks.add((Supplier<Block>) () -> new CustomBlock());
		elements.items
				.add((Supplier<Item>) () -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void clientLoad(FMLClientSetupEvent event) {
		// Uses a cutout-style render layer so the see-through gaps between the chair's parts
		// render correctly.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			// Wood material with hardness 0.3 and resistance 1.5, light level 0, harvested with an
			// axe at level 0, and marked as not solid and not a normal cube so neighbours and
			// light pass around it.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(0.3f, 1.5f)
					.func_235838_a_(s -> 0).harvestLevel(0).harvestTool(ToolType.AXE).func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// The default state faces north and is dry. Both properties must also be added to the
			// state container below, or setting them here fails.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a((Property) FACING, Direction.NORTH)
					.func_206870_a((Property) WATERLOGGED, false));
			setRegistryName("wooden_chair_15");
		}
		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			// Lets the water overlay show through the chair when it is waterlogged or beside
			// fluid.
			return true;
		}
		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// Skylight passes down only while the block holds no fluid, so a waterlogged chair
			// stops skylight like water does.
			return state.func_204520_s().func_206888_e();
		}
		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			// Zero opacity, so the chair never dims light passing through its cell.
			return 0;
		}
		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			Vector3d offset = state.func_191059_e(world, pos);
			switch (state.func_177229_b(FACING)) {
				case NORTH:
					return VoxelShapes.func_216384_a(func_208617_a(0, 0, 0, 1, 8, 1),
							func_208617_a(15, 0, 0, 16, 8, 1),
							func_208617_a(0, 0, 15, 1, 18, 16), func_208617_a(15, 0, 15, 16, 18, 16),
							func_208617_a(0, 8, 0, 16, 9, 16), func_208617_a(1, 3, 0, 15, 4, 1),
							func_208617_a(0, 3, 1, 1, 4, 15), func_208617_a(15, 3, 1, 16, 4, 15),
							func_208617_a(0, 11, 14, 16, 17, 15))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case EAST:
					return VoxelShapes
							.func_216384_a(
									func_208617_a(16, 0, 0, 15, 8, 1),
									func_208617_a(16, 0, 15, 15, 8, 16), func_208617_a(1, 0, 0, 0, 18, 1),
									func_208617_a(1, 0, 15, 0, 18, 16), func_208617_a(16, 8, 0, 0, 9, 16),
									func_208617_a(16, 3, 1, 15, 4, 15), func_208617_a(15, 3, 0, 1, 4, 1),
									func_208617_a(15, 3, 15, 1, 4, 16), func_208617_a(2, 11, 0, 1, 17, 16))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case WEST:
					return VoxelShapes.func_216384_a(func_208617_a(0, 0, 16, 1, 8, 15), func_208617_a(0, 0, 1, 1, 8, 0),
							func_208617_a(15, 0, 16, 16, 18, 15), func_208617_a(15, 0, 1, 16, 18, 0),
							func_208617_a(0, 8, 16, 16, 9, 0), func_208617_a(0, 3, 15, 1, 4, 1),
							func_208617_a(1, 3, 16, 15, 4, 15), func_208617_a(1, 3, 1, 15, 4, 0),
							func_208617_a(14, 11, 16, 15, 17, 0))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				// Covers SOUTH, the only horizontal facing left after the three cases above.
				default:
					return VoxelShapes.func_216384_a(
							func_208617_a(16, 0, 16, 15, 8, 15),
							func_208617_a(1, 0, 16, 0, 8, 15), func_208617_a(16, 0, 1, 15, 18, 0), func_208617_a(1, 0, 1, 0, 18, 0),
							func_208617_a(16, 8, 16, 0, 9, 0), func_208617_a(15, 3, 16, 1, 4, 15),
							func_208617_a(16, 3, 15, 15, 4, 1), func_208617_a(1, 3, 15, 0, 4, 1),
							func_208617_a(16, 11, 2, 0, 17, 1))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}
		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Registers the two properties. Each state read or set elsewhere in this class needs
			// them to be registered here.
			builder.func_206894_a(FACING, WATERLOGGED);
		}
		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// True only when the fluid already in the target position is water, so placing the
			// chair into water makes it waterlogged.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// Faces the opposite of the player's horizontal look direction, so a player looking
			// north places a chair facing south, toward them.
			return (this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d())).func_206870_a(WATERLOGGED,
					flag);
		}
		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}
		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// Mirroring is turned into the rotation that the mirror gives for the current facing
			// and then applied to the state.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}
		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged chair reports a still water source (the false argument means not
			// falling). Otherwise the default fluid state is used.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}
		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
				BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// Schedules a water tick at the chair's position, at water's own tick rate, each
				// time a neighbour changes, so water next to a waterlogged chair keeps flowing.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}
		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// The loot table result wins when it gives anything. Only an empty result falls
			// through to the single chair item below.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
		@Override
		public boolean removedByPlayer(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity, boolean willHarvest,
				FluidState fluid) {
			// The default removal runs first. Its result is returned unchanged once the procedure
			// has run.
			boolean retval = super.removedByPlayer(blockstate, world, pos, entity, willHarvest, fluid);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			// The procedure receives a HashMap keyed "world", "x", "y" and "z", holding the world
			// and the three integer block coordinates.
			WoodenChairAlJugadorDestruirElBloqueProcedure.executeProcedure(Stream
					.of(new AbstractMap.SimpleEntry<>("world", world), new AbstractMap.SimpleEntry<>("x", x), new AbstractMap.SimpleEntry<>("y", y),
							new AbstractMap.SimpleEntry<>("z", z))
					.collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
			return retval;
		}
		@Override
		public void func_180633_a(World world, BlockPos pos, BlockState blockstate, LivingEntity entity, ItemStack itemstack) {
			// The default placement handling runs first. The procedure then gets the same four-key
			// map as on break.
			super.func_180633_a(world, pos, blockstate, entity, itemstack);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			WoodenChairAlSerColocadoEnElMundoProcedure.executeProcedure(Stream
					.of(new AbstractMap.SimpleEntry<>("world", world), new AbstractMap.SimpleEntry<>("x", x), new AbstractMap.SimpleEntry<>("y", y),
							new AbstractMap.SimpleEntry<>("z", z))
					.collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
		}
	}
}
