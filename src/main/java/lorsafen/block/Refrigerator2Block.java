/*
 * Defines a red refrigerator block for the mod: a horizontal, waterloggable block whose shape
 * depends on its facing, backed by an 85-slot storage tile entity. The module constructor hooks a
 * handler onto the mod event bus that registers the tile entity type, initElements queues the
 * block and its item, and clientLoad sets the block's render layer. Right-clicking on the server
 * opens RefrigeratorGUIGui's container, keyed by the block position. The tile entity holds the
 * items, saves them to NBT, sends them to clients, and exposes them to automation on every side.
 * The static block and tileEntityType fields are filled by registry name and stay null until
 * registration completes.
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
import net.minecraft.state.Property;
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
import lorsafen.gui.RefrigeratorGUIGui;
import lorsafen.itemgroup.ObjectsItemGroup;

@OtakuWorldModElements.ModElement.Tag
public class Refrigerator2Block extends OtakuWorldModElements.ModElement {
	/**
	 * Both holders use the same registry name, so the block and its tile entity type are looked up
	 * under one id; reading either before registration gives null.
	 */
	@ObjectHolder("otaku_world:refrigerator_2")
	public static final Block block = null;
	@ObjectHolder("otaku_world:refrigerator_2")
	public static final TileEntityType<CustomTileEntity> tileEntityType = null;
	/**
	 * The numeric argument is passed straight to the base module and is not used anywhere else in
	 * this class.
	 */
	public Refrigerator2Block(OtakuWorldModElements instance) {
		super(instance, 458);
		// Without this handler on the mod bus, tileEntityType would stay null and
		// CustomTileEntity's constructor would pass null to its superclass.
		FMLJavaModLoadingContext.get().getModEventBus().register(new TileEntityRegisterHandler());
	}

	@Override
	public void initElements() {
		// Both entries are suppliers, so the block is built only when the module system calls
		// them, not while this module is constructed.
		elements.blocks.add(() -> new CustomBlock());
		// The lambda reads the static block field when it runs, so it must be called after the
		// block has been registered and filled in; otherwise the item would wrap null and copy a
		// missing registry name.
		elements.items.add(
				() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}
	private static class TileEntityRegisterHandler {
		@SubscribeEvent
		public void registerTileEntity(RegistryEvent.Register<TileEntityType<?>> event) {
			// The type is built from CustomTileEntity's constructor and the single block it may
			// sit in; the null argument is handed to the builder as-is.
			event.getRegistry().register(TileEntityType.Builder.func_223042_a(CustomTileEntity::new, block).func_206865_a(null)
					.setRegistryName("refrigerator_2"));
		}
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// This runs on the client only, because the render layer lookup and render types exist
		// only there.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	/**
	 * Block half of the refrigerator: it holds FACING and WATERLOGGED in its state, chooses a
	 * shape from FACING, opens the GUI on use and delegates inventory work to CustomTileEntity.
	 */
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200947_a(SoundType.field_185852_e).func_200948_a(1f, 5f)
					.func_235838_a_(s -> 0).harvestLevel(0).harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// Default state is facing NORTH and not waterlogged; placement in func_196258_a
			// overrides both values.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("refrigerator_2");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState blockState, IBlockDisplayReader world, BlockPos pos, FluidState fluidState) {
			// Returns true for every state and fluid, so the fluid overlay is drawn even around
			// the solid parts of the model.
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// The result comes from the state's own fluid value, so a waterlogged state can return
			// a different answer than a dry one.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		/**
		 * Builds the shape as one main box joined with nine smaller boxes, with a separate box set
		 * for each facing. Each result is moved by the offset vector the state gives for this
		 * position.
		 */
		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			Vector3d vec = state.func_191059_e(world, pos);
			Direction direction = state.func_177229_b(FACING);
			// NORTH, EAST and WEST have their own cases; SOUTH falls to default, so any facing
			// other than the first three uses the default box set.
			switch (direction) {
			case NORTH:
				return VoxelShapes
						.func_216384_a(func_208617_a(1.0, 0.0, 2.5, 15.0, 32.0, 15.0),
								new VoxelShape[] { func_208617_a(1.0, 1.0, 1.0, 15.0, 21.5, 2.0), func_208617_a(1.0, 22.0, 1.0, 15.0, 30.5, 2.0),
										func_208617_a(2.0, 0.0, 2.0, 14.0, 31.0, 3.0), func_208617_a(13.0, 23.0, 0.0, 14.0, 24.0, 1.0),
										func_208617_a(13.0, 29.0, 0.0, 14.0, 30.0, 1.0), func_208617_a(13.0, 23.0, -1.0, 14.0, 30.0, 0.0),
										func_208617_a(13.0, 13.0, 0.0, 14.0, 14.0, 1.0), func_208617_a(13.0, 19.0, 0.0, 14.0, 20.0, 1.0),
										func_208617_a(13.0, 13.0, -1.0, 14.0, 20.0, 8.0) })
						.func_197751_a(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
			case EAST:
				return VoxelShapes
						.func_216384_a(func_208617_a(13.5, 0.0, 1.0, 1.0, 32.0, 15.0),
								new VoxelShape[] { func_208617_a(15.0, 1.0, 1.0, 14.0, 21.5, 15.0), func_208617_a(15.0, 22.0, 1.0, 14.0, 30.5, 15.0),
										func_208617_a(14.0, 0.0, 2.0, 13.0, 31.0, 14.0), func_208617_a(16.0, 23.0, 13.0, 15.0, 24.0, 14.0),
										func_208617_a(16.0, 29.0, 13.0, 15.0, 30.0, 14.0), func_208617_a(17.0, 23.0, 13.0, 16.0, 30.0, 14.0),
										func_208617_a(16.0, 13.0, 13.0, 15.0, 14.0, 14.0), func_208617_a(16.0, 19.0, 13.0, 15.0, 20.0, 14.0),
										func_208617_a(17.0, 13.0, 13.0, 8.0, 20.0, 14.0) })
						.func_197751_a(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
			case WEST:
				return VoxelShapes
						.func_216384_a(func_208617_a(2.5, 0.0, 15.0, 15.0, 32.0, 1.0),
								new VoxelShape[] { func_208617_a(1.0, 1.0, 15.0, 2.0, 21.5, 1.0), func_208617_a(1.0, 22.0, 15.0, 2.0, 30.5, 1.0),
										func_208617_a(2.0, 0.0, 14.0, 3.0, 31.0, 2.0), func_208617_a(0.0, 23.0, 3.0, 1.0, 24.0, 2.0),
										func_208617_a(0.0, 29.0, 3.0, 1.0, 30.0, 2.0), func_208617_a(-1.0, 23.0, 3.0, 0.0, 30.0, 2.0),
										func_208617_a(0.0, 13.0, 3.0, 1.0, 14.0, 2.0), func_208617_a(0.0, 19.0, 3.0, 1.0, 20.0, 2.0),
										func_208617_a(-1.0, 13.0, 3.0, 8.0, 20.0, 2.0) })
						.func_197751_a(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
			default:
				return VoxelShapes
						.func_216384_a(func_208617_a(15.0, 0.0, 13.5, 1.0, 32.0, 1.0),
								new VoxelShape[] { func_208617_a(15.0, 1.0, 15.0, 1.0, 21.5, 14.0), func_208617_a(15.0, 22.0, 15.0, 1.0, 30.5, 14.0),
										func_208617_a(14.0, 0.0, 14.0, 2.0, 31.0, 13.0), func_208617_a(3.0, 23.0, 16.0, 2.0, 24.0, 15.0),
										func_208617_a(3.0, 29.0, 16.0, 2.0, 30.0, 15.0), func_208617_a(3.0, 23.0, 17.0, 2.0, 30.0, 16.0),
										func_208617_a(3.0, 13.0, 16.0, 2.0, 14.0, 15.0), func_208617_a(3.0, 19.0, 16.0, 2.0, 20.0, 15.0),
										func_208617_a(3.0, 13.0, 17.0, 2.0, 20.0, 8.0) })
						.func_197751_a(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Both properties must be registered here; the constructor and placement set them, and
			// reading an unregistered one would fail.
			builder.func_206894_a(FACING, WATERLOGGED);
		}
		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// flag is true only when the fluid at the placement spot is the same fluid type that
			// func_204507_t reports for waterlogged states, so placing the block in that fluid
			// starts it waterlogged.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// Facing is taken from the placement context's direction, turned by func_176734_d, so
			// the front is set relative to the placing player.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Only FACING changes under rotation; WATERLOGGED is kept.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// Mirroring is done by turning the mirror into a rotation for the current facing and
			// applying that rotation to the state.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged state reports the fluid's state built with false; a dry state reports
			// whatever the superclass gives.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
				BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// While waterlogged, each neighbour change schedules an update of the contained
				// fluid at this position, with a delay the fluid computes from the world, so the
				// water keeps reacting to its surroundings.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// The loot table result is used whenever it has at least one stack.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// Fallback for an empty loot result: one item of this block, so breaking it never
			// drops nothing.
			return Collections.singletonList(new ItemStack(this, 1));
		}

		@Override
		public ActionResultType func_225533_a_(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity, Hand hand,
				BlockRayTraceResult hit) {
			// The superclass result is ignored; this method returns SUCCESS on every path, on
			// client and server alike.
			super.func_225533_a_(blockstate, world, pos, entity, hand, hit);
			// The coordinates are copied into locals so the anonymous provider below can rebuild
			// the position.
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			// Only a server player gets a GUI; on the client this branch is skipped and the method
			// simply reports success.
			if (entity instanceof ServerPlayerEntity) {
				// The menu comes from this anonymous provider, not from the tile entity, so its
				// title and container are set here even though CustomTileEntity defines matching
				// ones.
				NetworkHooks.openGui((ServerPlayerEntity) entity, new INamedContainerProvider() {
					@Override
					public ITextComponent func_145748_c_() {
						return new StringTextComponent("Refrigerator (Red)");
					}

					@Override
					public Container createMenu(int id, PlayerInventory inventory, PlayerEntity player) {
						// The container reads the block position from this buffer, which is how it
						// finds the refrigerator it belongs to.
						return new RefrigeratorGUIGui.GuiContainerMod(id, inventory,
								new PacketBuffer(Unpooled.buffer()).func_179255_a(new BlockPos(x, y, z)));
					}
				}, new BlockPos(x, y, z));
			}
			return ActionResultType.SUCCESS;
		}

		@Override
		public INamedContainerProvider func_220052_b(BlockState state, World worldIn, BlockPos pos) {
			// Returns the tile entity when it can provide a menu, otherwise null, so callers must
			// handle a missing or foreign tile entity.
			TileEntity tileEntity = worldIn.func_175625_s(pos);
			return tileEntity instanceof INamedContainerProvider ? (INamedContainerProvider) tileEntity : null;
		}

		@Override
		public boolean hasTileEntity(BlockState state) {
			// Every state has a tile entity; createTileEntity makes a new, empty CustomTileEntity
			// for each placed block.
			return true;
		}

		@Override
		public TileEntity createTileEntity(BlockState state, IBlockReader world) {
			return new CustomTileEntity();
		}

		@Override
		public boolean func_189539_a(BlockState state, World world, BlockPos pos, int eventID, int eventParam) {
			// The superclass result is dropped; only the tile entity decides whether the event was
			// handled.
			super.func_189539_a(state, world, pos, eventID, eventParam);
			TileEntity tileentity = world.func_175625_s(pos);
			// Without a tile entity at pos the event is reported as not handled.
			return tileentity == null ? false : tileentity.func_145842_c(eventID, eventParam);
		}

		@Override
		public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
			// Only a change to a different block clears the inventory; a change to another state
			// of this same block, such as a new facing or waterlog value, keeps the tile entity
			// and its items.
			if (state.func_177230_c() != newState.func_177230_c()) {
				TileEntity tileentity = world.func_175625_s(pos);
				if (tileentity instanceof CustomTileEntity) {
					// The stored items are dropped into the world before the superclass removes
					// the tile entity, so they are not lost with it.
					InventoryHelper.func_180175_a(world, pos, (CustomTileEntity) tileentity);
					// Neighbours are notified after the drop so anything reading this block's
					// output sees the now empty inventory.
					world.func_175666_e(pos, this);
				}
				super.func_196243_a(state, world, pos, newState, isMoving);
			}
		}

		@Override
		public boolean func_149740_M(BlockState state) {
			// Marks the block as giving a comparator signal; func_180641_l computes its strength.
			return true;
		}

		@Override
		public int func_180641_l(BlockState blockState, World world, BlockPos pos) {
			TileEntity tileentity = world.func_175625_s(pos);
			// The strength comes from how full the container is; with no matching tile entity the
			// signal is 0.
			if (tileentity instanceof CustomTileEntity)
				return Container.func_94526_b((CustomTileEntity) tileentity);
			else
				return 0;
		}
	}

	/**
	 * Holds the refrigerator's items in a fixed list of slots, handles loot tables, NBT and client
	 * sync, and serves item handlers per side.
	 */
	public static class CustomTileEntity extends LockableLootTileEntity implements ISidedInventory {
		/**
		 * The list starts with 85 empty slots; func_70302_i_ reports its size, so the slot count
		 * follows this list.
		 */
		private NonNullList<ItemStack> stacks = NonNullList.func_191197_a(85, ItemStack.field_190927_a);
		protected CustomTileEntity() {
			// tileEntityType must already be filled when this runs, which the registry handler in
			// the module constructor ensures.
			super(tileEntityType);
		}

		@Override
		public void func_230337_a_(BlockState blockState, CompoundNBT compound) {
			super.func_230337_a_(blockState, compound);
			// When no loot table is stored in the compound, the slots are reset to an empty list
			// of the current size before the saved items are read, so slots missing from the NBT
			// come back empty.
			if (!this.func_184283_b(compound))
				this.stacks = NonNullList.func_191197_a(this.func_70302_i_(), ItemStack.field_190927_a);
			ItemStackHelper.func_191283_b(compound, this.stacks);
		}

		@Override
		public CompoundNBT func_189515_b(CompoundNBT compound) {
			super.func_189515_b(compound);
			// Items are written only when no loot table is saved; an unrolled loot chest stores
			// the table instead of its slots.
			if (!this.func_184282_c(compound))
				ItemStackHelper.func_191282_a(compound, this.stacks);
			return compound;
		}

		@Override
		public SUpdateTileEntityPacket func_189518_D_() {
			// The packet carries the full update tag for this position, and the 0 is the packet's
			// type code.
			return new SUpdateTileEntityPacket(this.field_174879_c, 0, this.func_189517_E_());
		}

		@Override
		public CompoundNBT func_189517_E_() {
			// The update tag is a complete save of the tile entity, so clients receive every slot,
			// not only changes.
			return this.func_189515_b(new CompoundNBT());
		}

		@Override
		public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
			// Incoming data is loaded with the current block state through the same path as a disk
			// load, so the client's slots are replaced by the server's.
			this.func_230337_a_(this.func_195044_w(), pkt.func_148857_g());
		}

		@Override
		public int func_70302_i_() {
			return stacks.size();
		}

		/**
		 * Returns false at the first non-empty slot and true only when all 85 are empty.
		 */
		@Override
		public boolean func_191420_l() {
			for (ItemStack itemstack : this.stacks)
				if (!itemstack.func_190926_b())
					return false;
			return true;
		}

		@Override
		public ITextComponent func_213907_g() {
			return new StringTextComponent("refrigerator_2");
		}

		@Override
		public int func_70297_j_() {
			// Every slot holds at most 64 items.
			return 64;
		}

		@Override
		public Container func_213906_a(int id, PlayerInventory player) {
			// Builds the same container type as the block's provider, passing this tile entity's
			// position in the buffer.
			return new RefrigeratorGUIGui.GuiContainerMod(id, player, new PacketBuffer(Unpooled.buffer()).func_179255_a(func_174877_v()));
		}

		@Override
		public ITextComponent func_145748_c_() {
			return new StringTextComponent("Refrigerator (Red)");
		}

		@Override
		protected NonNullList<ItemStack> func_190576_q() {
			return this.stacks;
		}

		@Override
		protected void func_199721_a(NonNullList<ItemStack> stacks) {
			// Replaces the whole list, so any size the caller passes becomes the new slot count
			// reported by func_70302_i_.
			this.stacks = stacks;
		}

		@Override
		public boolean func_94041_b(int index, ItemStack stack) {
			// Any item may go into any slot.
			return true;
		}

		@Override
		public int[] func_180463_a(Direction side) {
			// Every side exposes all slots, from 0 up to the slot count, so 85 indices with the
			// default list.
			return IntStream.range(0, this.func_70302_i_()).toArray();
		}

		@Override
		public boolean func_180462_a(int index, ItemStack stack, @Nullable Direction direction) {
			// Insertion from any side, including a null side, follows the same rule as
			// func_94041_b and is therefore allowed for every item.
			return this.func_94041_b(index, stack);
		}

		@Override
		public boolean func_180461_b(int index, ItemStack stack, Direction direction) {
			// Extraction is allowed from every slot on every side.
			return true;
		}

		/**
		 * One wrapper per Direction value, so a direction's ordinal is always a valid index into
		 * this array.
		 */
		private final LazyOptional<? extends IItemHandler>[] handlers = SidedInvWrapper.create(this, Direction.values());

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
			// Item handlers are served only for a non-null side while field_145846_f is false;
			// every other request goes to the superclass.
			if (!this.field_145846_f && facing != null && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
				return handlers[facing.ordinal()].cast();
			return super.getCapability(capability, facing);
		}

		@Override
		public void func_145843_s() {
			// After the superclass runs, each side's handler is invalidated so holders of these
			// optionals stop using this inventory.
			super.func_145843_s();
			for (LazyOptional<? extends IItemHandler> handler : handlers)
				handler.invalidate();
		}

	}
}
