/*
 * Registers a small waterloggable bowl block that faces its placer, and its block item, following
 * the same registration path as the other furniture blocks: a block supplier, then an item
 * supplier that reads the injected block field, then a client-only render layer. CustomBlock
 * states hold FACING and WATERLOGGED; placement fills both from the use context, rotation and
 * mirroring rewrite FACING, the shape switch picks one of four stepped outlines by FACING, and the
 * fluid methods read WATERLOGGED. Unlike the bathtub, a bowl is destroyed when pushed and has no
 * harvest tool set.
 */
package lorsafen.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.PushReaction;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.itemgroup.ObjectsItemGroup;

@OtakuWorldModElements.ModElement.Tag
public class BowlBlock extends OtakuWorldModElements.ModElement {
	/**
	 * Null until Forge injects the registered bowl block, so everything below that reads it must
	 * run after registration.
	 */
	@ObjectHolder("otaku_world:bowl")
	public static final Block block = null;
	public BowlBlock(OtakuWorldModElements instance) {
		super(instance, 36);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// Evaluated lazily; if it ran before injection, block would still be null when passed to
		// BlockItem and when asked for its registry name.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Client-only; gives the bowl the render layer returned by RenderType.func_228641_d_().
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable {

		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			// Uses a different Material and SoundType from the bathtub, the float pair 0.3f and
			// 0.5f, and sets no harvest tool or level; the last lambda rejects every state, reader
			// and position.
			super(Properties.func_200945_a(Material.field_151573_f).func_200947_a(SoundType.field_185852_e).func_200948_a(0.3f, 0.5f).func_235838_a_(p -> 0).func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// New bowls default to NORTH and dry; placement below replaces both values.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("bowl");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			// Always true, independent of the state and the fluid passed in.
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// Depends on the state's fluid state, which the fluid override derives from
			// WATERLOGGED.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			// Constant 0 for every state.
			return 0;
		}


		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// Offset comes from the state at this position and is applied to whichever outline the
			// switch returns.
			Vector3d offset = state.func_191059_e(world, pos);
			// Every case stacks three square tiers that narrow toward the floor: for NORTH the rim
			// at y 2 to 4 frames x and z 4 to 12, eight wide, the middle ring at y 1 to 2 frames 5
			// to 11, six wide, and the base at y 0 to 1 covers 6 to 10, four wide.
			switch (state.func_177229_b(FACING)) {
				case NORTH:
					return VoxelShapes.func_216384_a(func_208617_a(4, 2, 4, 12, 4, 5),new VoxelShape[]{func_208617_a(11, 2, 5, 12, 4, 11),func_208617_a(4, 2, 11, 12, 4, 12),func_208617_a(4, 2, 5, 5, 4, 11),func_208617_a(5, 1, 5, 11, 2, 6),func_208617_a(5, 1, 10, 11, 2, 11),func_208617_a(10, 1, 6, 11, 2, 10),func_208617_a(5, 1, 6, 6, 2, 10),func_208617_a(6, 0, 6, 10, 1, 10)}).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case EAST:
					// EAST lists the same nine pieces in a different order with the coordinates
					// written per facing, keeping all three tiers inside 4 to 12 on x and z.
					return VoxelShapes.func_216384_a(func_208617_a(12, 2, 4, 11, 4, 12),new VoxelShape[]{func_208617_a(11, 2, 11, 5, 4, 12),func_208617_a(5, 2, 4, 4, 4, 12),func_208617_a(11, 2, 4, 5, 4, 5),func_208617_a(11, 1, 5, 10, 2, 11),func_208617_a(6, 1, 5, 5, 2, 11),func_208617_a(10, 1, 10, 6, 2, 11),func_208617_a(10, 1, 5, 6, 2, 6),func_208617_a(10, 0, 6, 6, 1, 10)}).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case WEST:
					return VoxelShapes.func_216384_a(func_208617_a(4, 2, 12, 5, 4, 4),new VoxelShape[]{func_208617_a(5, 2, 5, 11, 4, 4),func_208617_a(11, 2, 12, 12, 4, 4),func_208617_a(5, 2, 12, 11, 4, 11),func_208617_a(5, 1, 11, 6, 2, 5),func_208617_a(10, 1, 11, 11, 2, 5),func_208617_a(6, 1, 6, 10, 2, 5),func_208617_a(6, 1, 11, 10, 2, 10),func_208617_a(6, 0, 10, 10, 1, 6)}).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				default:
					// Default covers SOUTH and any FACING value not named above.
					return VoxelShapes.func_216384_a(func_208617_a(12, 2, 12, 4, 4, 11),new VoxelShape[]{func_208617_a(5, 2, 11, 4, 4, 5),func_208617_a(12, 2, 5, 4, 4, 4),func_208617_a(12, 2, 11, 11, 4, 5),func_208617_a(11, 1, 11, 5, 2, 10),func_208617_a(11, 1, 6, 5, 2, 5),func_208617_a(6, 1, 10, 5, 2, 6),func_208617_a(11, 1, 10, 10, 2, 6),func_208617_a(10, 0, 10, 6, 1, 6)}).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}
		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Declares the only two properties; the default state and placement must set each of
			// them.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// Waterlogged at placement only if the fluid already at the clicked position equals
			// the Fluids constant the fluid override reports.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// Direction from the context passes through func_176734_d before it becomes FACING.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Rotation maps only FACING; the water flag survives.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// The value Mirror computes from FACING is handed back to the state, so WATERLOGGED is
			// untouched.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// Dry states defer to the superclass; waterlogged ones report that Fluids constant's
			// state built with false.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// Only for waterlogged states, currentPos, the fluid and a value the fluid derives
				// from the world go to an object the world returns, before the superclass result
				// is returned.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}

			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public PushReaction func_149656_h(BlockState state) {
			// DESTROY for every state, whatever FACING or WATERLOGGED holds.
			return PushReaction.DESTROY;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// Falls back to one bowl item only when the superclass loot list is empty, so breaking
			// a bowl always yields at least one stack.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
		
		
	}
}
