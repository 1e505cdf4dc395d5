/*
 * Registers a low block named "wheel" that has a facing and can be waterlogged, adds its block
 * item in the ObjectsItemGroup tab, and gives it a render layer on the client. The element queues
 * block and item suppliers. The item supplier and the client setup both read the injected static
 * block, so both depend on the block being registered first. Inside the block, placement sets
 * FACING and WATERLOGGED from the context, and rotation and mirroring rewrite FACING. The shape is
 * chosen per FACING, and the fluid methods follow WATERLOGGED.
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
public class WheelBlock extends OtakuWorldModElements.ModElement {
	/**
	 * Stays null until Forge injects the block registered under "otaku_world:wheel".
	 */
	@ObjectHolder("otaku_world:wheel")
	public static final Block block = null;

	public WheelBlock(OtakuWorldModElements instance) {
		super(instance, 34);
	}

	@Override
	public void initElements() {
		// These are only suppliers: the block and item are built when the lists are consumed, not
		// here.
		elements.blocks.add(() -> new CustomBlock());
		// block.getRegistryName() runs inside the lambda, so the field must already hold the
		// block; a null field would throw a NullPointerException.
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	/**
	 * Client-only; it picks RenderType.func_228643_e_(), a different layer from the washing
	 * machine, and needs block to be injected already.
	 */
	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	/**
	 * Uses the same two properties as the washing machine block, but a different material and
	 * sound, a flat shape, and no harvestTool or func_235861_h_ call in its properties.
	 */
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

		public CustomBlock() {
			// Both the func_235838_a_ function and the func_235828_a_ predicate ignore their
			// arguments, returning 0 and false for every state.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151580_n).func_200947_a(SoundType.field_185854_g).func_200948_a(1f, 5f).func_235838_a_(s -> 0).func_226896_b_()
					.func_235828_a_((bs, br, bp) -> {
						return false;
					}));
			// Before placement the block is NORTH and not waterlogged; both values must be
			// declared properties, or the state cannot hold them.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("wheel");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			// Always true; WATERLOGGED has no effect here.
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// Among these flag overrides, only this result depends on the state, read through
			// func_204520_s().func_206888_e().
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			// Always 0, whatever the state and position.
			return 0;
		}

		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// One offset per call, applied to the joined shape in every branch.
			Vector3d offset = state.func_191059_e(world, pos);
			// Seven boxes per facing, all between 0 and 5 in y; the other facings turn the NORTH
			// set about the centre of a 16-unit square.
			switch (state.func_177229_b(FACING)) {
			case NORTH:
				return VoxelShapes.func_216384_a(func_208617_a(4, 1.5, 4, 12, 3.5, 12),
						func_208617_a(2, 0, 2, 14, 5, 4), func_208617_a(4, 0, 14, 12, 5, 16),
								func_208617_a(2, 0, 12, 14, 5, 14), func_208617_a(4, 0, 0, 12, 5, 2), func_208617_a(12, 0, 4, 16, 5, 12),
								func_208617_a(0, 0, 4, 4, 5, 12))
										.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// EAST maps x range (a,b) and z range (c,d) to x (16−c,16−d) and z (a,b), so the hub
			// (4,1.5,4,12,3.5,12) becomes (12,1.5,4,4,3.5,12) and the rim piece (2,0,2,14,5,4)
			// becomes (14,0,2,12,5,14).
			case EAST:
				return VoxelShapes.func_216384_a(func_208617_a(12, 1.5, 4, 4, 3.5, 12),
						func_208617_a(14, 0, 2, 12, 5, 14), func_208617_a(2, 0, 4, 0, 5, 12), func_208617_a(4, 0, 2, 2, 5, 14),
								func_208617_a(16, 0, 4, 14, 5, 12), func_208617_a(12, 0, 12, 4, 5, 16), func_208617_a(12, 0, 0, 4, 5, 4))
										.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// WEST uses the z range as x and maps x to z (16−a,16−b), so the rim piece
			// (2,0,2,14,5,4) becomes (2,0,14,4,5,2).
			case WEST:
				return VoxelShapes.func_216384_a(func_208617_a(4, 1.5, 12, 12, 3.5, 4),
						func_208617_a(2, 0, 14, 4, 5, 2), func_208617_a(14, 0, 12, 16, 5, 4), func_208617_a(12, 0, 14, 14, 5, 2),
								func_208617_a(0, 0, 12, 2, 5, 4), func_208617_a(4, 0, 4, 12, 5, 0), func_208617_a(4, 0, 16, 12, 5, 12))
										.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// SOUTH and any other value land here with both ranges flipped, (16−a,16−b) and
			// (16−c,16−d), so the hub becomes (12,1.5,12,4,3.5,4).
			default:
				return VoxelShapes.func_216384_a(func_208617_a(12, 1.5, 12, 4, 3.5, 4),
						func_208617_a(14, 0, 14, 2, 5, 12), func_208617_a(12, 0, 2, 4, 5, 0), func_208617_a(14, 0, 4, 2, 5, 2),
								func_208617_a(12, 0, 16, 4, 5, 14), func_208617_a(4, 0, 12, 0, 5, 4), func_208617_a(16, 0, 12, 12, 5, 4))
										.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Declares the two properties every state of this block carries; FACING and
			// WATERLOGGED must be listed for the constructor and placement to set them.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// Reads the fluid already at the context's target position; only Fluids.field_204546_a
			// there makes the new state waterlogged.
			FluidState fluidstate = context.func_195991_k().func_204610_c(context.func_195995_a());
			boolean flag = fluidstate.func_206886_c() == Fluids.field_204546_a;
			// Built from the default state, replacing FACING with func_176734_d() of the context
			// direction and WATERLOGGED with the flag.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Only FACING is rewritten, so the fluid flag survives rotation.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// Mirroring goes through the state's own func_185907_a, using a value derived from
			// FACING, instead of setting FACING here.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// Pairs with placement: a waterlogged wheel reports Fluids.field_204546_a through
			// func_207204_a(false), and a dry one defers to the superclass.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
				BlockPos facingPos) {
			// Only waterlogged states pass their position to the world's func_205219_F_() handler;
			// dry ones go straight to the superclass.
			if (state.func_177229_b(WATERLOGGED)) {
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			// The new state comes from the superclass; nothing here changes FACING or WATERLOGGED
			// on neighbour updates.
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// A non-empty loot result is returned as it is.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// When the loot result is empty, the fallback is one item of this block; the singleton
			// list cannot be modified.
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
