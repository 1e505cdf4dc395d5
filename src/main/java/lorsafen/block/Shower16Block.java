/*
 * Registers a two-block-tall shower block with its item and sets it to render with the cutout
 * layer on the client. initElements queues suppliers, one that builds the block and one that wraps
 * it in an item placed in the objects creative tab. CustomBlock carries a horizontal FACING and a
 * WATERLOGGED flag: placement sets both from the player and the fluid already at the position,
 * rotation and mirroring remap FACING, and the collision shape is chosen per facing. WATERLOGGED
 * drives the fluid the block reports and the water ticks it schedules on neighbour updates.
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
public class Shower16Block extends OtakuWorldModElements.ModElement {
	/**
	 * Forge fills this final null field with the registered block once registration runs, so it
	 * stays null until then.
	 */
	@ObjectHolder("otaku_world:shower_16")
	public static final Block block = null;
	public Shower16Block(OtakuWorldModElements instance) {
		super(instance, 404);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// Reading block inside the lambda defers it until the supplier is called; evaluated at
		// construction it would still be null and getRegistryName would fail.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Cutout rendering lets the transparent pixels of the model's texture show through instead
		// of drawing as solid faces.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			// Rock material, hardness 0.7 and resistance 1, no light emitted, pickaxe tier 0, and
			// marked non-solid and never opaque so neighbouring faces and light are not culled
			// behind the model.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185853_f).func_200948_a(0.7f, 1f).func_235838_a_(s -> 0)
					.harvestLevel(0).harvestTool(ToolType.PICKAXE).func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// The default state faces north and is dry; placement overrides both.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("shower_16");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			return true;
		}

		/**
		 * Skylight passes down through the block only while it holds no fluid; a waterlogged
		 * shower blocks it.
		 */
		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			if (state.func_204520_s().func_206888_e()) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * Opacity 0 means the block dims no light passing through it.
		 */
		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		/**
		 * Coordinates are in sixteenths of a block, so y values up to 31 make the shape reach
		 * almost to the top of the block above (31/16 ≈ 1.94 blocks).
		 */
		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// The state's position offset is added to the whole shape at the end of each case so
			// the outline follows the same shift as the model.
			Vector3d offset = state.func_191059_e(world, pos);
			switch(state.func_177229_b(FACING)) {
				case NORTH:
					// For NORTH: a 1-pixel floor, side walls at x 0–1 and 15–16, a back wall at z
					// 15–16, a top strip at z 0–1, and three small boxes near x 8 up at y 27–30
					// forming the head and its arm.
					return VoxelShapes.func_216384_a(func_208617_a(0, 0, 0, 16, 1, 16),
							func_208617_a(1, 30, 0, 15, 31, 1),
							func_208617_a(0, 1, 0, 1, 31, 16),
							func_208617_a(15, 1, 0, 16, 31, 16),
							func_208617_a(1, 1, 15, 15, 31, 16),
							func_208617_a(7.5, 28, 10, 8.5, 29, 11),
							func_208617_a(6.5, 27, 9, 9.5, 28, 12),
							func_208617_a(7.5, 29, 10, 8.5, 30, 15))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				// Same parts as NORTH, turned a quarter to face east.
				case EAST:
					return VoxelShapes.func_216384_a(func_208617_a(16, 0, 0, 0, 1, 16),
							func_208617_a(16, 30, 1, 15, 31, 15),
							func_208617_a(16, 1, 0, 0, 31, 1),
							func_208617_a(16, 1, 15, 0, 31, 16),
							func_208617_a(1, 1, 1, 0, 31, 15),
							func_208617_a(6, 28, 7.5, 5, 29, 8.5),
							func_208617_a(7, 27, 6.5, 4, 28, 9.5),
							func_208617_a(6, 29, 7.5, 1, 30, 8.5))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case WEST:
					return VoxelShapes.func_216384_a(func_208617_a(0, 0, 16, 16, 1, 0),
							func_208617_a(0, 30, 15, 1, 31, 1),
							func_208617_a(0, 1, 16, 16, 31, 15),
							func_208617_a(0, 1, 1, 16, 31, 0),
							func_208617_a(15, 1, 15, 16, 31, 1),
							func_208617_a(10, 28, 8.5, 11, 29, 7.5),
							func_208617_a(9, 27, 9.5, 12, 28, 6.5),
							func_208617_a(10, 29, 8.5, 15, 30, 7.5))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case SOUTH:
				// Any value not matched above falls into the SOUTH layout.
				default:
					return VoxelShapes.func_216384_a(func_208617_a(16, 0, 16, 0, 1, 0),
							func_208617_a(15, 30, 16, 1, 31, 15),
							func_208617_a(16, 1, 16, 15, 31, 0),
							func_208617_a(1, 1, 16, 0, 31, 0),
							func_208617_a(15, 1, 1, 1, 31, 0),
							func_208617_a(8.5, 28, 6, 7.5, 29, 5),
							func_208617_a(9.5, 27, 7, 6.5, 28, 4),
							func_208617_a(8.5, 29, 6, 7.5, 30, 1))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		/**
		 * Both properties must be registered here or with() on FACING or WATERLOGGED would throw.
		 */
		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// True only when the fluid at the target position is still water; flowing water is a
			// different Fluid and gives false.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// FACING is the opposite of where the player looks, so the front faces the player:
			// looking north places it facing south.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Rotation maps the stored facing, e.g. CLOCKWISE_90 turns NORTH into EAST.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// The mirror is turned into the rotation it implies for this facing and then applied
			// to the state.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged block reports a still water source (false means not falling);
			// otherwise the default, normally empty, fluid.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// Scheduling a water tick at the block's own position on each neighbour change
				// lets the contained water spread into new space.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}

			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// The loot table's result wins whenever it yields anything.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// With no loot table drops, the block falls back to dropping one of itself.
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
