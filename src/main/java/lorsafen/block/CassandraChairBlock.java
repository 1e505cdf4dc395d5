/*
 * Registers a chair block and its item with the mod's element lists, and defines a block whose
 * state holds a horizontal FACING and a WATERLOGGED flag. On placement, FACING comes from the
 * placing context and the flag from the fluid already at that spot; rotation and mirroring then
 * change only FACING. The outline is a union of boxes laid out for NORTH and rewritten by hand for
 * each other facing. When a player breaks the block or an entity places it, world and x, y, z are
 * passed to procedure classes through a string-keyed map.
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
import lorsafen.procedures.WoodenChairAlSerColocadoEnElMundoProcedure;

@OtakuWorldModElements.ModElement.Tag
public class CassandraChairBlock extends OtakuWorldModElements.ModElement {
	/**
	 * Starts null and is filled by the registry for the id otaku_world:cassandra_chair, so any
	 * code that reads it must run after block registration.
	 */
	@ObjectHolder("otaku_world:cassandra_chair")
	public static final Block block = null;
	public CassandraChairBlock(OtakuWorldModElements instance) {
		super(instance, 666);
	}

	@Override
	public void initElements() {
		// Both entries are suppliers, so neither the block nor the item exists until the element
		// lists are drained.
		elements.blocks.add(() -> new CustomBlock());
		// The lambda reads block only when called; if it ran before the holder was filled, block
		// would be null and getRegistryName would throw. The item reuses the block's registry name
		// and is placed in ObjectsItemGroup.tab.
		elements.items.add(
				() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Runs on the client only and gives the block the render layer from
		// RenderType.func_228643_e_(), a different factory from the one the gargoyles block uses.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	/**
	 * Block with two state properties, FACING and WATERLOGGED, both declared in func_206840_a;
	 * every state method below reads or writes only these two.
	 */
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			// Stone material and sound, the strength pair 3 and 6, a light function returning 0
			// for every state, pickaxe at harvest level 0, and a predicate that is false for every
			// state, reader and position.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(3f, 6f).func_235838_a_(s -> 0)
					.harvestLevel(0).harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// The default state faces NORTH and is dry; the placement method overrides both
			// values.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("cassandra_chair");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			// True for any world, position and fluid state.
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// True exactly when the state's fluid state is empty, so a waterlogged chair answers
			// false, because func_204507_t returns a fluid for it.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			// Constant 0 for every state and position.
			return 0;
		}

		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// The offset depends on state and position and shifts the whole union at once, so all
			// boxes always move together.
			Vector3d offset = state.func_191059_e(world, pos);
			// Only FACING selects the shape; WATERLOGGED has no effect. NORTH is the base layout.
			// EAST maps x to 16 minus z and z to x, so the NORTH leg (0,0,0,2,12,14) becomes
			// (16,0,0,2,12,2). WEST maps x to z and z to 16 minus x. Default maps x and z each to
			// 16 minus itself.
			switch (state.func_177229_b(FACING)){
				case NORTH:
					// Eleven boxes: two side legs, a seat slab, a back rising to 24 and a top
					// strip to 26, plus three boxes on each side spanning x from -8 to 24, beyond
					// the 0 to 16 span.
					return VoxelShapes.func_216384_a(func_208617_a(0, 0, 0, 2, 12, 14), func_208617_a(14, 0, 0, 16, 12, 14), func_208617_a(2, 0, 0, 14, 7, 14), func_208617_a(0, 0, 14, 16, 24, 16), func_208617_a(2, 24, 14, 14, 26, 16), func_208617_a(-4, 19, 14, 0, 21, 16), func_208617_a(-8, 23, 14, -4, 25, 16), func_208617_a(-4, 21, 14, -2, 25, 16), func_208617_a(16, 19, 14, 20, 21, 16), func_208617_a(20, 23, 14, 24, 25, 16), func_208617_a(18, 21, 14, 20, 25, 16)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case EAST:
					return VoxelShapes.func_216384_a(func_208617_a(16, 0, 0, 2, 12, 2), func_208617_a(16, 0, 14, 2, 12, 16), func_208617_a(16, 0, 2, 2, 7, 14), func_208617_a(2, 0, 0, 0, 24, 16), func_208617_a(2, 24, 2, 0, 26, 14), func_208617_a(2, 19, -4, 0, 21, 0), func_208617_a(2, 23, -8, 0, 25, -4), func_208617_a(2, 21, -4, 0, 25, -2), func_208617_a(2, 19, 16, 0, 21, 20), func_208617_a(2, 23, 20, 0, 25, 24), func_208617_a(2, 21, 18, 0, 25, 20)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case WEST:
					return VoxelShapes.func_216384_a(func_208617_a(0, 0, 16, 14, 12, 14), func_208617_a(0, 0, 2, 14, 12, 0), func_208617_a(0, 0, 14, 14, 7, 2), func_208617_a(14, 0, 16, 16, 24, 0), func_208617_a(14, 24, 14, 16, 26, 2), func_208617_a(14, 19, 20, 16, 21, 16), func_208617_a(14, 23, 24, 16, 25, 20), func_208617_a(14, 21, 20, 16, 25, 18), func_208617_a(14, 19, 0, 16, 21, -4), func_208617_a(14, 23, -4, 16, 25, -8), func_208617_a(14, 21, -2, 16, 25, -4)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				// Handles SOUTH, the remaining horizontal facing; a change to any NORTH box has to
				// be copied into all four cases by hand.
				default:
				return VoxelShapes.func_216384_a(func_208617_a(16, 0, 16, 14, 12, 2), func_208617_a(2, 0, 16, 0, 12, 2), func_208617_a(14, 0, 16, 2, 7, 2), func_208617_a(16, 0, 2, 0, 24, 0), func_208617_a(14, 24, 2, 2, 26, 0), func_208617_a(20, 19, 2, 16, 21, 0), func_208617_a(24, 23, 2, 20, 25, 0), func_208617_a(20, 21, 2, 18, 25, 0), func_208617_a(0, 19, 2, -4, 21, 0), func_208617_a(-4, 23, 2, -8, 25, 0), func_208617_a(-2, 21, 2, -4, 25, 0)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Both properties must be registered here, because the constructor and the placement
			// method set values for each of them.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// The flag is true only when the fluid at the context's position is exactly
			// Fluids.field_204546_a; any other fluid, or none, leaves the block dry.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// FACING is the context's direction passed through func_176734_d, so the orientation
			// depends on the placer and is not fixed.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Only FACING changes; WATERLOGGED keeps its value.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// The mirror is turned into the rotation it applies to the current FACING, and that
			// rotation is then applied to the state.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged state reports the fluid state from func_207204_a(false), and a dry one
			// defers to the parent; this keeps the reported fluid in step with the flag set on
			// placement.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// While waterlogged, each call registers the fluid at currentPos on
				// world.func_205219_F_() with a value from func_205569_a(world), and only then
				// hands the update to the parent.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// The parent's drops are returned untouched when non-empty; otherwise one item of this
			// block is returned, so the list is never empty.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}

		@Override
		public boolean removedByPlayer(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity, boolean willHarvest,
				FluidState fluid) {
			// Parent removal runs first and its result is returned unchanged, so the procedure
			// below runs whether or not removal succeeded and cannot change the outcome.
			boolean retval = super.removedByPlayer(blockstate, world, pos, entity, willHarvest, fluid);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			{
				// Procedures read their inputs by key: the world plus the block coordinates as
				// boxed integers.
				java.util.HashMap<String, Object> $_dependencies = new java.util.HashMap<>();
				$_dependencies.put("world", world);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				// Runs the break procedure with these four values.
				WoodenChairAlJugadorDestruirElBloqueProcedure.executeProcedure($_dependencies);
			}
			return retval;
		}
		@Override
		public void func_180633_a(World world, BlockPos pos, BlockState blockstate, LivingEntity entity, ItemStack itemstack) {
			// Parent placement logic runs first; the placement procedure then receives world and
			// coordinates in the same map form used on removal.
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
				WoodenChairAlSerColocadoEnElMundoProcedure.executeProcedure($_dependencies);
			}
		}
	}
}
