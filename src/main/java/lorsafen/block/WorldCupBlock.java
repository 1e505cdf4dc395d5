/*
 * Registers a decorative cup block with its item and defines the block's behaviour. Registration,
 * facing and waterlogging follow the same pattern as the mod's other horizontal blocks: suppliers
 * queued in initElements, FACING set opposite the placer, and water ticks scheduled while
 * waterlogged. Right-clicking the block hands the clicking entity to
 * WorldCupAlPresionarClickDerechoEnElBloqueProcedure and always reports success. Drops fall back
 * to a single cup when the loot table yields nothing.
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
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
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
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.itemgroup.ObjectsItemGroup;
import lorsafen.procedures.WorldCupAlPresionarClickDerechoEnElBloqueProcedure;

@OtakuWorldModElements.ModElement.Tag
public class WorldCupBlock extends OtakuWorldModElements.ModElement {
	/**
	 * Filled in by Forge after the block registers and null before that. This is why the item
	 * supplier below reads it only when it is called.
	 */
	@ObjectHolder("otaku_world:world_cup")
	public static final Block block = null;
	public WorldCupBlock(OtakuWorldModElements instance) {
		super(instance, 38);
	}

	@Override
	public void initElements() {
		// The block supplier has to be registered before the item supplier runs, because the item
		// copies block's registry name.
		elements.blocks.add(() -> new CustomBlock());
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void clientLoad(FMLClientSetupEvent event) {
		// Runs only on the client and uses the mipmapped cutout layer, so transparent texels are
		// dropped even at a distance.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			// Sets hardness 1 and resistance 3, light level 0, a non-solid render, and an opaque
			// check that always answers false. Unlike the chair, no harvest tool is set.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200947_a(SoundType.field_185852_e).func_200948_a(1f, 3f).func_235838_a_(s -> 0)
					.func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// A new cup starts facing NORTH and not waterlogged. Both properties come from the
			// state builder below.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("world_cup");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader worldIn, BlockPos pos) {
			// A waterlogged cup has a non-empty fluid state, so skylight is blocked only in that
			// case.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// Offset for this position, applied to the joined shape so collision lines up with any
			// rendered offset.
			Vector3d offset = state.func_191059_e(world, pos);
			switch (state.func_177229_b(FACING)) {
			case NORTH:
			default:
				// Layers stacked in sixteenth-of-a-block units: a 6x6 base at y 0 to 1 narrows
				// through steps to a 2x2 stem at y 7 to 11, then a 7x7 bowl at y 11 to 18, two
				// pixels above the block top. All the layers are centred on 8, 8.
				return VoxelShapes
						.func_216384_a(func_208617_a(5, 0, 5, 11, 1, 11),
								func_208617_a(5.5, 1, 5.5, 10.5, 2, 10.5), func_208617_a(6, 2, 6, 10, 3, 10),
								func_208617_a(6.5, 3, 6.5, 9.5, 7, 9.5), func_208617_a(7, 7, 7, 9, 11, 9),
								func_208617_a(4.5, 11, 4.5, 11.5, 18, 11.5))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case EAST:
				// The EAST, WEST and SOUTH cases repeat the six layers with x and z bounds swapped
				// in order for that facing.
				return VoxelShapes
						.func_216384_a(func_208617_a(11, 0, 5, 5, 1, 11),
								func_208617_a(10.5, 1, 5.5, 5.5, 2, 10.5), func_208617_a(10, 2, 6, 6, 3, 10),
								func_208617_a(9.5, 3, 6.5, 6.5, 7, 9.5), func_208617_a(9, 7, 7, 7, 11, 9),
								func_208617_a(11.5, 11, 4.5, 4.5, 18, 11.5))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case WEST:
				return VoxelShapes
						.func_216384_a(func_208617_a(5, 0, 11, 11, 1, 5),
								func_208617_a(5.5, 1, 10.5, 10.5, 2, 5.5), func_208617_a(6, 2, 10, 10, 3, 6),
								func_208617_a(6.5, 3, 9.5, 9.5, 7, 6.5), func_208617_a(7, 7, 9, 9, 11, 7),
								func_208617_a(4.5, 11, 11.5, 11.5, 18, 4.5))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case SOUTH:
				return VoxelShapes
						.func_216384_a(func_208617_a(11, 0, 11, 5, 1, 5),
								func_208617_a(10.5, 1, 10.5, 5.5, 2, 5.5), func_208617_a(10, 2, 10, 6, 3, 6),
								func_208617_a(9.5, 3, 9.5, 6.5, 7, 6.5), func_208617_a(9, 7, 9, 7, 11, 7),
								func_208617_a(11.5, 11, 11.5, 4.5, 18, 4.5))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// Only still water at the clicked position counts, so placing into flowing water gives
			// a dry cup.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// FACING is the opposite of the player's horizontal facing. For example, a player
			// looking east gives FACING west.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED,
					flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged state reports a still water source. Otherwise the parent fluid state
			// is returned.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false)
					: super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world,
				BlockPos currentPos, BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// While waterlogged, each neighbour update schedules a water tick at the cup's
				// position after water's tick rate, so water can spread into the changed
				// neighbour.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a,
						Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override

		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// A non-empty loot result is returned unchanged. An empty one becomes a single cup.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);

			if (!dropsOriginal.isEmpty())
				return dropsOriginal;

			return Collections.singletonList(new ItemStack(this, 1));

		}

		@Override

		public ActionResultType func_225533_a_(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity,
				Hand hand, BlockRayTraceResult hit) {
			// The parent's result is ignored and the method always returns SUCCESS, so the click
			// counts as handled on both sides.
			super.func_225533_a_(blockstate, world, pos, entity, hand, hit);

			int x = pos.func_177958_n();

			int y = pos.func_177956_o();

			int z = pos.func_177952_p();

			double hitX = hit.func_216347_e().field_72450_a;

			double hitY = hit.func_216347_e().field_72448_b;

			double hitZ = hit.func_216347_e().field_72449_c;

			Direction direction = hit.func_216354_b();

			{
				// Only the clicking entity goes to the procedure, under the key "entity". No world
				// or coordinates are passed.
				Map<String, Object> $_dependencies = new HashMap<>();

				$_dependencies.put("entity", entity);

				WorldCupAlPresionarClickDerechoEnElBloqueProcedure.executeProcedure($_dependencies);

			}

			return ActionResultType.SUCCESS;

		}

	}

}
