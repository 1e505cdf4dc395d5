/*
 * Defines a wooden block that faces one of four horizontal directions, can hold water, and
 * registers it together with its item. The mod element adds suppliers for the block and its item
 * to the shared element lists, and sets the client render layer during client setup. Placement
 * turns the block to face the player and waterlogs it when the spot already holds water. Its
 * outline is built from nine boxes per facing. Placing the block and a player removing it each
 * pass the world and the coordinates to an external procedure as a string-keyed map.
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
import lorsafen.procedures.WoodenChairAlSerColocadoEnElMundo2Procedure;

@OtakuWorldModElements.ModElement.Tag
public class Swing9Block extends OtakuWorldModElements.ModElement {
	/**
	 * Forge fills this holder with the registered block named otaku_world:swing_9, so it stays
	 * null until block registration has run.
	 */
	@ObjectHolder("otaku_world:swing_9")
	public static final Block block = null;

	public Swing9Block(OtakuWorldModElements instance) {
		super(instance, 169);
	}

	@Override
	public void initElements() {
		elements.blocks.add((Supplier<Block>) () -> new CustomBlock());
		// The block item reads the static holder when this supplier runs, so the supplier must be
		// called only after the block has been registered, or it would wrap null.
		elements.items.add((Supplier<Item>) () -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			// Hardness is 0.3 and blast resistance is 1.5, the light level is 0 for every state,
			// and an axe of harvest level 0 is the tool used.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(0.3f, 1.5f).func_235838_a_(s -> 0).harvestLevel(0).harvestTool(ToolType.AXE).func_235861_h_().func_226896_b_()
					.func_235828_a_((bs, br, bp) -> false));
			// The default state faces north and is dry; both properties must already be declared
			// in func_206840_a for these calls to succeed.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("swing_9");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// Light passes down through the block only when its state holds no fluid, that is,
			// when it is not waterlogged.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// The state's model offset is added to every box of the shape, so the outline moves
			// together with the model.
			Vector3d offset = state.func_191059_e(world, pos);
			switch (state.func_177229_b(FACING)) {
				case NORTH :
					// Coordinates are in sixteenths of a block. The four posts reach from y 7 to
					// 32, so the outline rises into the block above; the seat spans x 4 to 12 at y
					// 4 to 5.
					return VoxelShapes
							.func_216384_a(func_208617_a(2, 7, 5, 3, 32, 6),
									func_208617_a(13, 7, 10, 14, 32, 11), func_208617_a(13, 7, 5, 14, 32, 6), func_208617_a(2, 7, 10, 3, 32, 11),
									func_208617_a(4, 4, 5, 12, 5, 11), func_208617_a(3, 5, 5, 4, 6, 11), func_208617_a(12, 5, 5, 13, 6, 11),
									func_208617_a(13, 6, 5, 14, 7, 11), func_208617_a(2, 6, 5, 3, 7, 11))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				// This is the north layout turned a quarter turn with x' = 16 - z and z' = x; for
				// example the north post (2,_,5)-(3,_,6) becomes (11,_,2)-(10,_,3).
				case EAST :
					return VoxelShapes
							.func_216384_a(func_208617_a(11, 7, 2, 10, 32, 3),
									func_208617_a(6, 7, 13, 5, 32, 14), func_208617_a(11, 7, 13, 10, 32, 14), func_208617_a(6, 7, 2, 5, 32, 3),
									func_208617_a(11, 4, 4, 5, 5, 12), func_208617_a(11, 5, 3, 5, 6, 4), func_208617_a(11, 5, 12, 5, 6, 13),
									func_208617_a(11, 6, 13, 5, 7, 14), func_208617_a(11, 6, 2, 5, 7, 3))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				// This is the north layout mapped by x' = z and z' = 16 - x; for example the post
				// at x 2..3, z 5..6 lands at x 5..6, z 14..13.
				case WEST :
					return VoxelShapes
							.func_216384_a(func_208617_a(5, 7, 14, 6, 32, 13),
									func_208617_a(10, 7, 3, 11, 32, 2), func_208617_a(5, 7, 3, 6, 32, 2), func_208617_a(10, 7, 14, 11, 32, 13),
									func_208617_a(5, 4, 12, 11, 5, 4), func_208617_a(5, 5, 13, 11, 6, 12), func_208617_a(5, 5, 4, 11, 6, 3),
									func_208617_a(5, 6, 3, 11, 7, 2), func_208617_a(5, 6, 14, 11, 7, 13))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				// This branch covers SOUTH, the only horizontal value left. It mirrors the north
				// layout by x' = 16 - x and z' = 16 - z.
				default :
					return VoxelShapes
							.func_216384_a(func_208617_a(14, 7, 11, 13, 32, 10),
									func_208617_a(3, 7, 6, 2, 32, 5), func_208617_a(3, 7, 11, 2, 32, 10), func_208617_a(14, 7, 6, 13, 32, 5),
									func_208617_a(12, 4, 11, 4, 5, 5), func_208617_a(13, 5, 11, 12, 6, 5), func_208617_a(4, 5, 11, 3, 6, 5),
									func_208617_a(3, 6, 11, 2, 7, 5), func_208617_a(14, 6, 11, 13, 7, 5))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// The block is waterlogged only when the fluid already at the target position is
			// water.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// The block faces opposite the player's horizontal placement direction, so its front
			// turns toward the player.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Rotation changes only the facing; the waterlogged flag carries over unchanged.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// Mirroring is applied as the rotation that the mirror implies for the current facing.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged state reports a still water source and not a falling one; a dry state
			// defers to the parent.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
			// When a neighbour changes, a water tick is scheduled at this position using water's
			// own tick rate, so the held water can flow out.
			if (state.func_177229_b(WATERLOGGED))
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// If the loot table yields nothing, the fallback drops one copy of this block; any
			// non-empty loot result is returned as it is.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}

		@Override
		public boolean removedByPlayer(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity, boolean willHarvest, FluidState fluid) {
			// The parent removal runs first, so the block is already gone when the procedure sees
			// the position; the parent's result is returned unchanged.
			boolean retval = super.removedByPlayer(blockstate, world, pos, entity, willHarvest, fluid);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			// The map holds the keys world, x, y and z. The raw entries need the cast to String
			// when they are collected into the HashMap.
			WoodenChairAlJugadorDestruirElBloqueProcedure
					.executeProcedure(Stream.of(new AbstractMap.SimpleEntry("world", world), new AbstractMap.SimpleEntry("x", x), new AbstractMap.SimpleEntry("y", y),
							new AbstractMap.SimpleEntry("z", z)).collect(HashMap::new, (_m, _e) -> _m.put((String) _e.getKey(), _e.getValue()), Map::putAll));
			return retval;
		}

		@Override
		public void func_180633_a(World world, BlockPos pos, BlockState blockstate, LivingEntity entity, ItemStack itemstack) {
			// The parent placement logic runs before the placement procedure receives the same
			// four keys.
			super.func_180633_a(world, pos, blockstate, entity, itemstack);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			WoodenChairAlSerColocadoEnElMundo2Procedure.executeProcedure(Stream
					.of(new AbstractMap.SimpleEntry("world", world), new AbstractMap.SimpleEntry("x", x), new AbstractMap.SimpleEntry("y", y), new AbstractMap.SimpleEntry("z", z))
					.collect(HashMap::new, (_m, _e) -> _m.put((String) _e.getKey(), _e.getValue()), Map::putAll));
		}
	}
}
