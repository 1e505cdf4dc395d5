/*
 * Registers a non-solid, waterloggable block named sink_7 with a block item in the
 * ObjectsItemGroup tab, and draws it in the cutout render layer on the client. Each block state
 * carries a horizontal FACING and a WATERLOGGED flag, and placement sets both. FACING picks one of
 * four hand-built outlines, and rotation and mirroring only rewrite FACING. WATERLOGGED decides
 * whether the block reports still water and whether neighbour updates schedule a water tick. When
 * the loot table yields nothing, the block drops one of itself.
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
public class Sink7Block extends OtakuWorldModElements.ModElement {
	/**
	 * Forge fills this holder with the block registered as otaku_world:sink_7. It stays null until
	 * then, so any code that reads it must run after block registration.
	 */
	@ObjectHolder("otaku_world:sink_7")
	public static final Block block = null;
	public Sink7Block(OtakuWorldModElements instance) {
		// Hands 344 to the element base constructor along with the shared elements instance.
		super(instance, 344);
	}

	@Override
	public void initElements() {
		// Both registrations are suppliers, so nothing is built until they are invoked. The item
		// supplier reads the filled holder and takes its registry name, so the item and the block
		// share one name.
		elements.blocks.add(() -> new CustomBlock());
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// In the cutout layer, fully transparent texture pixels are skipped instead of drawn,
		// which a non-opaque model like this one relies on.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	/**
	 * The waterlogging interface lets buckets fill and empty the block through the WATERLOGGED
	 * property kept in every state.
	 */
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

		public CustomBlock() {
			// Uses rock material with stone sounds, hardness 1 and blast resistance 3, and emits
			// no light. Drops need a level 0 pickaxe because a tool is required. The block is not
			// solid, and the opacity test always answers false, so it never counts as a full
			// opaque cube.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(1f, 3f).func_235838_a_(s -> 0).harvestLevel(0).harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// The default state faces NORTH and is dry. Both properties are already registered by
			// the state-container method below, or these calls would fail.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			// Joined with the mod namespace, this name has to match the otaku_world:sink_7 holder
			// above.
			setRegistryName("sink_7");
		}

		/**
		 * Always true, so the overlay texture of surrounding water is drawn against this block's
		 * faces in every state.
		 */
		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			return true;
		}

		// skylight passes through unless the block holds a fluid
		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			return state.func_204520_s().func_206888_e();
		}

		// blocks no light
		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		/**
		 * Returns the union of ten boxes given in sixteenths of a block, one hard-coded set per
		 * FACING, shifted by the state's position offset. For NORTH the first box spans x 4..12, y
		 * 0..1, z 4..10, which is 0.25..0.75 by 0..0.0625 by 0.25..0.625 blocks.
		 */
		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			Vector3d offset = state.func_191059_e(world, pos);
			switch (state.func_177229_b(FACING)) {
				case NORTH :
					return VoxelShapes
							.func_216384_a(func_208617_a(4.0, 0.0, 4.0, 12.0, 1.0, 10.0),
									func_208617_a(3.0, 0.0, 10.0, 13.0, 3.0, 13.0), func_208617_a(3.0, 0.0, 3.0, 13.0, 3.0, 4.0),
									func_208617_a(12.0, 0.0, 4.0, 13.0, 3.0, 10.0), func_208617_a(3.0, 0.0, 4.0, 4.0, 3.0, 10.0),
									func_208617_a(7.5, 3.0, 11.0, 8.5, 6.0, 12.0), func_208617_a(7.5, 6.0, 8.0, 8.5, 7.0, 12.0),
									func_208617_a(7.5, 5.0, 8.0, 8.5, 6.0, 9.0), func_208617_a(10.0, 3.0, 11.0, 11.0, 4.0, 12.0),
									func_208617_a(5.0, 3.0, 11.0, 6.0, 4.0, 12.0))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case EAST :
					return VoxelShapes
							.func_216384_a(func_208617_a(12.0, 0.0, 4.0, 6.0, 1.0, 12.0),
									func_208617_a(6.0, 0.0, 3.0, 3.0, 3.0, 13.0), func_208617_a(13.0, 0.0, 3.0, 12.0, 3.0, 13.0),
									func_208617_a(12.0, 0.0, 12.0, 6.0, 3.0, 13.0), func_208617_a(12.0, 0.0, 3.0, 6.0, 3.0, 4.0),
									func_208617_a(5.0, 3.0, 7.5, 4.0, 6.0, 8.5), func_208617_a(8.0, 6.0, 7.5, 4.0, 7.0, 8.5),
									func_208617_a(8.0, 5.0, 7.5, 7.0, 6.0, 8.5), func_208617_a(5.0, 3.0, 10.0, 4.0, 4.0, 11.0),
									func_208617_a(5.0, 3.0, 5.0, 4.0, 4.0, 6.0))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case WEST :
					return VoxelShapes
							.func_216384_a(func_208617_a(4.0, 0.0, 12.0, 10.0, 1.0, 4.0),
									func_208617_a(10.0, 0.0, 13.0, 13.0, 3.0, 3.0), func_208617_a(3.0, 0.0, 13.0, 4.0, 3.0, 3.0),
									func_208617_a(4.0, 0.0, 4.0, 10.0, 3.0, 3.0), func_208617_a(4.0, 0.0, 13.0, 10.0, 3.0, 12.0),
									func_208617_a(11.0, 3.0, 8.5, 12.0, 6.0, 7.5), func_208617_a(8.0, 6.0, 8.5, 12.0, 7.0, 7.5),
									func_208617_a(8.0, 5.0, 8.5, 9.0, 6.0, 7.5), func_208617_a(11.0, 3.0, 6.0, 12.0, 4.0, 5.0),
									func_208617_a(11.0, 3.0, 11.0, 12.0, 4.0, 10.0))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				// SOUTH has no case of its own and lands here, since FACING only holds horizontal
				// values.
				default :
					return VoxelShapes
							.func_216384_a(func_208617_a(12.0, 0.0, 12.0, 4.0, 1.0, 6.0),
									func_208617_a(13.0, 0.0, 6.0, 3.0, 3.0, 3.0), func_208617_a(13.0, 0.0, 13.0, 3.0, 3.0, 12.0),
									func_208617_a(4.0, 0.0, 12.0, 3.0, 3.0, 6.0), func_208617_a(13.0, 0.0, 12.0, 12.0, 3.0, 6.0),
									func_208617_a(8.5, 3.0, 5.0, 7.5, 6.0, 4.0), func_208617_a(8.5, 6.0, 8.0, 7.5, 7.0, 4.0),
									func_208617_a(8.5, 5.0, 8.0, 7.5, 6.0, 7.0), func_208617_a(6.0, 3.0, 5.0, 5.0, 4.0, 4.0),
									func_208617_a(11.0, 3.0, 5.0, 10.0, 4.0, 4.0))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Registers both properties, so the block has 4 facings times 2 flags, eight states in
			// all.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// Reads the fluid already at the target position before the block replaces it.
			FluidState ifluidstate = context.func_195991_k().func_204610_c(context.func_195995_a());
			// True only for a water source; flowing water and other fluids leave the block dry.
			boolean flag = ifluidstate.func_206886_c() == Fluids.field_204546_a;
			// FACING is the opposite of the player's horizontal look, so the front turns toward
			// the player. For example, looking north gives SOUTH, which takes the default outline.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Turns FACING by the rotation, for example clockwise 90 takes NORTH to EAST, and
			// keeps WATERLOGGED.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// The mirror becomes a rotation of FACING and is applied through the rotate method
			// above. A left-right mirror turns NORTH into SOUTH and leaves EAST and WEST
			// unchanged.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@SuppressWarnings("deprecation")
		@Override
		public FluidState func_204507_t(BlockState state) {
			// Waterlogged states report still, non-falling source water; dry states get the
			// parent's result.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
			// On each neighbour change, a waterlogged block queues a water tick at its own
			// position after water's tick delay, so the water inside can spread into the changed
			// space.
			if (state.func_177229_b(WATERLOGGED)) {
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			// FACING and WATERLOGGED are not touched here; the rest is left to the parent logic.
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Drops from the block's loot table take precedence.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// An empty loot result still yields exactly one copy of this block.
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
