/*
 * Defines a water-loggable, direction-facing bed block and its matching item, and registers both
 * through the mod's element system. The block's shape reaches beyond its own cell and is rotated
 * by hand for each horizontal facing. Once placed, the block schedules itself to tick on the very
 * next game tick and reschedules on every tick, so BedTickProcedure runs each tick for as long as
 * the block exists. Right-clicking it passes the world, the coordinates and the player to
 * BedClickDerechoProcedure and always reports success.
 */
package lorsafen.block;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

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
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.itemgroup.ObjectsItemGroup;
import lorsafen.procedures.BedClickDerechoProcedure;
import lorsafen.procedures.BedTickProcedure;

@OtakuWorldModElements.ModElement.Tag
public class NamekBed15Block extends OtakuWorldModElements.ModElement {

    /**
     * Starts out null and is filled by Forge with the block registered under this name, so it can
     * only be read once block registration has run.
     */
    @ObjectHolder("otaku_world:namek_bed_15")

    public static final Block block = null;

    public NamekBed15Block(OtakuWorldModElements instance) {

        // Hands the shared element registry and this element's fixed number to the base class,
        // which stores them for registration.
        super(instance, 647);

    }

    @Override

    public void initElements() {

        // Block and item are added as suppliers, so nothing is built until the registry asks for
        // it.
        elements.blocks.add(() -> new CustomBlock());

        // The lambda reads the injected block field only when the supplier is invoked, which must
        // come after the block is registered. The item then shares the block's registry name.
        elements.items.add(
                () -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));

    }

    /**
     * Restricted to the client because render layers exist only there. A dedicated server never
     * loads this method.
     */
    @OnlyIn(Dist.CLIENT)

    @Override

    public void clientLoad(FMLClientSetupEvent event) {

        RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());

    }

    /**
     * Implements IWaterLoggable, so the WATERLOGGED property controls whether the position also
     * holds a water source.
     */
    public static class CustomBlock extends Block implements IWaterLoggable {

        public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;

        public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

        public CustomBlock() {

            // Hardness 1 and resistance 4, no light emitted, and a pickaxe of any level is needed.
            // The block is marked non-solid and non-opaque, so neighbouring faces keep rendering
            // and light is not blocked.
            super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200947_a(SoundType.field_185852_e).func_200948_a(1f, 4f)

                    .func_235838_a_(s -> 0).harvestLevel(0).harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_()
                    .func_235828_a_((bs, br, bp) -> false));

            // Both properties are already known here, because the base constructor has run the
            // state builder below. New states therefore default to facing north and dry.
            this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));

            setRegistryName("namek_bed_15");

        }

        @Override

        public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {

            // Returning true makes the client draw water surfaces against this block's faces when
            // water is next to it.
            return true;

        }

        // Lets skylight through unless the block is holding a fluid
        @Override

        public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {

            return state.func_204520_s().func_206888_e();

        }

        @Override

        public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {

            // Opacity 0, so light passes through without being dimmed.
            return 0;

        }

        @Override

        public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {

            // Any position-based offset the block state defines is applied to whichever shape is
            // chosen below.
            Vector3d offsetVector = state.func_191059_e(world, pos);

            // Each case joins many boxes given in sixteenths of a block. The shape extends up to a
            // full block past the cell on two sides, covering the bed's second half, so that area
            // can be hit and collides even though it holds no block of its own.
            switch (state.func_177229_b(FACING)) {

            case NORTH:

                return VoxelShapes.func_216384_a(func_208617_a(1, 0, -8, 15, 4, 12),
                        new VoxelShape[] { func_208617_a(3, 10, 12, 13, 12, 13), func_208617_a(2, 7, 12, 14, 10, 15),
                                func_208617_a(1, 0, 12, 15, 7, 16), func_208617_a(3, 10, -9, 13, 12, -8),
                                func_208617_a(2, 7, -11, 14, 10, -8), func_208617_a(1, 0, -12, 15, 7, -8),
                                func_208617_a(6.5, 7.5, -12, 9.5, 10.5, -9), func_208617_a(7, 8, -15, 9, 10, -12),
                                func_208617_a(7, 0, -16, 9, 8, -14), func_208617_a(1, 4, 3, 2, 5, 12),
                                func_208617_a(14, 4, 3, 15, 5, 12), func_208617_a(14, 4, -3, 15, 6, 3),
                                func_208617_a(1, 4, -3, 2, 6, 3), func_208617_a(1, 4, -8, 2, 7, -3),
                                func_208617_a(14, 4, -8, 15, 7, -3) }).func_197751_a(offsetVector.field_72450_a, offsetVector.field_72448_b, offsetVector.field_72449_c);

            // This is the north layout turned a quarter turn: east x = 16 - north z, and east z =
            // north x. For example, the north base z -8..12 and x 1..15 becomes x 24..4 and z
            // 1..15 here.
            case EAST:

                return VoxelShapes.func_216384_a(func_208617_a(24, 0, 1, 4, 4, 15),
                        new VoxelShape[] { func_208617_a(4, 10, 3, 3, 12, 13), func_208617_a(4, 7, 2, 1, 10, 14),
                                func_208617_a(4, 0, 1, 0, 7, 15), func_208617_a(25, 10, 3, 24, 12, 13),
                                func_208617_a(27, 7, 2, 24, 10, 14), func_208617_a(28, 0, 1, 24, 7, 15),
                                func_208617_a(28, 7.5, 6.5, 25, 10.5, 9.5), func_208617_a(31, 8, 7, 28, 10, 9),
                                func_208617_a(32, 0, 7, 30, 8, 9), func_208617_a(13, 4, 1, 4, 5, 2),
                                func_208617_a(13, 4, 14, 4, 5, 15), func_208617_a(19, 4, 14, 13, 6, 15),
                                func_208617_a(19, 4, 1, 13, 6, 2), func_208617_a(24, 4, 1, 19, 7, 2),
                                func_208617_a(24, 4, 14, 19, 7, 15) }).func_197751_a(offsetVector.field_72450_a, offsetVector.field_72448_b, offsetVector.field_72449_c);

            // West uses x = north z and z = 16 - north x. So the north base becomes x -8..12 and z
            // 15..1.
            case WEST:

                return VoxelShapes.func_216384_a(func_208617_a(-8, 0, 15, 12, 4, 1),
                        new VoxelShape[] { func_208617_a(12, 10, 13, 13, 12, 3), func_208617_a(12, 7, 14, 15, 10, 2),
                                func_208617_a(12, 0, 15, 16, 7, 1), func_208617_a(-9, 10, 13, -8, 12, 3),
                                func_208617_a(-11, 7, 14, -8, 10, 2), func_208617_a(-12, 0, 15, -8, 7, 1),
                                func_208617_a(-12, 7.5, 9.5, -9, 10.5, 6.5), func_208617_a(-15, 8, 9, -12, 10, 7),
                                func_208617_a(-16, 0, 9, -14, 8, 7), func_208617_a(3, 4, 15, 12, 5, 14),
                                func_208617_a(3, 4, 2, 12, 5, 1), func_208617_a(-3, 4, 2, 3, 6, 1),
                                func_208617_a(-3, 4, 15, 3, 6, 14), func_208617_a(-8, 4, 15, -3, 7, 14),
                                func_208617_a(-8, 4, 2, -3, 7, 1) }).func_197751_a(offsetVector.field_72450_a, offsetVector.field_72448_b, offsetVector.field_72449_c);

            // With a horizontal-only FACING, this branch is SOUTH. It uses x = 16 - north x and z
            // = 16 - north z, which turns the north base into x 15..1 and z 24..4.
            default:

                return VoxelShapes.func_216384_a(func_208617_a(15, 0, 24, 1, 4, 4),
                        new VoxelShape[] { func_208617_a(13, 10, 4, 3, 12, 3), func_208617_a(14, 7, 4, 2, 10, 1),
                                func_208617_a(15, 0, 4, 1, 7, 0), func_208617_a(13, 10, 25, 3, 12, 24),
                                func_208617_a(14, 7, 27, 2, 10, 24), func_208617_a(15, 0, 28, 1, 7, 24),
                                func_208617_a(9.5, 7.5, 28, 6.5, 10.5, 25), func_208617_a(9, 8, 31, 7, 10, 28),
                                func_208617_a(9, 0, 32, 7, 8, 30), func_208617_a(15, 4, 13, 14, 5, 4),
                                func_208617_a(2, 4, 13, 1, 5, 4), func_208617_a(2, 4, 19, 1, 6, 13),
                                func_208617_a(15, 4, 19, 14, 6, 13), func_208617_a(15, 4, 24, 14, 7, 19),
                                func_208617_a(2, 4, 24, 1, 7, 19) }).func_197751_a(offsetVector.field_72450_a, offsetVector.field_72448_b, offsetVector.field_72449_c);

            }

        }

        @Override

        protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {

            // Every property used in a state must be declared here. A property left out would fail
            // when the constructor sets it.
            builder.func_206894_a(FACING, WATERLOGGED);

        }

        @Override

        public BlockState func_196258_a(BlockItemUseContext context) {

            // True only when the fluid already at the placement position is water. Placing the
            // block into water keeps that water as waterlogging.
            boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;

            // Faces opposite to the player's horizontal look direction, so the bed faces whoever
            // places it.
            return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);

        }

        @Override

        public BlockState func_185499_a(BlockState state, Rotation rot) {

            // Rotation only turns FACING. For example, a clockwise 90 rotation turns a NORTH bed
            // to EAST, and the shape switch follows that change.
            return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));

        }

        @Override

        public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {

            // A mirror is converted into the equivalent rotation for the current facing and
            // applied through the state's rotate.
            return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));

        }

        @Override

        public FluidState func_204507_t(BlockState state) {

            // A waterlogged bed reports a still water source. Any other state defers to the
            // default, which is empty.
            return (state.func_177229_b(WATERLOGGED)).booleanValue() ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);

        }

        @Override

        public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,

                BlockPos facingPos) {

            // When any neighbour changes, a waterlogged bed schedules a water tick at water's own
            // tick rate, so the water can flow into new space.
            if (state.func_177229_b(WATERLOGGED))

                world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));

            return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);

        }

        @Override

        public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {

            // The loot table result takes priority. The single fallback item below is used only
            // when that table yields no drops.
            List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);

            if (!dropsOriginal.isEmpty())

                return dropsOriginal;

            return Collections.singletonList(new ItemStack(this, 1));

        }

        @Override

        public void func_220082_b(BlockState blockstate, World world, BlockPos pos, BlockState oldState, boolean moving) {

            // The base behaviour runs first. Then a tick is scheduled one game tick later, which
            // starts the self-repeating cycle in the tick method below.
            super.func_220082_b(blockstate, world, pos, oldState, moving);

            int x = pos.func_177958_n();

            int y = pos.func_177956_o();

            int z = pos.func_177952_p();

            world.func_205220_G_().func_205360_a(pos, this, 1);

        }

        // Runs the tick procedure and reschedules itself for the next tick
        @Override

        public void func_225534_a_(BlockState blockstate, ServerWorld world, BlockPos pos, Random random) {

            // The procedure receives only the world, with no position.
            super.func_225534_a_(blockstate, world, pos, random);

            int x = pos.func_177958_n();

            int y = pos.func_177956_o();

            int z = pos.func_177952_p();

            {

                // Procedures read their inputs by string key from this map, so the keys must match
                // what the procedure expects.
                Map<String, Object> $_dependencies = new HashMap<>();

                $_dependencies.put("world", world);

                BedTickProcedure.executeProcedure($_dependencies);

            }

            // Rescheduling at the end of every tick keeps the procedure running once per game tick
            // until the block is removed.
            world.func_205220_G_().func_205360_a(pos, this, 1);

        }

        @Override

        public ActionResultType func_225533_a_(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity, Hand hand,

                BlockRayTraceResult hit) {

            // The base result is ignored. The method always returns SUCCESS below, so the click
            // counts as handled even if the procedure does nothing.
            super.func_225533_a_(blockstate, world, pos, entity, hand, hit);

            int x = pos.func_177958_n();

            int y = pos.func_177956_o();

            int z = pos.func_177952_p();

            double hitX = hit.func_216347_e().field_72450_a;

            double hitY = hit.func_216347_e().field_72448_b;

            double hitZ = hit.func_216347_e().field_72449_c;

            Direction direction = hit.func_216354_b();

            {

                Map<String, Object> $_dependencies = new HashMap<>();

                $_dependencies.put("world", world);

                $_dependencies.put("x", x);

                $_dependencies.put("y", y);

                $_dependencies.put("z", z);

                // The player who clicked is passed under "entity". The procedure receives the
                // block's own coordinates, not the hit point or the clicked face.
                $_dependencies.put("entity", entity);

                BedClickDerechoProcedure.executeProcedure($_dependencies);

            }

            return ActionResultType.SUCCESS;

        }

    }

}
