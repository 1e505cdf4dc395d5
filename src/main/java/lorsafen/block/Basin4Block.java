/*
 * Defines basin_4: a block that faces one of several directions and can hold a fluid, with a
 * BlockItem in ObjectsItemGroup.tab and a client render layer. The element queues a block supplier
 * and then an item supplier. The item supplier depends on the ObjectHolder field being filled, so
 * it can run only after block registration. Inside CustomBlock, placement fills FACING and
 * WATERLOGGED, FACING selects one of four box lists, and WATERLOGGED decides the fluid state and
 * the extra work done in func_196271_a.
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
public class Basin4Block extends OtakuWorldModElements.ModElement {
	/**
	 * Stays null until Forge injects the block registered as otaku_world:basin_4; the path must
	 * stay equal to the name passed to setRegistryName.
	 */
	@ObjectHolder("otaku_world:basin_4")
	public static final Block block = null;
	public Basin4Block(OtakuWorldModElements instance) {
		super(instance, 358);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// The lambda reads block lazily; built earlier, getRegistryName() would be called on null.
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Runs only on the client and only makes sense once the block field holds the registered
		// block.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
	}
	/**
	 * A single class serves every state; each property used by the methods below has to be
	 * declared in func_206840_a.
	 */
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

		public CustomBlock() {
			// The lambdas are constant: func_235838_a_ gets 0 for every state, and func_235828_a_
			// gets false for every state, reader and position.
			super(Block.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(1f, 3f).func_235838_a_(s -> 0)
					.harvestLevel(0).harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			// Ties this block to the ObjectHolder name otaku_world:basin_4.
			setRegistryName("basin_4");
		}
		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
		      // Returns true for every state, position and fluid.
		      return true;
		}
		@Override
		  public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
		    return state.func_204520_s().func_206888_e();
		  }
		  @Override
		  public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
		    // Returns 0 for every state and position.
		    return 0;
		  }
		  @SuppressWarnings("deprecation")
		@Override
		  public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
		  	  // The offset is computed before the switch and added once the union is built.
		  	  Vector3d offset = state.func_191059_e(world, pos);
		      VoxelShape shape;
		      switch (state.func_177229_b(FACING)) {
		        case NORTH:
		        	// The NORTH boxes are the base. EAST, WEST and default reuse them with the
		        	// first and third coordinate pairs swapped or mirrored around 16, while the
		        	// second and fifth numbers stay unchanged. For example, the third box (3, 10,
		        	// 12, 13, 14, 15) becomes (4, 10, 3, 1, 14, 13) for EAST.
		        	shape = VoxelShapes.func_216384_a(func_208617_a(6.0, 0.0, 8.0, 10.0, 10.0, 12.0), 
		   					 func_208617_a(4.0, 10.0, 6.0, 12.0, 12.0, 12.0), 
		   					 func_208617_a(3.0, 10.0, 12.0, 13.0, 14.0, 15.0),
		   					 func_208617_a(3.0, 10.0, 5.0, 13.0, 14.0, 6.0),
		   					 func_208617_a(12.0, 10.0, 6.0, 13.0, 14.0, 12.0),
		   					 func_208617_a(3.0, 10.0, 6.0, 4.0, 14.0, 12.0),
		   					 func_208617_a(7.5, 14.0, 13.0, 8.5, 17.0, 14.0),
		   					 func_208617_a(7.5, 17.0, 10.0, 8.5, 18.0, 14.0));
		          break;
		        case EAST:
		        	shape = VoxelShapes.func_216384_a(func_208617_a(8.0, 0.0, 6.0, 4.0, 10.0, 10.0), 
	   					 func_208617_a(10.0, 10.0, 4.0, 4.0, 12.0, 12.0), 
	   					 func_208617_a(4.0, 10.0, 3.0, 1.0, 14.0, 13.0),
	   					 func_208617_a(11.0, 10.0, 3.0, 10.0, 14.0, 13.0),
	   					 func_208617_a(10.0, 10.0, 12.0, 4.0, 14.0, 13.0),
	   					 func_208617_a(10.0, 10.0, 3.0, 4.0, 14.0, 4.0),
	   					 func_208617_a(3.0, 14.0, 7.5, 2.0, 17.0, 8.5),
	   					 func_208617_a(6.0, 17.0, 7.5, 2.0, 18.0, 8.5));
		          break;
		        case WEST:
		        	// For WEST, the third box (3, 10, 12, 13, 14, 15) becomes (12, 10, 13, 15, 14,
		        	// 3): the third number moves first and 16 - 3 = 13 becomes the third.
		        	shape = VoxelShapes.func_216384_a(func_208617_a(8.0, 0.0, 10.0, 12.0, 10.0, 6.0), 
	   					 func_208617_a(6.0, 10.0, 12.0, 12.0, 12.0, 4.0),
	   					 func_208617_a(12.0, 10.0, 13.0, 15.0, 14.0, 3.0),
	   					 func_208617_a(5.0, 10.0, 13.0, 6.0, 14.0, 3.0),
	   					 func_208617_a(6.0, 10.0, 4.0, 12.0, 14.0, 3.0),
	   					 func_208617_a(6.0, 10.0, 13.0, 12.0, 14.0, 12.0),
	   					 func_208617_a(13.0, 14.0, 8.5, 14.0, 17.0, 7.5),
	   					 func_208617_a(10.0, 17.0, 8.5, 14.0, 18.0, 7.5));
		          break;
		        default:
		        	// Also covers SOUTH. The first box turns into (16 - 6, 0, 16 - 8, 16 - 10, 10,
		        	// 16 - 12) = (10, 0, 8, 6, 10, 4).
		        	shape = VoxelShapes.func_216384_a(func_208617_a(10.0, 0.0, 8.0, 6.0, 10.0, 4.0), 
		   					 func_208617_a(12.0, 10.0, 10.0, 4.0, 12.0, 4.0), 
		   					 func_208617_a(13.0, 10.0, 4.0, 3.0, 14.0, 1.0),
		   					 func_208617_a(13.0, 10.0, 11.0, 3.0, 14.0, 10.0),
		   					 func_208617_a(4.0, 10.0, 10.0, 3.0, 14.0, 4.0),
		   					 func_208617_a(13.0, 10.0, 10.0, 12.0, 14.0, 4.0),
		   					 func_208617_a(8.5, 14.0, 3.0, 7.5, 17.0, 2.0),
		   					 func_208617_a(8.5, 17.0, 6.0, 7.5, 18.0, 2.0));
		            break;	
		      }
		      return shape.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
		  }
		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// The default state, placement, rotation, mirroring and the fluid logic all read or
			// write these two properties, so removing one breaks each of those methods.
			builder.func_206894_a(FACING, WATERLOGGED);
		}
		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// Compares the fluid at the placement position with Fluids.field_204546_a; no fluid,
			// or any other fluid, gives false.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// Starts from the default state, so only these two properties are set on placement;
			// FACING comes from func_195992_f() passed through func_176734_d().
			return func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d())
					.func_206870_a(WATERLOGGED, Boolean.valueOf(flag));
		}
		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Replaces only FACING; WATERLOGGED keeps its value through the rotation.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}
		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// FACING is the only property read when mirroring; its mapped value is handed to
			// state.func_185907_a.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}
		@Override
		public FluidState func_204507_t(BlockState state) {
			// Matches the placement check: a state placed in Fluids.field_204546_a reports that
			// fluid, built with false.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}
		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
			// Done only while WATERLOGGED is true, before the superclass produces the returned
			// state.
			if (state.func_177229_b(WATERLOGGED))	world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}
		
		@Override
		public List<ItemStack> func_220076_a(BlockState state, net.minecraft.loot.LootContext.Builder builder) {
			// Any stacks from the superclass's loot handling are returned as they are.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// An empty loot result is replaced by one stack of this block with a count of 1, in an
			// immutable list.
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
