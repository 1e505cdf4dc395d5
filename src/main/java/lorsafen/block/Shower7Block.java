/*
 * Registers a waterloggable decorative block with four horizontal facings in the mod's element
 * system. The element queues suppliers for the block and its item, and the block field is filled
 * from the registry. The client hook then reads that field to set a render layer. Placement
 * decides facing and whether the block holds water, rotation and mirroring change only facing, and
 * the outline is built from boxes laid out per facing.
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
public class Shower7Block extends OtakuWorldModElements.ModElement {
	/**
	 * Null until the registry injects the block with this name; the item supplier and the client
	 * hook both read it.
	 */
	@ObjectHolder("otaku_world:shower_7")
	public static final Block block = null;
	public Shower7Block(OtakuWorldModElements instance) {
		super(instance, 395);
	}

	@Override
	public void initElements() {
		// Both lines only queue suppliers. The item supplier dereferences block, so it must be
		// called after the block has been registered and injected, or it meets a null field.
		elements.blocks.add(() -> new CustomBlock());
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Client only: it assigns the injected block a render layer, so this runs after injection.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			// Stone-like properties: rock material, hardness 0.7, resistance 1, no light, pickaxe
			// at level 0. The block is also marked not solid, and its opacity test is false for
			// all states.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185853_f).func_200948_a(0.7f, 1f)
					.func_235838_a_(s -> 0).harvestLevel(0).harvestTool(ToolType.PICKAXE).func_226896_b_()
					.func_235828_a_((bs, br, bp) -> false));
			// Starts as north-facing and dry; placement replaces both.
			this.func_180632_j(
					this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, Boolean.valueOf(false)));
			setRegistryName("shower_7");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// True only for states without fluid, so water inside the block stops skylight from
			// passing down.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			// Zero for every state: the block never reduces light passing through it.
			return 0;
		}

		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// The state's offset moves all the boxes below; with no offset type it is the zero
			// vector.
			Vector3d offset = state.func_191059_e(world, pos);
			Direction direction = state.func_177229_b(FACING);
			// Floor plate, three walls and the shower head, laid out per facing
			switch (direction) {
				// Box units are sixteenths, and the tallest parts end at 31, so the outline stands
				// about 1.94 blocks high. Facing north, the walls line the west, east and south
				// edges, with the pipe running from the south wall to z 10.
				case NORTH :
					return VoxelShapes.func_216384_a(Block.func_208617_a(0.0, 0.0, 0.0, 16.0, 1.0, 16.0),
							Block.func_208617_a(1.0, 30.0, 0.0, 15.0, 31.0, 1.0),
							Block.func_208617_a(0.0, 1.0, 0.0, 1.0, 31.0, 16.0),
							Block.func_208617_a(15.0, 1.0, 0.0, 16.0, 31.0, 16.0),
							Block.func_208617_a(1.0, 1.0, 15.0, 15.0, 31.0, 16.0),
							Block.func_208617_a(7.5, 28.0, 10.0, 8.5, 29.0, 11.0),
							Block.func_208617_a(6.5, 27.0, 9.0, 9.5, 28.0, 12.0),
							Block.func_208617_a(7.5, 29.0, 10.0, 8.5, 30.0, 15.0))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				// Facing east, the back wall is the x 0 to 1 slab, and the pipe reaches out to x
				// 6.
				case EAST :
					return VoxelShapes.func_216384_a(Block.func_208617_a(16.0, 0.0, 0.0, 0.0, 1.0, 16.0),
							Block.func_208617_a(16.0, 30.0, 1.0, 15.0, 31.0, 15.0),
							Block.func_208617_a(16.0, 1.0, 0.0, 0.0, 31.0, 1.0),
							Block.func_208617_a(16.0, 1.0, 15.0, 0.0, 31.0, 16.0),
							Block.func_208617_a(1.0, 1.0, 1.0, 0.0, 31.0, 15.0),
							Block.func_208617_a(6.0, 28.0, 7.5, 5.0, 29.0, 8.5),
							Block.func_208617_a(7.0, 27.0, 6.5, 4.0, 28.0, 9.5),
							Block.func_208617_a(6.0, 29.0, 7.5, 1.0, 30.0, 8.5))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				// Facing west, the back wall is the x 15 to 16 slab, and the pipe reaches in to x
				// 10.
				case WEST :
					return VoxelShapes.func_216384_a(Block.func_208617_a(0.0, 0.0, 16.0, 16.0, 1.0, 0.0),
							Block.func_208617_a(0.0, 30.0, 15.0, 1.0, 31.0, 1.0),
							Block.func_208617_a(0.0, 1.0, 16.0, 16.0, 31.0, 15.0),
							Block.func_208617_a(0.0, 1.0, 1.0, 16.0, 31.0, 0.0),
							Block.func_208617_a(15.0, 1.0, 15.0, 16.0, 31.0, 1.0),
							Block.func_208617_a(10.0, 28.0, 8.5, 11.0, 29.0, 7.5),
							Block.func_208617_a(9.0, 27.0, 9.5, 12.0, 28.0, 6.5),
							Block.func_208617_a(10.0, 29.0, 8.5, 15.0, 30.0, 7.5))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				// Reached only for south, since FACING is horizontal: the back wall is the z 0 to
				// 1 slab, and the pipe reaches z 6.
				default :
					return VoxelShapes.func_216384_a(Block.func_208617_a(16.0, 0.0, 16.0, 0.0, 1.0, 0.0),
							Block.func_208617_a(15.0, 30.0, 16.0, 1.0, 31.0, 15.0),
							Block.func_208617_a(16.0, 1.0, 16.0, 15.0, 31.0, 0.0),
							Block.func_208617_a(1.0, 1.0, 16.0, 0.0, 31.0, 0.0),
							Block.func_208617_a(15.0, 1.0, 1.0, 1.0, 31.0, 0.0),
							Block.func_208617_a(8.5, 28.0, 6.0, 7.5, 29.0, 5.0),
							Block.func_208617_a(9.5, 27.0, 7.0, 6.5, 28.0, 4.0),
							Block.func_208617_a(8.5, 29.0, 6.0, 7.5, 30.0, 1.0))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Registering both properties here is what lets the constructor and placement set
			// them; an unregistered property fails at runtime.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// Only a water source at the target position makes the block waterlogged; flowing
			// water counts as a different fluid.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// Uses the opposite of the player's horizontal direction. For example, a player
			// looking east places a west-facing block, open toward them.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d())
					.func_206870_a(WATERLOGGED, Boolean.valueOf(flag));
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Rotates facing alone and keeps waterlogged; for example, a half turn takes north to
			// south.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// Turns the mirror into the rotation that carries the current facing to its mirror
			// image, then applies it through the rotate method above.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// Waterlogged states report still, non-falling water; dry states defer to the base
			// class.
			return state.func_177229_b(WATERLOGGED).booleanValue() ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
				BlockPos facingPos) {
			// On any neighbour change, a waterlogged block schedules a water tick at water's own
			// rate, so the water can spread.
			if (state.func_177229_b(WATERLOGGED)) {
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// Loot-table drops take priority; only when they are empty does the block fall back to
			// dropping one of itself.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
