/*
 * Registers a waterloggable bathtub block that turns to face the player who places it, and its
 * block item, in the mod's element lists; on the client it also assigns the block a render layer.
 * initElements queues one supplier that builds CustomBlock and a second that wraps the injected
 * block field in a BlockItem, so the item supplier depends on the block being registered and
 * injected first. Every CustomBlock state carries FACING and WATERLOGGED: placement sets both,
 * rotation and mirroring rewrite FACING, the shape switch reads FACING, and the fluid overrides
 * read WATERLOGGED.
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
public class BathtubBlock extends OtakuWorldModElements.ModElement {
	/**
	 * Declared null and final; Forge's ObjectHolder injection fills it with the registered block
	 * named in the annotation, so reading it before registration yields null.
	 */
	@ObjectHolder("otaku_world:bathtub")
	public static final Block block = null;
	public BathtubBlock(OtakuWorldModElements instance) {
		super(instance, 371);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// The lambda reads block only when invoked, so it must run after the block supplier above
		// has been registered and the holder injected; the item also takes its registry name from
		// that block.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Marked client-only, and it passes block directly, so it needs the injected value.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
	}
	/**
	 * Tub block whose states carry FACING and WATERLOGGED; each override below reads or writes one
	 * of them.
	 */
	public static class CustomBlock extends Block implements IWaterLoggable {

		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			// Harvesting is tied to the pickaxe at level 0; the final lambda answers false for
			// every state, reader and position.
			super(Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(1f, 5f).func_235838_a_(p -> 0).harvestLevel(0).harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_()
					.func_235828_a_((bs, br, bp) -> false));
			// Default state faces NORTH and is dry; both properties are available here because the
			// builder method below declared them while the superclass was building the state
			// container.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("bathtub");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			// Answers true for every state, whatever WATERLOGGED or the passed fluid state holds.
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// The answer follows the state's own fluid state, so it changes with WATERLOGGED
			// through the fluid override below.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			// Fixed at 0 for every state and position.
			return 0;
		}


		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// Read once and applied to whichever shape the switch picks, so every facing is
			// shifted by the same offset.
			Vector3d offset = state.func_191059_e(world, pos);
			// Each case combines a floor slab with four walls and four feet; for NORTH x spans 0
			// to 16 and z spans 0 to 32, so the tub reaches twice as far along z as across x,
			// walls rise from y 3 to 10 and the feet sit at y 0 to 2 under the slab at y 2 to 3.
			switch (state.func_177229_b(FACING)) {
				case NORTH:
					return VoxelShapes.func_216384_a(func_208617_a(0, 2, 0, 16, 3, 32),new VoxelShape[]{func_208617_a(0, 3, 0, 1, 10, 32),func_208617_a(15, 3, 0, 16, 10, 32),func_208617_a(1, 3, 28, 15, 10, 32),func_208617_a(1, 3, 0, 15, 10, 4),func_208617_a(1, 0, 1, 3, 2, 3),func_208617_a(13, 0, 1, 15, 2, 3),func_208617_a(1, 0, 29, 3, 2, 31),func_208617_a(13, 0, 29, 15, 2, 31)}).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case EAST:
					// EAST puts the long axis on x, running from -16 to 16, so the tub reaches
					// into the negative x side instead of the positive z side.
					return VoxelShapes.func_216384_a(func_208617_a(16, 2, 0, -16, 3, 16),new VoxelShape[]{func_208617_a(16, 3, 0, -16, 10, 1),func_208617_a(16, 3, 15, -16, 10, 16),func_208617_a(-12, 3, 1, -16, 10, 15),func_208617_a(16, 3, 1, 12, 10, 15),func_208617_a(15, 0, 1, 13, 2, 3),func_208617_a(15, 0, 13, 13, 2, 15),func_208617_a(-13, 0, 1, -15, 2, 3),func_208617_a(-13, 0, 13, -15, 2, 15)}).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case WEST:
					// WEST runs x from 0 to 32 with z from 0 to 16, reaching the positive x side.
					return VoxelShapes.func_216384_a(func_208617_a(0, 2, 16, 32, 3, 0),new VoxelShape[]{func_208617_a(0, 3, 16, 32, 10, 15),func_208617_a(0, 3, 1, 32, 10, 0),func_208617_a(28, 3, 15, 32, 10, 1),func_208617_a(0, 3, 15, 4, 10, 1),func_208617_a(1, 0, 15, 3, 2, 13),func_208617_a(1, 0, 3, 3, 2, 1),func_208617_a(29, 0, 15, 31, 2, 13),func_208617_a(29, 0, 3, 31, 2, 1)}).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				default:
					// Default serves SOUTH and any other FACING value, with z running from -16 to
					// 16.
					return VoxelShapes.func_216384_a(func_208617_a(16, 2, 16, 0, 3, -16),new VoxelShape[]{func_208617_a(16, 3, 16, 15, 10, -16),func_208617_a(1, 3, 16, 0, 10, -16),func_208617_a(15, 3, -12, 1, 10, -16),func_208617_a(15, 3, 16, 1, 10, 12),func_208617_a(15, 0, 15, 13, 2, 13),func_208617_a(3, 0, 15, 1, 2, 13),func_208617_a(15, 0, -13, 13, 2, -15),func_208617_a(3, 0, -13, 1, 2, -15)}).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}
		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// These are the only properties the states carry; a new one added here also needs a
			// value in the default state and in placement.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// flag is true only when the fluid at the placement position matches the Fluids
			// constant used by the fluid override, so placing into that fluid starts the block
			// waterlogged.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// FACING comes from the context's Direction after func_176734_d, not the raw value.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Only FACING changes; WATERLOGGED is carried over as is.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged state reports that Fluids constant's state built with false; a dry one
			// falls back to the superclass result.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// Only waterlogged states do this: currentPos, the fluid and a value the fluid
				// derives from the world are passed to an object the world returns, before the
				// superclass handles the neighbour update.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}

			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// A non-empty loot result is returned unchanged; only an empty one is replaced by a
			// single bathtub item, so breaking the block always yields at least one stack.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
		
		
	}
}
