/*
 * Defines a desk block that can be waterlogged, faces one of the four horizontal directions and
 * holds a 14-slot inventory in its tile entity. Right-clicking it on the server opens a DeskGUIGui
 * container. The constructor hooks a tile-entity registration handler onto the mod event bus, and
 * initElements queues suppliers for the block and its item. Forge fills the two ObjectHolder
 * fields after registration, so any code that reads block or tileEntityType must run after that.
 * CustomBlock forwards comparator, event and removal handling to CustomTileEntity, which stores
 * the stacks, syncs them and exposes them to automation on every side.
 */
package lorsafen.block;

import io.netty.buffer.Unpooled;

import java.util.Collections;
import java.util.List;
import java.util.stream.IntStream;

import javax.annotation.Nullable;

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
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.BlockItem;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.LockableLootTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.Mirror;
import net.minecraft.util.NonNullList;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IBlockDisplayReader;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.SidedInvWrapper;
import net.minecraftforge.registries.ObjectHolder;

import lorsafen.OtakuWorldModElements;
import lorsafen.gui.DeskGUIGui;
import lorsafen.itemgroup.ObjectsItemGroup;

@OtakuWorldModElements.ModElement.Tag
public class DeskA7Block extends OtakuWorldModElements.ModElement {
	/**
	 * Stays null until Forge injects the registered block under this id, so nothing may read it
	 * during class loading.
	 */
	@ObjectHolder("otaku_world:desk_a_7")
	public static final Block block = null;
	/**
	 * Uses the same id as the block but lives in the tile entity type registry, so the two do not
	 * clash.
	 */
	@ObjectHolder("otaku_world:desk_a_7")
	public static final TileEntityType<CustomTileEntity> tileEntityType = null;

	public DeskA7Block(OtakuWorldModElements instance) {
		super(instance, 119);
		// Without this registration, registerTileEntity never sees the register event and
		// tileEntityType stays null.
		FMLJavaModLoadingContext.get().getModEventBus().register(new TileEntityRegisterHandler());
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// The supplier reads block only when it is invoked, so it has to run after the block has
		// been registered and injected. The item reuses the block's registry name.
		elements.items.add(
				() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	private static class TileEntityRegisterHandler {
		@SubscribeEvent
		public void registerTileEntity(RegistryEvent.Register<TileEntityType<?>> event) {
			// Ties CustomTileEntity::new to block, so block must already be injected here.
			// Otherwise the type would be built around a null block.
			event.getRegistry().register(TileEntityType.Builder.func_223042_a(CustomTileEntity::new, block).func_206865_a(null).setRegistryName("desk_a_7"));
		}
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Runs only on the client during client setup, after block has been injected.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	/**
	 * Block state carries FACING and WATERLOGGED, and both are set on placement and kept in sync
	 * with the fluid hooks below.
	 */
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

		public CustomBlock() {
			// Mined with an axe at harvest level 0. The light lambda returns 0 for every state.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(0.3f, 1.5f).func_235838_a_(s -> 0).harvestLevel(0).harvestTool(ToolType.AXE).func_235861_h_().func_226896_b_()
					.func_235828_a_((bs, br, bp) -> false));
			// The default state faces NORTH and is not waterlogged. These calls depend on both
			// properties being declared in func_206840_a.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("desk_a_7");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidState) {
			// The fluid overlay is drawn for every state, waterlogged or not.
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// True only when the state has an empty fluid state, which according to func_204507_t
			// means WATERLOGGED is false.
			return state.func_204520_s().func_206888_e();
		}
		
		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			// Returns 0 for every state and position.
			return 0;
		}
		
		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// Each case applies this offset to its finished shape, so all four facings shift the
			// same way.
			Vector3d offset = state.func_191059_e(world, pos);
			// Units are sixteenths of a block. In the NORTH case there is a top slab at y 15–16
			// and four 1×1 legs at the corners. Rails at y 9–15 and y 3–4 run along the x=1, z=1
			// and x=14 sides only, so the z=15 side stays open, and a shelf sits at y 11–12. The
			// other cases repeat this layout with coordinates swapped to match their facing.
			switch (state.func_177229_b(FACING)) {
				case NORTH :
					return VoxelShapes.func_216384_a(func_208617_a(0, 15, 0, 16, 16, 16), new VoxelShape[]{func_208617_a(1, 0, 1, 2, 15, 2), func_208617_a(1, 0, 14, 2, 15, 15), func_208617_a(14, 0, 1, 15, 15, 2), func_208617_a(14, 0, 14, 15, 15, 15), func_208617_a(1, 9, 2, 2, 15, 14), func_208617_a(2, 9, 1, 14, 15, 2), func_208617_a(14, 9, 2, 15, 15, 14), func_208617_a(2, 11, 2, 14, 12, 14), func_208617_a(1, 3, 2, 2, 4, 14), func_208617_a(2, 3, 1, 14, 4, 2), func_208617_a(14, 3, 2, 15, 4, 14)}).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case EAST :
					return VoxelShapes.func_216384_a(func_208617_a(16, 15, 0, 0, 16, 16), new VoxelShape[]{func_208617_a(15, 0, 1, 14, 15, 2), func_208617_a(2, 0, 1, 1, 15, 2), func_208617_a(15, 0, 14, 14, 15, 15), func_208617_a(2, 0, 14, 1, 15, 15), func_208617_a(14, 9, 1, 2, 15, 2), func_208617_a(15, 9, 2, 14, 15, 14), func_208617_a(14, 9, 14, 2, 15, 15), func_208617_a(14, 11, 2, 2, 12, 14), func_208617_a(14, 3, 1, 2, 4, 2), func_208617_a(15, 3, 2, 14, 4, 14), func_208617_a(14, 3, 14, 2, 4, 15)}).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case WEST :
					return VoxelShapes.func_216384_a(func_208617_a(0, 15, 16, 16, 16, 0), new VoxelShape[]{func_208617_a(1, 0, 15, 2, 15, 14), func_208617_a(14, 0, 15, 15, 15, 14), func_208617_a(1, 0, 2, 2, 15, 1), func_208617_a(14, 0, 2, 15, 15, 1), func_208617_a(2, 9, 15, 14, 15, 14), func_208617_a(1, 9, 14, 2, 15, 2), func_208617_a(2, 9, 2, 14, 15, 1), func_208617_a(2, 11, 14, 14, 12, 2), func_208617_a(2, 3, 15, 14, 4, 14), func_208617_a(1, 3, 14, 2, 4, 2), func_208617_a(2, 3, 2, 14, 4, 1)}).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				// SOUTH
				default :
					return VoxelShapes.func_216384_a(func_208617_a(16, 15, 16, 0, 16, 0), new VoxelShape[]{func_208617_a(15, 0, 15, 14, 15, 14), func_208617_a(15, 0, 2, 14, 15, 1), func_208617_a(2, 0, 15, 1, 15, 14), func_208617_a(2, 0, 2, 1, 15, 1), func_208617_a(15, 9, 14, 14, 15, 2), func_208617_a(14, 9, 15, 2, 15, 14), func_208617_a(2, 9, 14, 1, 15, 2), func_208617_a(14, 11, 14, 2, 12, 2), func_208617_a(15, 3, 14, 14, 4, 2), func_208617_a(14, 3, 15, 2, 4, 14), func_208617_a(2, 3, 14, 1, 4, 2)}).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}


		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Both properties must be declared here, or the property calls in the constructor and
			// placement code fail.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// The block starts waterlogged when the fluid already at the target position is water.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// FACING is set to the opposite of the context's horizontal direction.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Rotating only remaps FACING, and WATERLOGGED is carried over unchanged.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// The mirror is turned into a rotation based on the current facing, then applied
			// through the rotation path above.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged state reports still water. Otherwise the fluid state comes from super.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// While waterlogged, each neighbour update schedules a water tick at this
				// position, using water's own tick delay, so nearby water keeps flowing.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		

		@Override
		public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			// Flammability is 2 on every face.
			return 2;
		}

		@Override
		public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			// Fire spread speed is 1 on every face.
			return 1;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// When the loot table yields nothing, one copy of this block is dropped instead, so
			// breaking it never loses the block. Inventory contents are dropped separately in
			// func_196243_a.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}

		@Override
		public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity entity, Hand hand, BlockRayTraceResult hit) {
			// The result of super is ignored, and the method returns SUCCESS on both sides.
			super.func_225533_a_(state, world, pos, entity, hand, hit);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			// Only a server-side player opens the menu. On the client the call just returns
			// SUCCESS.
			if (entity instanceof ServerPlayerEntity) {
				NetworkHooks.openGui((ServerPlayerEntity) entity, new INamedContainerProvider() {
					@Override
					public ITextComponent func_145748_c_() {
						return new StringTextComponent("Mangrove Desk");
					}

					@Override
					public Container createMenu(int id, PlayerInventory inventory, PlayerEntity player) {
						// The block position is written into a fresh buffer so the container can
						// find this desk. openGui also receives the same position as extra data
						// for the client.
						return new DeskGUIGui.GuiContainerMod(id, inventory, new PacketBuffer(Unpooled.buffer()).func_179255_a(new BlockPos(x, y, z)));
					}
				}, new BlockPos(x, y, z));
			}
			return ActionResultType.SUCCESS;
		}

		@Override
		public INamedContainerProvider func_220052_b(BlockState state, World worldIn, BlockPos pos) {
			TileEntity tileEntity = worldIn.func_175625_s(pos);
			// Returns null when there is no tile entity at pos or it does not provide a menu.
			return tileEntity instanceof INamedContainerProvider ? (INamedContainerProvider) tileEntity : null;
		}

		@Override
		public boolean hasTileEntity(BlockState state) {
			return true;
		}

		@Override
		public TileEntity createTileEntity(BlockState state, IBlockReader world) {
			return new CustomTileEntity();
		}

		@Override
		public boolean func_189539_a(BlockState state, World world, BlockPos pos, int eventID, int eventParam) {
			super.func_189539_a(state, world, pos, eventID, eventParam);
			TileEntity tileEntity = world.func_175625_s(pos);
			// Forwards the block event to the tile entity and returns false when none is present.
			return tileEntity == null ? false : tileEntity.func_145842_c(eventID, eventParam);
		}

		@Override
		public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
			// Runs only when the block itself changes, not on state changes such as rotation or
			// waterlogging, so the inventory survives those. When the block changes, the stacks
			// are scattered at pos before super runs.
			if (state.func_177230_c() != newState.func_177230_c()) {
				TileEntity tileEntity = world.func_175625_s(pos);
				if (tileEntity instanceof CustomTileEntity) {
					InventoryHelper.func_180175_a(world, pos, (CustomTileEntity) tileEntity);
					world.func_175666_e(pos, this);
				}
				super.func_196243_a(state, world, pos, newState, isMoving);
			}
		}

		@Override
		public boolean func_149740_M(BlockState state) {
			// Enables comparator output, whose level func_180641_l computes.
			return true;
		}

		@Override
		public int func_180641_l(BlockState blockState, World world, BlockPos pos) {
			TileEntity tileEntity = world.func_175625_s(pos);
			if (tileEntity instanceof CustomTileEntity)
				return Container.func_94526_b((CustomTileEntity) tileEntity);
			else
				return 0;
		}
	}
	/**
	 * Holds the desk's stacks. They are persisted through NBT, copied into client packets and
	 * offered to item handlers on all six sides.
	 */
	public static class CustomTileEntity extends LockableLootTileEntity implements ISidedInventory {
		/**
		 * 14 slots, all starting empty, and func_70302_i_ follows this list's size.
		 */
		private NonNullList<ItemStack> stacks = NonNullList.<ItemStack>func_191197_a(14, ItemStack.field_190927_a);

		protected CustomTileEntity() {
			super(tileEntityType);
		}

		@Override
		public void func_230337_a_(BlockState blockState, CompoundNBT compound) {
			super.func_230337_a_(blockState, compound);
			// When func_184283_b returns false, the list is reset to empty first, so slots missing
			// from the NBT end up empty instead of keeping stale items.
			if (!this.func_184283_b(compound)) {
				this.stacks = NonNullList.<ItemStack>func_191197_a(this.func_70302_i_(), ItemStack.field_190927_a);
			}
			ItemStackHelper.func_191283_b(compound, this.stacks);
		}

		@Override
		public CompoundNBT func_189515_b(CompoundNBT compound) {
			super.func_189515_b(compound);
			// Stacks are written only when func_184282_c returns false, mirroring the load path.
			if (!this.func_184282_c(compound)) {
				ItemStackHelper.func_191282_a(compound, this.stacks);
			}
			return compound;
		}

		@Override
		public SUpdateTileEntityPacket func_189518_D_() {
			// The packet carries the full saved NBT under type 0. onDataPacket reads it back
			// through the same load method.
			return new SUpdateTileEntityPacket(this.field_174879_c, 0, this.func_189517_E_());
		}

		@Override
		public CompoundNBT func_189517_E_() {
			return this.func_189515_b(new CompoundNBT());
		}

		@Override
		public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
			// Reloads with the tile's current block state, so a client copy gets the server's
			// stacks through the normal load path.
			this.func_230337_a_(this.func_195044_w(), pkt.func_148857_g());
		}

		@Override
		public int func_70302_i_() {
			// The size is 14 unless func_199721_a has swapped in a list of a different length.
			return this.stacks.size();
		}

		@Override
		public boolean func_191420_l() {
			// The inventory counts as empty only when every slot is empty.
			for (ItemStack itemstack : this.stacks)
				if (!itemstack.func_190926_b())
					return false;
			return true;
		}

		@Override
		public ITextComponent func_213907_g() {
			return new StringTextComponent("desk_a_7");
		}

		@Override
		public int func_70297_j_() {
			// Each slot holds at most 64 items.
			return 64;
		}

		

		@Override
		public Container func_213906_a(int id, PlayerInventory player) {
			// Builds the same container as the right-click path, passing this tile's position the
			// same way.
			return new DeskGUIGui.GuiContainerMod(id, player, new PacketBuffer(Unpooled.buffer()).func_179255_a(this.func_174877_v()));
		}

		@Override
		public ITextComponent func_145748_c_() {
			return new StringTextComponent("Mangrove Desk");
		}

		@Override
		protected NonNullList<ItemStack> func_190576_q() {
			return this.stacks;
		}

		@Override
		protected void func_199721_a(NonNullList<ItemStack> stacks) {
			// Replaces the whole list, so later size checks follow the new list.
			this.stacks = stacks;
		}

		@Override
		public boolean func_94041_b(int index, ItemStack stack) {
			// Accepts any item in any slot.
			return true;
		}

		@Override
		public int[] func_180463_a(Direction side) {
			// Every side exposes all slot indices, 0 to 13 for the default list.
			return IntStream.range(0, this.func_70302_i_()).toArray();
		}

		@Override
		public boolean func_180462_a(int index, ItemStack stack, @Nullable Direction direction) {
			// Insertion from any side follows func_94041_b, so it is always allowed.
			return this.func_94041_b(index, stack);
		}

		@Override
		public boolean func_180461_b(int index, ItemStack stack, Direction direction) {
			// Extraction is allowed from any slot on any side.
			return true;
		}

		/**
		 * There is one wrapper per Direction, in ordinal order, which is what the lookup by
		 * facing.ordinal() relies on.
		 */
		private final LazyOptional<? extends IItemHandler>[] handlers = SidedInvWrapper.create(this, Direction.values());

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
			// Sided handlers are returned only while field_145846_f is false and a facing is
			// given. A null facing or any other capability falls through to super.
			if (!this.field_145846_f && facing != null && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
				return handlers[facing.ordinal()].cast();
			return super.getCapability(capability, facing);
		}

		@Override
		public void func_145843_s() {
			// Invalidating every handler stops holders that cached a LazyOptional from reaching
			// this tile after it is removed.
			super.func_145843_s();
			for (LazyOptional<? extends IItemHandler> handler : handlers)
				handler.invalidate();
		}
	}
}
