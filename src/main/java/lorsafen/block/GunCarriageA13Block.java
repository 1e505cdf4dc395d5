/*
 * Defines a wooden, horizontally facing block that can be waterlogged, together with its item form
 * and its client render layer. initElements queues suppliers for the block and its item. The item
 * supplier reads the static block field, which is filled only after the block registers, so the
 * item must be built after that. CustomBlock keeps FACING and WATERLOGGED in its state. Placement
 * sets both, rotation and mirroring update FACING, the fluid the block reports depends on
 * WATERLOGGED, and the outline shape is chosen by FACING. A right-click passes the world, the
 * block coordinates and the player to a procedure as a map.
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.itemgroup.ObjectsItemGroup;
import lorsafen.procedures.GunCarriageA13AlPresionarClickDerechoEnElBloqueProcedure;

@OtakuWorldModElements.ModElement.Tag
public class GunCarriageA13Block extends OtakuWorldModElements.ModElement {
	@ObjectHolder("otaku_world:gun_carriage_a_13")
	public static final Block block = null;

	public GunCarriageA13Block(OtakuWorldModElements instance) {
		super(instance, 506);
	}

	@Override
	public void initElements() {
		elements.blocks.add((Supplier<Block>) () -> new CustomBlock());
		// The lambda delays reading block until the item is built. The ObjectHolder annotation
		// sets that field once the block is registered, so building the item earlier would pass
		// null.
		elements.items.add((Supplier<Item>) () -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// The OnlyIn annotation keeps this method to the client, where render layers exist.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable  {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			// The block has hardness 0.3 and blast resistance 1.5, emits light 0 in every state,
			// and is harvested with an axe at level 0. The last predicate returns false for every
			// state and position.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(0.3F, 1.5F).func_235838_a_(s -> 0).harvestLevel(0)
					.harvestTool(ToolType.AXE).func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// This runs after the super constructor has built the state container with both
			// properties. The default state faces north and is not waterlogged.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("gun_carriage_a_13");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			// Always true, so the fluid overlay is drawn for this block whatever the fluid state.
			return true;
		}

		// Lets skylight through unless the block holds a fluid
		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			// An opacity of 0 means light passing through the block is not dimmed.
			return 0;
		}

		// Outline shape, rotated to match the facing direction
		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// The same offset is added to whichever shape is chosen below, so the outline moves
			// with the model offset.
			Vector3d offset = state.func_191059_e(world, pos);
			switch (state.func_177229_b(FACING)) {
			// Boxes are in sixteenths of a block. For example, (4, 2, 0, 12, 3, 16) is an
			// 8-pixel-wide deck 1 pixel thick that runs the full depth at height 2 to 3.
			case NORTH:
				return VoxelShapes
						.func_216384_a(func_208617_a(4, 2, 0, 12, 3, 16), func_208617_a(4, 3, 0, 5, 10, 5), func_208617_a(4, 3, 5, 5, 9, 9),
								func_208617_a(4, 3, 9, 5, 7, 13), func_208617_a(4, 3, 13, 5, 5, 16), func_208617_a(11, 3, 0, 12, 10, 5),
								func_208617_a(11, 3, 5, 12, 9, 9), func_208617_a(11, 3, 9, 12, 7, 13), func_208617_a(11, 3, 13, 12, 5, 16),
								func_208617_a(5, 5, 3, 11, 6, 4), func_208617_a(5, 4, 11, 11, 5, 12), func_208617_a(2, 0, 0, 3, 5, 5),
								func_208617_a(2, 0, 10, 3, 5, 15), func_208617_a(13, 0, 0, 14, 5, 5), func_208617_a(13, 0, 10, 14, 5, 15))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// Each north box is turned with x' = 16 − z and z' = x. For example, the north side
			// rail (4, 3, 0, 5, 10, 5) becomes (16, 3, 4, 11, 10, 5).
			case EAST:
				return VoxelShapes
						.func_216384_a(func_208617_a(16, 2, 4, 0, 3, 12), func_208617_a(16, 3, 4, 11, 10, 5), func_208617_a(11, 3, 4, 7, 9, 5),
								func_208617_a(7, 3, 4, 3, 7, 5), func_208617_a(3, 3, 4, 0, 5, 5), func_208617_a(16, 3, 11, 11, 10, 12),
								func_208617_a(11, 3, 11, 7, 9, 12), func_208617_a(7, 3, 11, 3, 7, 12), func_208617_a(3, 3, 11, 0, 5, 12),
								func_208617_a(13, 5, 5, 12, 6, 11), func_208617_a(5, 4, 5, 4, 5, 11), func_208617_a(16, 0, 2, 11, 5, 3),
								func_208617_a(6, 0, 2, 1, 5, 3), func_208617_a(16, 0, 13, 11, 5, 14), func_208617_a(6, 0, 13, 1, 5, 14))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// The north boxes are mapped with x' = z and z' = 16 − x. For example, (4, 3, 0, 5,
			// 10, 5) becomes (0, 3, 12, 5, 10, 11).
			case WEST:
				return VoxelShapes
						.func_216384_a(func_208617_a(0, 2, 12, 16, 3, 4), func_208617_a(0, 3, 12, 5, 10, 11), func_208617_a(5, 3, 12, 9, 9, 11),
								func_208617_a(9, 3, 12, 13, 7, 11), func_208617_a(13, 3, 12, 16, 5, 11), func_208617_a(0, 3, 5, 5, 10, 4),
								func_208617_a(5, 3, 5, 9, 9, 4), func_208617_a(9, 3, 5, 13, 7, 4), func_208617_a(13, 3, 5, 16, 5, 4),
								func_208617_a(3, 5, 11, 4, 6, 5), func_208617_a(11, 4, 11, 12, 5, 5), func_208617_a(0, 0, 14, 5, 5, 13),
								func_208617_a(10, 0, 14, 15, 5, 13), func_208617_a(0, 0, 3, 5, 5, 2), func_208617_a(10, 0, 3, 15, 5, 2))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// FACING holds only horizontal values, so this branch handles SOUTH. It maps x' = 16 −
			// x and z' = 16 − z, so (4, 3, 0, 5, 10, 5) becomes (12, 3, 16, 11, 10, 11).
			default:
				return VoxelShapes
						.func_216384_a(func_208617_a(12, 2, 16, 4, 3, 0), func_208617_a(12, 3, 16, 11, 10, 11), func_208617_a(12, 3, 11, 11, 9, 7),
								func_208617_a(12, 3, 7, 11, 7, 3), func_208617_a(12, 3, 3, 11, 5, 0), func_208617_a(5, 3, 16, 4, 10, 11),
								func_208617_a(5, 3, 11, 4, 9, 7), func_208617_a(5, 3, 7, 4, 7, 3), func_208617_a(5, 3, 3, 4, 5, 0),
								func_208617_a(11, 5, 13, 5, 6, 12), func_208617_a(11, 4, 5, 5, 5, 4), func_208617_a(14, 0, 16, 13, 5, 11),
								func_208617_a(14, 0, 6, 13, 5, 1), func_208617_a(3, 0, 16, 2, 5, 11), func_208617_a(3, 0, 6, 2, 5, 1))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Both properties must be registered here. Otherwise setting them in the constructor
			// and in the placement state would fail, because the state would not contain them.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// Only a water source counts. Flowing water reports a different fluid, so the block is
			// placed dry there.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// The block faces opposite to the player's horizontal facing. For example, a player
			// looking north places it facing south, toward them.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// Mirroring is turned into a rotation for the current facing and then applied to the
			// whole state.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged block reports a still water source. Otherwise it falls back to the
			// base fluid state.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
			// After a neighbour changes, a water tick is scheduled at water's own tick rate, so
			// the held water can flow into the new space.
			if (state.func_177229_b(WATERLOGGED))
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			return 2;
		}

		@Override
		public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			return 1;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// The loot table result is used whenever it yields anything.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// When the loot table yields nothing, one item of this block drops instead. For
			// example, an empty drop list becomes one gun carriage stack.
			return Collections.singletonList(new ItemStack(this, 1));
		}
		@Override
		public ActionResultType func_225533_a_(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity, Hand hand, BlockRayTraceResult hit) {
			// The base class result is not used. The method returns SUCCESS whatever the procedure
			// does.
			super.func_225533_a_(blockstate, world, pos, entity, hand, hit);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			double hitX = hit.func_216347_e().field_72450_a;
			double hitY = hit.func_216347_e().field_72448_b;
			double hitZ = hit.func_216347_e().field_72449_c;
			hit.func_216354_b();
			// The world, the block's integer coordinates and the clicking player are passed under
			// the keys "world", "x", "y", "z" and "entity". The hand and the hit position are not
			// passed.
			GunCarriageA13AlPresionarClickDerechoEnElBloqueProcedure.executeProcedure(Stream
					.of(new AbstractMap.SimpleEntry<>("world", world), new AbstractMap.SimpleEntry<>("x", x), new AbstractMap.SimpleEntry<>("y", y),
							new AbstractMap.SimpleEntry<>("z", z), new AbstractMap.SimpleEntry<>("entity", entity))
					.collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
			return ActionResultType.SUCCESS;
		}
	}
}
