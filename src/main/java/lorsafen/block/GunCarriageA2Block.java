/*
 * Registers a gun-carriage block and its block item with the mod's element system, and defines how
 * the block behaves in the world. The outer class queues two suppliers that the mod's registry
 * calls later. The item supplier reads the static block field, so it works only after the block
 * has been registered under that name. CustomBlock keeps a horizontal facing and a waterlogged
 * flag: placement sets both, rotation and mirroring change the facing, the hitbox is picked by the
 * facing, and the flag drives the fluid state and fluid scheduling. A right-click passes world,
 * position and player on to a separate procedure.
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
import lorsafen.itemgroup.ObjectsItemGroup;
import lorsafen.procedures.GunCarriageA2AlPresionarClickDerechoEnElBloqueProcedure;

@OtakuWorldModElements.ModElement.Tag
public class GunCarriageA2Block extends OtakuWorldModElements.ModElement {
   /**
    * Forge injects the registered block with this name into the field. It stays null until the
    * block registry has run, so read it only from code that runs later, such as the item supplier
    * or client setup.
    */
   @ObjectHolder("otaku_world:gun_carriage_a_2")
   public static final Block block = null;

   public GunCarriageA2Block(OtakuWorldModElements instance) {
      super(instance, 495);
   }

   public void initElements() {
      // The constructor is wrapped in a supplier, so the block is built when the registry asks for
      // it and not when this element is created.
      this.elements.blocks.add(() -> {
         return new GunCarriageA2Block.CustomBlock();
      });
      this.elements.items.add(() -> {
         // The item reuses the block's registry name and is placed in the mod's objects tab. This
         // lambda dereferences the block field, so it must not run before that field has been
         // filled.
         return (new BlockItem(block, (new Item.Properties()).func_200916_a(ObjectsItemGroup.tab))).setRegistryName(block.getRegistryName());
      });
   }

   @OnlyIn(Dist.CLIENT)
   public void clientLoad(FMLClientSetupEvent event) {
      // This runs only on the physical client, and after registration, since it needs the injected
      // block.
      RenderTypeLookup.setRenderLayer(block, RenderType.func_228641_d_());
   }

   /**
    * Each state has two properties: FACING, which chooses the hitbox, and WATERLOGGED, which
    * chooses the fluid state and whether fluid ticks are scheduled.
    */
   public static class CustomBlock extends Block implements IWaterLoggable {
      public static final DirectionProperty FACING;
      public static final BooleanProperty WATERLOGGED;

      public CustomBlock() {
         super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(0.3F, 1.5F).func_235838_a_((bs) -> {
            return 0;
         }).harvestLevel(0).harvestTool(ToolType.AXE).func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> {
            return false;
         }));
         // Sets the default state to face NORTH and not be waterlogged; placement overrides both
         // values.
         this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
         this.setRegistryName("gun_carriage_a_2");
      }

      public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
         return true;
      }

      public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
         // The result depends only on the state's fluid state, so the waterlogged and dry variants
         // of the same facing can give different answers.
         return state.func_204520_s().func_206888_e();
      }

      public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
         // Returns 0 for every state and position.
         return 0;
      }

      // Hitbox rotated to match the block's horizontal facing; south uses the default branch
      public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
         // The per-state offset vector is applied to the final union, so all boxes move together.
         Vector3d offset = state.func_191059_e(world, pos);
         // FACING comes from HorizontalBlock, so only four values are possible, and three explicit
         // cases plus the default cover all of them.
         switch(state.func_177229_b(FACING)) {
         case NORTH:
            // Shapes use 0–16 units per block. The union is a base plate at y 2–3 plus 14 boxes:
            // two side cheeks at x 4–5 and 11–12, whose tops step down through 10, 9, 7 and 5 as z
            // goes from 0 to 16, two cross pieces, and four corner legs.
            return VoxelShapes.func_216384_a(this.func_208617_a(4.0D, 2.0D, 0.0D, 12.0D, 3.0D, 16.0D), new VoxelShape[]{this.func_208617_a(4.0D, 3.0D, 0.0D, 5.0D, 10.0D, 5.0D), this.func_208617_a(4.0D, 3.0D, 5.0D, 5.0D, 9.0D, 9.0D), this.func_208617_a(4.0D, 3.0D, 9.0D, 5.0D, 7.0D, 13.0D), this.func_208617_a(4.0D, 3.0D, 13.0D, 5.0D, 5.0D, 16.0D), this.func_208617_a(11.0D, 3.0D, 0.0D, 12.0D, 10.0D, 5.0D), this.func_208617_a(11.0D, 3.0D, 5.0D, 12.0D, 9.0D, 9.0D), this.func_208617_a(11.0D, 3.0D, 9.0D, 12.0D, 7.0D, 13.0D), this.func_208617_a(11.0D, 3.0D, 13.0D, 12.0D, 5.0D, 16.0D), this.func_208617_a(5.0D, 5.0D, 3.0D, 11.0D, 6.0D, 4.0D), this.func_208617_a(5.0D, 4.0D, 11.0D, 11.0D, 5.0D, 12.0D), this.func_208617_a(2.0D, 0.0D, 0.0D, 3.0D, 5.0D, 5.0D), this.func_208617_a(2.0D, 0.0D, 10.0D, 3.0D, 5.0D, 15.0D), this.func_208617_a(13.0D, 0.0D, 0.0D, 14.0D, 5.0D, 5.0D), this.func_208617_a(13.0D, 0.0D, 10.0D, 14.0D, 5.0D, 15.0D)}).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
         case EAST:
            // The EAST boxes are the NORTH ones rotated with x' = 16 − z and z' = x. For example,
            // the NORTH leg (2,0,0)–(3,5,5) becomes (16,0,2)–(11,5,3). Any edit to one facing must
            // be repeated in all four.
            return VoxelShapes.func_216384_a(this.func_208617_a(16.0D, 2.0D, 4.0D, 0.0D, 3.0D, 12.0D), new VoxelShape[]{this.func_208617_a(16.0D, 3.0D, 4.0D, 11.0D, 10.0D, 5.0D), this.func_208617_a(11.0D, 3.0D, 4.0D, 7.0D, 9.0D, 5.0D), this.func_208617_a(7.0D, 3.0D, 4.0D, 3.0D, 7.0D, 5.0D), this.func_208617_a(3.0D, 3.0D, 4.0D, 0.0D, 5.0D, 5.0D), this.func_208617_a(16.0D, 3.0D, 11.0D, 11.0D, 10.0D, 12.0D), this.func_208617_a(11.0D, 3.0D, 11.0D, 7.0D, 9.0D, 12.0D), this.func_208617_a(7.0D, 3.0D, 11.0D, 3.0D, 7.0D, 12.0D), this.func_208617_a(3.0D, 3.0D, 11.0D, 0.0D, 5.0D, 12.0D), this.func_208617_a(13.0D, 5.0D, 5.0D, 12.0D, 6.0D, 11.0D), this.func_208617_a(5.0D, 4.0D, 5.0D, 4.0D, 5.0D, 11.0D), this.func_208617_a(16.0D, 0.0D, 2.0D, 11.0D, 5.0D, 3.0D), this.func_208617_a(6.0D, 0.0D, 2.0D, 1.0D, 5.0D, 3.0D), this.func_208617_a(16.0D, 0.0D, 13.0D, 11.0D, 5.0D, 14.0D), this.func_208617_a(6.0D, 0.0D, 13.0D, 1.0D, 5.0D, 14.0D)}).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
         case WEST:
            // The WEST boxes map with x' = z and z' = 16 − x, so the same leg becomes
            // (0,0,14)–(5,5,13).
            return VoxelShapes.func_216384_a(this.func_208617_a(0.0D, 2.0D, 12.0D, 16.0D, 3.0D, 4.0D), new VoxelShape[]{this.func_208617_a(0.0D, 3.0D, 12.0D, 5.0D, 10.0D, 11.0D), this.func_208617_a(5.0D, 3.0D, 12.0D, 9.0D, 9.0D, 11.0D), this.func_208617_a(9.0D, 3.0D, 12.0D, 13.0D, 7.0D, 11.0D), this.func_208617_a(13.0D, 3.0D, 12.0D, 16.0D, 5.0D, 11.0D), this.func_208617_a(0.0D, 3.0D, 5.0D, 5.0D, 10.0D, 4.0D), this.func_208617_a(5.0D, 3.0D, 5.0D, 9.0D, 9.0D, 4.0D), this.func_208617_a(9.0D, 3.0D, 5.0D, 13.0D, 7.0D, 4.0D), this.func_208617_a(13.0D, 3.0D, 5.0D, 16.0D, 5.0D, 4.0D), this.func_208617_a(3.0D, 5.0D, 11.0D, 4.0D, 6.0D, 5.0D), this.func_208617_a(11.0D, 4.0D, 11.0D, 12.0D, 5.0D, 5.0D), this.func_208617_a(0.0D, 0.0D, 14.0D, 5.0D, 5.0D, 13.0D), this.func_208617_a(10.0D, 0.0D, 14.0D, 15.0D, 5.0D, 13.0D), this.func_208617_a(0.0D, 0.0D, 3.0D, 5.0D, 5.0D, 2.0D), this.func_208617_a(10.0D, 0.0D, 3.0D, 15.0D, 5.0D, 2.0D)}).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
         default:
            // The default boxes map with x' = 16 − x and z' = 16 − z, so the same leg becomes
            // (14,0,16)–(13,5,11).
            return VoxelShapes.func_216384_a(this.func_208617_a(12.0D, 2.0D, 16.0D, 4.0D, 3.0D, 0.0D), new VoxelShape[]{this.func_208617_a(12.0D, 3.0D, 16.0D, 11.0D, 10.0D, 11.0D), this.func_208617_a(12.0D, 3.0D, 11.0D, 11.0D, 9.0D, 7.0D), this.func_208617_a(12.0D, 3.0D, 7.0D, 11.0D, 7.0D, 3.0D), this.func_208617_a(12.0D, 3.0D, 3.0D, 11.0D, 5.0D, 0.0D), this.func_208617_a(5.0D, 3.0D, 16.0D, 4.0D, 10.0D, 11.0D), this.func_208617_a(5.0D, 3.0D, 11.0D, 4.0D, 9.0D, 7.0D), this.func_208617_a(5.0D, 3.0D, 7.0D, 4.0D, 7.0D, 3.0D), this.func_208617_a(5.0D, 3.0D, 3.0D, 4.0D, 5.0D, 0.0D), this.func_208617_a(11.0D, 5.0D, 13.0D, 5.0D, 6.0D, 12.0D), this.func_208617_a(11.0D, 4.0D, 5.0D, 5.0D, 5.0D, 4.0D), this.func_208617_a(14.0D, 0.0D, 16.0D, 13.0D, 5.0D, 11.0D), this.func_208617_a(14.0D, 0.0D, 6.0D, 13.0D, 5.0D, 1.0D), this.func_208617_a(3.0D, 0.0D, 16.0D, 2.0D, 5.0D, 11.0D), this.func_208617_a(3.0D, 0.0D, 6.0D, 2.0D, 5.0D, 1.0D)}).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
         }
      }

      protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
         // This must list every property that the constructor and placement set with
         // func_206870_a. A property that is set but not listed here fails when the state is
         // built.
         builder.func_206894_a(new Property[]{FACING, WATERLOGGED});
      }

      public BlockState func_196258_a(BlockItemUseContext context) {
         // The flag is true only when the fluid already at the target position is
         // Fluids.field_204546_a. In that case the block is placed waterlogged.
         boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
         // The facing is derived from the placement context's direction through func_176734_d. The
         // waterlogged flag comes from the check above.
         return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
      }

      public BlockState func_185499_a(BlockState state, Rotation rot) {
         // Only FACING is turned; WATERLOGGED is copied unchanged.
         return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
      }

      public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
         // The mirror is turned into a rotation of the current facing, and that rotation is
         // applied to the whole state.
         return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
      }

      public FluidState func_204507_t(BlockState state) {
         // A waterlogged state reports that fluid's state, built with func_207204_a(false).
         // Otherwise the parent's fluid state is used.
         return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
      }

      public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
         if (state.func_177229_b(WATERLOGGED)) {
            // While waterlogged, the fluid is scheduled at this position with the delay the fluid
            // reports for this world, so it can react to the neighbour change.
            world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
         }

         // The state is returned through the parent, so this override never changes the block
         // state itself.
         return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
      }

      public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
         // Returns the same value for every state and face.
         return 2;
      }

      public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
         // Returns the same value for every state and face.
         return 1;
      }

      // Falls back to dropping the block itself when the loot table yields nothing
      public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
         List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
         // A non-empty loot result is returned as it is; the fallback below gives exactly one item
         // of this block.
         if (!dropsOriginal.isEmpty()) {
            return dropsOriginal;
         } else {
            return Collections.singletonList(new ItemStack(this, 1));
         }
      }

      public ActionResultType func_225533_a_(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity, Hand hand, BlockRayTraceResult hit) {
         // The parent's result is ignored, because the method returns SUCCESS after running the
         // procedure.
         super.func_225533_a_(blockstate, world, pos, entity, hand, hit);
         int x = pos.func_177958_n();
         int y = pos.func_177956_o();
         int z = pos.func_177952_p();
         // The hit vector is read into local variables, but it is not passed on to the procedure.
         double hitX = hit.func_216347_e().field_72450_a;
         double hitY = hit.func_216347_e().field_72448_b;
         double hitZ = hit.func_216347_e().field_72449_c;
         hit.func_216354_b();
         // The procedure looks up the keys "world", "x", "y", "z" and "entity". The coordinates go
         // in as boxed Integers, and the hand and hit result are left out. Since the keys are
         // distinct, collecting into a HashMap never overwrites an entry.
         GunCarriageA2AlPresionarClickDerechoEnElBloqueProcedure.executeProcedure((Map)Stream.of(new AbstractMap.SimpleEntry("world", world), new AbstractMap.SimpleEntry("x", x), new AbstractMap.SimpleEntry("y", y), new AbstractMap.SimpleEntry("z", z), new AbstractMap.SimpleEntry("entity", entity)).collect(HashMap::new, (_m, _e) -> {
            _m.put(_e.getKey(), _e.getValue());
         }, Map::putAll));
         // Every right-click reports success, whatever the procedure did.
         return ActionResultType.SUCCESS;
      }

      static {
         // The shared horizontal-facing property limits FACING to four directions, which the
         // hitbox switch depends on.
         FACING = HorizontalBlock.field_185512_D;
         WATERLOGGED = BlockStateProperties.field_208198_y;
      }
   }
}
