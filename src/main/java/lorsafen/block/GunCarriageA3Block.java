/*
 * Registers one block with a matching block item in the Objects tab and, on the client, a render
 * layer for it. The nested block stores a horizontal FACING and a WATERLOGGED flag: placement sets
 * both, rotation and mirroring update FACING, and the outline is a set of boxes chosen by FACING.
 * While WATERLOGGED is true, the block reports a water-like fluid state and keeps that fluid
 * ticking when neighbours change. A right click hands the world, the block position and the
 * clicking player to a separate procedure class as a string-keyed map.
 */
package lorsafen.block;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.entity.player.PlayerEntity;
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
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IBlockDisplayReader;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.itemgroup.ObjectsItemGroup;
import lorsafen.procedures.GunCarriageA3AlPresionarClickDerechoEnElBloqueProcedure;

/**
 * The tag marks this element for the mod's element loader; it is constructed with the mod's
 * elements instance and takes part through initElements and clientLoad.
 */
@OtakuWorldModElements.ModElement.Tag
public class GunCarriageA3Block extends OtakuWorldModElements.ModElement {
	/**
	 * Forge fills this holder field from the registry entry named in the annotation, so it stays
	 * null until that block has been registered.
	 */
	@ObjectHolder("otaku_world:gun_carriage_a_3")
	public static final Block block = null;
	public GunCarriageA3Block(OtakuWorldModElements instance) {
		// The superclass receives the shared elements instance together with this element's fixed
		// number.
		super(instance, 496);
	}

	/**
	 * Only adds suppliers; no block or item object is created until the mod's registration code
	 * invokes them.
	 */
	@Override
	public void initElements() {
		// A new CustomBlock is made each time the supplier runs, and its constructor sets the
		// registry name that the holder field above refers to.
		elements.blocks.add(() -> new CustomBlock());
		// The lambda reads block only when invoked, so it relies on blocks being registered first;
		// run earlier, it would pass null and fail at getRegistryName. The item takes the block's
		// registry name so both share one id.
		elements.items.add(() -> new BlockItem(block,
				new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	/**
	 * Client-only, so the server never loads the render classes; it registers the render layer for
	 * the block held in the holder field.
	 */
	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
	}
	/**
	 * Block with two state properties; every state-dependent method below reads FACING or
	 * WATERLOGGED from the state passed in, never from a field.
	 */
	public static class CustomBlock extends Block implements IWaterLoggable {
		/**
		 * The shared horizontal direction property, so FACING only takes the four horizontal
		 * values.
		 */
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		/**
		 * The shared waterlogged property; its value decides the fluid state, fluid ticking and
		 * the result of func_200123_i below.
		 */
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			// The properties chain sets the material, sound and a pair of float strength values,
			// requires an axe at harvest level 0, and passes lambdas that return 0 for every state
			// and false for every position.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a)
					.func_200948_a(0.3f, 1.5f).func_235838_a_(s -> 0).harvestLevel(0).harvestTool(ToolType.AXE)
					.func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// The default state faces NORTH and is dry; both properties must already be added in
			// func_206840_a, or setting them here fails.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH)
					.func_206870_a(WATERLOGGED, false));
			setRegistryName("gun_carriage_a_3");
		}

		/**
		 * Returns true at every position, whatever the fluid state passed in.
		 */
		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos,
				FluidState fluidstate) {
			return true;
		}

		/**
		 * True only when the state's fluid is empty, which by func_204507_t below means
		 * WATERLOGGED is false.
		 */
		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			return state.func_204520_s().func_206888_e();
		}

		/**
		 * Returns 0 for every state and position.
		 */
		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		/**
		 * Builds the outline from fifteen boxes whose corner values run from 0 to 16, each moved
		 * by the state's position-dependent offset, then combines them into one shape.
		 */
		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// The offset is computed once and added to every box in whichever case runs.
			Vector3d offset = state.func_191059_e(world, pos);
			switch (state.func_177229_b(FACING)) {
				case SOUTH :
				// SOUTH shares the default branch, so any direction without its own case gets this
				// shape. These boxes are the NORTH boxes turned half a turn: NORTH's
				// (4,3,0)-(5,10,5) maps x to 16-x and z to 16-z, giving (12,3,16)-(11,10,11).
				default :
					return VoxelShapes.func_216384_a(
							func_208617_a(12.0, 2.0, 16.0, 4.0, 3.0, 0.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(12.0, 3.0, 16.0, 11.0, 10.0, 11.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(12.0, 3.0, 11.0, 11.0, 9.0, 7.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(12.0, 3.0, 7.0, 11.0, 7.0, 3.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(12.0, 3.0, 3.0, 11.0, 5.0, 0.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(5.0, 3.0, 16.0, 4.0, 10.0, 11.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(5.0, 3.0, 11.0, 4.0, 9.0, 7.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(5.0, 3.0, 7.0, 4.0, 7.0, 3.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(5.0, 3.0, 3.0, 4.0, 5.0, 0.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(11.0, 5.0, 13.0, 5.0, 6.0, 12.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(11.0, 4.0, 5.0, 5.0, 5.0, 4.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(14.0, 0.0, 16.0, 13.0, 5.0, 11.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(14.0, 0.0, 6.0, 13.0, 5.0, 1.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(3.0, 0.0, 16.0, 2.0, 5.0, 11.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(3.0, 0.0, 6.0, 2.0, 5.0, 1.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c));
				// EAST holds the NORTH boxes turned a quarter turn, with new x = 16 - z and new z
				// = x: NORTH's (4,3,0)-(5,10,5) becomes (16,3,4)-(11,10,5).
				case EAST :
					return VoxelShapes.func_216384_a(
							func_208617_a(16.0, 2.0, 4.0, 0.0, 3.0, 12.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(16.0, 3.0, 4.0, 11.0, 10.0, 5.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(11.0, 3.0, 4.0, 7.0, 9.0, 5.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(7.0, 3.0, 4.0, 3.0, 7.0, 5.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(3.0, 3.0, 4.0, 0.0, 5.0, 5.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(16.0, 3.0, 11.0, 11.0, 10.0, 12.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(11.0, 3.0, 11.0, 7.0, 9.0, 12.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(7.0, 3.0, 11.0, 3.0, 7.0, 12.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(3.0, 3.0, 11.0, 0.0, 5.0, 12.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(13.0, 5.0, 5.0, 12.0, 6.0, 11.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(5.0, 4.0, 5.0, 4.0, 5.0, 11.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(16.0, 0.0, 2.0, 11.0, 5.0, 3.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(6.0, 0.0, 2.0, 1.0, 5.0, 3.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(16.0, 0.0, 13.0, 11.0, 5.0, 14.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(6.0, 0.0, 13.0, 1.0, 5.0, 14.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c));
				// WEST holds the NORTH boxes turned the other way, with new x = z and new z = 16 -
				// x: NORTH's (4,3,0)-(5,10,5) becomes (0,3,12)-(5,10,11).
				case WEST :
					return VoxelShapes.func_216384_a(
							func_208617_a(0.0, 2.0, 12.0, 16.0, 3.0, 4.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(0.0, 3.0, 12.0, 5.0, 10.0, 11.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(5.0, 3.0, 12.0, 9.0, 9.0, 11.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(9.0, 3.0, 12.0, 13.0, 7.0, 11.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(13.0, 3.0, 12.0, 16.0, 5.0, 11.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(0.0, 3.0, 5.0, 5.0, 10.0, 4.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(5.0, 3.0, 5.0, 9.0, 9.0, 4.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(9.0, 3.0, 5.0, 13.0, 7.0, 4.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(13.0, 3.0, 5.0, 16.0, 5.0, 4.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(3.0, 5.0, 11.0, 4.0, 6.0, 5.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(11.0, 4.0, 11.0, 12.0, 5.0, 5.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(0.0, 0.0, 14.0, 5.0, 5.0, 13.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(10.0, 0.0, 14.0, 15.0, 5.0, 13.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(0.0, 0.0, 3.0, 5.0, 5.0, 2.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(10.0, 0.0, 3.0, 15.0, 5.0, 2.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c));
				// NORTH holds the unturned boxes from which the other three cases are derived. Its
				// shape must be edited together with those cases, or the outline will change when
				// the block is rotated.
				case NORTH :
					return VoxelShapes.func_216384_a(
							func_208617_a(4.0, 2.0, 0.0, 12.0, 3.0, 16.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(4.0, 3.0, 0.0, 5.0, 10.0, 5.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(4.0, 3.0, 5.0, 5.0, 9.0, 9.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(4.0, 3.0, 9.0, 5.0, 7.0, 13.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(4.0, 3.0, 13.0, 5.0, 5.0, 16.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(11.0, 3.0, 0.0, 12.0, 10.0, 5.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(11.0, 3.0, 5.0, 12.0, 9.0, 9.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(11.0, 3.0, 9.0, 12.0, 7.0, 13.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(11.0, 3.0, 13.0, 12.0, 5.0, 16.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(5.0, 5.0, 3.0, 11.0, 6.0, 4.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(5.0, 4.0, 11.0, 11.0, 5.0, 12.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(2.0, 0.0, 0.0, 3.0, 5.0, 5.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(2.0, 0.0, 10.0, 3.0, 5.0, 15.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(13.0, 0.0, 0.0, 14.0, 5.0, 5.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c),
							func_208617_a(13.0, 0.0, 10.0, 14.0, 5.0, 15.0)
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c));
			}
		}

		/**
		 * Registers the two properties; a state can only hold properties added here.
		 */
		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		/**
		 * Sets the placed state from the placement context: FACING from the context's direction
		 * turned around, WATERLOGGED from the fluid already at the target.
		 */
		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// Reads the fluid at the position being placed into, not at the clicked block.
			FluidState ifluidstate = context.func_195991_k().func_204610_c(context.func_195995_a());
			// Only the exact fluid instance that func_204507_t returns marks the block
			// waterlogged; any other fluid there leaves it dry.
			boolean flag = ifluidstate.func_206886_c() == Fluids.field_204546_a;
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d())
					.func_206870_a(WATERLOGGED, flag);
		}

		/**
		 * Maps FACING through the rotation and leaves WATERLOGGED as it is.
		 */
		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		/**
		 * Turns the mirror into a rotation for the current FACING and applies it through the
		 * state, so mirroring uses the rotation override above.
		 */
		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		/**
		 * Waterlogged states report the fluid with false passed as its argument; dry states fall
		 * back to the superclass fluid state.
		 */
		@Override
		public FluidState func_204507_t(BlockState state) {
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		/**
		 * Called when a neighbour changes; keeps a waterlogged block's fluid updating before the
		 * superclass computes the returned state.
		 */
		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState,
				IWorld world, BlockPos currentPos, BlockPos facingPos) {
			// Schedules the fluid at this position using a delay taken from the fluid for this
			// world; dry states schedule nothing.
			if (state.func_177229_b(WATERLOGGED)) {
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a,
						Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		/**
		 * The same value for every face and position; only the block's fire handling reads it.
		 */
		@Override
		public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			return 2;
		}

		/**
		 * Constant for every face, like the flammability value above.
		 */
		@Override
		public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			return 1;
		}

		/**
		 * Uses the loot table's drops when they are present and otherwise falls back to one item
		 * of this block.
		 */
		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// Any non-empty superclass result is returned unchanged, so a loot table with entries
			// replaces the fallback completely.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// If the loot table yields nothing, for example because it has no entries, the result
			// is exactly one item of this block.
			return Collections.singletonList(new ItemStack(this, 1));
		}

		/**
		 * Runs the procedure on every right click and always reports success, whatever the hand or
		 * the clicked face.
		 */
		@Override
		public ActionResultType func_225533_a_(BlockState blockstate, World world, BlockPos pos,
				PlayerEntity entity, Hand hand, BlockRayTraceResult hit) {
			// The superclass result is ignored; only the procedure below and the fixed return
			// value decide the outcome.
			super.func_225533_a_(blockstate, world, pos, entity, hand, hit);
			// The integer block coordinates are what goes into the map, not the exact hit point.
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			double hitX = hit.func_216347_e().field_72450_a;
			double hitY = hit.func_216347_e().field_72448_b;
			double hitZ = hit.func_216347_e().field_72449_c;
			Direction direction = hit.func_216354_b();

			// Builds a HashMap with the keys world, x, y, z and entity; x, y and z go in as boxed
			// Integer values. The keys are all different, so no entry overwrites another, and
			// Map::putAll only merges partial maps if the stream is parallel.
			GunCarriageA3AlPresionarClickDerechoEnElBloqueProcedure
					.executeProcedure(Stream
							.of(new AbstractMap.SimpleEntry<>("world", world), new AbstractMap.SimpleEntry<>("x", x),
									new AbstractMap.SimpleEntry<>("y", y), new AbstractMap.SimpleEntry<>("z", z),
									new AbstractMap.SimpleEntry<>("entity", entity))
							.collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
			// SUCCESS is returned on both client and server, once the procedure call has returned.
			return ActionResultType.SUCCESS;
		}
	}
}
