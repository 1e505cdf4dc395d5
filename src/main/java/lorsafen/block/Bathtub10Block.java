/*
 * Registers the "bathtub_10" block and its item in the Objects tab, as a waterloggable bathtub
 * longer than one block whose outline turns with its facing. initElements hands suppliers for the
 * block and item to the shared element lists, and the registry then fills the static block field.
 * The item supplier and clientLoad both read that field, so they must run after the block is
 * registered. Each CustomBlock state carries FACING and WATERLOGGED: placement sets both, rotation
 * and mirroring change only FACING, and the fluid, light and tick methods read WATERLOGGED.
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
public class Bathtub10Block extends OtakuWorldModElements.ModElement {
	/**
	 * Filled by the registry with the block registered under this id and null until then, so the
	 * suppliers below read it lazily.
	 */
	@ObjectHolder("otaku_world:bathtub_10")
	public static final Block block = null;
	public Bathtub10Block(OtakuWorldModElements instance) {
		super(instance, 381);
	}

	@Override
	public void initElements() {
		// Adding the block supplier before the item one matters because the item supplier
		// dereferences block when it runs.
		elements.blocks.add(() -> new CustomBlock());
		elements.items.add(
				() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}
	/**
	 * Client only: sets the render layer used to draw this block.
	 */
	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
	}
	
	 public static class CustomBlock extends Block implements IWaterLoggable {
		 public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		 public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		 public CustomBlock() {
		 // Rock material, hardness 1 and resistance 5, light level 0, needs a pickaxe of level 0
		 // to drop, and is neither solid nor opaque, so neighbouring faces still render.
		 super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(1f, 5f).func_235838_a_(s -> 0).harvestLevel(0).harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> false));
		 // Default state faces north and holds no water, and placement then overwrites both
		 // values.
		 this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
		 this.setRegistryName("bathtub_10");
		 }

		 
		 public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
		 return true;
		 }
		 
		 /**
		  * True only while the state's fluid is empty, so a waterlogged tub stops skylight passing
		  * straight down.
		  */
		 public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
		 return state.func_204520_s().func_206888_e();
		 }
		 
		 /**
		  * Opacity 0: the tub dims no light passing through.
		  */
		 public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
		 	return 0;
		 }
		 
		 /**
		  * Builds the outline from cuboids in pixel units (16 per block), joins them into one
		  * shape and shifts it by the state's position offset.
		  */
		 public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			 Vector3d offset = state.func_191059_e(world, pos);
			 switch (state.func_177229_b(FACING)) { 
			 // A base slab at y 2..3 running z 0..32, which is two blocks long and reaches into
			 // the block to the south, plus four walls from y 3 to 10 and four 2x2 feet from y 0
			 // to 2.
			 case NORTH:
				 return VoxelShapes.func_216384_a(func_208617_a(0, 2, 0, 16, 3, 32),
				 func_208617_a(0, 3, 0, 1, 10, 32),
				 func_208617_a(15, 3, 0, 16, 10, 32),
				 func_208617_a(1, 3, 28, 15, 10, 32),
				 func_208617_a(1, 3, 0, 15, 10, 4),
				 
				 func_208617_a(1, 0, 1, 3, 2, 3), 
				 func_208617_a(13, 0, 1, 15, 2, 3), 
				 func_208617_a(1, 0, 29, 3, 2, 31),
				 func_208617_a(13, 0, 29, 15, 2, 31))
				  .func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			 // The other cases list the same nine parts, laid out to match the turned facing.
			 case EAST:
				 return VoxelShapes.func_216384_a(func_208617_a(16, 2, 0, -16, 3, 16),
				 func_208617_a(16, 3, 0, -16, 10, 1),
				 func_208617_a(16, 3, 15, -16, 10, 16),
				 func_208617_a(-12, 3, 1, -16, 10, 15),
				 func_208617_a(16, 3, 1, 12, 10, 15),
				 
				 func_208617_a(15, 0, 1, 13, 2, 3), 
				 func_208617_a(15, 0, 13, 13, 2, 15), 
				 func_208617_a(-13, 0, 1, -15, 2, 3),
				 func_208617_a(-13, 0, 13, -15, 2, 15))
				  .func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			 case WEST:
				 return VoxelShapes.func_216384_a(func_208617_a(0, 2, 16, 32, 3, 0),
				 func_208617_a(0, 3, 16, 32, 10, 15),
				 func_208617_a(0, 3, 1, 32, 10, 0),
				 func_208617_a(28, 3, 15, 32, 10, 1),
				 func_208617_a(0, 3, 15, 4, 10, 1),
				 
				 func_208617_a(1, 0, 15, 3, 2, 13), 
				 func_208617_a(1, 0, 3, 3, 2, 1), 
				 func_208617_a(29, 0, 15, 31, 2, 13),
				 func_208617_a(29, 0, 3, 31, 2, 1))
				  .func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			 // Reached for SOUTH, the only horizontal facing left, since FACING holds only
			 // horizontal directions.
			 default:
				 return VoxelShapes.func_216384_a(func_208617_a(16, 2, 16, 0, 3, -16),
				 func_208617_a(16, 3, 16, 15, 10, -16),
				 func_208617_a(1, 3, 16, 0, 10, -16),
				 func_208617_a(15, 3, -12, 1, 10, -16),
				 func_208617_a(15, 3, 16, 1, 10, 12),
				 
				 func_208617_a(15, 0, 15, 13, 2, 13), 
				 func_208617_a(3, 0, 15, 1, 2, 13), 
				 func_208617_a(15, 0, -13, 13, 2, -15),
				 func_208617_a(3, 0, -13, 1, 2, -15))
				  .func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			 }
			 }
		 
		 
		 /**
		  * Declares both properties, without which the default state and placement could not set
		  * them.
		  */
		 protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		 builder.func_206894_a(FACING, WATERLOGGED);
		 }
		 
		 /**
		  * Waterlogged only when the fluid already at the target position is water, and the tub
		  * faces back toward the placer: a player looking north gets FACING south, which takes the
		  * default shape case.
		  */
		 public BlockState func_196258_a(BlockItemUseContext context) {
			 boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			 return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, Boolean.valueOf(flag));
		 }
		 
		 /**
		  * Turns only FACING, leaving WATERLOGGED untouched.
		  */
		 public BlockState func_185499_a(BlockState state, Rotation rot) {
			 return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		 }
		 
		 /**
		  * Mirroring is turned into the matching rotation of the current facing and applied
		  * through the rotation method above.
		  */
		 public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			 return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		 }
		 
		 @Override
		 public FluidState func_204507_t(BlockState state) {
		 	// A waterlogged tub reports still water without the falling flag, and otherwise falls
		 	// back to the parent's fluid state.
		 	return state.func_177229_b(WATERLOGGED).booleanValue() ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		 }
		 
		 @Override
		 public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
		 // When a neighbour changes, a waterlogged tub schedules a water tick at water's own tick
		 // rate so the water keeps flowing out.
		 if (state.func_177229_b(WATERLOGGED).booleanValue()) {
			 world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
		 }
		 
		 return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		 }
		 
		 
		 @Override
		 public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
		 // Keeps whatever the loot table gives, and drops one tub item only when that list is
		 // empty.
		 List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
		 if (!dropsOriginal.isEmpty())
		 return dropsOriginal;
		 return Collections.singletonList(new ItemStack(this, 1));
		 }
		 }
	 }
