/*
 * Defines a wood-material, waterloggable decorative block with the id swing_10 and its item, and
 * sets how the block looks and behaves in the world. initElements hands suppliers for the block
 * and its item to the shared element lists, and client setup puts the block on the cutout render
 * layer. The nested block class keeps two state properties, facing and waterlogged: placement sets
 * them, rotation and mirroring change facing, and the shape, fluid and light methods read them.
 * When a player places or breaks the block, a procedure also runs with the world and the block
 * coordinates.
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
import lorsafen.procedures.WoodenChairAlSerColocadoEnElMundo2Procedure;

@OtakuWorldModElements.ModElement.Tag
public class Swing10Block extends OtakuWorldModElements.ModElement {
   /**
    * Forge fills this field with the block registered under this id, so it stays null until the
    * block has been registered and injected.
    */
   @ObjectHolder("otaku_world:swing_10")
   public static final Block block = null;

   public Swing10Block(OtakuWorldModElements instance) {
      super(instance, 170);
   }

   @Override
   public void initElements() {
      // Each call to the supplier builds a fresh CustomBlock, which names itself swing_10 in its
      // constructor.
      this.elements.blocks.add((Supplier<Block>) () -> new CustomBlock());
      // The item supplier reads the injected block field, so it must only run after block
      // registration has filled that field, or the item would wrap null. The item copies the
      // block's registry name and goes in the objects creative tab.
      this.elements.items.add(
         (Supplier<Item>) () -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName())
      );
   }

   @OnlyIn(Dist.CLIENT)
   @Override
   public void clientLoad(FMLClientSetupEvent event) {
      // The cutout layer skips fully transparent texture pixels, so gaps in the model show what
      // lies behind instead of drawing solid.
      RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
   }

   public static class CustomBlock extends Block implements IWaterLoggable {
      /**
       * FACING holds only the four horizontal directions, so the shape switch needs just three
       * named cases and a default.
       */
      public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
      public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

      public CustomBlock() {
         // Wood material and sound, hardness 0.3 and blast resistance 1.5, no emitted light, an
         // axe at harvest level 0, a required tool for drops, not solid, and an opacity test that
         // always answers false.
         super(
            AbstractBlock.Properties.func_200945_a(Material.field_151575_d)
               .func_200947_a(SoundType.field_185848_a)
               .func_200948_a(0.3F, 1.5F)
               .func_235838_a_(s -> 0)
               .harvestLevel(0)
               .harvestTool(ToolType.AXE)
               .func_235861_h_()
               .func_226896_b_()
               .func_235828_a_((bs, br, bp) -> false)
         );
         // The default state faces north and holds no water, which is what a bare default state
         // gives before placement picks real values.
         this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH)
            .func_206870_a(WATERLOGGED, false));
         this.setRegistryName("swing_10");
      }

      /**
       * Returning true lets nearby fluid render with its overlay texture against this block rather
       * than being hidden.
       */
      public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
         return true;
      }

      /**
       * Skylight passes down only while the state holds no fluid, so a waterlogged block stops it
       * and a dry block lets it through.
       */
      public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
         return state.func_204520_s().func_206888_e();
      }

      /**
       * Zero opacity means the block never dims light passing through it.
       */
      public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
         return 0;
      }

      /**
       * Boxes are in sixteenths of a block, and the union is shifted by the state's model offset.
       * For NORTH one post spans x 2 to 3, z 5 to 6 and y 7 to 32, so it rises one and a half
       * blocks above the placed block, while the seat board spans x 4 to 12, y 4 to 5 and z 5 to
       * 11. The other cases use their own box lists for the remaining facings.
       */
      public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
         Vector3d offset = state.func_191059_e(world, pos);
         switch(state.func_177229_b(FACING)) {
            case NORTH:
               return VoxelShapes.func_216384_a(
                     func_208617_a(2.0, 7.0, 5.0, 3.0, 32.0, 6.0),
                     new VoxelShape[]{
                        func_208617_a(13.0, 7.0, 10.0, 14.0, 32.0, 11.0),
                        func_208617_a(13.0, 7.0, 5.0, 14.0, 32.0, 6.0),
                        func_208617_a(2.0, 7.0, 10.0, 3.0, 32.0, 11.0),
                        func_208617_a(4.0, 4.0, 5.0, 12.0, 5.0, 11.0),
                        func_208617_a(3.0, 5.0, 5.0, 4.0, 6.0, 11.0),
                        func_208617_a(12.0, 5.0, 5.0, 13.0, 6.0, 11.0),
                        func_208617_a(13.0, 6.0, 5.0, 14.0, 7.0, 11.0),
                        func_208617_a(2.0, 6.0, 5.0, 3.0, 7.0, 11.0)
                     }
                  )
                  .func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
            case EAST:
               return VoxelShapes.func_216384_a(
                     func_208617_a(11.0, 7.0, 2.0, 10.0, 32.0, 3.0),
                     new VoxelShape[]{
                        func_208617_a(6.0, 7.0, 13.0, 5.0, 32.0, 14.0),
                        func_208617_a(11.0, 7.0, 13.0, 10.0, 32.0, 14.0),
                        func_208617_a(6.0, 7.0, 2.0, 5.0, 32.0, 3.0),
                        func_208617_a(11.0, 4.0, 4.0, 5.0, 5.0, 12.0),
                        func_208617_a(11.0, 5.0, 3.0, 5.0, 6.0, 4.0),
                        func_208617_a(11.0, 5.0, 12.0, 5.0, 6.0, 13.0),
                        func_208617_a(11.0, 6.0, 13.0, 5.0, 7.0, 14.0),
                        func_208617_a(11.0, 6.0, 2.0, 5.0, 7.0, 3.0)
                     }
                  )
                  .func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
            case WEST:
               return VoxelShapes.func_216384_a(
                     func_208617_a(5.0, 7.0, 14.0, 6.0, 32.0, 13.0),
                     new VoxelShape[]{
                        func_208617_a(10.0, 7.0, 3.0, 11.0, 32.0, 2.0),
                        func_208617_a(5.0, 7.0, 3.0, 6.0, 32.0, 2.0),
                        func_208617_a(10.0, 7.0, 14.0, 11.0, 32.0, 13.0),
                        func_208617_a(5.0, 4.0, 12.0, 11.0, 5.0, 4.0),
                        func_208617_a(5.0, 5.0, 13.0, 11.0, 6.0, 12.0),
                        func_208617_a(5.0, 5.0, 4.0, 11.0, 6.0, 3.0),
                        func_208617_a(5.0, 6.0, 3.0, 11.0, 7.0, 2.0),
                        func_208617_a(5.0, 6.0, 14.0, 11.0, 7.0, 13.0)
                     }
                  )
                  .func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
            // With horizontal facing only, the default branch serves SOUTH.
            default:
               return VoxelShapes.func_216384_a(
                     func_208617_a(14.0, 7.0, 11.0, 13.0, 32.0, 10.0),
                     new VoxelShape[]{
                        func_208617_a(3.0, 7.0, 6.0, 2.0, 32.0, 5.0),
                        func_208617_a(3.0, 7.0, 11.0, 2.0, 32.0, 10.0),
                        func_208617_a(14.0, 7.0, 6.0, 13.0, 32.0, 5.0),
                        func_208617_a(12.0, 4.0, 11.0, 4.0, 5.0, 5.0),
                        func_208617_a(13.0, 5.0, 11.0, 12.0, 6.0, 5.0),
                        func_208617_a(4.0, 5.0, 11.0, 3.0, 6.0, 5.0),
                        func_208617_a(3.0, 6.0, 11.0, 2.0, 7.0, 5.0),
                        func_208617_a(14.0, 6.0, 11.0, 13.0, 7.0, 5.0)
                     }
                  )
                  .func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
         }
      }

      /**
       * Both properties must be registered here, or setting them in the constructor and in
       * placement would fail.
       */
      protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
         builder.func_206894_a(new Property[]{FACING, WATERLOGGED});
      }

      /**
       * The block is waterlogged only when the fluid at the target position is the still water
       * source, so flowing water leaves it dry. Facing is the opposite of the player's horizontal
       * look; a player looking east places a block facing west, toward the player.
       */
      public BlockState func_196258_a(BlockItemUseContext context) {
         boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
         return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d())
            .func_206870_a(WATERLOGGED, flag);
      }

      /**
       * Only facing turns with the structure rotation; the waterlogged value is kept.
       */
      public BlockState func_185499_a(BlockState state, Rotation rot) {
         return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
      }

      /**
       * The mirror is turned into the rotation it causes for the current facing, and the whole
       * state is rotated by that.
       */
      public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
         return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
      }

      @Override
      public FluidState func_204507_t(BlockState state) {
         // A waterlogged state reports still, non-falling source water, so neighbouring water
         // treats it as a source; a dry state defers to the default fluid.
         return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
      }

      @Override
      public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
         // When it holds water, a water tick is scheduled at the water tick rate after any
         // neighbour change so the water can spread out again.
         if (state.func_177229_b(WATERLOGGED)) {
            world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
         }

         return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
      }

      @Override
      public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
         // Loot table drops win whenever they produce anything.
         List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
         if (!dropsOriginal.isEmpty()) {
            return dropsOriginal;
         } else {
            // An empty loot result, as with no loot table entry, becomes one item of this block,
            // so breaking it still gives the block back.
            return Collections.singletonList(new ItemStack(this, 1));
         }
      }

      @Override
      public boolean removedByPlayer(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity, boolean willHarvest, FluidState fluid) {
         // The base removal runs first and its result is kept, so the procedure sees the world
         // with the block already removed, and the same result is returned.
         boolean retval = super.removedByPlayer(blockstate, world, pos, entity, willHarvest, fluid);
         int x = pos.func_177958_n();
         int y = pos.func_177956_o();
         int z = pos.func_177952_p();
         // Keys world, x, y and z go into a map, with the coordinates as boxed integers; the
         // procedure runs whatever the removal result was.
         WoodenChairAlJugadorDestruirElBloqueProcedure.executeProcedure(
            Stream.of(
                  new AbstractMap.SimpleEntry("world", world),
                  new AbstractMap.SimpleEntry("x", x),
                  new AbstractMap.SimpleEntry("y", y),
                  new AbstractMap.SimpleEntry("z", z)
               )
               .collect(HashMap::new, (_m, _e) -> _m.put((String) _e.getKey(), _e.getValue()), Map::putAll)
         );
         return retval;
      }

      @Override
      public void func_180633_a(World world, BlockPos pos, BlockState blockstate, LivingEntity entity, ItemStack itemstack) {
         // Base placement handling runs before the placement procedure, which receives the same
         // world and coordinate map as the breaking one.
         super.func_180633_a(world, pos, blockstate, entity, itemstack);
         int x = pos.func_177958_n();
         int y = pos.func_177956_o();
         int z = pos.func_177952_p();
         WoodenChairAlSerColocadoEnElMundo2Procedure.executeProcedure(
            Stream.of(new AbstractMap.SimpleEntry("world", world), new AbstractMap.SimpleEntry("x", x), new AbstractMap.SimpleEntry("y", y), new AbstractMap.SimpleEntry("z", z))
               .collect(HashMap::new, (_m, _e) -> _m.put((String) _e.getKey(), _e.getValue()), Map::putAll)
         );
      }
   }
}
