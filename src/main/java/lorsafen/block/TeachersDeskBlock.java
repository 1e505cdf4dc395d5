/*
 * Defines a wooden teacher's desk block whose tile entity holds a 23-slot inventory that is opened
 * through DeskGUI2Gui and exposed to automation on every side. The module element queues a block
 * supplier and an item supplier, and registers the tile entity type from a mod-bus registry
 * handler. Both read the holder fields, so they only work once registration has filled them.
 * CustomBlock handles facing, waterlogging, shape and interaction, and forwards storage concerns
 * to CustomTileEntity. When the block is replaced by a different block, the tile entity's contents
 * are spilled into the world.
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
import lorsafen.gui.DeskGUI2Gui;
import lorsafen.itemgroup.ObjectsItemGroup;

@OtakuWorldModElements.ModElement.Tag
public class TeachersDeskBlock extends OtakuWorldModElements.ModElement {
	/**
	 * Filled by the registry after registration, and null until then. The suppliers below run
	 * later and only read it at that point.
	 */
	@ObjectHolder("otaku_world:teachers_desk")
	public static final Block block = null;
	/**
	 * Shares its id with the block. It is filled once TileEntityRegisterHandler has registered the
	 * type.
	 */
	@ObjectHolder("otaku_world:teachers_desk")
	public static final TileEntityType<CustomTileEntity> tileEntityType = null;

	public TeachersDeskBlock(OtakuWorldModElements instance) {
		super(instance, 145);
		// The handler must sit on the mod event bus, because tile entity type registration events
		// fire there and not on the game bus.
		FMLJavaModLoadingContext.get().getModEventBus().register(new TileEntityRegisterHandler());
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// The item reuses the block's registry name, so the block supplier above must have been
		// registered before this supplier runs.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	private static class TileEntityRegisterHandler {
		@SubscribeEvent
		public void registerTileEntity(RegistryEvent.Register<TileEntityType<?>> event) {
			// The builder binds the CustomTileEntity factory to this block, so only this block can
			// host the type. It is built with null data-fixer input.
			event.getRegistry().register(TileEntityType.Builder.func_223042_a(CustomTileEntity::new, block).func_206865_a(null).setRegistryName("teachers_desk"));
		}
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Runs on the client only and assigns the render layer used to draw the block.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

		public CustomBlock() {
			// Hardness is 0.3 and blast resistance 1.5. The block emits no light and takes an axe
			// at harvest level 0. The final predicate answers false for every state and position.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(0.3f, 1.5f).func_235838_a_(s -> 0).harvestLevel(0).harvestTool(ToolType.AXE)
					.func_235861_h_().func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// The default state faces north and is dry. Placement overrides both values.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("teachers_desk");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			// Fluid overlays stay visible against the desk on every face, which suits a
			// waterlogged desk whose open frame shows the water.
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// Returns true only when the state holds no fluid, so a waterlogged desk answers
			// false.
			return state.func_204520_s().func_206888_e();
		}

		@SuppressWarnings("deprecation")
		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			// Zero makes the desk let light pass through fully, unlike the tiramisu block's 15.
			return 0;
		}

		@Override
		@SuppressWarnings("deprecation")
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// Applies the block's per-position offset so the outline follows any model offset.
			Vector3d offset = state.func_191059_e(world, pos);
			// Desk shape, rotated to match the facing direction
			switch (state.func_177229_b(FACING)) {
			case NORTH:
				// Twelve boxes in sixteenths of a block make up the desk: a one-pixel top slab at
				// y 15–16, four 1x15x1 corner legs, side and back panels, rails at y 3–4, and a
				// shelf at y 10–11. For example, the first box, 0,15,0 to 16,16,16, covers the
				// full top.
				return VoxelShapes.func_216384_a(func_208617_a(0, 15, 0, 16, 16, 16), func_208617_a(1, 0, 1, 2, 15, 2), func_208617_a(1, 0, 14, 2, 15, 15), func_208617_a(14, 0, 1, 15, 15, 2), func_208617_a(14, 0, 14, 15, 15, 15), func_208617_a(2, 9, 1, 14, 15, 2),
						func_208617_a(3, 4, 13, 13, 15, 14), func_208617_a(13, 4, 2, 14, 15, 14), func_208617_a(1, 3, 2, 2, 4, 14), func_208617_a(2, 3, 14, 14, 4, 15), func_208617_a(14, 3, 2, 15, 4, 14), func_208617_a(3, 10, 2, 13, 11, 13)).func_197751_a(offset.field_72450_a,
								offset.field_72448_b, offset.field_72449_c);
			case EAST:
				// Same parts as NORTH, with coordinates mirrored and swapped to turn the desk.
				// Some corners are listed max-first.
				return VoxelShapes.func_216384_a(func_208617_a(16, 15, 0, 0, 16, 16), func_208617_a(15, 0, 1, 14, 15, 2), func_208617_a(2, 0, 1, 1, 15, 2), func_208617_a(15, 0, 14, 14, 15, 15), func_208617_a(2, 0, 14, 1, 15, 15), func_208617_a(15, 9, 2, 14, 15, 14),
						func_208617_a(3, 4, 3, 2, 15, 13), func_208617_a(14, 4, 13, 2, 15, 14), func_208617_a(14, 3, 1, 2, 4, 2), func_208617_a(2, 3, 2, 1, 4, 14), func_208617_a(14, 3, 14, 2, 4, 15), func_208617_a(14, 10, 3, 3, 11, 13)).func_197751_a(offset.field_72450_a,
								offset.field_72448_b, offset.field_72449_c);
			case WEST:
				// The WEST variant of the same twelve parts.
				return VoxelShapes.func_216384_a(func_208617_a(0, 15, 16, 16, 16, 0), func_208617_a(1, 0, 15, 2, 15, 14), func_208617_a(14, 0, 15, 15, 15, 14), func_208617_a(1, 0, 2, 2, 15, 1), func_208617_a(14, 0, 2, 15, 15, 1), func_208617_a(1, 9, 14, 2, 15, 2),
						func_208617_a(13, 4, 13, 14, 15, 3), func_208617_a(2, 4, 3, 14, 15, 2), func_208617_a(2, 3, 15, 14, 4, 14), func_208617_a(14, 3, 14, 15, 4, 2), func_208617_a(2, 3, 2, 14, 4, 1), func_208617_a(2, 10, 13, 13, 11, 3)).func_197751_a(offset.field_72450_a,
								offset.field_72448_b, offset.field_72449_c);
			default:
				// Reached only for SOUTH, since FACING is horizontal. It is the same desk turned
				// to face the other way.
				return VoxelShapes.func_216384_a(func_208617_a(16, 15, 16, 0, 16, 0), func_208617_a(15, 0, 15, 14, 15, 14), func_208617_a(15, 0, 2, 14, 15, 1), func_208617_a(2, 0, 15, 1, 15, 14), func_208617_a(2, 0, 2, 1, 15, 1), func_208617_a(14, 9, 15, 2, 15, 14),
						func_208617_a(13, 4, 3, 3, 15, 2), func_208617_a(3, 4, 14, 2, 15, 2), func_208617_a(15, 3, 14, 14, 4, 2), func_208617_a(14, 3, 2, 2, 4, 1), func_208617_a(2, 3, 14, 1, 4, 2), func_208617_a(13, 10, 14, 3, 11, 3)).func_197751_a(offset.field_72450_a,
								offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Both properties must be registered here, or the default state set in the constructor
			// and every with() call on them would fail.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// The desk is waterlogged only when the target position already holds still water, not
			// flowing water.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// Faces opposite to the placer's horizontal direction, so the desk's front points back
			// at the player.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		@SuppressWarnings("deprecation")
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Rotation only changes FACING. Waterlogging carries over unchanged.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		@SuppressWarnings("deprecation")
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// Mirroring is expressed as the rotation that maps the old facing onto its mirrored
			// direction.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		@SuppressWarnings("deprecation")
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged desk reports a still water source, which is what lets water flow out
			// of it.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// Schedules a water tick at the water's own rate, so water around a waterlogged
				// desk keeps flowing after neighbour changes.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			// Flammability 2 and spread speed 1 make the desk burn slowly.
			return 2;
		}

		@Override
		public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			return 1;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// The loot table result wins when it yields anything. Only an empty result falls back
			// to one desk item, so the block never drops nothing.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}

		@Override
		public ActionResultType func_225533_a_(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity, Hand hand, BlockRayTraceResult hit) {
			// The parent result is ignored. This method always reports SUCCESS, on the client as
			// well, so the hand swing plays even though only the server opens the menu.
			super.func_225533_a_(blockstate, world, pos, entity, hand, hit);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			// Menus can only be opened from the server-side player. NetworkHooks sends the
			// position to the client so it can build its own container.
			if (entity instanceof ServerPlayerEntity) {
				NetworkHooks.openGui((ServerPlayerEntity) entity, new INamedContainerProvider() {
					@Override
					public ITextComponent func_145748_c_() {
						return new StringTextComponent("Oak Teacher's Desk");
					}

					@Override
					public Container createMenu(int id, PlayerInventory inventory, PlayerEntity player) {
						// The server-side container gets a fresh buffer holding only the position,
						// mirroring the extra data the client receives from openGui.
						return new DeskGUI2Gui.GuiContainerMod(id, inventory, new PacketBuffer(Unpooled.buffer()).func_179255_a(new BlockPos(x, y, z)));
					}
				}, new BlockPos(x, y, z));
			}
			return ActionResultType.SUCCESS;
		}

		@Override
		public INamedContainerProvider func_220052_b(BlockState state, World worldIn, BlockPos pos) {
			TileEntity tileEntity = worldIn.func_175625_s(pos);
			// Yields the tile entity as the container provider, or null when it is missing or of
			// another type.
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
			// Block events are forwarded to the tile entity. With no tile entity, the event is
			// reported as unhandled.
			return tileentity == null ? false : tileentity.func_145842_c(eventID, eventParam);
		}

		@SuppressWarnings("deprecation")
		@Override
		public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
			// State-only changes such as rotation or waterlogging keep the same block and skip all
			// of this, so the inventory survives them.
			if (state.func_177230_c() != newState.func_177230_c()) {
				TileEntity tileentity = world.func_175625_s(pos);
				if (tileentity instanceof CustomTileEntity) {
					// Contents are dropped before the parent call removes the tile entity, and
					// comparators are then told the inventory is gone.
					InventoryHelper.func_180175_a(world, pos, (CustomTileEntity) tileentity);
					world.func_175666_e(pos, this);
				}
				super.func_196243_a(state, world, pos, newState, isMoving);
			}
		}

		@Override
		public boolean func_149740_M(BlockState state) {
			// Comparators read the desk. Their strength comes from how full the 23 slots are.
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
		 * Fixed at 23 empty slots. Reads and loot replacement may later swap in another list.
		 */
		private NonNullList<ItemStack> stacks = NonNullList.func_191197_a(23, ItemStack.field_190927_a);

		protected CustomTileEntity() {
			super(tileEntityType);
		}

		@Override
		public void func_230337_a_(BlockState blockState, CompoundNBT compound) {
			super.func_230337_a_(blockState, compound);
			// With no loot table in the tag, slots are cleared to a fresh list of the current size
			// before items load, so slots absent from the tag end up empty. With a loot table, the
			// items are not read here.
			if (!this.func_184283_b(compound))
				this.stacks = NonNullList.func_191197_a(this.func_70302_i_(), ItemStack.field_190927_a);
			ItemStackHelper.func_191283_b(compound, this.stacks);
		}

		@Override
		public CompoundNBT func_189515_b(CompoundNBT compound) {
			super.func_189515_b(compound);
			// Items are saved only when no pending loot table was written. A desk awaiting loot
			// stores just the table.
			if (!this.func_184282_c(compound))
				ItemStackHelper.func_191282_a(compound, this.stacks);
			return compound;
		}

		@Override
		public SUpdateTileEntityPacket func_189518_D_() {
			// The update packet carries the full saved tag. onDataPacket reloads it on the client,
			// so client slots mirror the server.
			return new SUpdateTileEntityPacket(this.field_174879_c, 0, this.func_189517_E_());
		}

		@Override
		public CompoundNBT func_189517_E_() {
			return this.func_189515_b(new CompoundNBT());
		}

		@Override
		public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
			this.func_230337_a_(this.func_195044_w(), pkt.func_148857_g());
		}

		@Override
		public int func_70302_i_() {
			return stacks.size();
		}

		@Override
		public boolean func_191420_l() {
			// Returns true only if every slot is empty. A single non-empty stack makes it false.
			for (ItemStack itemstack : this.stacks)
				if (!itemstack.func_190926_b())
					return false;
			return true;
		}

		@Override
		public ITextComponent func_213907_g() {
			// Default name used when no custom name is set. The menu title elsewhere is the fixed
			// desk name.
			return new StringTextComponent("teachers_desk");
		}

		@Override
		public int func_70297_j_() {
			return 64;
		}

		@Override
		public Container func_213906_a(int id, PlayerInventory player) {
			// Builds the same container as the right-click path, keyed by this tile entity's
			// position.
			return new DeskGUI2Gui.GuiContainerMod(id, player, new PacketBuffer(Unpooled.buffer()).func_179255_a(this.func_174877_v()));
		}

		@Override
		public ITextComponent func_145748_c_() {
			return new StringTextComponent("Oak Teacher's Desk");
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
			// Any item is accepted in any slot, so hoppers and pipes may insert anywhere.
			return true;
		}

		@Override
		public int[] func_180463_a(Direction side) {
			// Every face sees all slots, 0 to 22 here. Size changes are picked up because the
			// range is rebuilt on each call.
			return IntStream.range(0, this.func_70302_i_()).toArray();
		}

		@Override
		public boolean func_180462_a(int index, ItemStack stack, @Nullable Direction direction) {
			return this.func_94041_b(index, stack);
		}

		@Override
		public boolean func_180461_b(int index, ItemStack stack, Direction direction) {
			// Extraction is allowed from every slot on every side.
			return true;
		}

		/**
		 * One wrapper per direction, stored by Direction ordinal, which is the index getCapability
		 * uses.
		 */
		private final LazyOptional<? extends IItemHandler>[] handlers = SidedInvWrapper.create(this, Direction.values());

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
			// Item handlers are returned only for a known face while the tile entity is still
			// present. A null face and other capabilities go to the parent.
			if (!this.field_145846_f && facing != null && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
				return handlers[facing.ordinal()].cast();
			return super.getCapability(capability, facing);
		}

		@Override
		public void func_145843_s() {
			// Handlers are invalidated on removal so holders of cached LazyOptionals see that the
			// inventory is gone.
			super.func_145843_s();
			for (LazyOptional<? extends IItemHandler> handler : handlers)
				handler.invalidate();
		}
	}
}
