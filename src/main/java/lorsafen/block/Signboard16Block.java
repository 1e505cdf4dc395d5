/*
 * Registers a small, burnable, waterloggable wooden sign block and its block item, which goes in
 * the objects item group. initElements adds suppliers for the block and the item. Because the item
 * supplier reads the injected block field, it needs the block to be registered first. The client
 * setup draws the block in the cutout layer. A horizontal facing and a waterlogged flag make up
 * the state: placement fills both in, rotation and mirroring change only the facing, and the flag
 * controls the reported fluid, water ticks and skylight, while fixed fire values let flames catch
 * and destroy it.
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
public class Signboard16Block extends OtakuWorldModElements.ModElement {
	/**
	 * The registry injects the block registered under this name; until then the field is null, and
	 * everything below that reads it relies on that.
	 */
	@ObjectHolder("otaku_world:signboard_16")
	public static final Block block = null;
	public Signboard16Block(OtakuWorldModElements instance) {
		super(instance, 525);
	}

	@Override
	public void initElements() {
		// Suppliers defer construction; the item takes its registry name from the injected block
		// so both use the same id.
		elements.blocks.add(() -> new CustomBlock());
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab))
				.setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// The cutout layer drops fully transparent pixels, so gaps in the sign texture show
		// through.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			// Wooden material and sound, hardness 0.3, resistance 1.5, light level 0, axe of level
			// 0 as its tool, non-solid so adjacent faces keep rendering, and a predicate that
			// returns false for all states.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a)
					.func_200948_a(0.3f, 1.5f).func_235838_a_(s -> 0).harvestLevel(0).harvestTool(ToolType.AXE)
					.func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// Starts facing north and dry; this relies on the builder override below declaring
			// both properties.
			this.func_180632_j(
					this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("signboard_16");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos,
				FluidState fluidstate) {
			// Fluid side overlays may always draw next to this block, as it leaves most of its
			// space open.
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// Skylight passes through only when no fluid is present, so waterlogging blocks it.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// Whatever offset this state has here is added to the shape, keeping the outline on
			// the drawn model.
			Vector3d offset = state.func_191059_e(world, pos);
			switch (state.func_177229_b(FACING)) {
				case NORTH :
					// Units are sixteenths of a block: two posts at x 0.5–2.5 and 13.5–15.5 reach
					// from y 5 up to 18, past the block top; a one-pixel panel covers x 2.5–13.5,
					// y 8–16; two 3-wide, 5-tall feet stand under the posts around z 8.
					return VoxelShapes.func_216384_a(func_208617_a(0.5, 5, 7, 2.5, 18, 9), func_208617_a(13.5, 5, 7, 15.5, 18, 9),
							func_208617_a(2.5, 8, 7.5, 13.5, 16, 8.5), func_208617_a(0, 0, 6.5, 3, 5, 9.5),
							func_208617_a(13, 0, 6.5, 16, 5, 9.5))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case EAST :
					// East and west use the same parts turned onto the z axis, with the panel
					// between x 7.5 and 8.5.
					return VoxelShapes.func_216384_a(func_208617_a(9, 5, 0.5, 7, 18, 2.5), func_208617_a(9, 5, 13.5, 7, 18, 15.5),
							func_208617_a(8.5, 8, 2.5, 7.5, 16, 13.5), func_208617_a(9.5, 0, 0, 6.5, 5, 3),
							func_208617_a(9.5, 0, 13, 6.5, 5, 16))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case WEST :
					return VoxelShapes.func_216384_a(
							func_208617_a(7, 5, 15.5, 9, 18, 13.5), func_208617_a(7, 5, 2.5, 9, 18, 0.5),
							func_208617_a(7.5, 8, 13.5, 8.5, 16, 2.5), func_208617_a(6.5, 0, 16, 9.5, 5, 13),
							func_208617_a(6.5, 0, 3, 9.5, 5, 0))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				// Only horizontal facings exist, so this is the south case, filling the same space
				// as north.
				default :
					return VoxelShapes.func_216384_a(
							func_208617_a(15.5, 5, 9, 13.5, 18, 7), func_208617_a(2.5, 5, 9, 0.5, 18, 7),
							func_208617_a(13.5, 8, 8.5, 2.5, 16, 7.5), func_208617_a(16, 0, 9.5, 13, 5, 6.5),
							func_208617_a(3, 0, 9.5, 0, 5, 6.5))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Without these declarations the default-state and placement calls would hit unknown
			// properties.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// Set only when water is already at the target spot, so placing into water leaves the
			// sign waterlogged.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// Uses the reverse of the placer's horizontal facing: a player looking south places a
			// north-facing sign.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d())
					.func_206870_a(WATERLOGGED, flag);
		}
		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Rotation changes the facing and leaves the waterlogged flag alone.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}
		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// The mirror becomes the rotation it implies for this facing, applied to the whole
			// state.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}
		@Override
		public FluidState func_204507_t(BlockState state) {
			// Waterlogged states report still water that is not falling; dry states use the
			// parent's fluid state.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}
		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world,
				BlockPos currentPos, BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// Queues a water tick after water's own delay so the water here responds to the
				// neighbour change.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}
		@Override
		public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			// Being nonzero lets neighbouring fire burn this block away; every state and face gets
			// the same value.
			return 2;
		}

		@Override
		public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			// Being nonzero lets fire spread onto this block, again regardless of state or face.
			return 1;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// The loot-table drops win whenever there are any; an empty list falls back to a
			// single item of this block.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
