/*
 * Defines a waterloggable, horizontally rotatable toilet block registered as "toilet_14", together
 * with its inventory item and a client render layer. initElements queues a supplier for the block
 * and one for its item, and the item supplier reads the static block field that ObjectHolder
 * fills. CustomBlock keeps two state properties, FACING and WATERLOGGED. Its shape, placement,
 * rotation, mirror and fluid methods all read or set these properties. Placing or breaking the
 * block by an entity hands the world and block coordinates to two shared procedures.
 */
package lorsafen.block;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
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
import net.minecraft.state.Property;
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
public class Toilet14Block extends OtakuWorldModElements.ModElement {
	/**
	 * Declared null and final, but Forge's ObjectHolder injects the registered block here; until
	 * that happens, any code reading it sees null.
	 */
	@ObjectHolder("otaku_world:toilet_14")
	public static final Block block = null;
	public Toilet14Block(OtakuWorldModElements instance) {
		super(instance, 419);
	}

	@Override
	public void initElements() {
		// The block supplier comes first because the item supplier below reads the static block
		// field, which only holds a value once the block registered as toilet_14 has been
		// injected; if it runs earlier, block is null.
		elements.blocks.add(() -> new CustomBlock());
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void clientLoad(FMLClientSetupEvent event) {
		// Gives the block a non-default client render layer; the shape is not a full cube.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable {
		/**
		 * Only the four horizontal directions are valid, so the shape switch below needs just
		 * three cases and a default.
		 */
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;

		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

		public CustomBlock() {
			super(Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_235838_a_(s -> 0).func_200948_a(1f, 3f).harvestLevel(0)
					.harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// Default state faces NORTH and is dry; this only works because FACING and WATERLOGGED
			// are registered in the state builder below.
			this.func_180632_j(((this.field_176227_L.func_177621_b()).func_206870_a(FACING, Direction.NORTH)).func_206870_a(WATERLOGGED, false));
			this.setRegistryName("toilet_14");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			// Returns true for every state and fluid, so a neighbouring fluid's overlay is drawn
			// against this block.
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// True only when this state's fluid state reports empty, i.e. when the fluid method
			// below falls back to the superclass because WATERLOGGED is false.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

				@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos,
				ISelectionContext context) {
			// The per-position offset from the state shifts the combined shape of each case before
			// it is returned.
			Vector3d offset = state.func_191059_e(world, pos);
			switch (state.func_177229_b(FACING)) {
			// Boxes are in sixteenths of a block, and some reach past it: one spans z 10 to 17,
			// another rises to y 19.
			case NORTH:
				return VoxelShapes.func_216384_a(
						func_208617_a(4.0D, 0D, 5.0D, 12.0D, 5.0D, 13.0D),
						func_208617_a(2.0D, 5.0D, 0.0D, 4.0D, 9.0D, 10.0D),
						func_208617_a(12.0D, 5.0D, 0.0D, 14.0D, 9.0D, 10.0D),
						func_208617_a(4.0D, 5.0D, 0.0D, 12.0D, 9.0D, 2.0D),
						func_208617_a(4.0D, 5.0D, 2.0D, 12.0D, 7.0D, 10.0D),
						func_208617_a(1.0D, 5.0D, 10.0D, 15.0D, 14.0D, 16.0D),
						func_208617_a(0.0D, 14.0D, 10.0D, 16.0D, 16.0D, 17.0D),
						func_208617_a(3.0D, 9.0D, 9.0D, 13.0D, 19.0D, 10.0D),
						func_208617_a(0.0D, 12.0D, 9.0D, 2.0D, 13.0D, 10.0D)
				).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// Each NORTH box is turned with x becoming 16 minus z and z becoming x; e.g. NORTH
			// (4,0,5)-(12,5,13) becomes (11,0,4)-(3,5,12).
			case EAST:
				return VoxelShapes.func_216384_a(
						func_208617_a(11.0D, 0D, 4.0D, 3.0D, 5.0D, 12.0D),
						func_208617_a(16.0D, 5.0D, 2.0D, 6.0D, 9.0D, 4.0D),
						func_208617_a(16.0D, 5.0D, 12.0D, 6.0D, 9.0D, 14.0D),
						func_208617_a(16.0D, 5.0D, 4.0D, 14.0D, 9.0D, 12.0D),
						func_208617_a(14.0D, 5.0D, 4.0D,  6.0D, 7.0D, 12.0D),
						func_208617_a(6.0D, 5.0D, 1.0D, 0.0D, 14.0D, 15.0D),
						func_208617_a(6.0D, 14.0D, 0.0D, -1.0D, 16.0D, 16.0D),
						func_208617_a(7.0D, 9.0D, 3.0D, 6.0D, 19.0D, 13.0D),
						func_208617_a(7.0D, 12.0D, 0.0D, 6.0D, 13.0D, 2.0D)
				).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// Each NORTH box is turned with x becoming z and z becoming 16 minus x; e.g.
			// (4,0,5)-(12,5,13) becomes (5,0,12)-(13,5,4).
			case WEST:
				return VoxelShapes.func_216384_a(
						func_208617_a(5.0D, 0D, 12.0D, 13.0D, 5.0D, 4.0D),
						func_208617_a(0.0D, 5.0D, 14.0D, 10.0D, 9.0D, 12.0D),
						func_208617_a(0.0D, 5.0D, 4.0D, 10.0D, 9.0D, 2.0D),
						func_208617_a(0.0D, 5.0D, 12.0D, 2.0D, 9.0D, 4.0D),
						func_208617_a(2.0D, 5.0D, 12.0D, 10.0D, 7.0D, 4.0D),
						func_208617_a(10.0D, 5.0D, 15.0D, 16.0D, 14.0D, 1.0D),
						func_208617_a(10.0D, 14.0D, 16.0D, 17.0D, 16.0D, 0.0D),
						func_208617_a(9.0D, 9.0D, 13.0D, 10.0D, 19.0D, 3.0D),
						func_208617_a(9.0D, 12.0D, 16.0D, 10.0D, 13.0D, 14.0D)
				).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// Reached only by SOUTH. Each NORTH box is mirrored on both axes, x to 16 minus x and
			// z to 16 minus z; e.g. (4,0,5)-(12,5,13) becomes (12,0,11)-(4,5,3).
			default:
				return VoxelShapes.func_216384_a(
						func_208617_a(12.0D, 0D, 11.0D, 4.0D, 5.0D, 3.0D),
						func_208617_a(14.0D, 5.0D, 16.0D, 12.0D, 9.0D, 6.0D),
						func_208617_a(4.0D, 5.0D, 16.0D, 2.0D, 9.0D, 6.0D),
						func_208617_a(12.0D, 5.0D, 16.0D, 4.0D, 9.0D, 14.0D),
						func_208617_a(12.0D, 5.0D, 14.0D, 4.0D,  7.0D, 6.0D),
						func_208617_a(15.0D, 5.0D, 6.0D, 1.0D, 14.0D, 0.0D),
						func_208617_a(16.0D, 14.0D, 6.0D, 0.0D, 16.0D, -1.0D),
						func_208617_a(13.0D, 9.0D, 7.0D, 3.0D, 19.0D, 6.0D),
						func_208617_a(16.0D, 12.0D, 7.0D, 14.0D, 13.0D, 6.0D)
				).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Both properties must be listed here; otherwise setting them in the constructor or at
			// placement fails.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// The block starts waterlogged only if the fluid already at the target position equals
			// Fluids.field_204546_a, the same fluid the fluid method below returns.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// Facing is taken from the placement context's direction after func_176734_d is
			// applied, not from a fixed default.
			return (this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d())).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Rotation only remaps FACING; WATERLOGGED is kept.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// The mirror is turned into a rotation for the current facing, and that rotation is
			// then applied to the whole state.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// The false argument selects the non-falling form of the fluid while waterlogged.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// While waterlogged, every neighbour update schedules a fluid tick at the fluid's
				// own tick rate, so the held water keeps spreading.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}
		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// If the loot table yields anything, it is returned unchanged; only an empty result is
			// replaced by one block item.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}

		@Override
		public boolean removedByPlayer(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity, boolean willHarvest, FluidState fluid) {
			// The superclass runs first, and its result is returned as is; the procedure below
			// runs whether or not removal succeeded.
			boolean retval = super.removedByPlayer(blockstate, world, pos, entity, willHarvest, fluid);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			{
				// The procedure gets its inputs from this map under the keys world, x, y and z, as
				// plain ints and the world object.
				Map<String, Object> $_dependencies = new HashMap<>();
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
				// The superclass placement logic runs before the placement procedure, which gets
				// the same four keys as the removal path.
				super.func_180633_a(world, pos, blockstate, entity, itemstack);	
				int x = pos.func_177958_n();
				int y = pos.func_177956_o();
				int z = pos.func_177952_p();				
				{
					Map<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("world", world);
					$_dependencies.put("x", x);
					$_dependencies.put("y", y);
					$_dependencies.put("z", z);
					WoodenChairAlSerColocadoEnElMundoProcedure.executeProcedure($_dependencies);
				}
		}
	}

}
