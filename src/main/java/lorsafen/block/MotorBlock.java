/*
 * Registers a waterloggable block that faces one horizontal direction under the id motor, together
 * with its block item in the objects tab, and on the client puts the block in the cutout render
 * layer. The element adds supplier lambdas to shared block and item lists. The item supplier reads
 * the static block field, which stays null until the block is registered, so that supplier has to
 * run after block registration. The nested block class keeps two state properties, facing and
 * waterlogged, and its shape, placement, rotation, fluid and update methods all read them from the
 * state.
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
public class MotorBlock extends OtakuWorldModElements.ModElement {
	/**
	 * The object holder injection fills this field once a block with this id is registered; until
	 * then it is null.
	 */
	@ObjectHolder("otaku_world:motor")
	public static final Block block = null;
	public MotorBlock(OtakuWorldModElements instance) {
		super(instance, 33);
	}

	@Override
	public void initElements() {
		// The block is built only when the supplier is called, not when this method runs.
		elements.blocks.add(() -> new CustomBlock());
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void clientLoad(FMLClientSetupEvent event) {
		// Cutout rendering lets the transparent pixels of the texture show as holes, which suits a
		// model that is not a full cube.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			// The block has hardness 1 and blast resistance 8, gives off no light, and needs a
			// pickaxe of harvest level 1 or more to drop anything; it is not solid and never
			// opaque, so the faces of neighbouring blocks are not culled against it.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200947_a(SoundType.field_185852_e).func_200948_a(1f, 8f)
					.func_235838_a_(s -> 0).harvestLevel(1).harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_()
					.func_235828_a_((bs, br, bp) -> false));
			// The default state faces north and holds no water; placement below sets both values
			// for each placed block.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("motor");
		}

		/**
		 * Returning true draws the fluid texture against this block's faces when it holds water.
		 */
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			return true;
		}

		/**
		 * Skylight passes down through the block only while it holds no fluid.
		 */
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			return state.func_204520_s().func_206888_e();
		}
		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			// An opacity of zero means the block absorbs no light.
			return 0;
		}
		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// The state's position offset is added to the shape in every case, so the hitbox moves
			// with any model offset.
			Vector3d offset = state.func_191059_e(world, pos);
			// Each case joins ten boxes in pixel units (0 to 16 per block). For NORTH the first
			// box spans x 6..10, y 0..12 and z 2..14; the other cases list the same boxes with the
			// x and z ranges exchanged or reversed to match that facing.
			switch (state.func_177229_b(FACING)) {
			case NORTH: {
				return VoxelShapes.func_216384_a(func_208617_a(6, 0, 2, 10, 12, 14),
						func_208617_a(5, 1, 2, 11, 11, 14), func_208617_a(4, 2, 2, 12, 10, 14),
						func_208617_a(3, 3, 2, 13, 9, 14), func_208617_a(6.5, 12, 5, 9.5, 14, 8),
						func_208617_a(5.5, 14, 4, 10.5, 15, 9), func_208617_a(2, 1, 4, 3, 4, 12),
						func_208617_a(1, 0, 3, 4, 1, 13), func_208617_a(12, 0, 3, 15, 1, 13),
						func_208617_a(13, 1, 4, 14, 4, 12))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
			case EAST: {
				return VoxelShapes.func_216384_a(func_208617_a(14, 0, 6, 2, 12, 10),
						func_208617_a(14, 1, 5, 2, 11, 11), func_208617_a(14, 2, 4, 2, 10, 12),
						func_208617_a(14, 3, 3, 2, 9, 13), func_208617_a(11, 12, 6.5, 8, 14, 9.5),
						func_208617_a(12, 14, 5.5, 7, 15, 10.5), func_208617_a(12, 1, 2, 4, 4, 3),
						func_208617_a(13, 0, 1, 3, 1, 4), func_208617_a(13, 0, 12, 3, 1, 15),
						func_208617_a(12, 1, 13, 4, 4, 14))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
			case WEST: {
				return VoxelShapes.func_216384_a(func_208617_a(2, 0, 10, 14, 12, 6),
						func_208617_a(2, 1, 11, 14, 11, 5), func_208617_a(2, 2, 12, 14, 10, 4),
						func_208617_a(2, 3, 13, 14, 9, 3), func_208617_a(5, 12, 9.5, 8, 14, 6.5),
						func_208617_a(4, 14, 10.5, 9, 15, 5.5), func_208617_a(4, 1, 14, 12, 4, 13),
						func_208617_a(3, 0, 15, 13, 1, 12), func_208617_a(3, 0, 4, 13, 1, 1),
						func_208617_a(4, 1, 3, 12, 4, 2))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
			default: {
				return VoxelShapes.func_216384_a(func_208617_a(10, 0, 14, 6, 12, 2),
						func_208617_a(11, 1, 14, 5, 11, 2), func_208617_a(12, 2, 14, 4, 10, 2),
						func_208617_a(13, 3, 14, 3, 9, 2), func_208617_a(9.5, 12, 11, 6.5, 14, 8),
						func_208617_a(10.5, 14, 12, 5.5, 15, 7), func_208617_a(14, 1, 12, 13, 4, 4),
						func_208617_a(15, 0, 13, 12, 1, 3), func_208617_a(4, 0, 13, 1, 1, 3),
						func_208617_a(3, 1, 12, 2, 4, 4))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
			}
		}

		/**
		 * Both properties must be added here, or the state changes in the constructor and in
		 * placement would fail on an unknown property.
		 */
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		public BlockState func_196258_a(BlockItemUseContext context) {
			// The flag is true only when the fluid at the target position is still water; flowing
			// water is a different fluid and gives false.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// Facing is set opposite to the placer's horizontal look direction, so the front
			// points back at the player; looking north gives a block that faces south.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// The rotation is applied to the stored facing; turning clockwise by 90 degrees maps
			// north to east.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// The mirror is turned into the matching rotation for the current facing, and that
			// rotation is applied.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged state reports still, non-falling water, so it acts as a water source.
			// A dry state defers to the parent, which reports an empty fluid.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
				BlockPos facingPos) {
			// On any neighbour change, a waterlogged block schedules a water tick at water's own
			// tick rate, so the held water can flow into the changed space.
			if (state.func_177229_b(WATERLOGGED))
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Loot table drops are used when there are any. Otherwise one motor item is dropped,
			// so breaking the block still gives it back.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
