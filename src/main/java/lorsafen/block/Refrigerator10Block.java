/*
 * Registers a refrigerator block with an 85-slot inventory, along with its item and tile entity
 * type, through the mod's element system. The block keeps FACING and WATERLOGGED state. When a
 * server player activates it, it opens RefrigeratorGUIGui's container, and when it is replaced by
 * a different block it spills its contents. The tile entity keeps its stacks in one list, which it
 * saves to NBT, reads back and sends in update packets. It exposes every slot on every side
 * through per-direction item handlers. The static block and tileEntityType fields are filled by
 * Forge's ObjectHolder injection, so they stay null until registration has run.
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
public class Refrigerator10Block extends OtakuWorldModElements.ModElement {
	@ObjectHolder("otaku_world:refrigerator_10")
	public static final Block block = null;
	@ObjectHolder("otaku_world:refrigerator_10")
	public static final TileEntityType<CustomTileEntity> tileEntityType = null;

	public Refrigerator10Block(OtakuWorldModElements instance) {
		super(instance, 466);
		// The handler goes on the mod event bus in the constructor so it is already listening when
		// the tile entity type registry event fires.
		FMLJavaModLoadingContext.get().getModEventBus().register(new TileEntityRegisterHandler());
	}

	@Override
	public void initElements() {
		// Both are suppliers. The item supplier reads block, which is only non-null after block
		// registration, so it has to run after that.
		elements.blocks.add(() -> new CustomBlock());
		elements.items.add(
				() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	private static class TileEntityRegisterHandler {
		@SubscribeEvent
		public void registerTileEntity(RegistryEvent.Register<TileEntityType<?>> event) {
			// The registry name matches the ObjectHolder id on tileEntityType, which is what lets
			// that field be filled after this runs.
			event.getRegistry().register(TileEntityType.Builder.func_223042_a(CustomTileEntity::new, block).func_206865_a(null).setRegistryName("refrigerator_10"));
		}
	}
	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			// Properties include a light function that returns 0 for every state, pickaxe
			// harvesting at level 0, and a state predicate that is false for every state.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200947_a(SoundType.field_185852_e).func_200948_a(1f, 5f).func_235838_a_(s -> 0).harvestLevel(0)
					.harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// The default state faces NORTH and is dry. Placement overwrites both values.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("refrigerator_10");
		}
		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			return true;
		}
		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// True only when the fluid state is empty. Through the override at 194, that means
			// only when WATERLOGGED is false.
			return state.func_204520_s().func_206888_e();
		}
		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			// Returns 0 for every state and position.
			return 0;
		}
		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// This offset vector is added to the whole unioned shape in every branch.
			Vector3d offset = state.func_191059_e(world, pos);
			// Each branch unions ten boxes for the current FACING, and the other directions turn
			// the NORTH layout around the block. For example, NORTH's box spanning x 13 to 14 and
			// z -1 to 0 becomes x 16 to 17 and z 13 to 14 for EAST. Some boxes reach outside the
			// block cell, to -1 or 17 horizontally and 32 vertically.
			switch (state.func_177229_b(FACING)) {
			case NORTH:
				return VoxelShapes
						.func_216384_a(func_208617_a(1, 0, 2.5, 15, 32, 15), func_208617_a(1, 1, 1, 15, 21.5, 2), func_208617_a(1, 22, 1, 15, 30.5, 2),
								func_208617_a(2, 0, 2, 14, 31, 3), func_208617_a(13, 23, 0, 14, 24, 1), func_208617_a(13, 29, 0, 14, 30, 1),
								func_208617_a(13, 23, -1, 14, 30, 0), func_208617_a(13, 13, 0, 14, 14, 1), func_208617_a(13, 19, 0, 14, 20, 1),
								func_208617_a(13, 13, -1, 14, 20, 8))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case EAST:
				return VoxelShapes
						.func_216384_a(func_208617_a(13.5, 0, 1, 1, 32, 15), func_208617_a(15, 1, 1, 14, 21.5, 15), func_208617_a(15, 22, 1, 14, 30.5, 15),
								func_208617_a(14, 0, 2, 13, 31, 14), func_208617_a(16, 23, 13, 15, 24, 14), func_208617_a(16, 29, 13, 15, 30, 14),
								func_208617_a(17, 23, 13, 16, 30, 14), func_208617_a(16, 13, 13, 15, 14, 14), func_208617_a(16, 19, 13, 15, 20, 14),
								func_208617_a(17, 13, 13, 8, 20, 14))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case WEST:
				return VoxelShapes
						.func_216384_a(func_208617_a(2.5, 0, 15, 15, 32, 1), func_208617_a(1, 1, 15, 2, 21.5, 1), func_208617_a(1, 22, 15, 2, 30.5, 1),
								func_208617_a(2, 0, 14, 3, 31, 2), func_208617_a(0, 23, 3, 1, 24, 2), func_208617_a(0, 29, 3, 1, 30, 2),
								func_208617_a(-1, 23, 3, 0, 30, 2), func_208617_a(0, 13, 3, 1, 14, 2), func_208617_a(0, 19, 3, 1, 20, 2),
								func_208617_a(-1, 13, 3, 8, 20, 2))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// The default branch covers SOUTH, the remaining horizontal value of FACING.
			default:
				return VoxelShapes
						.func_216384_a(func_208617_a(15, 0, 13.5, 1, 32, 1), func_208617_a(15, 1, 15, 1, 21.5, 14), func_208617_a(15, 22, 15, 1, 30.5, 14),
								func_208617_a(14, 0, 14, 2, 31, 13), func_208617_a(3, 23, 16, 2, 24, 15), func_208617_a(3, 29, 16, 2, 30, 15),
								func_208617_a(3, 23, 17, 2, 30, 16), func_208617_a(3, 13, 16, 2, 14, 15), func_208617_a(3, 19, 16, 2, 20, 15),
								func_208617_a(3, 13, 17, 2, 20, 8))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}
		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Both properties must be added here. Otherwise the calls that set FACING and
			// WATERLOGGED at 122 and 178 would fail on this block's states.
			builder.func_206894_a(FACING, WATERLOGGED);
		}
		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// flag is true when the fluid at the placement position is Fluids.field_204546_a. That
			// is the same fluid this block reports when waterlogged.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}
		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Only FACING is rotated, and WATERLOGGED carries over unchanged.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}
		@SuppressWarnings("deprecation")

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}
		@SuppressWarnings("deprecation")

		@Override
		public FluidState func_204507_t(BlockState state) {
			// Waterlogged states report the Fluids.field_204546_a fluid, and other states fall
			// back to the default. This fluid state is also what 131 tests.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}
		@SuppressWarnings("deprecation")

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
				BlockPos facingPos) {
			// Only waterlogged states touch the world's fluid handling here. The default result
			// from super is returned either way.
			if (state.func_177229_b(WATERLOGGED)) {
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}
		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// When the loot table yields nothing, one item of this block is dropped instead, so an
			// empty table never loses the block.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
		public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity entity, Hand hand,
				BlockRayTraceResult hit) {
			// The super result is ignored, and SUCCESS is returned for every caller. Only
			// server-side players get the GUI opened.
			super.func_225533_a_(state, world, pos, entity, hand, hit);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			if (entity instanceof ServerPlayerEntity) {
				// NetworkHooks.openGui also sends the position as extra data to the client, so
				// both sides build the container for the same block.
				NetworkHooks.openGui((ServerPlayerEntity) entity, new INamedContainerProvider() {
					@Override
					public ITextComponent func_145748_c_() {
						return new StringTextComponent("Refrigerator (Pink)");
					}
					@Override
					public Container createMenu(int id, PlayerInventory inventory, PlayerEntity player) {
						// The position goes into a fresh buffer, matching what the client
						// receives, so GuiContainerMod reads the same block position on the
						// server.
						return new RefrigeratorGUIGui.GuiContainerMod(id, inventory, new PacketBuffer(Unpooled.buffer()).func_179255_a(new BlockPos(x, y, z)));
					}
				}, new BlockPos(x, y, z));
			}
			return ActionResultType.SUCCESS;
		}
		@Override
		public INamedContainerProvider func_220052_b(BlockState state, World worldIn, BlockPos pos) {
			TileEntity tileEntity = worldIn.func_175625_s(pos);
			// Returns null when there is no tile entity at pos, or when it does not provide a
			// container.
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
			// Block events are forwarded to the tile entity. The result is false when none exists.
			return tileentity == null ? false : tileentity.func_145842_c(eventID, eventParam);
		}
		@Override
		public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
			// Only a change to a different block drops the inventory and removes the tile entity.
			// State-only changes such as rotation or waterlogging keep both.
			if (state.func_177230_c() != newState.func_177230_c()) {
				TileEntity tileentity = world.func_175625_s(pos);
				if (tileentity instanceof CustomTileEntity) {
					// Contents are dropped before super runs, while the tile entity is still
					// present to read from.
					InventoryHelper.func_180175_a(world, pos, (CustomTileEntity) tileentity);
					world.func_175666_e(pos, this);
				}
				super.func_196243_a(state, world, pos, newState, isMoving);
			}
		}
		@SuppressWarnings("deprecation")
		@Override
		public boolean func_149740_M(BlockState state) {
			return true;
		}
		@SuppressWarnings("deprecation")
		@Override
		public int func_180641_l(BlockState blockState, World world, BlockPos pos) {
			TileEntity tileentity = world.func_175625_s(pos);
			if (tileentity instanceof CustomTileEntity)
				return Container.func_94526_b((CustomTileEntity) tileentity);
			else
				return 0;
		}
	}
	public static class CustomTileEntity extends LockableLootTileEntity implements ISidedInventory {
		/**
		 * Starts as 85 empty slots. The inventory size is always read from this list's size, so
		 * the two can't disagree.
		 */
		private NonNullList<ItemStack> stacks = NonNullList.<ItemStack>func_191197_a(85, ItemStack.field_190927_a);
		protected CustomTileEntity() {
			super(tileEntityType);
		}
		@Override
		public void func_230337_a_(BlockState blockState, CompoundNBT compound) {
			super.func_230337_a_(blockState, compound);
			// When func_184283_b returns false, the list is replaced with empty slots of the
			// current size before reading. Slots absent from the NBT then end up empty instead of
			// keeping old items.
			if (!this.func_184283_b(compound)) {
				this.stacks = NonNullList.<ItemStack>func_191197_a(this.func_70302_i_(), ItemStack.field_190927_a);
			}
			ItemStackHelper.func_191283_b(compound, this.stacks);
		}
		@Override
		public CompoundNBT func_189515_b(CompoundNBT compound) {
			super.func_189515_b(compound);
			// Stacks are written only when func_184282_c returns false. Otherwise the compound
			// carries just what super wrote.
			if (!this.func_184282_c(compound)) {
				ItemStackHelper.func_191282_a(compound, this.stacks);
			}
			return compound;
		}
		@Override
		public SUpdateTileEntityPacket func_189518_D_() {
			// The packet carries the full NBT from func_189517_E_, including every stack, under
			// type id 0.
			return new SUpdateTileEntityPacket(this.field_174879_c, 0, this.func_189517_E_());
		}
		@Override
		public CompoundNBT func_189517_E_() {
			return this.func_189515_b(new CompoundNBT());
		}
		@Override
		public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
			// The client re-reads the packet's NBT with its current block state through the read
			// method above, replacing its stacks wholesale.
			this.func_230337_a_(this.func_195044_w(), pkt.func_148857_g());
		}
		@Override
		public int func_70302_i_() {
			// This is 85 unless a list of another size is installed through func_199721_a.
			return stacks.size();
		}
		@Override
		public boolean func_191420_l() {
			// Returns false at the first non-empty slot, so the result is true only when all slots
			// are empty.
			for (ItemStack itemstack : this.stacks)
				if (!itemstack.func_190926_b())
					return false;
			return true;
		}
		@Override
		public ITextComponent func_213907_g() {
			return new StringTextComponent("refrigerator_10");
		}
		@Override
		public int func_70297_j_() {
			// Each slot holds up to 64 items.
			return 64;
		}
		@Override
		public Container func_213906_a(int id, PlayerInventory player) {
			return new RefrigeratorGUIGui.GuiContainerMod(id, player, new PacketBuffer(Unpooled.buffer()).func_179255_a(this.func_174877_v()));
		}
		@Override
		public ITextComponent func_145748_c_() {
			return new StringTextComponent("Refrigerator (Pink)");
		}
		@Override
		protected NonNullList<ItemStack> func_190576_q() {
			return this.stacks;
		}
		@Override
		protected void func_199721_a(NonNullList<ItemStack> stacks) {
			this.stacks = stacks;
		}
		@Override
		public boolean func_94041_b(int index, ItemStack stack) {
			return true;
		}
		@Override
		public int[] func_180463_a(Direction side) {
			// Every side, including a null direction, exposes slots 0 through size minus one,
			// which is 0 to 84 by default.
			return IntStream.range(0, this.func_70302_i_()).toArray();
		}
		@Override
		public boolean func_180462_a(int index, ItemStack stack, @Nullable Direction direction) {
			return this.func_94041_b(index, stack);
		}
		@Override
		public boolean func_180461_b(int index, ItemStack stack, Direction direction) {
			return true;
		}
		/**
		 * There is one wrapper per Direction value, in Direction.values() order, so indexing by
		 * facing.ordinal() picks that side's handler.
		 */
		private final LazyOptional<? extends IItemHandler>[] handlers = SidedInvWrapper.create(this, Direction.values());
		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
			// The item capability is served only when field_145846_f is false and a side is given.
			// A null facing falls through to super.
			if (!this.field_145846_f && facing != null && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
				return handlers[facing.ordinal()].cast();
			return super.getCapability(capability, facing);
		}
		@Override
		public void func_145843_s() {
			super.func_145843_s();
			// The cached handlers are invalidated so that references obtained through
			// getCapability stop resolving once this tile entity goes away.
			for (LazyOptional<? extends IItemHandler> handler : handlers)
				handler.invalidate();
		}
	}
}
