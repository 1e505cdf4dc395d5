/*
 * Registers a block that faces one of four horizontal directions and can be waterlogged, along
 * with its block item, and sets its render layer on the client. Placement takes FACING from the
 * placement context and WATERLOGGED from the fluid at the target position; rotation and mirroring
 * change only FACING. The outline is rebuilt from ten boxes chosen by FACING on each call and then
 * shifted by the state's offset. WATERLOGGED decides the fluid state the block reports, the extra
 * fluid call made in func_196271_a and, through the fluid state, the result of func_200123_i.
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
public class Sink10Block extends OtakuWorldModElements.ModElement {
	/**
	 * Null until Forge injects the registered block; initElements' item supplier and clientLoad
	 * both read it, so both rely on registration having happened first.
	 */
	@ObjectHolder("otaku_world:sink_10")
	public static final Block block = null;
	public Sink10Block(OtakuWorldModElements instance) {
		super(instance, 347);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		elements.items.add(
				() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}
	@Override
	@OnlyIn(Dist.CLIENT)
	public void clientLoad(FMLClientSetupEvent event) {
		// Runs only on the client, because of the OnlyIn annotation, and needs the ObjectHolder
		// field to be filled by then.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(1f, 3f).func_235838_a_(s -> 0)
					.harvestLevel(0).harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_()
					.func_235828_a_((bs, br, bp) -> false));
			// The default state must use only properties declared in func_206840_a, so FACING and
			// WATERLOGGED have to stay listed there together.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("sink_10");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// The answer comes only from the state's fluid state, so a waterlogged and a dry state
			// of the same block can differ.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// The state's offset is applied after the boxes are combined, so every case moves as a
			// whole.
			Vector3d offset = state.func_191059_e(world, pos);
			switch(state.func_177229_b(FACING)) {
				case NORTH: {
					// NORTH uses a base box one unit high, four walls three units high, and five
					// small boxes rising to a height of 7, all within 3 to 13 on the X and Z axes.
					return VoxelShapes.func_216384_a(Block.func_208617_a(4.0, 0.0, 4.0, 12.0, 1.0, 10.0), Block.func_208617_a(3.0, 0.0, 10.0, 13.0, 3.0, 13.0), Block.func_208617_a(3.0, 0.0, 3.0, 13.0, 3.0, 4.0),
							Block.func_208617_a(12.0, 0.0, 4.0, 13.0, 3.0, 10.0), Block.func_208617_a(3.0, 0.0, 4.0, 4.0, 3.0, 10.0), Block.func_208617_a(7.5, 3.0, 11.0, 8.5, 6.0, 12.0),
							Block.func_208617_a(7.5, 6.0, 8.0, 8.5, 7.0, 12.0), Block.func_208617_a(7.5, 5.0, 8.0, 8.5, 6.0, 9.0), Block.func_208617_a(10.0, 3.0, 11.0, 11.0, 4.0, 12.0),
							Block.func_208617_a(5.0, 3.0, 11.0, 6.0, 4.0, 12.0)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				}
				case EAST: {
					// EAST, WEST and the default case hold the same ten boxes as NORTH, turned to
					// their facing; NORTH's base (4,0,4)-(12,1,10) becomes (12,0,4)-(6,1,12) here,
					// so editing one box means editing it in all four cases.
					return VoxelShapes.func_216384_a(Block.func_208617_a(12.0, 0.0, 4.0, 6.0, 1.0, 12.0), Block.func_208617_a(6.0, 0.0, 3.0, 3.0, 3.0, 13.0), Block.func_208617_a(13.0, 0.0, 3.0, 12.0, 3.0, 13.0),
							Block.func_208617_a(12.0, 0.0, 12.0, 6.0, 3.0, 13.0), Block.func_208617_a(12.0, 0.0, 3.0, 6.0, 3.0, 4.0), Block.func_208617_a(5.0, 3.0, 7.5, 4.0, 6.0, 8.5),
							Block.func_208617_a(8.0, 6.0, 7.5, 4.0, 7.0, 8.5), Block.func_208617_a(8.0, 5.0, 7.5, 7.0, 6.0, 8.5), Block.func_208617_a(5.0, 3.0, 10.0, 4.0, 4.0, 11.0),
							Block.func_208617_a(5.0, 3.0, 5.0, 4.0, 4.0, 6.0)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				}
				case WEST: {
					return VoxelShapes.func_216384_a(Block.func_208617_a(4.0, 0.0, 12.0, 10.0, 1.0, 4.0), Block.func_208617_a(10.0, 0.0, 13.0, 13.0, 3.0, 3.0), Block.func_208617_a(3.0, 0.0, 13.0, 4.0, 3.0, 3.0),
							Block.func_208617_a(4.0, 0.0, 4.0, 10.0, 3.0, 3.0), Block.func_208617_a(4.0, 0.0, 13.0, 10.0, 3.0, 12.0), Block.func_208617_a(11.0, 3.0, 8.5, 12.0, 6.0, 7.5),
							Block.func_208617_a(8.0, 6.0, 8.5, 12.0, 7.0, 7.5), Block.func_208617_a(8.0, 5.0, 8.5, 9.0, 6.0, 7.5), Block.func_208617_a(11.0, 3.0, 6.0, 12.0, 4.0, 5.0),
							Block.func_208617_a(11.0, 3.0, 11.0, 12.0, 4.0, 10.0)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				}
				// Any facing not listed above lands here, which leaves SOUTH among the four
				// directions the placement and rotation code produce.
				default: {
					return VoxelShapes.func_216384_a(Block.func_208617_a(12.0, 0.0, 12.0, 4.0, 1.0, 6.0), Block.func_208617_a(13.0, 0.0, 6.0, 3.0, 3.0, 3.0), Block.func_208617_a(13.0, 0.0, 13.0, 3.0, 3.0, 12.0),
							Block.func_208617_a(4.0, 0.0, 12.0, 3.0, 3.0, 6.0), Block.func_208617_a(13.0, 0.0, 12.0, 12.0, 3.0, 6.0), Block.func_208617_a(8.5, 3.0, 5.0, 7.5, 6.0, 4.0),
							Block.func_208617_a(8.5, 6.0, 8.0, 7.5, 7.0, 4.0), Block.func_208617_a(8.5, 5.0, 8.0, 7.5, 6.0, 7.0), Block.func_208617_a(6.0, 3.0, 5.0, 5.0, 4.0, 4.0),
							Block.func_208617_a(11.0, 3.0, 5.0, 10.0, 4.0, 4.0)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				}
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// The flag is true only when the fluid at the target position matches the fluid that
			// func_204507_t reports for a waterlogged state, so placing the block into that fluid
			// keeps it there.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Only FACING changes; WATERLOGGED is carried over untouched.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@SuppressWarnings("deprecation")
		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// The mirror is turned into a rotation of the current facing and applied to the whole
			// state, rather than by setting FACING directly.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@SuppressWarnings("deprecation")
		@Override
		public FluidState func_204507_t(BlockState state) {
			// A true WATERLOGGED yields that fluid's state built with false; a dry block falls
			// back to the inherited fluid state.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
			// Only a waterlogged state makes this extra call on the world's fluid handling, using
			// this block's own position and a value taken from the fluid; either way the inherited
			// result is returned.
			if (state.func_177229_b(WATERLOGGED))
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// The inherited drop list is preferred; only an empty one is replaced by a single
			// stack of this block.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
