/*
 * Defines a decorative sink block with a horizontal facing and a waterlogged flag, together with
 * its inventory item, and registers both through the mod's element system. initElements hands the
 * registry one supplier for the block and one for the item. The item supplier reads the static
 * block field, which is filled in under the id otaku_world:sink_3. The two properties declared in
 * func_206840_a are the state every other method shares: placement sets them, the shape switch
 * reads FACING, and the fluid, update and light methods read WATERLOGGED.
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
import net.minecraftforge.common.ToolType;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.itemgroup.ObjectsItemGroup;

@OtakuWorldModElements.ModElement.Tag
public class Sink3Block extends OtakuWorldModElements.ModElement {
	/**
	 * Stays null until the registry injects the block registered as otaku_world:sink_3, so
	 * anything that reads it earlier gets null.
	 */
	@ObjectHolder("otaku_world:sink_3")
	public static final Block block = null;

	public Sink3Block(OtakuWorldModElements instance) {
		super(instance, 340);
	}

	@Override
	public void initElements() {
		// Only a supplier is stored here, so the CustomBlock is built when the registry calls it.
		elements.blocks.add(() -> new CustomBlock());
		// This supplier dereferences block, so it must run after the block has been registered and
		// injected, or block.getRegistryName() throws. The item reuses the block's registry name
		// and goes into ObjectsItemGroup.tab.
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void clientLoad(FMLClientSetupEvent event) {
		// Runs only on the client and gives the block RenderType.func_228643_e_() as its render
		// layer.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

		public CustomBlock() {
			// Material field_151576_e with stone sound, the float pair 1 and 3, a light lambda
			// that returns 0 for every state, and harvest level 0 with a pickaxe. The last
			// predicate returns false for every state, reader and position.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(1f, 3f)
					.func_235838_a_((bs) -> 0).harvestLevel(0).harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_()
					.func_235828_a_((bs, br, bp) -> false));
			// The default state is NORTH and not waterlogged; func_196258_a replaces both values
			// when the block is placed.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH)
					.func_206870_a(WATERLOGGED, false));
			setRegistryName("sink_3");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidState) {
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// True only when the state holds no fluid, so a dry sink answers true and a
			// waterlogged one false.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// The offset vector shifts the finished union of boxes, and every case applies the
			// same translate call.
			Vector3d offset = state.func_191059_e(world, pos);
			// Each case lists the same ten boxes, turned about the block centre at 8 in the
			// horizontal plane, with coordinates running from 0 to 16.
			switch (state.func_177229_b(FACING)) {
			case NORTH:
				return VoxelShapes
						.func_216384_a(Block.func_208617_a(4, 0, 4, 12, 1, 10), Block.func_208617_a(3, 0, 10, 13, 3, 13),
								Block.func_208617_a(3, 0, 3, 13, 3, 4), Block.func_208617_a(12, 0, 4, 13, 3, 10),
								Block.func_208617_a(3, 0, 4, 4, 3, 10), Block.func_208617_a(7.5, 3, 11, 8.5, 6, 12),
								Block.func_208617_a(7.5, 6, 8, 8.5, 7, 12), Block.func_208617_a(7.5, 5, 8, 8.5, 6, 9),
								Block.func_208617_a(10, 3, 11, 11, 4, 12), Block.func_208617_a(5, 3, 11, 6, 4, 12))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// EAST maps each NORTH box by x' = 16 - z and z' = x. For example, the NORTH base
			// (4,0,4)-(12,1,10) becomes x from 6 to 12 and z from 4 to 12, written here as
			// (12,0,4)-(6,1,12).
			case EAST:
				return VoxelShapes
						.func_216384_a(Block.func_208617_a(12, 0, 4, 6, 1, 12), Block.func_208617_a(6, 0, 3, 3, 3, 13),
								Block.func_208617_a(13, 0, 3, 12, 3, 13), Block.func_208617_a(12, 0, 12, 6, 3, 13),
								Block.func_208617_a(12, 0, 3, 6, 3, 4), Block.func_208617_a(5, 3, 7.5, 4, 6, 8.5),
								Block.func_208617_a(8, 6, 7.5, 4, 7, 8.5), Block.func_208617_a(8, 5, 7.5, 7, 6, 8.5),
								Block.func_208617_a(5, 3, 10, 4, 4, 11), Block.func_208617_a(5, 3, 5, 4, 4, 6))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// WEST maps each box by x' = z and z' = 16 - x, so the NORTH base becomes
			// (4,0,12)-(10,1,4).
			case WEST:
				return VoxelShapes
						.func_216384_a(Block.func_208617_a(4, 0, 12, 10, 1, 4), Block.func_208617_a(10, 0, 13, 13, 3, 3),
								Block.func_208617_a(3, 0, 13, 4, 3, 3), Block.func_208617_a(4, 0, 4, 10, 3, 3),
								Block.func_208617_a(4, 0, 13, 10, 3, 12), Block.func_208617_a(11, 3, 8.5, 12, 6, 7.5),
								Block.func_208617_a(8, 6, 8.5, 12, 7, 7.5), Block.func_208617_a(8, 5, 8.5, 9, 6, 7.5),
								Block.func_208617_a(11, 3, 6, 12, 4, 5), Block.func_208617_a(11, 3, 11, 12, 4, 10))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// Every other facing lands here, with each box given the half turn x' = 16 - x and z'
			// = 16 - z; the base becomes (12,0,12)-(4,1,6).
			default:
				return VoxelShapes
						.func_216384_a(Block.func_208617_a(12, 0, 12, 4, 1, 6), Block.func_208617_a(13, 0, 6, 3, 3, 3),
								Block.func_208617_a(13, 0, 13, 3, 3, 12), Block.func_208617_a(4, 0, 12, 3, 3, 6),
								Block.func_208617_a(13, 0, 12, 12, 3, 6), Block.func_208617_a(8.5, 3, 5, 7.5, 6, 4),
								Block.func_208617_a(8.5, 6, 8, 7.5, 7, 4), Block.func_208617_a(8.5, 5, 8, 7.5, 6, 7),
								Block.func_208617_a(6, 3, 5, 5, 4, 4), Block.func_208617_a(11, 3, 5, 10, 4, 4))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Both properties must be registered here, or the default-state and placement calls
			// that set FACING and WATERLOGGED would throw for an unknown property.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// flag is true only when the fluid already at the target position is
			// Fluids.field_204546_a; any other fluid, or none, leaves the sink dry.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// FACING takes the reverse of the context's horizontal direction, so a context
			// reporting NORTH yields SOUTH.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Only FACING is rotated; WATERLOGGED carries over unchanged.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// Turns the mirror into a rotation of the current facing and applies that rotation to
			// the whole state.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged state reports the same fluid that placement checked for, through
			// func_207204_a(false); a dry state defers to the parent.
			return state.func_177229_b(WATERLOGGED).booleanValue() ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
				BlockPos facingPos) {
			// When the block is waterlogged, a fluid tick is scheduled at this position using the
			// fluid's own delay for this world, so the water can react to the neighbour change.
			if (state.func_177229_b(WATERLOGGED))
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// The loot table result wins whenever it holds at least one stack.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// An empty result is replaced by one stack of this block, so breaking it still yields
			// the sink.
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
