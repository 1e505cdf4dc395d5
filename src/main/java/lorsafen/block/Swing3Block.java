/*
 * Registers a waterloggable swing block that can face four horizontal directions, together with
 * its item, and sets a render layer for it on the client. The block's collision and selection
 * shape is built from nine boxes per facing, all derived from one north-facing layout. Placement
 * sets the facing and reads any water already at the spot. Breaking by a player and placing by an
 * entity each run a separate procedure, which gets the world and the block coordinates through a
 * string-keyed map.
 */
package lorsafen.block;

import java.util.Collections;
import java.util.HashMap;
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
public class Swing3Block extends OtakuWorldModElements.ModElement {
	/**
	 * Filled by the registry holder once a block named "otaku_world:swing_3" is registered; stays
	 * null before that, so only deferred code may read it.
	 */
	@ObjectHolder("otaku_world:swing_3")
	public static final Block block = null;

	public Swing3Block(OtakuWorldModElements instance) {
		super(instance, 163);
	}

	@Override
	public void initElements() {
		// Suppliers are stored, not called, so the block is built only when the element system
		// asks for it.
		elements.blocks.add(() -> new CustomBlock());
		// This supplier reads the static block field when it runs, so it only gets a real block if
		// it runs after the holder has been filled.
		elements.items.add(
				() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void clientLoad(FMLClientSetupEvent event) {
		// Runs only on the client during setup, when the block field is already filled.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;

		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

		/**
		 * Sets the default state to facing NORTH and not waterlogged, so a state built without
		 * placement context gets those values.
		 */
		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(0.3f, 1.5f).func_235838_a_(s -> 0)
					.harvestLevel(0).harvestTool(ToolType.AXE).func_235861_h_().func_226896_b_()
					.func_235828_a_((bs, br, bp) -> false));
			this.func_180632_j(
					this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, Boolean.valueOf(false)));
			// Must match the path in the holder annotation above, or the static block field is
			// never filled.
			setRegistryName("swing_3");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			return state.func_204520_s().func_206888_e();
		}

		/**
		 * Gives 0 for every state and position.
		 */
		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		/**
		 * NORTH holds the base layout of four uprights running from 7 up to 32 and five low boxes
		 * between 4 and 7 for the seat and its ends. The other facings remap each box's x and z.
		 * Example: the NORTH upright at x 2..3, z 5..6 becomes x 11..10, z 2..3 for EAST, because
		 * x becomes 16 minus z and z becomes x.
		 */
		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// Every case shifts its union by this offset, which the state reports for this
			// position.
			Vector3d offset = state.func_191059_e(world, pos);
			switch (state.func_177229_b(FACING)) {
			case NORTH:
				return VoxelShapes
						.func_216384_a(func_208617_a(2, 7, 5, 3, 32, 6), func_208617_a(13, 7, 10, 14, 32, 11), func_208617_a(13, 7, 5, 14, 32, 6), func_208617_a(2, 7, 10, 3, 32, 11),
								func_208617_a(4, 4, 5, 12, 5, 11), func_208617_a(3, 5, 5, 4, 6, 11), func_208617_a(12, 5, 5, 13, 6, 11), func_208617_a(13, 6, 5, 14, 7, 11),
								func_208617_a(2, 6, 5, 3, 7, 11))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case EAST:
				return VoxelShapes
						.func_216384_a(func_208617_a(11, 7, 2, 10, 32, 3), func_208617_a(6, 7, 13, 5, 32, 14), func_208617_a(11, 7, 13, 10, 32, 14), func_208617_a(6, 7, 2, 5, 32, 3),
								func_208617_a(11, 4, 4, 5, 5, 12), func_208617_a(11, 5, 3, 5, 6, 4), func_208617_a(11, 5, 12, 5, 6, 13), func_208617_a(11, 6, 13, 5, 7, 14),
								func_208617_a(11, 6, 2, 5, 7, 3))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// WEST keeps x from z and sets z to 16 minus x, so x 2..3, z 5..6 becomes x 5..6, z
			// 14..13.
			case WEST:
				return VoxelShapes
						.func_216384_a(func_208617_a(5, 7, 14, 6, 32, 13), func_208617_a(10, 7, 3, 11, 32, 2), func_208617_a(5, 7, 3, 6, 32, 2), func_208617_a(10, 7, 14, 11, 32, 13),
								func_208617_a(5, 4, 12, 11, 5, 4), func_208617_a(5, 5, 13, 11, 6, 12), func_208617_a(5, 5, 4, 11, 6, 3), func_208617_a(5, 6, 3, 11, 7, 2),
								func_208617_a(5, 6, 14, 11, 7, 13))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// Catches SOUTH and any other value: both x and z become 16 minus themselves, so x
			// 2..3, z 5..6 becomes x 14..13, z 11..10.
			default:
				return VoxelShapes
						.func_216384_a(func_208617_a(14, 7, 11, 13, 32, 10), func_208617_a(3, 7, 6, 2, 32, 5), func_208617_a(3, 7, 11, 2, 32, 10), func_208617_a(14, 7, 6, 13, 32, 5),
								func_208617_a(12, 4, 11, 4, 5, 5), func_208617_a(13, 5, 11, 12, 6, 5), func_208617_a(4, 5, 11, 3, 6, 5), func_208617_a(3, 6, 11, 2, 7, 5),
								func_208617_a(14, 6, 11, 13, 7, 5))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Both properties must be registered here, or the state cannot hold the FACING and
			// WATERLOGGED values set elsewhere.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// True only when the fluid at the target position is exactly this Fluids constant, the
			// same one reported back when WATERLOGGED is set.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// The facing comes from the context's direction after the transform call on it, not
			// from the default NORTH.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED,
					Boolean.valueOf(flag));
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Only FACING changes; WATERLOGGED carries over unchanged.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// Turns the mirror into a rotation of the current facing and applies that rotation.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged state reports the same fluid constant used at placement; otherwise the
			// superclass decides.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
																					BlockPos facingPos) {
			// Runs on every neighbor update while waterlogged, passing this position, the fluid
			// and a value the fluid derives from the world to the world's fluid handler before the
			// normal update.
			if (state.func_177229_b(WATERLOGGED)) {
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			// Fixed values for every state, position and face.
			return 2;
		}

		@Override
		public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			return 1;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// A non-empty loot result is returned unchanged, so the loot table takes precedence
			// over the fallback.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// No loot table result: drop the block itself
			return Collections.singletonList(new ItemStack(this, 1));
		}

		@Override
		public boolean removedByPlayer(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity, boolean willHarvest,
				FluidState fluid) {
			// The superclass removal runs first, and its result is returned only after the
			// procedure, so the procedure runs whether or not removal succeeded.
			boolean retval = super.removedByPlayer(blockstate, world, pos, entity, willHarvest, fluid);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			{
				// A fresh map on each call carries the world and the integer coordinates to the
				// procedure under string keys.
				HashMap<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
			WoodenChairAlJugadorDestruirElBloqueProcedure.executeProcedure($_dependencies);
		}
			return retval;
		}

		@Override
		public void func_180633_a(World world, BlockPos pos, BlockState blockstate, LivingEntity entity, ItemStack itemstack) {
			// The superclass placement logic runs before the procedure, so the block is already
			// handled by it when the procedure sees these coordinates.
			super.func_180633_a(world, pos, blockstate, entity, itemstack);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			{
				HashMap<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("world", world);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
			// Gets the same four keys as the break procedure, but here a living entity placed the
			// block.
			WoodenChairAlSerColocadoEnElMundo2Procedure.executeProcedure($_dependencies);
		}
		}
	}
}
