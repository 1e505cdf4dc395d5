/*
 * Registers a waterloggable, rotatable block with the registry name "shower_2" and a block item
 * for it in the objects tab, and on the client puts the block on the cutout render layer.
 * initElements only queues suppliers. The static block field is filled by Forge's ObjectHolder
 * after the block registers, and both the item supplier and clientLoad read that field, so they
 * must run after registration. CustomBlock keeps a horizontal FACING and a WATERLOGGED flag in its
 * state. Placement sets both flags, rotation and mirroring change FACING, FACING picks the outline
 * shape, and WATERLOGGED drives the fluid state and water ticks.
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.itemgroup.ObjectsItemGroup;

@OtakuWorldModElements.ModElement.Tag
public class Shower2Block extends OtakuWorldModElements.ModElement {
	/**
	 * Stays null until Forge injects the registered block. Anything that reads it earlier gets
	 * null.
	 */
	@ObjectHolder("otaku_world:shower_2")
	public static final Block block = null;
	public Shower2Block(OtakuWorldModElements instance) {
		super(instance, 390);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// The lambda delays reading block until the item is built. Reading it eagerly here would
		// pass null to BlockItem.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab))
				.setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// The cutout layer lets fully transparent texels in the model show as gaps.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
	}
	/**
	 * FACING and WATERLOGGED are the only state properties. Every shape, placement and fluid
	 * method below reads one of them.
	 */
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			// Stone-like material, hardness 0.7 and resistance 1, no light emission, mined with a
			// pickaxe at level 0, and not solid. The last predicate returns false for every state,
			// position and reader.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185853_f).func_200948_a(0.7f, 1f).func_235838_a_(s -> 0).harvestLevel(0).harvestTool(ToolType.PICKAXE).func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			setRegistryName("shower_2");
			// The default state faces north and is dry. Placement replaces both values.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
		}
		/**
		 * Returning true for every fluid state keeps water visible against the faces of this
		 * block.
		 */
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			return true;
		}
	
		/**
		 * Skylight passes down only while the block holds no fluid. A dry state gives true, and a
		 * waterlogged state gives false.
		 */
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			// An opacity of 0 means the block dims no light passing through it.
			return 0;
		}

		@Override
		public VoxelShape func_220053_a(BlockState blockstate, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// The state's model offset is added to the whole outline, so the outline moves with
			// any offset the block applies.
			Vector3d offset = blockstate.func_191059_e(world, pos);
			// Each facing builds its own union of boxes in sixteenths of a block. SOUTH is also
			// the fallback case.
			switch (blockstate.func_177229_b(FACING)) {
				case NORTH:
					// For NORTH the boxes are a 1/16-thick floor, side walls at x 0–1 and 15–16, a
					// back wall at z 15–16 and a top bar at z 0–1, plus small boxes near x 8
					// between heights 27 and 30. The walls reach y 31, so the outline rises to
					// 31/16, almost two blocks.
					return VoxelShapes.func_216384_a(func_208617_a(0, 0, 0, 16, 1, 16),
							func_208617_a(1, 30, 0, 15, 31, 1), func_208617_a(0, 1, 0, 1, 31, 16),
							func_208617_a(15, 1, 0, 16, 31, 16), func_208617_a(1, 1, 15, 15, 31, 16),
							func_208617_a(7.5, 28, 10, 8.5, 29, 11), func_208617_a(6.5, 27, 9, 9.5, 28, 12),
							func_208617_a(7.5, 29, 10, 8.5, 30, 15))
					.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				// EAST, WEST and SOUTH list the NORTH boxes turned about the block centre. Some
				// corners are given with the larger value first.
				case EAST:
					return VoxelShapes.func_216384_a(func_208617_a(16, 0, 0, 0, 1, 16),
							func_208617_a(16, 30, 1, 15, 31, 15), func_208617_a(16, 1, 0, 0, 31, 1),
							func_208617_a(16, 1, 15, 0, 31, 16), func_208617_a(1, 1, 1, 0, 31, 15),
							func_208617_a(6, 28, 7.5, 5, 29, 8.5), func_208617_a(7, 27, 6.5, 4, 28, 9.5),
							func_208617_a(6, 29, 7.5, 1, 30, 8.5))
					.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case WEST:
					return VoxelShapes.func_216384_a(func_208617_a(0, 0, 16, 16, 1, 0),
							func_208617_a(0, 30, 15, 1, 31, 1), func_208617_a(0, 1, 16, 16, 31, 15),
							func_208617_a(0, 1, 1, 16, 31, 0), func_208617_a(15, 1, 15, 16, 31, 1),
							func_208617_a(10, 28, 8.5, 11, 29, 7.5), func_208617_a(9, 27, 9.5, 12, 28, 6.5),
							func_208617_a(10, 29, 8.5, 15, 30, 7.5))
					.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case SOUTH:
				default:
					return VoxelShapes.func_216384_a(func_208617_a(16, 0, 16, 0, 1, 0),
							func_208617_a(15, 30, 16, 1, 31, 15), func_208617_a(16, 1, 16, 15, 31, 0),
							func_208617_a(1, 1, 16, 0, 31, 0), func_208617_a(15, 1, 1, 1, 31, 0),
							func_208617_a(8.5, 28, 6, 7.5, 29, 5), func_208617_a(9.5, 27, 7, 6.5, 28, 4),
							func_208617_a(8.5, 29, 6, 7.5, 30, 1))
					.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}
	
		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Both properties must be registered here, or the with-calls in the constructor and in
			// placement fail.
			builder.func_206894_a(new Property[]{FACING, WATERLOGGED});
		}
	
		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// Only a water source counts. Flowing water is a different fluid, so placing the block
			// in it gives a dry state.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// FACING is set opposite to the direction the player looks. A player facing north
			// places a block whose FACING is south.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}
	
		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// FACING is only turned, so WATERLOGGED survives structure rotation.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}
	
		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// Mirroring turns the state by the rotation the mirror gives for the current facing.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}
		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged block reports a still water source, which the overlay, skylight and
			// neighbour-update logic depend on.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}
	
		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState neighbor, IWorld world, BlockPos pos, BlockPos neighborPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// On any neighbour change a waterlogged block schedules a water tick at its own
				// position after water's tick delay, so surrounding water can flow.
				world.func_205219_F_().func_205360_a(pos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, neighbor, world, pos, neighborPos);
		}
		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// If the loot table gives anything, it is returned unchanged. Only an empty result is
			// replaced with a single item of this block.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
