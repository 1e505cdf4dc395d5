/*
 * Registers a swing block and its block item with the mod's element lists, and on the client
 * assigns the block a render layer. The nested block class stores a horizontal facing and a
 * waterlogged flag in its state, and derives both from the placement context. Its outline is
 * picked per facing. Placing or breaking it by a player passes the world and the block coordinates
 * to external procedure classes.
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
public class SwingBlock extends OtakuWorldModElements.ModElement {
	/**
	 * Starts as null; Forge's object holder fills it with the registered block named
	 * "otaku_world:swing", so anything reading it before registration sees null.
	 */
	@ObjectHolder("otaku_world:swing")
	public static final Block block = null;
	public SwingBlock(OtakuWorldModElements instance) {
		super(instance, 161);
	}

	@Override
	public void initElements() {
		// A supplier, so a new block is built only when the element list is processed.
		elements.blocks.add(() -> new CustomBlock());
		// The lambda reads the block field only when it runs, and the item takes its registry name
		// from that block, so it must run after the block is registered and the holder is filled.
		elements.items.add(
				() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void clientLoad(FMLClientSetupEvent event) {
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable {
		/**
		 * Reuses the shared horizontal facing property, so rotation and mirroring work on the same
		 * property the placement code sets.
		 */
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(0.3f, 1.5f).func_235838_a_(s -> 0).harvestLevel(0)
					.harvestTool(ToolType.AXE).func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// The starting state uses NORTH for FACING and false for WATERLOGGED; both properties
			// must be declared in the state builder below or these calls cannot find them.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("swing");
		}
	
		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			return true;
		}
	
		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			return state.func_204520_s().func_206888_e();
		}
	
		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}
	
		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// The offset is read once from the state and position, then applied to whichever
			// branch's shape is returned.
			Vector3d offset = state.func_191059_e(world, pos);
			// SOUTH and any value not listed share the first branch. Each branch passes nine
			// six-number entries to one combining call. NORTH mirrors SOUTH across the block: the
			// SOUTH entry (14, 7, 11, 13, 32, 10) becomes (2, 7, 5, 3, 32, 6) under 16 − x and 16
			// − z.
			switch (state.func_177229_b(FACING)) {
			case SOUTH:
			default:
				return VoxelShapes.func_216384_a(func_208617_a(14, 7, 11, 13, 32, 10), func_208617_a(3, 7, 6, 2, 32, 5), func_208617_a(3, 7, 11, 2, 32, 10),
						func_208617_a(14, 7, 6, 13, 32, 5), func_208617_a(12, 4, 11, 4, 5, 5), func_208617_a(13, 5, 11, 12, 6, 5),
						func_208617_a(4, 5, 11, 3, 6, 5), func_208617_a(3, 6, 11, 2, 7, 5), func_208617_a(14, 6, 11, 13, 7, 5)).func_197751_a(offset.field_72450_a,
								offset.field_72448_b, offset.field_72449_c);
			case NORTH:
				return VoxelShapes.func_216384_a(func_208617_a(2, 7, 5, 3, 32, 6), func_208617_a(13, 7, 10, 14, 32, 11), func_208617_a(13, 7, 5, 14, 32, 6),
						func_208617_a(2, 7, 10, 3, 32, 11), func_208617_a(4, 4, 5, 12, 5, 11), func_208617_a(3, 5, 5, 4, 6, 11),
						func_208617_a(12, 5, 5, 13, 6, 11), func_208617_a(13, 6, 5, 14, 7, 11), func_208617_a(2, 6, 5, 3, 7, 11)).func_197751_a(offset.field_72450_a,
								offset.field_72448_b, offset.field_72449_c);
			// WEST and EAST use the same nine entries with the x and z values swapped, so the
			// outline turns with the facing.
			case WEST:
				return VoxelShapes.func_216384_a(func_208617_a(5, 7, 14, 6, 32, 13), func_208617_a(10, 7, 3, 11, 32, 2), func_208617_a(5, 7, 3, 6, 32, 2),
						func_208617_a(10, 7, 14, 11, 32, 13), func_208617_a(5, 4, 12, 11, 5, 4), func_208617_a(5, 5, 13, 11, 6, 12),
						func_208617_a(5, 5, 4, 11, 6, 3), func_208617_a(5, 6, 3, 11, 7, 2), func_208617_a(5, 6, 14, 11, 7, 13)).func_197751_a(offset.field_72450_a,
								offset.field_72448_b, offset.field_72449_c);
			case EAST:
				return VoxelShapes.func_216384_a(func_208617_a(11, 7, 2, 10, 32, 3), func_208617_a(6, 7, 13, 5, 32, 14), func_208617_a(11, 7, 13, 10, 32, 14),
						func_208617_a(6, 7, 2, 5, 32, 3), func_208617_a(11, 4, 4, 5, 5, 12), func_208617_a(11, 5, 3, 5, 6, 4),
						func_208617_a(11, 5, 12, 5, 6, 13), func_208617_a(11, 6, 13, 5, 7, 14), func_208617_a(11, 6, 2, 5, 7, 3)).func_197751_a(offset.field_72450_a,
								offset.field_72448_b, offset.field_72449_c);
			}
		}
	
		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Declares exactly the two properties this block reads and writes; a property missing
			// here could not be set in the constructor or at placement.
			builder.func_206894_a(FACING, WATERLOGGED);
		}
	
		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// flag is true only when the fluid type at the target position equals the fluid
			// constant that the waterlogged checks below also use.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// Builds from the default state, then overwrites FACING from the context direction and
			// WATERLOGGED from flag, so both values come from the placement rather than the
			// defaults.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}
	
		@Override
		@Deprecated
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Rotation only changes FACING; WATERLOGGED stays as it was.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}
	
		@Override
		@Deprecated
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}
	
		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged state reports a state of the fluid constant; a dry one defers to the
			// parent.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}
	
		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
				BlockPos facingPos) {
			// Only waterlogged states make the extra world call for the fluid constant at this
			// position; in every case the parent update then decides the returned state.
			if (state.func_177229_b(WATERLOGGED)) {
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}
	
		@Override
		public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			// Fixed values that ignore state, position and face, so the fire behaviour is the same
			// for every side.
			return 2;
		}
	
		@Override
		public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			return 1;
		}
	
		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Any drops from the parent loot handling are returned unchanged; only an empty result
			// is replaced by one stack of this block.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
		@Override
		public boolean removedByPlayer(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity, boolean willHarvest, FluidState fluid) {
			// The parent removal runs first, and its result is returned unchanged after the
			// procedure, whatever that result is.
			boolean retval = super.removedByPlayer(blockstate, world, pos, entity, willHarvest, fluid);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
				{
					// The procedure gets its inputs by key from this map, under the keys "world",
					// "x", "y" and "z", with the coordinates as boxed integers.
					java.util.HashMap<String, Object> $_dependencies = new java.util.HashMap<>();
					$_dependencies.put("world", world);
					$_dependencies.put("x", x);
					$_dependencies.put("y", y);
					$_dependencies.put("z", z);
					// Runs on every player removal, even when the parent reports that nothing was
					// removed.
					WoodenChairAlJugadorDestruirElBloqueProcedure.executeProcedure($_dependencies);
				}
			return retval;
		}
		@Override
		public void func_180633_a(World world, BlockPos pos, BlockState blockstate, LivingEntity entity, ItemStack itemstack) {
			// The parent placement handling finishes before the procedure sees the world.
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
					// Gets the same four keys as the removal procedure; the entity and the item
					// stack are not passed on.
					WoodenChairAlSerColocadoEnElMundo2Procedure.executeProcedure($_dependencies);
				}
		}
	}

}
