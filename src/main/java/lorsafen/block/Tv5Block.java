/*
 * Registers a block under otaku_world:tv_5 and its item, with a block that stores a horizontal
 * FACING and a WATERLOGGED flag in its state. The element queues block and item suppliers, and
 * Forge's ObjectHolder later fills the static block field. The item supplier and the client-only
 * render-layer call both read that field, so they must run after injection. The block's hooks for
 * placement, rotation, mirroring, fluids and neighbor updates all go through the two properties,
 * and the outline shape is selected by facing. Right-clicks forward world and coordinates to
 * Tv5AlPresionarClickDerechoEnElBloqueProcedure, and an empty drop list is replaced by TvBlock's
 * item.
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
import lorsafen.procedures.Tv5AlPresionarClickDerechoEnElBloqueProcedure;

@OtakuWorldModElements.ModElement.Tag
public class Tv5Block extends OtakuWorldModElements.ModElement {
	/**
	 * Stays null until the ObjectHolder injection runs for otaku_world:tv_5, and every later use
	 * depends on that.
	 */
	@ObjectHolder("otaku_world:tv_5")
	public static final Block block = null;
	public Tv5Block(OtakuWorldModElements instance) {
		super(instance, 3456);
	}

	/**
	 * The suppliers are stored, not invoked here. The item one resolves the block field only when
	 * the registry calls it.
	 */
	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// The item is named after the block's registry name, so an uninjected field makes this
		// supplier fail with a NullPointerException.
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(null)).setRegistryName(block.getRegistryName()));
	}

	/**
	 * Runs during client setup only, and reads the injected block field to assign its render
	 * layer.
	 */
	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable{
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		/**
		 * Both properties were added during super construction via func_206840_a, so the default
		 * state can safely be built facing NORTH and not waterlogged.
		 */
		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200947_a(SoundType.field_185852_e).func_200948_a(0.3f, 1f)
					.func_235838_a_(s -> 0).func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("tv_5");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos,
				FluidState fluidstate) {
			return true;
		}

		/**
		 * The answer depends only on the state's own fluid state, not on the reader or position.
		 */
		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		/**
		 * The switch picks a prebuilt union of seven boxes for NORTH, EAST or WEST, and the
		 * default branch serves every other facing. Each result is shifted by the per-position
		 * offset vector. For instance, NORTH's thin back panel spans x 0–16, y 3–13 and z 8–9.
		 */
		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			Vector3d offset = state.func_191059_e(world, pos);
			switch (state.func_177229_b(FACING)) {
			case NORTH:
				return VoxelShapes
						.func_216384_a(func_208617_a(4, 0, 5, 12, 1, 11), func_208617_a(7, 1, 8, 9, 3, 10),
								func_208617_a(0, 3, 8, 16, 13, 9), func_208617_a(0, 3, 7, 16, 4, 8),
								func_208617_a(0, 12, 7, 16, 13, 8), func_208617_a(15, 4, 7, 16, 12, 8),
								func_208617_a(0, 4, 7, 1, 12, 8))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case EAST:
				return VoxelShapes
						.func_216384_a(func_208617_a(11, 0, 4, 5, 1, 12), func_208617_a(8, 1, 7, 6, 3, 9),
								func_208617_a(8, 3, 0, 7, 13, 16), func_208617_a(9, 3, 0, 8, 4, 16),
								func_208617_a(9, 12, 0, 8, 13, 16), func_208617_a(9, 4, 15, 8, 12, 16),
								func_208617_a(9, 4, 0, 8, 12, 1))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case WEST:
				return VoxelShapes
						.func_216384_a(func_208617_a(5, 0, 12, 11, 1, 4), func_208617_a(8, 1, 9, 10, 3, 7),
								func_208617_a(8, 3, 16, 9, 13, 0), func_208617_a(7, 3, 16, 8, 4, 0),
								func_208617_a(7, 12, 16, 8, 13, 0), func_208617_a(7, 4, 1, 8, 12, 0),
								func_208617_a(7, 4, 16, 8, 12, 15))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			default:
				return VoxelShapes
						.func_216384_a(func_208617_a(12, 0, 11, 4, 1, 5), func_208617_a(9, 1, 8, 7, 3, 6),
								func_208617_a(16, 3, 8, 0, 13, 7), func_208617_a(16, 3, 9, 0, 4, 8),
								func_208617_a(16, 12, 9, 0, 13, 8), func_208617_a(1, 4, 9, 0, 12, 8),
								func_208617_a(16, 4, 9, 15, 12, 8))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}
		/**
		 * The property list must stay in step with the default state, placement and fluid methods,
		 * which all read FACING and WATERLOGGED.
		 */
		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			builder.func_206894_a(FACING, WATERLOGGED);
		}
		/**
		 * flag is true only if the existing fluid at the target position matches
		 * Fluids.field_204546_a, so placing into that fluid yields a waterlogged state.
		 */
		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d())
					.func_206870_a(WATERLOGGED, flag);
		}
		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}
		/**
		 * Only the facing drives the transform, so WATERLOGGED survives mirroring.
		 */
		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}
		@Override
		public FluidState func_204507_t(BlockState state) {
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}
		/**
		 * Dry states skip the fluid call and go straight to the superclass, whose returned state
		 * is passed back unchanged.
		 */
		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world,
				BlockPos currentPos, BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}
		/**
		 * A non-empty loot result is returned as is. Only an empty one is swapped for a single
		 * immutable stack of TvBlock.block.
		 */
		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(TvBlock.block));
		}
		/**
		 * The superclass call's result is ignored, and SUCCESS is returned after the procedure
		 * finishes.
		 */
		@Override
		public ActionResultType func_225533_a_(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity,
				Hand hand, BlockRayTraceResult hit) {
			super.func_225533_a_(blockstate, world, pos, entity, hand, hit);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			double hitX = hit.func_216347_e().field_72450_a;
			double hitY = hit.func_216347_e().field_72448_b;
			double hitZ = hit.func_216347_e().field_72449_c;
			Direction direction = hit.func_216354_b();
			{Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("world", world);
			$_dependencies.put("x", x);
			$_dependencies.put("y", y);
			$_dependencies.put("z", z);
			Tv5AlPresionarClickDerechoEnElBloqueProcedure.executeProcedure($_dependencies);
			}
			return ActionResultType.SUCCESS;
		}
	}
}
