/*
 * Defines a decorative block that faces one of four horizontal directions and can hold water,
 * registers it with a matching item, and forwards placement and player removal to external
 * procedures. initElements queues suppliers that run later. The item supplier and clientLoad both
 * read the injected block field, so they only work after the block is registered. FACING and
 * WATERLOGGED drive the shape, placement, rotation, fluid and update overrides. Break and place
 * events pass the world and integer coordinates to a procedure through a string-keyed map.
 */
package lorsafen.block;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
public class Toilet16Block extends OtakuWorldModElements.ModElement {
	/**
	 * Forge fills this field by registry name after registration, so reading it earlier yields
	 * null.
	 */
	@ObjectHolder("otaku_world:toilet_16")
	public static final Block block = null;

	public Toilet16Block(OtakuWorldModElements instance) {
		super(instance, 421);
	}

	@Override
	public void initElements() {
		// The block is built lazily so the registry controls when construction happens.
		elements.blocks.add(() -> new CustomBlock());
		// The item takes the block's registry name, so both share one id. This relies on the block
		// field already being injected when the supplier runs.
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void clientLoad(FMLClientSetupEvent event) {
		// Runs only on the client. It uses the injected block, so it needs block registration to
		// have finished.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			// The two floats 1 and 3 set the strength values. The lambdas return constants (0 and
			// false) for every state and position, so these settings never vary by state.
			super(

					AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(1f, 3f).func_235838_a_(s -> 0)
							.harvestLevel(0).harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_()
							.func_235828_a_((bs, br, bp) -> false));
			// The default state faces north and is dry, and func_196258_a replaces both on
			// placement. Both properties must be registered in func_206840_a or this call fails.
			this.func_180632_j(
					this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("toilet_16");
		}
		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			// Returns true for every state, fluid and position.
			return true;
		}
	    @Override
	    public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
	    	// True only when the state's fluid is empty, which through func_204507_t means exactly
	    	// when WATERLOGGED is false.
	    	return state.func_204520_s().func_206888_e();
	    }

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			// Returns 0 for every state and position.
			return 0;
		}

		@Override
	    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// The shape is translated by this state-derived offset, so the outline moves with any
			// offset the state reports.
			Vector3d vec = state.func_191059_e(world, pos);
			// Each facing joins nine boxes in 0 to 16 pixel units. The EAST, WEST and default
			// cases are NORTH turned about the vertical axis. For EAST, x becomes 16 minus z and z
			// becomes x, so NORTH's (4,0,5)-(12,5,13) becomes (11,0,4)-(3,5,12). SOUTH and any
			// other value fall to default. Some boxes reach 17 or -1, just outside the block.
			switch (state.func_177229_b(FACING)) {
				case NORTH:
					return VoxelShapes
							.func_216384_a(func_208617_a(4, 0, 5, 12, 5, 13), func_208617_a(2, 5, 0, 4, 9, 10), func_208617_a(12, 5, 0, 14, 9, 10),
									func_208617_a(4, 5, 0, 12, 9, 2), func_208617_a(4, 5, 2, 12, 7, 10), func_208617_a(1, 5, 10, 15, 14, 16),
									func_208617_a(0, 14, 10, 16, 16, 17), func_208617_a(3, 9, 9, 13, 19, 10), func_208617_a(0, 12, 9, 2, 13, 10))
									.func_197751_a(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
				case EAST:
					return VoxelShapes
							.func_216384_a(func_208617_a(11, 0, 4, 3, 5, 12), func_208617_a(16, 5, 2, 6, 9, 4), func_208617_a(16, 5, 12, 6, 9, 14),
									func_208617_a(16, 5, 4, 14, 9, 12), func_208617_a(14, 5, 4, 6, 7, 12), func_208617_a(6, 5, 1, 0, 14, 15),
									func_208617_a(6, 14, 0, -1, 16, 16), func_208617_a(7, 9, 3, 6, 19, 13), func_208617_a(7, 12, 0, 6, 13, 2))
									.func_197751_a(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
				case WEST:
					return VoxelShapes
							.func_216384_a(func_208617_a(5, 0, 12, 13, 5, 4), func_208617_a(0, 5, 14, 10, 9, 12), func_208617_a(0, 5, 4, 10, 9, 2),
									func_208617_a(0, 5, 12, 2, 9, 4), func_208617_a(2, 5, 12, 10, 7, 4), func_208617_a(10, 5, 15, 16, 14, 1),
									func_208617_a(10, 14, 16, 17, 16, 0), func_208617_a(9, 9, 13, 10, 19, 3), func_208617_a(9, 12, 16, 10, 13, 14))
									.func_197751_a(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
				default:
					return VoxelShapes
							.func_216384_a(func_208617_a(12, 0, 11, 4, 5, 3), func_208617_a(14, 5, 16, 12, 9, 6), func_208617_a(4, 5, 16, 2, 9, 6),
									func_208617_a(12, 5, 16, 4, 9, 14), func_208617_a(12, 5, 14, 4, 7, 6), func_208617_a(15, 5, 6, 1, 14, 0),
									func_208617_a(16, 14, 6, 0, 16, -1), func_208617_a(13, 9, 7, 3, 19, 6), func_208617_a(16, 12, 7, 14, 13, 6))
									.func_197751_a(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
			}
		}
		@Override
	    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Both properties must be listed here for the state container to accept them in the
			// constructor and in placement.
			builder.func_206894_a(new Property[] { FACING, WATERLOGGED });
		}
		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// The flag is true only when the target position holds exactly the fluid constant that
			// func_204507_t reports when waterlogged. Any other fluid leaves the block dry.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// The facing is set to the opposite of the direction the context reports, not the
			// direction itself.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// The rotation maps the stored facing to a new one, and WATERLOGGED is kept.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// The mirror is converted to a rotation of the current facing, which the state then
			// applies.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged state reports that water fluid, built with a false argument. A dry
			// state defers to the superclass.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
				BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// On every neighbor update while waterlogged, a fluid tick is scheduled here with
				// the fluid's own delay, so the held water keeps reacting to nearby changes.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Whatever the loot table yields is returned unchanged. Only an empty result falls
			// back to a single item of this block.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}

		
	@Override
    public boolean removedByPlayer(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity, boolean willHarvest, FluidState fluid) {
		 // The superclass removes the block first. The procedure then runs whatever retval is, and
		 // retval is returned unchanged.
		 boolean retval = super.removedByPlayer(blockstate,world,pos,entity,willHarvest,fluid);
		int x = pos.func_177958_n();
		int y = pos.func_177956_o();
		int z = pos.func_177952_p();
		{
			// The procedure looks up these exact keys, so renaming a key or changing its value
			// type breaks it.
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
		// The superclass placement logic runs before the procedure, which receives the same world
		// and integer position keys as the removal path.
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
