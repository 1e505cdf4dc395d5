/*
 * Defines a wooden, waterloggable decorative block and registers it with its item through the
 * mod's element system. Forge fills the static block holder, and the deferred item supplier then
 * reads it. On the client the block gets a non-default render layer. The block keeps a horizontal
 * facing and a waterlogged flag: placement sets both, rotation and mirroring turn the facing, and
 * the flag drives the fluid state and water ticks. A right click gathers the world, coordinates
 * and player into a map and passes it to a separate procedure.
 */
package lorsafen.block;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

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
import net.minecraftforge.common.ToolType;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.itemgroup.ObjectsItemGroup;
import lorsafen.procedures.GunCarriageA5AlPresionarClickDerechoEnElBloqueProcedure;

@OtakuWorldModElements.ModElement.Tag
public class GunCarriageA5Block extends OtakuWorldModElements.ModElement {
    /**
     * Starts null and is filled by Forge's object holder injection once the block with this
     * registry name is registered, so read it only after block registration.
     */
    @ObjectHolder("otaku_world:gun_carriage_a_5")
    public static final Block block = null;

    public GunCarriageA5Block(OtakuWorldModElements instance) {
        super(instance, 498);
    }

    @Override
    public void initElements() {
        // Both entries are suppliers, so the block is built and the item's block is read only when
        // the element system invokes them, not while this element is constructed.
        elements.blocks.add((Supplier<Block>) () -> new CustomBlock());
        elements.items
                .add((Supplier<Item>) () -> (Item) (Object) new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab))
                        .setRegistryName(block.getRegistryName()));
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void clientLoad(FMLClientSetupEvent event) {
        // Without a non-solid layer, the see-through parts of the model would not be drawn as
        // intended, since the block is also marked non-solid below.
        RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
    }

    /**
     * Keeps two state properties, FACING and WATERLOGGED, and every shape, placement, rotation and
     * fluid method below reads or sets one of them.
     */
    public static class CustomBlock extends Block implements IWaterLoggable {
        public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
        public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

        public CustomBlock() {
            // Wood material and sound, hardness 0.3 and blast resistance 1.5, no light emission,
            // an axe at harvest level 0, a correct tool needed for drops, and not solid or opaque,
            // so light and neighbouring faces are not blocked.
            super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d)
                    .func_200947_a(SoundType.field_185848_a).func_200948_a(0.3F, 1.5F)
                    .func_235838_a_(bs -> 0).harvestLevel(0).harvestTool(ToolType.AXE).func_235861_h_().func_226896_b_()
                    .func_235828_a_((bs, br, bp) -> false));
            // Default state faces north and is dry; placement overrides both values.
            this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH)
                    .func_206870_a(WATERLOGGED, false));
            setRegistryName("gun_carriage_a_5");
        }

        @Override
        public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
            // Lets surrounding water render against this non-full block instead of being culled at
            // its faces.
            return true;
        }

        @Override
        public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
            // Skylight passes down only while the block holds no fluid, so a waterlogged carriage
            // dims light below it the way water does.
            return state.func_204520_s().func_206888_e();
        }

        @Override
        public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
            // Zero opacity keeps the block from darkening blocks around it, matching its non-solid
            // properties.
            return 0;
        }

        @Override
        public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
            // The offset is added to each shape below so the outline follows any per-position
            // model offset the state reports.
            Vector3d offset = state.func_191059_e(world, pos);
            // Each case lists the same fifteen boxes in sixteenth-of-a-block units, turned about
            // the vertical axis; for example the north base plate (4,2,0)-(12,3,16) becomes
            // (16,2,4)-(0,3,12) for east, using x' = 16 - z and z' = x.
            switch (state.func_177229_b(FACING)) {
            case NORTH:
                // North layout: a thin base plate, two stepped side walls whose tops fall from 10
                // to 5 along z, two cross bars, and four low boxes at x 2-3 and 13-14.
                return VoxelShapes.func_216384_a(Block.func_208617_a(4, 2, 0, 12, 3, 16), Block.func_208617_a(4, 3, 0, 5, 10, 5),
                        Block.func_208617_a(4, 3, 5, 5, 9, 9), Block.func_208617_a(4, 3, 9, 5, 7, 13),
                        Block.func_208617_a(4, 3, 13, 5, 5, 16), Block.func_208617_a(11, 3, 0, 12, 10, 5),
                        Block.func_208617_a(11, 3, 5, 12, 9, 9), Block.func_208617_a(11, 3, 9, 12, 7, 13),
                        Block.func_208617_a(11, 3, 13, 12, 5, 16), Block.func_208617_a(5, 5, 3, 11, 6, 4),
                        Block.func_208617_a(5, 4, 11, 11, 5, 12), Block.func_208617_a(2, 0, 0, 3, 5, 5),
                        Block.func_208617_a(2, 0, 10, 3, 5, 15), Block.func_208617_a(13, 0, 0, 14, 5, 5),
                        Block.func_208617_a(13, 0, 10, 14, 5, 15)).func_197751_a(offset.field_72450_a, offset.field_72448_b,
                                offset.field_72449_c);
            case EAST:
                return VoxelShapes.func_216384_a(Block.func_208617_a(16, 2, 4, 0, 3, 12), Block.func_208617_a(16, 3, 4, 11, 10, 5),
                        Block.func_208617_a(11, 3, 4, 7, 9, 5), Block.func_208617_a(7, 3, 4, 3, 7, 5),
                        Block.func_208617_a(3, 3, 4, 0, 5, 5), Block.func_208617_a(16, 3, 11, 11, 10, 12),
                        Block.func_208617_a(11, 3, 11, 7, 9, 12), Block.func_208617_a(7, 3, 11, 3, 7, 12),
                        Block.func_208617_a(3, 3, 11, 0, 5, 12), Block.func_208617_a(13, 5, 5, 12, 6, 11),
                        Block.func_208617_a(5, 4, 5, 4, 5, 11), Block.func_208617_a(16, 0, 2, 11, 5, 3),
                        Block.func_208617_a(6, 0, 2, 1, 5, 3), Block.func_208617_a(16, 0, 13, 11, 5, 14),
                        Block.func_208617_a(6, 0, 13, 1, 5, 14)).func_197751_a(offset.field_72450_a, offset.field_72448_b,
                                offset.field_72449_c);
            case WEST:
                return VoxelShapes.func_216384_a(Block.func_208617_a(0, 2, 12, 16, 3, 4), Block.func_208617_a(0, 3, 12, 5, 10, 11),
                        Block.func_208617_a(5, 3, 12, 9, 9, 11), Block.func_208617_a(9, 3, 12, 13, 7, 11),
                        Block.func_208617_a(13, 3, 12, 16, 5, 11), Block.func_208617_a(0, 3, 5, 5, 10, 4),
                        Block.func_208617_a(5, 3, 5, 9, 9, 4), Block.func_208617_a(9, 3, 5, 13, 7, 4),
                        Block.func_208617_a(13, 3, 5, 16, 5, 4), Block.func_208617_a(3, 5, 11, 4, 6, 5),
                        Block.func_208617_a(11, 4, 11, 12, 5, 5), Block.func_208617_a(0, 0, 14, 5, 5, 13),
                        Block.func_208617_a(10, 0, 14, 15, 5, 13), Block.func_208617_a(0, 0, 3, 5, 5, 2),
                        Block.func_208617_a(10, 0, 3, 15, 5, 2)).func_197751_a(offset.field_72450_a, offset.field_72448_b,
                                offset.field_72449_c);
            // Any facing other than north, east or west lands here; FACING only takes horizontal
            // values, so this is south.
            default:
                // SOUTH
                return VoxelShapes.func_216384_a(Block.func_208617_a(12, 2, 16, 4, 3, 0), Block.func_208617_a(12, 3, 16, 11, 10, 11),
                        Block.func_208617_a(12, 3, 11, 11, 9, 7), Block.func_208617_a(12, 3, 7, 11, 7, 3),
                        Block.func_208617_a(12, 3, 3, 11, 5, 0), Block.func_208617_a(5, 3, 16, 4, 10, 11),
                        Block.func_208617_a(5, 3, 11, 4, 9, 7), Block.func_208617_a(5, 3, 7, 4, 7, 3),
                        Block.func_208617_a(5, 3, 3, 4, 5, 0), Block.func_208617_a(11, 5, 13, 5, 6, 12),
                        Block.func_208617_a(11, 4, 5, 5, 5, 4), Block.func_208617_a(14, 0, 16, 13, 5, 11),
                        Block.func_208617_a(14, 0, 6, 13, 5, 1), Block.func_208617_a(3, 0, 16, 2, 5, 11),
                        Block.func_208617_a(3, 0, 6, 2, 5, 1)).func_197751_a(offset.field_72450_a, offset.field_72448_b,
                                offset.field_72449_c);
            }
        }

        @Override
        protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
            // Both properties must be registered here; setting a property missing from the state
            // container fails.
            builder.func_206894_a(FACING, WATERLOGGED);
        }

        @Override
        public BlockState func_196258_a(BlockItemUseContext context) {
            // True only when the target position holds the water fluid, so placing into a water
            // source gives a waterlogged block.
            boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
            // The block faces opposite the placer's horizontal look direction, so a player looking
            // north places it facing south, toward them.
            return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED,
                    Boolean.valueOf(flag));
        }

        @Override
        public BlockState func_185499_a(BlockState state, Rotation rot) {
            // Rotation only changes FACING; a clockwise quarter turn moves NORTH to EAST, and the
            // shape switch then picks the matching boxes.
            return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
        }

        @Override
        public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
            // Mirroring is done by turning the state with the rotation that the mirror gives for
            // the current facing, so the shape stays one of the four facings.
            return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
        }

        @Override
        public FluidState func_204507_t(BlockState state) {
            // A waterlogged block reports still source water, which is what makes it behave and
            // render as holding water.
            return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
        }

        @Override
        public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
                BlockPos facingPos) {
            if (state.func_177229_b(WATERLOGGED)) {
                // Scheduling a water tick at water's own tick rate whenever a neighbour changes
                // lets the held water spread into newly opened space.
                world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a,
                        Fluids.field_204546_a.func_205569_a(world));
            }
            return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
        }

        @Override
        public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
            // Flammability 2 and spread speed 1 make the block able to catch fire and burn.
            return 2;
        }

        @Override
        public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
            return 1;
        }

        @Override
        public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
            // The loot table is tried first; only when it yields nothing does the block fall back
            // to dropping one copy of itself.
            List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
            if (!dropsOriginal.isEmpty())
                return dropsOriginal;
            // The fallback means an empty loot result, for example from a missing table, still
            // returns the block item.
            return Collections.singletonList(new ItemStack(this, 1));
        }

        @Override
        public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity entity, Hand hand,
                BlockRayTraceResult hit) {
            // The parent result is discarded; the method always returns SUCCESS below.
            super.func_225533_a_(state, world, pos, entity, hand, hit);
            int x = pos.func_177958_n();
            int y = pos.func_177956_o();
            int z = pos.func_177952_p();
            double hitX = hit.func_216347_e().field_72450_a;
            double hitY = hit.func_216347_e().field_72448_b;
            double hitZ = hit.func_216347_e().field_72449_c;
            Direction direction = hit.func_216354_b();
            {
                // The procedure reads its inputs by these string keys, so renaming a key or
                // changing a value's type breaks the lookup on its side.
                Map<String, Object> $_dependencies = new HashMap<>();
                $_dependencies.put("world", world);
                $_dependencies.put("x", x);
                $_dependencies.put("y", y);
                $_dependencies.put("z", z);
                $_dependencies.put("entity", entity);
                GunCarriageA5AlPresionarClickDerechoEnElBloqueProcedure.executeProcedure($_dependencies);
            }
            // SUCCESS is returned on every call, whatever the procedure did, which marks the click
            // as handled.
            return ActionResultType.SUCCESS;
        }
    }
}
