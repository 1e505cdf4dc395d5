/*
 * Registers a waterloggable block that faces one of four horizontal directions, named
 * washing_machine_14, plus a matching block item in ObjectsItemGroup.tab. initElements queues
 * suppliers for both; the holder annotation fills the static block field, which the item supplier
 * and clientLoad then read, so they need registration done first. Placement sets FACING and
 * WATERLOGGED, rotation and mirroring change FACING, the shape method picks a box set by FACING,
 * and WATERLOGGED drives the fluid overrides.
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
public class WashingMachine14Block extends OtakuWorldModElements.ModElement {
	/**
	 * Starts null and is filled from the registry entry whose path matches the name set in the
	 * CustomBlock constructor.
	 */
	@ObjectHolder("otaku_world:washing_machine_14")
	public static final Block block = null;
	public WashingMachine14Block(OtakuWorldModElements instance) {
		super(instance, 487);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// The supplier reads block only when invoked, after the block is registered; called
		// earlier, block.getRegistryName() throws a NullPointerException. The item reuses the
		// block's id.
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Passes the holder field, so it also needs the block registered before client setup.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			// The lambdas are constants: 0 for every state, and false for any state, reader and
			// position.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200947_a(SoundType.field_185852_e).func_200948_a(1f, 5f).func_235838_a_(s -> 0)
					.harvestLevel(1).harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_()
					.func_235828_a_((bs, br, bp) -> false));
			// Starts NORTH and dry; the placement method overwrites both.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			// Must match the path in the holder string, or the static block field stays
			// unresolved.
			setRegistryName("washing_machine_14");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			// True for every state, waterlogged or dry.
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// Read from the state's fluid state, so waterlogged and dry states can differ.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}
    	@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// Every branch moves its union of boxes by this offset's three components.
			Vector3d offset = state.func_191059_e(world, pos);
			switch (state.func_177229_b(FACING)){
				case SOUTH:
				// SOUTH and any unlisted value share this shape. The four sets are one model
				// turned within a 0 to 16 square: the NORTH main box x 1..15, z 3..16 becomes
				// SOUTH x 15..1, z 13..0 (each c to 16 − c), EAST x 13..0, z 1..15 and WEST x
				// 3..16, z 15..1.
				default: return VoxelShapes.func_216384_a(func_208617_a(15, 0, 13, 1, 15, 0), 
					func_208617_a(13, 2, 14, 3, 11, 13), 
					func_208617_a(3, 13, 13.5, 2, 14, 12.5), 
					func_208617_a(9, 12, 14, 7, 14, 13), 
					func_208617_a(12, 13, 13.5, 11, 14, 12.5), 
					func_208617_a(14, 13, 13.5, 13, 14, 12.5))
					.func_197751_a(offset.field_72450_a,offset.field_72448_b,offset.field_72449_c);
				case NORTH: return VoxelShapes.func_216384_a(func_208617_a(1, 0, 3, 15, 15, 16), 
					func_208617_a(3, 2, 2, 13, 11, 3), 
					func_208617_a(13, 13, 2.5, 14, 14, 3.5), 
					func_208617_a(7, 12, 2, 9, 14, 3), 
					func_208617_a(4, 13, 2.5, 5, 14, 3.5), 
					func_208617_a(2, 13, 2.5, 3, 14, 3.5))
					.func_197751_a(offset.field_72450_a,offset.field_72448_b,offset.field_72449_c);
				case EAST: return VoxelShapes.func_216384_a(func_208617_a(13, 0, 1, 0, 15, 15), 
					func_208617_a(14, 2, 3, 13, 11, 13), 
					func_208617_a(13.5, 13, 13, 12.5, 14, 14), 
					func_208617_a(14, 12, 7, 13, 14, 9), 
					func_208617_a(13.5, 13, 4, 12.5, 14, 5), 
					func_208617_a(13.5, 13, 2, 12.5, 14, 3))
					.func_197751_a(offset.field_72450_a,offset.field_72448_b,offset.field_72449_c);
				case WEST: return VoxelShapes.func_216384_a(func_208617_a(3, 0, 15, 16, 15, 1), 
					func_208617_a(2, 2, 13, 3, 11, 3), 
					func_208617_a(2.5, 13, 3, 3.5, 14, 2), 
					func_208617_a(2, 12, 9, 3, 14, 7), 
					func_208617_a(2.5, 13, 12, 3.5, 14, 11), 
					func_208617_a(2.5, 13, 14, 3.5, 14, 13))
					.func_197751_a(offset.field_72450_a,offset.field_72448_b,offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Both must be registered here, since the constructor and overrides set and read them.
			builder.func_206894_a(FACING, WATERLOGGED);
		}
	
		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// WATERLOGGED is true only when the fluid at the context's position is
			// Fluids.field_204546_a; any other fluid leaves it false.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d())
					.func_206870_a(WATERLOGGED, context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a);
		}
		
		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Only FACING changes; WATERLOGGED carries over.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}
		
		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}


		@Override
		public FluidState func_204507_t(BlockState state) {
			// A dry state defers to the parent.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}
	
		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
				BlockPos facingPos) {
			// Only waterlogged states call the world's func_205219_F_ with currentPos and the
			// fluid before delegating; dry states go straight to the parent.
			if (state.func_177229_b(WATERLOGGED))
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// A non-empty parent list is returned unchanged; only an empty one becomes a single
			// item of this block, so this path never yields no drops.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}

}
