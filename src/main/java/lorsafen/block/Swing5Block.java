/*
 * Registers a swing block that faces one of four horizontal directions and can hold water,
 * together with its inventory item, and hands player placement and removal to two procedure
 * classes. The outer element queues suppliers for the block and the item, and on the client puts
 * the block in the cutout render layer. The nested block class keeps FACING and WATERLOGGED in
 * every state: placement sets both, rotation and mirroring rewrite FACING, and the fluid methods
 * read WATERLOGGED. Its shape is chosen by FACING, and each placement or removal passes the world
 * and the block coordinates to a procedure as a string-keyed map.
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
public class Swing5Block extends OtakuWorldModElements.ModElement {
	/**
	 * Stays null until Forge injects the registered "otaku_world:swing_5" block, so it may only be
	 * read after block registration.
	 */
	@ObjectHolder("otaku_world:swing_5")
	public static final Block block = null;
	public Swing5Block(OtakuWorldModElements instance) {
		super(instance, 165);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// This supplier dereferences block and copies its registry name, so it throws a null
		// pointer if it runs before the block from the supplier above has been registered and
		// injected.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab))
				.setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// The cutout layer skips fully transparent texture pixels, which matches the non-solid,
		// non-opaque properties set in the constructor.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			// Rock material with wood sounds, hardness 0.3, blast resistance 1.5 and light level 0
			// in every state. An axe at harvest level 0 is the tool, and a tool is required. The
			// block is not solid and never counts as opaque, so neighbouring faces are still
			// rendered against it.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185849_b)
					.func_200948_a(0.3f, 1.5f).func_235838_a_(s -> 0).harvestLevel(0).harvestTool(ToolType.AXE)
					.func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// The default state faces north and is dry; placement overrides both values.
			this.func_180632_j(this.field_176227_L.func_177621_b()
					.func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("swing_5");
		}
		
		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			// Returning true asks Forge's fluid renderer to draw the overlay texture on fluid
			// faces that border this block.
			return true;
		}
		
		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// Skylight passes down only while the state holds no fluid; once waterlogged, the
			// water state is not empty and light is not passed down.
			return state.func_204520_s().func_206888_e();
		}
		
		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			// An opacity of 0 means the block absorbs no light.
			return 0;
		}
		/**
		 * Boxes are in pixels, 16 per block. Each case unions nine boxes: four one-pixel posts
		 * from y 7 to y 32, reaching a full block above this one, a seat board at y 4–5, and four
		 * small pieces that join the seat to the posts. The union is shifted by the state's model
		 * offset, which is zero because these properties set no offset type.
		 */
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			Vector3d offset = state.func_191059_e(world, pos);
			// SOUTH, and any other value, falls to the default branch. For example, a player
			// looking north places the block with FACING south, so the default boxes are used.
			switch (state.func_177229_b(FACING)) {
			case NORTH:
				return VoxelShapes
						.func_216384_a(
								func_208617_a(2.0, 7.0, 5.0, 3.0, 32.0, 6.0),
								func_208617_a(13.0, 7.0, 10.0, 14.0, 32.0, 11.0),
								func_208617_a(13.0, 7.0, 5.0, 14.0, 32.0, 6.0),
								func_208617_a(2.0, 7.0, 10.0, 3.0, 32.0, 11.0),
								func_208617_a(4.0, 4.0, 5.0, 12.0, 5.0, 11.0),
								func_208617_a(3.0, 5.0, 5.0, 4.0, 6.0, 11.0),
								func_208617_a(12.0, 5.0, 5.0, 13.0, 6.0, 11.0),
								func_208617_a(13.0, 6.0, 5.0, 14.0, 7.0, 11.0),
								func_208617_a(2.0, 6.0, 5.0, 3.0, 7.0, 11.0))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case EAST:
				return VoxelShapes
						.func_216384_a(
								func_208617_a(11.0, 7.0, 2.0, 10.0, 32.0, 3.0),
								func_208617_a(6.0, 7.0, 13.0, 5.0, 32.0, 14.0),
								func_208617_a(11.0, 7.0, 13.0, 10.0, 32.0, 14.0),
								func_208617_a(6.0, 7.0, 2.0, 5.0, 32.0, 3.0),
								func_208617_a(11.0, 4.0, 4.0, 5.0, 5.0, 12.0),
								func_208617_a(11.0, 5.0, 3.0, 5.0, 6.0, 4.0),
								func_208617_a(11.0, 5.0, 12.0, 5.0, 6.0, 13.0),
								func_208617_a(11.0, 6.0, 13.0, 5.0, 7.0, 14.0),
								func_208617_a(11.0, 6.0, 2.0, 5.0, 7.0, 3.0))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case WEST:
				return VoxelShapes
						.func_216384_a(
								func_208617_a(5.0, 7.0, 14.0, 6.0, 32.0, 13.0),
								func_208617_a(10.0, 7.0, 3.0, 11.0, 32.0, 2.0),
								func_208617_a(5.0, 7.0, 3.0, 6.0, 32.0, 2.0),
								func_208617_a(10.0, 7.0, 14.0, 11.0, 32.0, 13.0),
								func_208617_a(5.0, 4.0, 12.0, 11.0, 5.0, 4.0),
								func_208617_a(5.0, 5.0, 13.0, 11.0, 6.0, 12.0),
								func_208617_a(5.0, 5.0, 4.0, 11.0, 6.0, 3.0),
								func_208617_a(5.0, 6.0, 3.0, 11.0, 7.0, 2.0),
								func_208617_a(5.0, 6.0, 14.0, 11.0, 7.0, 13.0))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			default:
				return VoxelShapes
						.func_216384_a(
								func_208617_a(14.0, 7.0, 11.0, 13.0, 32.0, 10.0),
								func_208617_a(3.0, 7.0, 6.0, 2.0, 32.0, 5.0),
								func_208617_a(3.0, 7.0, 11.0, 2.0, 32.0, 10.0),
								func_208617_a(14.0, 7.0, 6.0, 13.0, 32.0, 5.0),
								func_208617_a(12.0, 4.0, 11.0, 4.0, 5.0, 5.0),
								func_208617_a(13.0, 5.0, 11.0, 12.0, 6.0, 5.0),
								func_208617_a(4.0, 5.0, 11.0, 3.0, 6.0, 5.0),
								func_208617_a(3.0, 6.0, 11.0, 2.0, 7.0, 5.0),
								func_208617_a(14.0, 6.0, 11.0, 13.0, 7.0, 5.0))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}
		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Both properties must be registered here; reading either one from a state would throw
			// otherwise.
			builder.func_206894_a(FACING, WATERLOGGED);
		}
		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// The fluid at a water source is Fluids.WATER, while flowing water is a different
			// fluid, so placing the block into flowing water leaves it dry.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a())
					.func_206886_c() == Fluids.field_204546_a;
			// FACING is set opposite to the player's horizontal look direction, so the block faces
			// the player who placed it.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d())
					.func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// For example, NORTH turned by CLOCKWISE_90 becomes EAST.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// The mirror is turned into a rotation for the current facing. FRONT_BACK gives a 180°
			// turn only on the X axis, so EAST becomes WEST while NORTH stays NORTH.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// When waterlogged, the block reports a still, non-falling water source; otherwise it
			// falls back to super's fluid state.
			return (boolean) state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false)
					: super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world,
				BlockPos currentPos, BlockPos facingPos) {
			// On any neighbour update while waterlogged, a water tick is scheduled after water's
			// tick rate, so the held water can flow into space that has just opened. The state
			// itself comes back unchanged from super.
			if (state.func_177229_b(WATERLOGGED)) {
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a,
						Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			// Together with the spread speed of 1 below, a flammability of 2 means the block
			// catches fire slowly and spreads it slowly.
			return 2;
		}

		@Override
		public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			return 1;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// The loot table's result is used when it is not empty. Only when the table yields
			// nothing does the block drop a single copy of itself.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}

		@Override
		public boolean removedByPlayer(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity,
				boolean willHarvest, FluidState fluid) {
			// Super runs first, so the block is already replaced by the passed fluid's block state
			// when the procedure runs. Its return value is passed back unchanged, whatever the
			// procedure does.
			boolean retval = super.removedByPlayer(blockstate, world, pos, entity, willHarvest, fluid);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			{
				// Procedures take their inputs from a map with the keys "world", "x", "y" and "z";
				// the coordinates are stored as boxed Integers.
				java.util.HashMap<String, Object> $_dependencies = new java.util.HashMap<>();
				$_dependencies.put("world", world);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				WoodenChairAlJugadorDestruirElBloqueProcedure.executeProcedure($_dependencies);
			}
			return retval;
		}

		@Override
		public void func_180633_a(World world, BlockPos pos, BlockState blockstate, LivingEntity entity,
				ItemStack itemstack) {
			// Super runs before the procedure, so the placed state is already in the world when
			// the procedure reads the position.
			super.func_180633_a(world, pos, blockstate, entity, itemstack);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			{
				java.util.HashMap<String, Object> $_dependencies = new java.util.HashMap<>();
				$_dependencies.put("world", world);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				WoodenChairAlSerColocadoEnElMundo2Procedure.executeProcedure($_dependencies);
			}
		}

	}
}
