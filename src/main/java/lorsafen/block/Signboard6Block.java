/*
 * Defines one placeable decorative block and its item. The outer element queues suppliers for the
 * block and for a BlockItem, and binds a render layer on the client. The nested block stores a
 * horizontal facing and a waterlogged flag, sets both on placement and keeps them through rotation
 * and mirroring. Its outline is built from five boxes chosen by facing, and it drops itself when
 * its loot table gives nothing. The item supplier reads the injected block field, so it can only
 * run after the block is registered.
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
public class Signboard6Block extends OtakuWorldModElements.ModElement {
	/**
	 * Forge fills this final field from the registry entry with the annotated id, so it reads null
	 * until that block is registered.
	 */
	@ObjectHolder("otaku_world:signboard_6")
	public static final Block block = null;

	public Signboard6Block(OtakuWorldModElements instance) {
		super(instance, 515);
	}

	@Override
	public void initElements() {
		// The supplier defers construction, so the block is created only when the element list is
		// consumed.
		elements.blocks.add(() -> new CustomBlock());
		// This supplier dereferences block, so it must run after the block is registered and
		// injected; the item copies the block's registry name, so both share one id.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab))
				.setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

		public CustomBlock() {
			super(Block.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a)
					.func_200948_a(0.3f, 1.5f).func_235838_a_(s -> 0).harvestLevel(0).harvestTool(ToolType.AXE)
					.func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// The default state faces NORTH and is not waterlogged; setting these requires both
			// properties to be added in func_206840_a, otherwise the set call throws.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH)
					.func_206870_a(WATERLOGGED, false));
			// This must stay equal to the path in the @ObjectHolder id, or the static block field
			// is never filled.
			setRegistryName("signboard_6");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos,
				FluidState fluidstate) {
			return true;
		}

		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// The result depends only on the fluid state of this block state, which func_204507_t
			// derives from WATERLOGGED.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos,
				ISelectionContext context) {
			// Every branch adds this position-based offset to its shape. The default branch covers
			// SOUTH, the one horizontal value not listed.
			Vector3d offset = state.func_191059_e(world, pos);
			switch (state.func_177229_b(FACING)) {
				// The NORTH shape is two tall boxes at x 0.5–2.5 and 13.5–15.5 from height 5 to
				// 18, a thin box across x 2.5–13.5 between heights 8 and 16, and two low boxes 0–3
				// and 13–16 from 0 to 5. All of them are symmetric about 8 on x and z.
				case NORTH :
					return VoxelShapes
							.func_216384_a(Block.func_208617_a(0.5, 5, 7, 2.5, 18, 9),
									Block.func_208617_a(13.5, 5, 7, 15.5, 18, 9),
									Block.func_208617_a(2.5, 8, 7.5, 13.5, 16, 8.5),
									Block.func_208617_a(0, 0, 6.5, 3, 5, 9.5),
									Block.func_208617_a(13, 0, 6.5, 16, 5, 9.5))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				// These are the NORTH boxes with x and z swapped: x 0.5–2.5, z 7–9 becomes x 9..7,
				// z 0.5–2.5.
				case EAST :
					return VoxelShapes
							.func_216384_a(Block.func_208617_a(9, 5, 0.5, 7, 18, 2.5),
									Block.func_208617_a(9, 5, 13.5, 7, 18, 15.5),
									Block.func_208617_a(8.5, 8, 2.5, 7.5, 16, 13.5),
									Block.func_208617_a(9.5, 0, 0, 6.5, 5, 3),
									Block.func_208617_a(9.5, 0, 13, 6.5, 5, 16))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				// NORTH's x becomes 16 minus x on z, so 0.5–2.5 turns into 15.5..13.5. By the
				// symmetry above, this covers the same space as EAST.
				case WEST :
					return VoxelShapes
							.func_216384_a(Block.func_208617_a(7, 5, 15.5, 9, 18, 13.5),
									Block.func_208617_a(7, 5, 2.5, 9, 18, 0.5),
									Block.func_208617_a(7.5, 8, 13.5, 8.5, 16, 2.5),
									Block.func_208617_a(6.5, 0, 16, 9.5, 5, 13),
									Block.func_208617_a(6.5, 0, 3, 9.5, 5, 0))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				// This is NORTH reflected on both axes, e.g. z 7..9 becomes 9..7, so it covers the
				// same space as NORTH.
				default :
					return VoxelShapes
							.func_216384_a(Block.func_208617_a(15.5, 5, 9, 13.5, 18, 7),
									Block.func_208617_a(2.5, 5, 9, 0.5, 18, 7),
									Block.func_208617_a(13.5, 8, 8.5, 2.5, 16, 7.5),
									Block.func_208617_a(16, 0, 9.5, 13, 5, 6.5),
									Block.func_208617_a(3, 0, 9.5, 0, 5, 6.5))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Each state carries both properties: 4 facings times 2 flags gives 8 states.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// This is true only when the fluid at the placement position is exactly
			// Fluids.field_204546_a; any other fluid gives false.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a())
					.func_206886_c() == Fluids.field_204546_a;
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d())
					.func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// The mirror is turned into a rotation for the current facing, and that rotation is
			// then applied to the state.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			return state.func_177229_b(WATERLOGGED)
					? Fluids.field_204546_a.func_207204_a(false)
					: super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState,
				IWorld world, BlockPos currentPos, BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// While waterlogged, each neighbour update schedules a tick for that fluid here,
				// using the delay the fluid reports for this world.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a,
						Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			return 2;
		}

		@Override
		public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			return 1;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// A non-empty loot result is returned unchanged, so a loot table entry takes
			// precedence over the self-drop.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// Fall back to dropping the block itself when the loot table yields nothing
			return (Collections.singletonList(new ItemStack(this, 1)));
		}
	}
}
