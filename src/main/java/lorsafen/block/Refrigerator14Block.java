/*
 * Defines a two-block-tall, waterloggable refrigerator block that faces horizontally, plus a tile
 * entity with 85 item slots and the registration hooks for both. When a player uses the block on
 * the server, a menu is opened from a container built around the block's position. The tile entity
 * saves its slots to NBT, sends that same data to clients, and exposes every slot to automation
 * from all six sides. When the block is replaced by a different block, its contents are dropped
 * and comparators are updated before the tile entity goes away. The static block and tile entity
 * type fields stay null until the registry injects them.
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
import lorsafen.gui.RefrigeratorGUIGui;
import lorsafen.itemgroup.ObjectsItemGroup;

@OtakuWorldModElements.ModElement.Tag
public class Refrigerator14Block extends OtakuWorldModElements.ModElement {
	/**
	 * Injected by the registry under the id below; it is null until then, so any code that reads
	 * it must run after registration.
	 */
	@ObjectHolder("otaku_world:refrigerator_14")
	public static final Block block = null;
	@ObjectHolder("otaku_world:refrigerator_14")
	public static final TileEntityType<CustomTileEntity> tileEntityType = null;
	/**
	 * The tile entity type handler is put on the mod event bus here, so the type is registered
	 * during registry events, without waiting for initElements.
	 */
	public Refrigerator14Block(OtakuWorldModElements instance) {
		super(instance, 470);
		FMLJavaModLoadingContext.get().getModEventBus().register(new TileEntityRegisterHandler());
	}

	@Override
	public void initElements() {
		// The item supplier reads the static block field only when it runs, so blocks must already
		// be registered and injected by that point.
		elements.blocks.add((Supplier<Block>) () -> new CustomBlock());
		elements.items
				.add((Supplier<Item>) () -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}
	private static class TileEntityRegisterHandler {
		@SubscribeEvent
		public void registerTileEntity(RegistryEvent.Register<TileEntityType<?>> event) {
			// Binds the tile entity factory to the injected block; the null passed to the builder
			// means no data fixer type is supplied.
			event.getRegistry().register(TileEntityType.Builder.func_223042_a(CustomTileEntity::new, block).func_206865_a(null).setRegistryName("refrigerator_14"));
		}
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void clientLoad(FMLClientSetupEvent event) {
		// Runs only on the client and assigns the block's render layer there.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		/**
		 * Sets hardness 1 and resistance 5, a pickaxe at harvest level 0, and light level 0 for
		 * every state; the default state faces north and is not waterlogged.
		 */
		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151573_f).func_200947_a(SoundType.field_185852_e).func_200948_a(1f, 5f).func_235838_a_(s -> 0)
					.harvestLevel(0).harvestTool(ToolType.PICKAXE).func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("refrigerator_14");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			// Fluid overlays are always drawn, which matters because the block can hold water.
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// Skylight passes through only when the state carries no fluid, so a waterlogged block
			// stops it.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		/**
		 * Builds the outline from ten boxes in pixel units, rotated for each facing; the boxes
		 * reach y 32, so the shape is two blocks tall, and some extend past the block's edges.
		 */
		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			Vector3d offset = state.func_191059_e(world, pos);
			switch (state.func_177229_b(FACING)) {
			case NORTH:
				return VoxelShapes
						.func_216384_a(func_208617_a(1, 0, 2.5, 15, 32, 15), func_208617_a(1, 1, 1, 15, 21.5, 2), func_208617_a(1, 22, 1, 15, 30.5, 2),
								func_208617_a(2, 0, 2, 14, 31, 3), func_208617_a(13, 23, 0, 14, 24, 1), func_208617_a(13, 29, 0, 14, 30, 1),
								func_208617_a(13, 23, -1, 14, 30, 0), func_208617_a(13, 13, 0, 14, 14, 1), func_208617_a(13, 19, 0, 14, 20, 1),
								func_208617_a(13, 13, -1, 14, 20, 8))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// The same boxes as north, rotated so that x becomes 16 minus z and z becomes x; for
			// example the north box at z 2.5 to 15 turns into x 13.5 to 1.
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
			// SOUTH and any other value fall through to this case, which is the north shape turned
			// by 180 degrees.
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
			// Both properties must be registered here, or the default state set in the constructor
			// could not hold them.
			builder.func_206894_a(FACING, WATERLOGGED);
		}
		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// The new block starts waterlogged only when the fluid already at the target position
			// is water.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// The facing is the reverse of the direction taken from the placement context, so the
			// front of the block looks back toward the player who placed it.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}
		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}
		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// Mirroring is carried out as the rotation that the mirror applies to the current
			// facing.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}
		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged state reports still water, so the water stays in place without
			// spreading.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}
		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
				BlockPos facingPos) {
			// When waterlogged, a water tick is scheduled after each neighbour change so the water
			// can react, with the delay taken from water's tick rate.
			if (state.func_177229_b(WATERLOGGED))
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}
		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// If the loot table gives no drops at all, the block falls back to dropping one copy
			// of itself.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
		@Override
		public ActionResultType func_225533_a_(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity, Hand hand,
				BlockRayTraceResult hit) {
			// The super call's result is ignored; SUCCESS is returned on both sides, while the
			// menu is opened only for a server player.
			super.func_225533_a_(blockstate, world, pos, entity, hand, hit);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			if (entity instanceof ServerPlayerEntity) {
				NetworkHooks.openGui((ServerPlayerEntity) entity, new INamedContainerProvider() {
					@Override
					public ITextComponent func_145748_c_() {
						return new StringTextComponent("Refrigerator (Magenta)");
					}
					@Override
					public Container createMenu(int id, PlayerInventory inventory, PlayerEntity player) {
						// The block position is written into a fresh buffer so the container can
						// find the block, matching the position sent to the client by openGui.
						return new RefrigeratorGUIGui.GuiContainerMod(id, inventory, new PacketBuffer(Unpooled.buffer()).func_179255_a(new BlockPos(x, y, z)));
					}
				}, new BlockPos(x, y, z));
			}
			return ActionResultType.SUCCESS;
		}
		@Override
		public INamedContainerProvider func_220052_b(BlockState state, World worldIn, BlockPos pos) {
			// Returns the tile entity as the menu provider only when it implements the interface,
			// and null otherwise.
			TileEntity tileEntity = worldIn.func_175625_s(pos);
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
			// Block events are handed on to the tile entity; when none exists, false is returned.
			super.func_189539_a(state, world, pos, eventID, eventParam);
			TileEntity tileentity = world.func_175625_s(pos);
			return tileentity == null ? false : tileentity.func_145842_c(eventID, eventParam);
		}
		@Override
		public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
			// Only a change to a different block counts; a state change of this same block keeps
			// its contents.
			if (state.func_177230_c() != newState.func_177230_c()) {
				TileEntity tileentity = world.func_175625_s(pos);
				if (tileentity instanceof CustomTileEntity) {
					// Items are dropped and comparators updated before super runs, because the
					// super call removes the tile entity that holds the items.
					InventoryHelper.func_180175_a(world, pos, (CustomTileEntity) tileentity);
					world.func_175666_e(pos, this);
				}
				super.func_196243_a(state, world, pos, newState, isMoving);
			}
		}
		@Override
		public boolean func_149740_M(BlockState state) {
			// Turns on the comparator output that is computed below.
			return true;
		}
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
		 * 85 slots, all empty at the start; the inventory size reported later is taken from this
		 * list.
		 */
		private NonNullList<ItemStack> stacks = NonNullList.<ItemStack>func_191197_a(85, ItemStack.field_190927_a);
		protected CustomTileEntity() {
			super(tileEntityType);
		}
		@Override
		public void func_230337_a_(BlockState blockState, CompoundNBT compound) {
			super.func_230337_a_(blockState, compound);
			// When the tag has no loot table, the slots are reset to empty before loading, so
			// slots missing from the tag end up empty instead of keeping their old items.
			if (!this.func_184283_b(compound))
				this.stacks = NonNullList.<ItemStack>func_191197_a(this.func_70302_i_(), ItemStack.field_190927_a);
			ItemStackHelper.func_191283_b(compound, this.stacks);
		}
		@Override
		public CompoundNBT func_189515_b(CompoundNBT compound) {
			super.func_189515_b(compound);
			// Items are written only when no loot table is stored; otherwise the loot table takes
			// their place in the tag.
			if (!this.func_184282_c(compound))
				ItemStackHelper.func_191282_a(compound, this.stacks);
			return compound;
		}
		@Override
		public SUpdateTileEntityPacket func_189518_D_() {
			// Clients get the full saved data, and onDataPacket reads it back in through the same
			// load path.
			return new SUpdateTileEntityPacket(this.field_174879_c, 0, this.func_189517_E_());
		}
		@Override
		public CompoundNBT func_189517_E_() {
			return this.func_189515_b(new CompoundNBT());
		}
		@Override
		public void onDataPacket(NetworkManager net1, SUpdateTileEntityPacket pkt) {
			this.func_230337_a_(this.func_195044_w(), pkt.func_148857_g());
		}
		@Override
		public int func_70302_i_() {
			return stacks.size();
		}
		@Override
		public boolean func_191420_l() {
			// Any slot holding a non-empty stack makes the inventory non-empty.
			for (ItemStack itemstack : this.stacks)
				if (!itemstack.func_190926_b())
					return false;
			return true;
		}
		@Override
		public ITextComponent func_213907_g() {
			return new StringTextComponent("refrigerator_14");
		}
		@Override
		public int func_70297_j_() {
			// Each slot holds at most 64 items.
			return 64;
		}
		@Override
		public Container func_213906_a(int id, PlayerInventory player) {
			// Like the block's menu, the container finds the block from the position written into
			// the buffer.
			return new RefrigeratorGUIGui.GuiContainerMod(id, player, new PacketBuffer(Unpooled.buffer()).func_179255_a(this.func_174877_v()));
		}
		@Override
		public ITextComponent func_145748_c_() {
			return new StringTextComponent("Refrigerator (Magenta)");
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
			// Every item is allowed in every slot.
			return true;
		}
		@Override
		public int[] func_180463_a(Direction side) {
			// Every side can reach every slot, from 0 to size minus 1, so for 85 slots that is 0
			// to 84.
			return IntStream.range(0, this.func_70302_i_()).toArray();
		}
		@Override
		public boolean func_180462_a(int index, ItemStack stack, @Nullable Direction direction) {
			// Insertion from any side follows the same rule as the slots themselves, and
			// extraction is always allowed.
			return this.func_94041_b(index, stack);
		}
		@Override
		public boolean func_180461_b(int index, ItemStack stack, Direction direction) {
			return true;
		}

		/**
		 * One handler per direction, indexed by the direction's ordinal, which getCapability
		 * relies on.
		 */
		private final LazyOptional<? extends IItemHandler>[] handlers = SidedInvWrapper.create(this, Direction.values());

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
			// The item handler is given out only while the tile entity has not been removed and a
			// side is named; a null side falls through to super.
			if (!this.field_145846_f && facing != null && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
				return handlers[facing.ordinal()].cast();
			return super.getCapability(capability, facing);
		}

		@Override
		public void func_145843_s() {
			super.func_145843_s();
			// Each handler is invalidated on removal, so holders of the capability stop using this
			// inventory.
			for (LazyOptional<? extends IItemHandler> handler : handlers)
				handler.invalidate();
		}
	}
}
