/*
 * Registers a waterloggable, rotatable desk block with its item and a tile entity that holds 23
 * item slots, and shows those slots through a GUI container from DeskGUI2Gui. The mod element adds
 * block and item suppliers in initElements, and its constructor hooks a handler onto the mod event
 * bus that registers the tile entity type. The two static holder fields are injected after
 * registration, and CustomBlock and CustomTileEntity both read them, so neither class may be built
 * before that. Right-clicking on the server opens the GUI at the block's position, and breaking or
 * replacing the block spills the stored stacks. Automation reaches every slot from any side
 * through per-direction item-handler wrappers.
 */
package lorsafen.block;

import io.netty.buffer.Unpooled;

import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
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
import lorsafen.gui.DeskGUI2Gui;
import lorsafen.itemgroup.ObjectsItemGroup;

@OtakuWorldModElements.ModElement.Tag
public class TeachersDesk12Block extends OtakuWorldModElements.ModElement {
	/**
	 * Filled in by Forge's holder injection once the block with this id is registered; it stays
	 * null until then, so nothing may dereference it during class setup.
	 */
	@ObjectHolder("otaku_world:teachers_desk_12")
	public static final Block block = null;
	/**
	 * Shares the block's id but lives in the tile entity type registry, and is injected the same
	 * way; CustomTileEntity's constructor passes it to its superclass.
	 */
	@ObjectHolder("otaku_world:teachers_desk_12")
	public static final TileEntityType<CustomTileEntity> tileEntityType = null;
	public TeachersDesk12Block(OtakuWorldModElements instance) {
		super(instance, 156);
		// Registered here rather than through an annotation, so the tile entity type is registered
		// whenever this element is constructed.
		FMLJavaModLoadingContext.get().getModEventBus().register(new TileEntityRegisterHandler());
	}

	@Override
	public void initElements() {
		// Suppliers defer construction until the registry event fires.
		elements.blocks.add((Supplier<Block>) () -> new CustomBlock());
		// The item supplier reads the injected block field when it runs, so it depends on blocks
		// being registered and injected before items; if it ran earlier it would pass null to
		// BlockItem.
		elements.items
				.add((Supplier<Item>) () -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	private static class TileEntityRegisterHandler {
		@SubscribeEvent
		public void registerTileEntity(RegistryEvent.Register<TileEntityType<?>> event) {
			// Binds CustomTileEntity's constructor to the injected block and registers the type
			// under the same name as the block.
			event.getRegistry().register(TileEntityType.Builder.func_223042_a(CustomTileEntity::new, block).func_206865_a(null).setRegistryName("teachers_desk_12"));
		}
	}
	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Runs only on the client, because render layer lookup exists only there.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			// The harvest settings require an axe at level 0.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(0.3f, 1.5f).func_235838_a_(s -> 0).harvestLevel(0)
					.harvestTool(ToolType.AXE).func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// The default state faces NORTH and is not waterlogged; placement overrides both
			// values.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("teachers_desk_12");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// Returns true only when the state carries no fluid, so a waterlogged desk gives a
			// different answer from a dry one.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// The state's own offset vector shifts every shape below, so the outline and collision
			// follow any per-position offset.
			Vector3d offset = state.func_191059_e(world, pos);
			// Each case builds the same twelve boxes in 0–16 pixel units: a one-pixel top slab at
			// y 15–16, four legs and the side panels and rails. The EAST, WEST and default layouts
			// are the NORTH boxes turned about the vertical axis. For example, NORTH's leg at x
			// 1–2, z 1–2 appears in EAST at x 14–15, z 1–2.
			switch (state.func_177229_b(FACING)) {
				case NORTH :
					return VoxelShapes.func_216384_a(Block.func_208617_a(0, 15, 0, 16, 16, 16), Block.func_208617_a(1, 0, 1, 2, 15, 2),
							Block.func_208617_a(1, 0, 14, 2, 15, 15), Block.func_208617_a(14, 0, 1, 15, 15, 2),
							Block.func_208617_a(14, 0, 14, 15, 15, 15), Block.func_208617_a(2, 9, 1, 14, 15, 2),
							Block.func_208617_a(3, 4, 13, 13, 15, 14), Block.func_208617_a(13, 4, 2, 14, 15, 14),
							Block.func_208617_a(1, 3, 2, 2, 4, 14), Block.func_208617_a(2, 3, 14, 14, 4, 15),
							Block.func_208617_a(14, 3, 2, 15, 4, 14), Block.func_208617_a(3, 10, 2, 13, 11, 13))
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case EAST :
					return VoxelShapes.func_216384_a(Block.func_208617_a(16, 15, 0, 0, 16, 16), Block.func_208617_a(15, 0, 1, 14, 15, 2),
							Block.func_208617_a(2, 0, 1, 1, 15, 2), Block.func_208617_a(15, 0, 14, 14, 15, 15),
							Block.func_208617_a(2, 0, 14, 1, 15, 15), Block.func_208617_a(15, 9, 2, 14, 15, 14),
							Block.func_208617_a(3, 4, 3, 2, 15, 13), Block.func_208617_a(14, 4, 13, 2, 15, 14),
							Block.func_208617_a(14, 3, 1, 2, 4, 2), Block.func_208617_a(2, 3, 2, 1, 4, 14),
							Block.func_208617_a(14, 3, 14, 2, 4, 15), Block.func_208617_a(14, 10, 3, 3, 11, 13))
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case WEST :
					return VoxelShapes.func_216384_a(Block.func_208617_a(0, 15, 16, 16, 16, 0), Block.func_208617_a(1, 0, 15, 2, 15, 14),
							Block.func_208617_a(14, 0, 15, 15, 15, 14), Block.func_208617_a(1, 0, 2, 2, 15, 1),
							Block.func_208617_a(14, 0, 2, 15, 15, 1), Block.func_208617_a(1, 9, 14, 2, 15, 2),
							Block.func_208617_a(13, 4, 13, 14, 15, 3), Block.func_208617_a(2, 4, 3, 14, 15, 2),
							Block.func_208617_a(2, 3, 15, 14, 4, 14), Block.func_208617_a(14, 3, 14, 15, 4, 2),
							Block.func_208617_a(2, 3, 2, 14, 4, 1), Block.func_208617_a(2, 10, 13, 13, 11, 3))
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				// Every facing other than NORTH, EAST and WEST, which for this horizontal property
				// means SOUTH, lands here.
				default :
					return VoxelShapes.func_216384_a(Block.func_208617_a(16, 15, 16, 0, 16, 0), Block.func_208617_a(15, 0, 15, 14, 15, 14),
							Block.func_208617_a(15, 0, 2, 14, 15, 1), Block.func_208617_a(2, 0, 15, 1, 15, 14),
							Block.func_208617_a(2, 0, 2, 1, 15, 1), Block.func_208617_a(14, 9, 15, 2, 15, 14),
							Block.func_208617_a(13, 4, 3, 3, 15, 2), Block.func_208617_a(3, 4, 14, 2, 15, 2),
							Block.func_208617_a(15, 3, 14, 14, 4, 2), Block.func_208617_a(14, 3, 2, 2, 4, 1),
							Block.func_208617_a(2, 3, 14, 1, 4, 2), Block.func_208617_a(13, 10, 14, 3, 11, 3))
									.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Both properties must be registered here, or the default-state and placement calls
			// that set them would fail.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// The new state is waterlogged only when the fluid already at the placement position
			// is water.
			boolean waterlogged = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// The desk faces the opposite way from the direction the context reports; if that
			// direction is NORTH, FACING becomes SOUTH.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, waterlogged);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Rotation changes only FACING and keeps WATERLOGGED.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// When waterlogged the block reports a water fluid state, with the flag passed as
			// false. Otherwise it defers to the default.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
			// Scheduling a water tick at this position on every neighbour update lets the held
			// water keep spreading as with vanilla waterlogged blocks.
			if (state.func_177229_b(WATERLOGGED))
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			return 2;
		}

		@Override
		public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			return 1;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// Loot table results take priority; the fallback below applies only when the table
			// yields nothing.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// With an empty loot result the block drops exactly one copy of itself.
			return Collections.singletonList(new ItemStack(this, 1));
		}

		@Override
		public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity entity, Hand hand, BlockRayTraceResult hit) {
			super.func_225533_a_(state, world, pos, entity, hand, hit);
			// The coordinates are copied into locals so the anonymous provider below can rebuild
			// the position when the menu is created.
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			// Only the server-side player opens the GUI; on the client the method still falls
			// through and reports SUCCESS.
			if (entity instanceof ServerPlayerEntity) {
				NetworkHooks.openGui((ServerPlayerEntity) entity, new INamedContainerProvider() {
					@Override
					public ITextComponent func_145748_c_() {
						return new StringTextComponent("Burned Teacher's Desk");
					}

					@Override
					public Container createMenu(int id, PlayerInventory inventory, PlayerEntity player) {
						// The block position is written into a fresh buffer so the container can
						// find the desk; the buffer is passed in as the container's extra data.
						return new DeskGUI2Gui.GuiContainerMod(id, inventory, new PacketBuffer(Unpooled.buffer()).func_179255_a(new BlockPos(x, y, z)));
					}
				}, new BlockPos(x, y, z));
			}
			// SUCCESS is returned on both sides, whether or not a GUI opened.
			return ActionResultType.SUCCESS;
		}

		public INamedContainerProvider func_220052_b(BlockState state, World worldIn, BlockPos pos) {
			TileEntity tileEntity = worldIn.func_175625_s(pos);
			// Yields the tile entity as a menu provider, or null when none is present at pos or it
			// is of another type.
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
			TileEntity tileentity = world.func_175625_s(pos);
			// Block events go on to the tile entity; without one the event is reported as
			// unhandled.
			return tileentity == null ? false : tileentity.func_145842_c(eventID, eventParam);
		}

		@Override
		public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
			// The spill only happens when the block itself changes; a state change such as a new
			// FACING or WATERLOGGED value keeps the same block, so the contents stay.
			if (state.func_177230_c() != newState.func_177230_c()) {
				TileEntity tileentity = world.func_175625_s(pos);
				if (tileentity instanceof CustomTileEntity) {
					// The stored stacks are dropped into the world before the superclass call that
					// follows.
					InventoryHelper.func_180175_a(world, pos, (CustomTileEntity) tileentity);
					world.func_175666_e(pos, this);
				}
				// Sits inside the block-change check, so a mere state change never reaches the
				// superclass.
				super.func_196243_a(state, world, pos, newState, isMoving);
			}
		}

		@Override
		public boolean func_149740_M(BlockState state) {
			// Returning true makes the world ask the method below for a comparator signal.
			return true;
		}

		@Override
		public int func_180641_l(BlockState blockState, World world, BlockPos pos) {
			TileEntity tileentity = world.func_175625_s(pos);
			// The signal comes from the inventory's fill level through Container's helper; any
			// other tile entity, or none, gives 0.
			if (tileentity instanceof CustomTileEntity)
				return Container.func_94526_b((CustomTileEntity) tileentity);
			else
				return 0;
		}
	}
	public static class CustomTileEntity extends LockableLootTileEntity implements ISidedInventory {
		/**
		 * Fixed at 23 empty slots; every slot count below is read from this list's size.
		 */
		private NonNullList<ItemStack> stacks = NonNullList.<ItemStack>func_191197_a(23, ItemStack.field_190927_a);
		protected CustomTileEntity() {
			super(tileEntityType);
		}
		@Override
		public void func_230337_a_(BlockState blockState, CompoundNBT compound) {
			super.func_230337_a_(blockState, compound);
			// When the compound names a loot table the stacks are not reset, and the item load
			// below still runs on the existing list.
			if (!this.func_184283_b(compound))
				this.stacks = NonNullList.<ItemStack>func_191197_a(this.func_70302_i_(), ItemStack.field_190927_a);
			ItemStackHelper.func_191283_b(compound, this.stacks);
		}

		@Override
		public CompoundNBT func_189515_b(CompoundNBT compound) {
			super.func_189515_b(compound);
			// Items are saved only when no loot table was written, matching the read path above.
			if (!this.func_184282_c(compound))
				ItemStackHelper.func_191282_a(compound, this.stacks);
			return compound;
		}

		@Override
		public SUpdateTileEntityPacket func_189518_D_() {
			// The update packet carries the full saved compound, so clients receive the whole
			// inventory.
			return new SUpdateTileEntityPacket(this.field_174879_c, 0, this.func_189517_E_());
		}

		@Override
		public CompoundNBT func_189517_E_() {
			return this.func_189515_b(new CompoundNBT());
		}

		@Override
		public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
			// Client-side sync reuses the normal read path with the tile's current block state.
			this.func_230337_a_(this.func_195044_w(), pkt.func_148857_g());
		}

		@Override
		public int func_70302_i_() {
			return stacks.size();
		}

		@Override
		public boolean func_191420_l() {
			// The inventory counts as empty only if every one of the 23 stacks is empty.
			for (ItemStack itemstack : this.stacks)
				if (!itemstack.func_190926_b())
					return false;
			return true;
		}

		@Override
		public ITextComponent func_213907_g() {
			return new StringTextComponent("teachers_desk_12");
		}

		@Override
		public int func_70297_j_() {
			return 64;
		}

		@Override
		public Container func_213906_a(int id, PlayerInventory player) {
			// Same container as the block's right-click path; the position comes from the tile
			// entity rather than from captured coordinates.
			return new DeskGUI2Gui.GuiContainerMod(id, player, new PacketBuffer(Unpooled.buffer()).func_179255_a(this.func_174877_v()));
		}

		@Override
		public ITextComponent func_145748_c_() {
			return new StringTextComponent("Burned Teacher's Desk");
		}

		@Override
		protected NonNullList<ItemStack> func_190576_q() {
			return this.stacks;
		}

		@Override
		protected void func_199721_a(NonNullList<ItemStack> stacks) {
			// Replaces the whole list; the slot count then follows the new list's size.
			this.stacks = stacks;
		}

		@Override
		public boolean func_94041_b(int index, ItemStack stack) {
			return true;
		}

		@Override
		public int[] func_180463_a(Direction side) {
			// Every side exposes all slots, indices 0 to 22 for the 23-slot list.
			return IntStream.range(0, this.func_70302_i_()).toArray();
		}

		@Override
		public boolean func_180462_a(int index, ItemStack stack, @Nullable Direction direction) {
			// Insertion from any side defers to the per-slot validity check, which accepts any
			// stack in any slot.
			return this.func_94041_b(index, stack);
		}

		@Override
		public boolean func_180461_b(int index, ItemStack stack, Direction direction) {
			return true;
		}
		/**
		 * One wrapper per Direction, stored so that index equals the direction's ordinal, which
		 * getCapability relies on.
		 */
		private final LazyOptional<? extends IItemHandler>[] handlers = SidedInvWrapper.create(this, Direction.values());
		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
			// The item handler capability is only given for a non-null side and while the tile
			// entity is not marked removed; all other requests go to the superclass.
			if (!this.field_145846_f && facing != null && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
				return handlers[facing.ordinal()].cast();
			return super.getCapability(capability, facing);
		}

		@Override
		public void func_145843_s() {
			super.func_145843_s();
			// Every cached wrapper is invalidated on removal, so holders of the LazyOptional see
			// it go absent rather than keep using a removed inventory.
			for (LazyOptional<? extends IItemHandler> handler : handlers)
				handler.invalidate();
		}
	}
}
