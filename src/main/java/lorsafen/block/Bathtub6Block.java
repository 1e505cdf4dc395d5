/*
 * Registers one block under "otaku_world:bathtub_6", its block item in the ObjectsItemGroup tab,
 * and a client render layer for it. The outer mod element queues suppliers for the block and the
 * item, and the static block field must be injected by the registry before the item supplier reads
 * it. The inner block carries FACING and WATERLOGGED: placement sets both, rotation and mirroring
 * change only FACING, the shape switch picks a box set by FACING, and WATERLOGGED decides the
 * reported fluid state and whether a water tick is scheduled on neighbour updates.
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
public class Bathtub6Block extends OtakuWorldModElements.ModElement {
/**
 * Stays null until Forge's ObjectHolder injection assigns the registered block; the item supplier
 * and clientLoad both dereference it, so they depend on that injection having happened first.
 */
@ObjectHolder("otaku_world:bathtub_6")
public static final Block block = null;
public Bathtub6Block(OtakuWorldModElements instance) {
super(instance, 377);
}
@Override
public void initElements() {
elements.blocks.add(() -> new CustomBlock());
// The supplier calls block.getRegistryName(), so it must run only after the block queued on the
// line above has been registered and injected; run earlier, it throws a NullPointerException on
// the null field.
elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
}
@SuppressWarnings("null")
@OnlyIn(Dist.CLIENT)
@Override
public void clientLoad(FMLClientSetupEvent event) {
// The OnlyIn annotation limits this to the client, where it binds the injected block to a
// non-default render layer.
RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
}
public static class CustomBlock extends Block implements IWaterLoggable {
/**
 * Both properties must also be registered in func_206840_a below, or the constructor cannot set
 * them on the default state.
 */
public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
public CustomBlock() {
// The light lambda maps every state to 0, and the final lambda answers false for every state,
// reader and position.
super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(1f, 5f).func_235838_a_(s -> 0).harvestLevel(0).harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> false));
// The default state is NORTH and dry; func_196258_a below starts from this default and replaces
// both values.
this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
setRegistryName("bathtub_6");
}

@Override
public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
// True for every state, so the fluid overlay does not depend on WATERLOGGED or FACING.
return true;
}

@Override
public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
// The answer comes from the state's fluid state, which func_204507_t below makes water when
// WATERLOGGED is set and the superclass value otherwise.
return state.func_204520_s().func_206888_e();
}

@Override
public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
// Constant 0 for every state and position.
return 0;
}

@Override
public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
// The offset is read once per call and applied to the whole union at the end of each case, so all
// nine boxes move together.
Vector3d offset = state.func_191059_e(world, pos);
// NORTH unions a base at y 2 to 3 spanning x 0 to 16 and z 0 to 32, twice as long along z as wide
// along x. Side walls at x 0 to 1 and 15 to 16 and end walls at z 0 to 4 and 28 to 32 rise from y
// 3 to 10, and four 2-by-2 boxes fill y 0 to 2 near the corners.
switch (state.func_177229_b(FACING)) {
	case NORTH:
	return VoxelShapes.func_216384_a(func_208617_a(0, 2, 0, 16, 3, 32), new VoxelShape[]{
	func_208617_a(0, 3, 0, 1, 10, 32),
	func_208617_a(15, 3, 0, 16, 10, 32),
	func_208617_a(1, 3, 28, 15, 10, 32),
	func_208617_a(1, 3, 0, 15, 10, 4),
	func_208617_a(1, 0, 1, 3, 2, 3),
	func_208617_a(13, 0, 1, 15, 2, 3),
	func_208617_a(1, 0, 29, 3, 2, 31),
	func_208617_a(13, 0, 29, 15, 2, 31)}).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
	// EAST swaps the axes of NORTH and reflects x: the base runs x from 16 to -16 and z from 0 to
	// 16, and the end walls move to x 12 to 16 and -12 to -16.
	case EAST:
	return VoxelShapes.func_216384_a(func_208617_a(16, 2, 0, -16, 3, 16), new VoxelShape[]{
	func_208617_a(16, 3, 0, -16, 10, 1),
	func_208617_a(16, 3, 15, -16, 10, 16),
	func_208617_a(-12, 3, 1, -16, 10, 15),
	func_208617_a(16, 3, 1, 12, 10, 15),
	func_208617_a(15, 0, 1, 13, 2, 3),
	func_208617_a(15, 0, 13, 13, 2, 15),
	func_208617_a(-13, 0, 1, -15, 2, 3),
	func_208617_a(-13, 0, 13, -15, 2, 15)}).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
	// WEST puts the length on positive x, from 0 to 32, with the z corners listed high before low,
	// for example base z 16 to 0.
	case WEST:
	return VoxelShapes.func_216384_a(func_208617_a(0, 2, 16, 32, 3, 0), new VoxelShape[]{
	func_208617_a(0, 3, 16, 32, 10, 15),
	func_208617_a(0, 3, 1, 32, 10, 0),
	func_208617_a(28, 3, 15, 32, 10, 1),
	func_208617_a(0, 3, 15, 4, 10, 1),
	func_208617_a(1, 0, 15, 3, 2, 13),
	func_208617_a(1, 0, 3, 3, 2, 1),
	func_208617_a(29, 0, 15, 31, 2, 13),
	func_208617_a(29, 0, 3, 31, 2, 1)}).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
	// SOUTH and any value not matched above share this set, which runs the length toward negative
	// z, from 16 to -16.
	case SOUTH:
	default:
	return VoxelShapes.func_216384_a(func_208617_a(16, 2, 16, 0, 3, -16), new VoxelShape[]{
	func_208617_a(16, 3, 16, 15, 10, -16),
	func_208617_a(1, 3, 16, 0, 10, -16),
	func_208617_a(15, 3, -12, 1, 10, -16),
	func_208617_a(15, 3, 16, 1, 10, 12),
	func_208617_a(15, 0, 15, 13, 2, 13),
	func_208617_a(3, 0, 15, 1, 2, 13),
	func_208617_a(15, 0, -13, 13, 2, -15),
	func_208617_a(3, 0, -13, 1, 2, -15)}).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
}
}

@Override
protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
builder.func_206894_a(FACING, WATERLOGGED);
}

@Override
public BlockState func_196258_a(BlockItemUseContext context) {
// flag is true only when the fluid at the placement position is exactly Fluids.field_204546_a, the
// same fluid that func_204507_t and the neighbour-update tick use; any other fluid, or none,
// leaves the block dry.
boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
// FACING is the context's direction passed through func_176734_d, not that direction itself;
// WATERLOGGED copies flag.
return func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
}

@Override
public BlockState func_185499_a(BlockState state, Rotation rot) {
// Only FACING is rotated; WATERLOGGED is carried over from the given state.
return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
}

@Override
public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
// The mirror is turned into a rotation for the current FACING and applied through the state.
return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
}

@Override
public FluidState func_204507_t(BlockState state) {
// Waterlogged states report the water fluid state built with func_207204_a(false); dry states fall
// back to the superclass.
return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
}

@Override
public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
if (state.func_177229_b(WATERLOGGED)) {
// Queues a water tick at this position, with the delay given by func_205569_a, whenever a
// neighbour changes; dry states skip it.
world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
}
// WATERLOGGED is not cleared here; the returned state is whatever the superclass yields.
return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
}

@Override
public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
if (!dropsOriginal.isEmpty())
return dropsOriginal;
// If the loot result is empty, exactly one item of this block is returned, so the drop list is
// never empty.
return Collections.singletonList(new ItemStack(this, 1));
}
}
}
