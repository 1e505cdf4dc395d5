/*
 * Defines a mod block and its item: a water-loggable block with a horizontal facing, a multi-box
 * shape chosen per facing, and a right-click hook that hands control to an external procedure.
 * `GunCarriageB15Block` registers two suppliers with the shared element lists, one for
 * `CustomBlock` and one for a `BlockItem`. The item supplier reads the static `block` field, which
 * `@ObjectHolder` fills once the block is registered, so the block supplier has to be consumed
 * first. `CustomBlock` keeps its own state in the `FACING` and `WATERLOGGED` properties, which
 * every shape, placement, rotation and fluid method reads.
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
import lorsafen.procedures.GunCarriageB15AlPresionarClickDerechoEnElBloqueProcedure;

@OtakuWorldModElements.ModElement.Tag
public class GunCarriageB15Block extends OtakuWorldModElements.ModElement {
   /**
    * Starts as null and is filled in from the registry under the id
    * `otaku_world:gun_carriage_b_15`, so any read made before block registration sees null.
    */
   @ObjectHolder("otaku_world:gun_carriage_b_15")
   public static final Block block = null;
   public GunCarriageB15Block(OtakuWorldModElements instance) {
      // The number 3506 is passed unchanged to the shared element base class.
      super(instance, 3506);
   }

   @Override
   public void initElements() {
      this.elements.blocks.add(() -> new CustomBlock());
      // The lambda reads `block` only when the supplier runs, not when it is created; if it ran
      // before registration, `block` would still be null and the item would fail on
      // `getRegistryName()`.
      this.elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(null)).setRegistryName(block.getRegistryName()));
   }

   @Override
   @OnlyIn(Dist.CLIENT)
   public void clientLoad(FMLClientSetupEvent event) {
      // Runs only on the client and passes the now-registered `block` to the render layer lookup,
      // so it relies on block registration having already finished.
      RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
   }
   public static class CustomBlock extends Block implements IWaterLoggable {

      public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
      public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

      public CustomBlock() {
         super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(0.3f, 1.5f)
              .func_235838_a_(bs -> 0).harvestLevel(0).harvestTool(ToolType.AXE).func_235861_h_().func_226896_b_()
              .func_235828_a_((bs, br, bp) -> false));
         // Both properties are set on the default state here. This works only because
         // `func_206840_a` declares `FACING` and `WATERLOGGED` on the state container. A new
         // property needs to be added in both places.
         this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
         setRegistryName("gun_carriage_b_15");
      }

      @Override
      public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
         // Returns true for every state and position.
         return true;
      }

      @Override
      public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
         // The answer comes only from the state's own fluid state (`func_204520_s`), not from the
         // reader or the position.
         return state.func_204520_s().func_206888_e();
      }

      @Override
      public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
         // Returns 0 for every state, whatever the surrounding world.
         return 0;
      }

      // Collision/outline shape, rotated to match the block's facing
      @Override
      public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
         Vector3d offset = state.func_191059_e(world, pos);
         switch (state.func_177229_b(FACING)) {
          // Each branch lists the same 15 boxes in 0 to 16 block units, rotated from the NORTH
          // layout. Take the NORTH box (4,3,0)-(5,10,5). For EAST, x' = 16 − z and z' = x, giving
          // (16,3,4)-(11,10,5). For WEST, x' = z and z' = 16 − x, giving (0,3,12)-(5,10,11). In
          // the default branch, x' = 16 − x and z' = 16 − z, giving (12,3,16)-(11,10,11). Any
          // change to one branch has to be carried into the other three by these mappings.
          case NORTH:
             // The first box is the flat base layer from y = 2 to y = 3. The array holds two rails
             // stepping down from height 10 to 5 along the length, two crossbars, and four low
             // pieces at the corners. The whole union is shifted by the state's per-position
             // `offset`.
             return VoxelShapes.func_216384_a(func_208617_a(4, 2, 0, 12, 3, 16), new VoxelShape[]{
                       func_208617_a(4, 3, 0, 5, 10, 5),
                       func_208617_a(4, 3, 5, 5, 9, 9),
                       func_208617_a(4, 3, 9, 5, 7, 13),
                       func_208617_a(4, 3, 13, 5, 5, 16),
                       func_208617_a(11, 3, 0, 12, 10, 5),
                       func_208617_a(11, 3, 5, 12, 9, 9),
                       func_208617_a(11, 3, 9, 12, 7, 13),
                       func_208617_a(11, 3, 13, 12, 5, 16),
                       func_208617_a(5, 5, 3, 11, 6, 4),
                       func_208617_a(5, 4, 11, 11, 5, 12),
                       func_208617_a(2, 0, 0, 3, 5, 5),
                       func_208617_a(2, 0, 10, 3, 5, 15),
                       func_208617_a(13, 0, 0, 14, 5, 5),
                       func_208617_a(13, 0, 10, 14, 5, 15)
                   }).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
          case EAST:
             return VoxelShapes.func_216384_a(func_208617_a(16, 2, 4, 0, 3, 12), new VoxelShape[]{
                       func_208617_a(16, 3, 4, 11, 10, 5),
                       func_208617_a(11, 3, 4, 7, 9, 5),
                       func_208617_a(7, 3, 4, 3, 7, 5),
                       func_208617_a(3, 3, 4, 0, 5, 5),
                       func_208617_a(16, 3, 11, 11, 10, 12),
                       func_208617_a(11, 3, 11, 7, 9, 12),
                       func_208617_a(7, 3, 11, 3, 7, 12),
                       func_208617_a(3, 3, 11, 0, 5, 12),
                       func_208617_a(13, 5, 5, 12, 6, 11),
                       func_208617_a(5, 4, 5, 4, 5, 11),
                       func_208617_a(16, 0, 2, 11, 5, 3),
                       func_208617_a(6, 0, 2, 1, 5, 3),
                       func_208617_a(16, 0, 13, 11, 5, 14),
                       func_208617_a(6, 0, 13, 1, 5, 14)
                   }).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
          case WEST:
             return VoxelShapes.func_216384_a(func_208617_a(0, 2, 12, 16, 3, 4), new VoxelShape[]{
                       func_208617_a(0, 3, 12, 5, 10, 11),
                       func_208617_a(5, 3, 12, 9, 9, 11),
                       func_208617_a(9, 3, 12, 13, 7, 11),
                       func_208617_a(13, 3, 12, 16, 5, 11),
                       func_208617_a(0, 3, 5, 5, 10, 4),
                       func_208617_a(5, 3, 5, 9, 9, 4),
                       func_208617_a(9, 3, 5, 13, 7, 4),
                       func_208617_a(13, 3, 5, 16, 5, 4),
                       func_208617_a(3, 5, 11, 4, 6, 5),
                       func_208617_a(11, 4, 11, 12, 5, 5),
                       func_208617_a(0, 0, 14, 5, 5, 13),
                       func_208617_a(10, 0, 14, 15, 5, 13),
                       func_208617_a(0, 0, 3, 5, 5, 2),
                       func_208617_a(10, 0, 3, 15, 5, 2)
                   }).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
          // The default branch handles SOUTH and any facing not matched above.
          default:
             return VoxelShapes.func_216384_a(func_208617_a(12, 2, 16, 4, 3, 0), new VoxelShape[]{
                       func_208617_a(12, 3, 16, 11, 10, 11),
                       func_208617_a(12, 3, 11, 11, 9, 7),
                       func_208617_a(12, 3, 7, 11, 7, 3),
                       func_208617_a(12, 3, 3, 11, 5, 0),
                       func_208617_a(5, 3, 16, 4, 10, 11),
                       func_208617_a(5, 3, 11, 4, 9, 7),
                       func_208617_a(5, 3, 7, 4, 7, 3),
                       func_208617_a(5, 3, 3, 4, 5, 0),
                       func_208617_a(11, 5, 13, 5, 6, 12),
                       func_208617_a(11, 4, 5, 5, 5, 4),
                       func_208617_a(14, 0, 16, 13, 5, 11),
                       func_208617_a(14, 0, 6, 13, 5, 1),
                       func_208617_a(3, 0, 16, 2, 5, 11),
                       func_208617_a(3, 0, 6, 2, 5, 1)
                   }).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
         }
      }

      @Override
      protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
         builder.func_206894_a(FACING, WATERLOGGED);
      }

      @Override
      public BlockState func_196258_a(BlockItemUseContext context) {
         // The new block starts waterlogged only if the fluid already at the placement position is
         // exactly `Fluids.field_204546_a`; any other fluid, or none, gives false.
         boolean waterlogged = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
         // `FACING` is taken from the placement context's direction after `func_176734_d()`, and
         // `WATERLOGGED` from the check above. All other properties keep their default values.
         return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, waterlogged);
      }

      @Override
      public BlockState func_185499_a(BlockState state, Rotation rot) {
         // Only `FACING` changes; `WATERLOGGED` carries over from the given state.
         return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
      }

      @Override
      public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
         // The mirror produces a transform from the current facing, and `func_185907_a` applies it
         // to the whole state rather than setting `FACING` directly.
         return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
      }

      @Override
      public FluidState func_204507_t(BlockState state) {
         // A waterlogged state reports a fluid state built from `Fluids.field_204546_a` with the
         // argument false. Any other state uses the superclass value, which keeps this consistent
         // with the placement check.
         return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
      }

      @Override
      public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
         if (state.func_177229_b(WATERLOGGED)) {
            // While waterlogged, each neighbour update enqueues the fluid at this position, with a
            // delay that the fluid computes from the world. Without this, water held in the block
            // would not react to changes next to it.
            world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
         }
         // The superclass result is returned unchanged, so this override never alters the state
         // itself.
         return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
      }

      // Falls back to dropping the block itself when the loot table yields nothing
      @Override
      public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
         // Any non-empty list from the loot table is returned as-is. The single-item fallback
         // applies only when the table produces nothing, and that fallback list is immutable.
         List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
         if (!dropsOriginal.isEmpty())
            return dropsOriginal;
         return Collections.singletonList(new ItemStack(this, 1));
      }

      @Override
      public ActionResultType func_225533_a_(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity, Hand hand, BlockRayTraceResult hit) {
         // The superclass result is ignored; the method's return value comes only from the final
         // line.
         super.func_225533_a_(blockstate, world, pos, entity, hand, hit);
         // Only the integer block coordinates are passed on. The hit vector components and
         // `direction` read below are not placed in the map.
         int x = pos.func_177958_n();
         int y = pos.func_177956_o();
         int z = pos.func_177952_p();
         double hitX = hit.func_216347_e().field_72450_a;
         double hitY = hit.func_216347_e().field_72448_b;
         double hitZ = hit.func_216347_e().field_72449_c;
         Direction direction = hit.func_216354_b();
         {
            // The procedure looks up its inputs by these exact string keys: "world", "x", "y", "z"
            // and "entity". Renaming a key here without changing the procedure would leave that
            // input missing.
            Map<String, Object> $_dependencies = new HashMap<>();
            $_dependencies.put("world", world);
            $_dependencies.put("x", x);
            $_dependencies.put("y", y);
            $_dependencies.put("z", z);
            $_dependencies.put("entity", entity);
            GunCarriageB15AlPresionarClickDerechoEnElBloqueProcedure.executeProcedure($_dependencies);
         }
         // Returns SUCCESS on every call, whether or not the procedure did anything, so the
         // interaction always counts as handled.
         return ActionResultType.SUCCESS;
      }
   }
}
