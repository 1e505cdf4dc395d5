/*
 * Defines and registers a small block that faces one of four horizontal directions and can hold
 * water. The element class adds a block supplier and a matching BlockItem supplier to the shared
 * element lists, and on the client puts the block in a render layer. The static block field is
 * filled by registry injection, so building the item depends on the block being registered first.
 * CustomBlock keeps FACING and WATERLOGGED in its state: placement sets both, and rotation and
 * mirroring change FACING. WATERLOGGED controls the reported fluid, the fluid ticks scheduled on
 * neighbour updates, and the func_200123_i check. The shape is seven boxes, laid out once for each
 * facing.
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
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.itemgroup.ObjectsItemGroup;

@OtakuWorldModElements.ModElement.Tag
public class DenDenMushi7Block extends OtakuWorldModElements.ModElement {
	@ObjectHolder("otaku_world:den_den_mushi_7")
	public static final Block block = null;

	public DenDenMushi7Block(OtakuWorldModElements instance) {
		super(instance, 698);
	}

	@Override
	public void initElements() {
		// The block supplier is added first; the item supplier below reads the injected block
		// field, so it only works once block registration has completed.
		elements.blocks.add(() -> new CustomBlock());
		// The item copies the block's registry name, so block and item share one id; it is listed
		// in ObjectsItemGroup.tab.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab))
				.setRegistryName(block.getRegistryName()));
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void clientLoad(FMLClientSetupEvent event) {
		// Runs only on the client and puts the block in the render layer returned by
		// func_228643_e_ instead of the default one.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	/**
	 * Block state holds FACING and WATERLOGGED; both must be declared in func_206840_a before the
	 * constructor can build a default state with them.
	 */
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			// Material and sound, strength values 0.3f and 1f, a per-state function returning 0
			// for every state, func_226896_b_, and a predicate answering false for every state,
			// reader and position.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151577_b).func_200947_a(SoundType.field_185850_c).func_200948_a(0.3f, 1f)
					.func_235838_a_(s -> 0).func_226896_b_()

					.func_235828_a_((bs, br, bp) -> false));
			// The default state faces NORTH and is dry; placement overwrites both values through
			// func_196258_a.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("den_den_mushi_7");
		}
		/**
		 * Always requests the fluid overlay, whatever the state or fluid.
		 */
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos,
				FluidState fluidstate) {
			return true;
		}
		/**
		 * True only when the state's fluid state is empty, so a waterlogged state, which
		 * func_204507_t gives a fluid, answers false.
		 */
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			return state.func_204520_s().func_206888_e();
		}
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}
		/**
		 * Picks seven boxes for the current FACING, each given by two opposite corners, joins
		 * them, then shifts the union by the state's offset at pos. The layouts are the NORTH one
		 * turned about the block centre: NORTH box (6,0,6)-(10,1,12) becomes EAST
		 * (10,0,6)-(4,1,10) by x=16-z, z=x; SOUTH (10,0,10)-(6,1,4) by x=16-x, z=16-z; WEST
		 * (6,0,10)-(12,1,6) by x=z, z=16-x.
		 */
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			Vector3d offset = state.func_191059_e(world, pos);
			switch (state.func_177229_b(FACING)) {
			case NORTH : {
				return VoxelShapes.func_216384_a(Block.func_208617_a(6.5, 4, 4, 7.5, 7, 5), new VoxelShape[] {

						Block.func_208617_a(8.5, 4, 4, 9.5, 7, 5),

						Block.func_208617_a(6, 0, 4, 10, 4, 6),

						Block.func_208617_a(6, 0, 6, 10, 1, 12),

						Block.func_208617_a(6, 1, 7, 10, 6, 12),

						Block.func_208617_a(5, 2, 4.5, 6, 3, 5.5),

						Block.func_208617_a(10, 2, 4.5, 11, 3, 5.5),
				}).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
			case EAST : {
				return VoxelShapes.func_216384_a(Block.func_208617_a(12, 4, 6.5, 11, 7, 7.5), new VoxelShape[] {

						Block.func_208617_a(12, 4, 8.5, 11, 7, 9.5),

						Block.func_208617_a(12, 0, 6, 10, 4, 10),

						Block.func_208617_a(10, 0, 6, 4, 1, 10),

						Block.func_208617_a(9, 1, 6, 4, 6, 10),

						Block.func_208617_a(11.5, 2, 5, 10.5, 3, 6),

						Block.func_208617_a(11.5, 2, 10, 10.5, 3, 11),
				}).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
			case WEST : {
				return VoxelShapes.func_216384_a(Block.func_208617_a(4, 4, 9.5, 5, 7, 8.5), new VoxelShape[] {

						Block.func_208617_a(4, 4, 7.5, 5, 7, 6.5),

						Block.func_208617_a(4, 0, 10, 6, 4, 6),

						Block.func_208617_a(6, 0, 10, 12, 1, 6),

						Block.func_208617_a(7, 1, 10, 12, 6, 6),

						Block.func_208617_a(4.5, 2, 11, 5.5, 3, 10),

						Block.func_208617_a(4.5, 2, 6, 5.5, 3, 5),
				}).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
			// Reached for SOUTH, the only horizontal direction without its own case.
			default : {
				return VoxelShapes.func_216384_a(Block.func_208617_a(9.5, 4, 12, 8.5, 7, 11), new VoxelShape[] {

						Block.func_208617_a(7.5, 4, 12, 6.5, 7, 11),

						Block.func_208617_a(10, 0, 12, 6, 4, 10),

						Block.func_208617_a(10, 0, 10, 6, 1, 4),

						Block.func_208617_a(10, 1, 9, 6, 6, 4),

						Block.func_208617_a(11, 2, 11.5, 10, 3, 10.5),

						Block.func_208617_a(6, 2, 11.5, 5, 3, 10.5),
				}).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
			}
		}
		/**
		 * Without these two properties, the constructor's default state and every with-call on
		 * FACING or WATERLOGGED would throw.
		 */
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			builder.func_206894_a(FACING, WATERLOGGED);
		}
		public BlockState func_196258_a(BlockItemUseContext context) {
			// Waterlogged on placement only when the fluid already at the target position is
			// exactly Fluids.field_204546_a; no fluid or any other fluid gives false.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// FACING is the opposite of the direction the context reports: a reported NORTH stores
			// SOUTH and so selects the default shape branch.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED,
					flag);
		}
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Rotates FACING only; WATERLOGGED is carried over unchanged.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// Turns the mirror into a rotation for the current FACING and hands it to the state,
			// which leads back to func_185499_a.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}
		@Override
		public FluidState func_204507_t(BlockState state) {
			// Waterlogged states report the fluid's state from func_207204_a(false); dry states
			// fall back to the superclass result.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}
		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world,
				BlockPos currentPos, BlockPos facingPos) {
			// While waterlogged, every neighbour change schedules a tick for the fluid at this
			// position, delayed by that fluid's rate for this world, so the water keeps reacting.
			// The superclass result is returned in either case.
			if (state.func_177229_b(WATERLOGGED)) {
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}
		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Uses the loot-table drops whenever there are any; only an empty list falls back to
			// one item of this block.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
