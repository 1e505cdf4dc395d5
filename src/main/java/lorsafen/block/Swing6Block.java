/*
 * Defines a waterloggable block that faces one of four horizontal directions, registered as
 * swing_6 together with its block item, and sets its client render layer. initElements gives the
 * mod element registry suppliers for the block and the item. Forge then fills the static block
 * field from the registry, and both the item supplier and clientLoad read that field. The nested
 * block keeps FACING and WATERLOGGED in its state: placement sets both, rotation and mirroring
 * change FACING, the outline shape is picked by FACING, and WATERLOGGED decides the reported
 * fluid. Breaking by a player and placement by an entity each pass the world and block coordinates
 * to a separate procedure.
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
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItem;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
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
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.itemgroup.ObjectsItemGroup;
import lorsafen.procedures.WoodenChairAlJugadorDestruirElBloqueProcedure;
import lorsafen.procedures.WoodenChairAlSerColocadoEnElMundo2Procedure;

@OtakuWorldModElements.ModElement.Tag
public class Swing6Block extends OtakuWorldModElements.ModElement {
	/**
	 * Forge fills this from the registry entry otaku_world:swing_6, which the constructor's
	 * registry name swing_6 has to match. Until then it is null, so any code that reads it must
	 * run after block registration.
	 */
	@ObjectHolder("otaku_world:swing_6")
	public static final Block block = null;

	public Swing6Block(OtakuWorldModElements instance) {
		super(instance, 166);

	}

	@Override

	public void initElements() {
		// Both entries are suppliers, so the item supplier reads block only when it is called,
		// after the block created here has been registered and injected.
		elements.blocks.add(() -> new CustomBlock());
		elements.items.add(
				() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));

	}

	@Override
	@OnlyIn(Dist.CLIENT)

	public void clientLoad(FMLClientSetupEvent event) {
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(0.3F, 1.5F)

					.func_235838_a_(s -> 0).harvestLevel(0).harvestTool(ToolType.AXE).func_235861_h_().func_226896_b_()
					.func_235828_a_((bs, br, bp) -> false));
			// The default state faces NORTH and is not waterlogged. Both properties exist on the
			// state only because func_206840_a declares them.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("swing_6");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			return true;
		}

		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		/**
		 * Joins nine boxes chosen by FACING, then shifts the union by the offset vector the state
		 * gives for this position. The other facings reuse the NORTH boxes turned around the
		 * block: the NORTH post 2,7,5 to 3,32,6 becomes 11,7,2 to 10,32,3 for EAST, where x is 16
		 * minus the NORTH z and z is the NORTH x. Four posts reach 32 on the second axis, well
		 * above the other boxes' tops of 5 to 7. The default branch covers SOUTH.
		 */
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			Vector3d offset = state.func_191059_e(world, pos);
			switch (state.func_177229_b(FACING)) {
				case NORTH :
					return VoxelShapes.func_216384_a(func_208617_a(2, 7, 5, 3, 32, 6), func_208617_a(13, 7, 10, 14, 32, 11),
							func_208617_a(13, 7, 5, 14, 32, 6), func_208617_a(2, 7, 10, 3, 32, 11), func_208617_a(4, 4, 5, 12, 5, 11),
							func_208617_a(3, 5, 5, 4, 6, 11), func_208617_a(12, 5, 5, 13, 6, 11), func_208617_a(13, 6, 5, 14, 7, 11),
							func_208617_a(2, 6, 5, 3, 7, 11)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case EAST :
					return VoxelShapes.func_216384_a(func_208617_a(11, 7, 2, 10, 32, 3), func_208617_a(6, 7, 13, 5, 32, 14),
							func_208617_a(11, 7, 13, 10, 32, 14), func_208617_a(6, 7, 2, 5, 32, 3), func_208617_a(11, 4, 4, 5, 5, 12),
							func_208617_a(11, 5, 3, 5, 6, 4), func_208617_a(11, 5, 12, 5, 6, 13), func_208617_a(11, 6, 13, 5, 7, 14),
							func_208617_a(11, 6, 2, 5, 7, 3)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case WEST :
					return VoxelShapes.func_216384_a(func_208617_a(5, 7, 14, 6, 32, 13), func_208617_a(10, 7, 3, 11, 32, 2),
							func_208617_a(5, 7, 3, 6, 32, 2), func_208617_a(10, 7, 14, 11, 32, 13), func_208617_a(5, 4, 12, 11, 5, 4),
							func_208617_a(5, 5, 13, 11, 6, 12), func_208617_a(5, 5, 4, 11, 6, 3), func_208617_a(5, 6, 3, 11, 7, 2),
							func_208617_a(5, 6, 14, 11, 7, 13)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case SOUTH :
				default :
					return VoxelShapes.func_216384_a(func_208617_a(14, 7, 11, 13, 32, 10), func_208617_a(3, 7, 6, 2, 32, 5),
							func_208617_a(3, 7, 11, 2, 32, 10), func_208617_a(14, 7, 6, 13, 32, 5), func_208617_a(12, 4, 11, 4, 5, 5),
							func_208617_a(13, 5, 11, 12, 6, 5), func_208617_a(4, 5, 11, 3, 6, 5), func_208617_a(3, 6, 11, 2, 7, 5),
							func_208617_a(14, 6, 11, 13, 7, 5)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Declares the two properties every state carries. The other methods read FACING and
			// WATERLOGGED from states built here.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// flag is true only when the fluid at the clicked position is Fluids.field_204546_a,
			// so placing the block into that fluid starts it waterlogged. FACING is the context's
			// func_195992_f direction passed through func_176734_d.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// Only FACING changes. WATERLOGGED carries over as it was, as it also does in
			// rotation.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged state reports the state that Fluids.field_204546_a builds from false.
			// Otherwise it reports the parent's fluid state.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
				BlockPos facingPos) {
			// While the block is waterlogged, each neighbor change passes this position, the fluid
			// and the fluid's func_205569_a value for the world to the world's func_205219_F_, and
			// only then returns the parent result.
			if (state.func_177229_b(WATERLOGGED)) {
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			// Flammability 2 and fire spread speed 1 apply on every face and in every state.
			return 2;
		}

		@Override
		public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			return 1;
		}
		@Override
		public List<ItemStack> func_220076_a(BlockState state, net.minecraft.loot.LootContext.Builder builder) {
			// Keeps any drops the loot context produced. Only when that list is empty does it fall
			// back to a single item of this block, so breaking the block with no loot entry still
			// yields exactly one.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
		@Override
		public boolean removedByPlayer(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity, boolean willHarvest,
				FluidState fluid) {
			// The parent removal runs first and its result is returned unchanged. The procedure
			// runs whether or not the removal succeeded, and gets the world and the x, y and z
			// ints under those keys.
			boolean retval = super.removedByPlayer(blockstate, world, pos, entity, willHarvest, fluid);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			{
				java.util.HashMap<String, Object> $_dependencies = new java.util.HashMap<>();
				$_dependencies.put("world", world);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				WoodenChairAlJugadorDestruirElBloqueProcedure.executeProcedure($_dependencies);
			}
			return retval;
		}
		@Override
		public void func_180633_a(World world, BlockPos pos, BlockState blockstate, LivingEntity entity, ItemStack itemstack) {
			// The parent placement logic runs first. The map then has the same four keys that
			// removedByPlayer uses.
			super.func_180633_a(world, pos, blockstate, entity, itemstack);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			{
				java.util.HashMap<String, Object> $_dependencies = new java.util.HashMap<>();
				$_dependencies.put("world", world);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				WoodenChairAlSerColocadoEnElMundo2Procedure.executeProcedure($_dependencies);
			}
		}
	}

}
