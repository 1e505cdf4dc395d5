/*
 * Registers a seat block that faces one of four horizontal directions and can hold water, together
 * with its block item, through the mod's element lists, and gives the block a client render layer.
 * The outer class only supplies factories. The registry injects the block into the static field by
 * name, and the item factory and client setup read that field, so both need the block registered
 * first. CustomBlock holds the behaviour: it keeps a facing and a waterlogged flag in its state,
 * builds a collision outline for each facing, keeps water ticking when waterlogged and falls back
 * to dropping itself.
 */
package lorsafen.block;

import java.util.Collections;
import java.util.List;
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.itemgroup.ObjectsItemGroup;

@OtakuWorldModElements.ModElement.Tag
public class CarSetBlock extends OtakuWorldModElements.ModElement {
  /**
   * Starts null and is filled by the registry holder for "otaku_world:car_seat"; if it is read
   * before block registration, it is still null.
   */
  @ObjectHolder("otaku_world:car_seat")
  public static final Block block = null;

  public CarSetBlock(OtakuWorldModElements instance) {
    super(instance, 35);
  }

  @Override
  public void initElements() {
    // A supplier, so the block is only constructed when the element list is consumed, not when
    // this element is created.
    elements.blocks.add(() -> new CustomBlock());
    // The item wraps the injected block and copies its registry name, so this supplier must run
    // after the block has been registered and injected.
    elements.items
      .add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
  }

  /**
   * Client-only because render layers exist only on the client distribution; a dedicated server
   * never loads this method.
   */
  @OnlyIn(Dist.CLIENT)
  @Override
  public void clientLoad(FMLClientSetupEvent event) {
    RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
  }
  public static class CustomBlock extends Block implements IWaterLoggable {
    /**
     * Reuses the shared horizontal facing property, so FACING can only hold the four horizontal
     * directions.
     */
    public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

    public CustomBlock() {
      super(AbstractBlock.Properties.func_200945_a(Material.field_151580_n).func_200947_a(SoundType.field_185854_g)
          .func_200948_a(1f, 5f).func_235838_a_(s -> 0).func_226896_b_().func_235828_a_((bs, br, bp) -> false));
      // The default state faces north and is dry; placement replaces both values.
      this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
      setRegistryName("car_seat");
    }

    @Override
    public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
      // Returns true for every state, position and fluid.
      return true;
    }

    @Override
    public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
      // The result depends only on the state's own fluid state; the reader and position are
      // ignored.
      return state.func_204520_s().func_206888_e();
    }

    @Override
    public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
      // Returns 0 for every state and position.
      return 0;
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
      // The offset is taken from the state and position and then applied to whichever outline is
      // chosen, so all four facings shift the same way.
      Vector3d offset = state.func_191059_e(world, pos);
      // Each case joins ten boxes measured in sixteenths of a block. The other facings are the
      // north boxes turned: north's base x 3..13, z 1..15 becomes x 1..15, z 3..13 for east. The
      // topmost box reaches y 20, so the outline rises 4/16 above the block.
      switch (state.func_177229_b(FACING)) {
        case NORTH:
          return VoxelShapes.func_216384_a(Block.func_208617_a(3, 0, 1, 13, 3, 15),
              Block.func_208617_a(3, 3, 1, 13, 4, 4), Block.func_208617_a(4, 3, 12, 12, 16, 13),
              Block.func_208617_a(6, 16, 12, 10, 18, 13), Block.func_208617_a(7, 18, 12, 9, 20, 13),
              Block.func_208617_a(3, 3, 13, 13, 17, 15), Block.func_208617_a(2, 0, 3, 3, 2, 9), Block.func_208617_a(2, 0, 12, 3, 4, 15),
              Block.func_208617_a(13, 0, 12, 14, 4, 15), Block.func_208617_a(13, 0, 3, 14, 2, 9)).func_197751_a(offset.field_72450_a,
                  offset.field_72448_b, offset.field_72449_c);
        case EAST:
          // Several boxes list their corners with the larger x first. Each box spans the range
          // between its two given coordinates on every axis.
          return VoxelShapes.func_216384_a(Block.func_208617_a(15, 0, 3, 1, 3, 13),
              Block.func_208617_a(15, 3, 3, 12, 4, 13), Block.func_208617_a(4, 3, 4, 3, 16, 12),
              Block.func_208617_a(4, 16, 6, 3, 18, 10), Block.func_208617_a(4, 18, 7, 3, 20, 9),
              Block.func_208617_a(3, 3, 3, 1, 17, 13), Block.func_208617_a(13, 0, 2, 7, 2, 3), Block.func_208617_a(4, 0, 2, 1, 4, 3),
              Block.func_208617_a(4, 0, 13, 1, 4, 14), Block.func_208617_a(13, 0, 13, 7, 2, 14)).func_197751_a(offset.field_72450_a,
                  offset.field_72448_b, offset.field_72449_c);
        case WEST:
          return VoxelShapes.func_216384_a(Block.func_208617_a(1, 0, 13, 15, 3, 3),
              Block.func_208617_a(1, 3, 13, 4, 4, 3), Block.func_208617_a(12, 3, 12, 13, 16, 4),
              Block.func_208617_a(12, 16, 10, 13, 18, 6), Block.func_208617_a(12, 18, 9, 13, 20, 7),
              Block.func_208617_a(13, 3, 13, 15, 17, 3), Block.func_208617_a(3, 0, 14, 9, 2, 13), Block.func_208617_a(12, 0, 14, 15, 4, 13),
              Block.func_208617_a(12, 0, 3, 15, 4, 2), Block.func_208617_a(3, 0, 3, 9, 2, 2)).func_197751_a(offset.field_72450_a,
                  offset.field_72448_b, offset.field_72449_c);
        // Handles SOUTH, the only facing left, because FACING holds only horizontal directions.
        default:
          return VoxelShapes.func_216384_a(Block.func_208617_a(13, 0, 15, 3, 3, 1),
              Block.func_208617_a(13, 3, 15, 3, 4, 12), Block.func_208617_a(12, 3, 4, 4, 16, 3),
              Block.func_208617_a(10, 16, 4, 6, 18, 3), Block.func_208617_a(9, 18, 4, 7, 20, 3),
              Block.func_208617_a(13, 3, 3, 3, 17, 1), Block.func_208617_a(14, 0, 13, 13, 2, 7), Block.func_208617_a(14, 0, 4, 13, 4, 1),
              Block.func_208617_a(3, 0, 4, 2, 4, 1), Block.func_208617_a(3, 0, 13, 2, 2, 7)).func_197751_a(offset.field_72450_a,
                  offset.field_72448_b, offset.field_72449_c);
      }
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
      // Both properties must be added here, or the constructor's default state and the placement
      // code could not set them.
      builder.func_206894_a(FACING, WATERLOGGED);
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
      // The seat starts waterlogged only when the fluid at the placement position is the same
      // fluid that the fluid-state override reports for a waterlogged seat.
      boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
      // The facing is derived from the placement context's direction through one Direction call,
      // and it is stored along with the waterlogged flag.
      return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
    }

    @Override
    public BlockState func_185499_a(BlockState state, Rotation rot) {
      // Rotation changes only FACING; the waterlogged flag is carried over unchanged.
      return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
    }

    @Override
    public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
      // Mirroring is expressed as a rotation derived from the current facing and applied to the
      // whole state.
      return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
    }

    @Override
    public FluidState func_204507_t(BlockState state) {
      // A waterlogged seat reports a fluid state from the same fluid used at placement. A dry seat
      // defers to the superclass.
      return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
    }

    @Override
    public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
        BlockPos facingPos) {
      if (state.func_177229_b(WATERLOGGED)) {
        // While waterlogged, any neighbour update schedules a fluid tick here, using that fluid's
        // own tick delay, so the held water keeps reacting to changes around it.
        world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
      }
      return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
    }

    @Override
    public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
      // Flammability is 1 for every state and face.
      return 1;
    }

    @Override
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
      // Drops from the normal loot handling win when there are any.
      List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
      if (!dropsOriginal.isEmpty())
        return dropsOriginal;
      // Only when that list is empty does the seat drop one copy of itself.
      return Collections.singletonList(new ItemStack(this, 1));
    }
  }
}
