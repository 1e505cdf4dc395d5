/*
 * Registers a sink block and its item, and on the client puts the block in a render layer. Each
 * block state holds a horizontal facing and a waterlogged flag. Placement picks the facing from
 * the placer and sets the flag when the target cell holds Fluids.field_204546_a. The facing then
 * selects one of four hand-written outline shapes. While waterlogged, the block reports that fluid
 * and reschedules its tick whenever a neighbour changes. Breaking it falls back to dropping one of
 * itself when the loot result is empty.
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
public class Sink1Block extends OtakuWorldModElements.ModElement {
	/**
	 * Declared null here; Forge fills it by ObjectHolder injection once "otaku_world:sink_1" is
	 * registered, so reading it earlier gives null.
	 */
	@ObjectHolder("otaku_world:sink_1")
	public static final Block block = null;

	public Sink1Block(OtakuWorldModElements instance) {
		super(instance, 338);
	}

	@Override
	public void initElements() {
		// A supplier, so the block is only built when the element system runs the list.
		elements.blocks.add(() -> new CustomBlock());
		// block.getRegistryName() is read inside the supplier, so the item supplier must run after
		// the block has been registered and injected; otherwise block is still null and the call
		// throws.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab))
				.setRegistryName(block.getRegistryName()));
	}

	/**
	 * The annotation keeps this method out of dedicated-server builds, where the render classes it
	 * touches do not exist.
	 */
	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable {
	
		/**
		 * These are the shared library property objects, so this block's states use the same keys
		 * as other facing or waterloggable blocks.
		 */
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
	
		public CustomBlock() {
			// Stone-like material and sound, pickaxe at harvest level 0; the s -> 0 lambda answers
			// 0 for every state, and the predicate lambda answers false for every position.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(1.0F, 3.0F).func_235838_a_(s -> 0).harvestLevel(0)
					.harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_()
					.func_235828_a_((bs, br, bp) -> false));
			// North and dry is only the fallback state; placement below replaces both values.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("sink_1");
		}
	
		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			// Returns true for every state, fluid and position.
			return true;
		}
		
		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// The answer comes from the state's own fluid, which func_204507_t sets from
			// WATERLOGGED, so a dry sink and a waterlogged one can answer differently.
			return state.func_204520_s().func_206888_e();
		}
		
		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			// Returns 0 for every state and position.
			return 0;
		}
		
		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// The offset the state reports for this position is added to whichever shape is
			// chosen, so the outline moves with it.
			Vector3d offset = state.func_191059_e(world, pos);
			// Each branch unions ten boxes; default handles any facing not listed, so changing the
			// model means editing all four lists by hand together.
			switch (state.func_177229_b(FACING)) {
				case NORTH:
					return VoxelShapes
							.func_216384_a(func_208617_a(4, 0, 4, 12, 1, 10), func_208617_a(3, 0, 10, 13, 3, 13), func_208617_a(3, 0, 3, 13, 3, 4),
									func_208617_a(12, 0, 4, 13, 3, 10), func_208617_a(3, 0, 4, 4, 3, 10), func_208617_a(7.5, 3, 11, 8.5, 6, 12),
									func_208617_a(7.5, 6, 8, 8.5, 7, 12), func_208617_a(7.5, 5, 8, 8.5, 6, 9),
									func_208617_a(10, 3, 11, 11, 4, 12), func_208617_a(5, 3, 11, 6, 4, 12))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case EAST:
					return VoxelShapes
							.func_216384_a(func_208617_a(12, 0, 4, 6, 1, 12), func_208617_a(6, 0, 3, 3, 3, 13), func_208617_a(13, 0, 3, 12, 3, 13),
									func_208617_a(12, 0, 12, 6, 3, 13), func_208617_a(12, 0, 3, 6, 3, 4), func_208617_a(5, 3, 7.5, 4, 6, 8.5),
									func_208617_a(8, 6, 7.5, 4, 7, 8.5), func_208617_a(8, 5, 7.5, 7, 6, 8.5),
									func_208617_a(5, 3, 10, 4, 4, 11), func_208617_a(5, 3, 5, 4, 4, 6))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case WEST:
					return VoxelShapes
							.func_216384_a(func_208617_a(4, 0, 12, 10, 1, 4), func_208617_a(10, 0, 13, 13, 3, 3), func_208617_a(3, 0, 13, 4, 3, 3),
									func_208617_a(4, 0, 4, 10, 3, 3), func_208617_a(4, 0, 13, 10, 3, 12), func_208617_a(11, 3, 8.5, 12, 6, 7.5),
									func_208617_a(8, 6, 8.5, 12, 7, 7.5), func_208617_a(8, 5, 8.5, 9, 6, 7.5),
									func_208617_a(11, 3, 6, 12, 4, 5), func_208617_a(11, 3, 11, 12, 4, 10))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				default:
					return VoxelShapes
							.func_216384_a(func_208617_a(12, 0, 12, 4, 1, 6), func_208617_a(13, 0, 6, 3, 3, 3), func_208617_a(13, 0, 13, 3, 3, 12),
									func_208617_a(4, 0, 12, 3, 3, 6), func_208617_a(13, 0, 12, 12, 3, 6), func_208617_a(8.5, 3, 5, 7.5, 6, 4),
									func_208617_a(8.5, 6, 8, 7.5, 7, 4), func_208617_a(8.5, 5, 8, 7.5, 6, 7),
									func_208617_a(6, 3, 5, 5, 4, 4), func_208617_a(11, 3, 5, 10, 4, 4))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}
	
		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Both properties must be added here; without them the with-calls on FACING and
			// WATERLOGGED in the constructor and in placement would fail.
			builder.func_206894_a(FACING, WATERLOGGED);
		}
		
		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// flag is true only when the fluid type at the placement position is exactly
			// Fluids.field_204546_a; any other fluid, or none, leaves the block dry.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// The stored facing is the opposite of the context's horizontal facing, so a player
			// looking north places a sink facing south, toward them.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}
	
		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Only FACING changes; for example a clockwise quarter turn maps NORTH to EAST, while
			// WATERLOGGED is kept.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}
	
		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// The mirror is turned into a rotation for the current facing and applied through
			// func_185907_a, which routes through the rotation override above.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}
		
		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged state reports the still fluid state of Fluids.field_204546_a; a dry
			// one falls back to the parent's answer.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}
		
		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
			// Scheduling a tick with the fluid's own delay on each neighbour change lets the
			// contained water spread into neighbours that changed.
			if (state.func_177229_b(WATERLOGGED))
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}
		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// If the loot result has any stack it is returned unchanged, extra items included.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// Empty loot, such as from a missing table, still yields exactly one sink item.
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
