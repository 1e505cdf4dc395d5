/*
 * Defines a horizontally facing, waterloggable desk block, its item form, and a block entity with
 * 14 item slots that opens the desk's container screen when a server-side player uses the block.
 * The constructor adds a listener to the mod event bus, and that listener registers the block
 * entity type. The static fields are filled in by the registry from the holder ids. They stay null
 * until registration runs, so any supplier or builder that reads them must not run before then.
 * The block hands storage, comparator output and drop-on-removal to the block entity. The block
 * entity saves its stacks to NBT, syncs them to clients in full, and exposes them to automation
 * through one sided wrapper per direction.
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
import lorsafen.gui.DeskGUIGui;
import lorsafen.itemgroup.ObjectsItemGroup;

@OtakuWorldModElements.ModElement.Tag
public class DeskA11Block extends OtakuWorldModElements.ModElement {
	/**
	 * Assigned by the registry after blocks are registered; null before that, which the item
	 * supplier and the block entity builder depend on.
	 */
	@ObjectHolder("otaku_world:desk_a_11")
	public static final Block block = null;
	@ObjectHolder("otaku_world:desk_a_11")
	public static final TileEntityType<CustomTileEntity> tileEntityType = null;

	public DeskA11Block(OtakuWorldModElements instance) {
		super(instance, 123);
		// Without this listener the block entity type would never be registered, and
		// tileEntityType, read by the block entity constructor, would stay null.
		FMLJavaModLoadingContext.get().getModEventBus().register(new TileEntityRegisterHandler());
	}

	@Override
	public void initElements() {
		// Each registration goes through a supplier, so nothing is built until registration runs.
		elements.blocks.add((Supplier<Block>) () -> new CustomBlock());
		// This supplier reads block and its registry name, so it must run after block
		// registration; the item reuses the block's id.
		elements.items.add((Supplier<Item>) () -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	private static class TileEntityRegisterHandler {
		@SubscribeEvent
		public void registerTileEntity(RegistryEvent.Register<TileEntityType<?>> event) {
			// The builder is tied to this block, so the type accepts only positions holding the
			// desk; null is passed where the builder takes its data fixer.
			event.getRegistry().register(
					TileEntityType.Builder.<CustomTileEntity>func_223042_a(CustomTileEntity::new, block).func_206865_a(null).setRegistryName("desk_a_11"));
		}
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void clientLoad(FMLClientSetupEvent event) {
		// Sets a non-default render layer on the client only.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	/**
	 * Each state combines a horizontal FACING with a WATERLOGGED flag; both must be registered in
	 * the state container before any lookup below.
	 */
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

		public CustomBlock() {
			// Hardness 0.3 and resistance 1.5, light level 0 for every state, and harvested with
			// an axe at level 0; the last lambda answers false for every state and position.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(0.3f, 1.5f).func_235838_a_(s -> 0)
					.harvestLevel(0).harvestTool(ToolType.AXE).func_235861_h_().func_226896_b_()
					.func_235828_a_((bs, br, bp) -> false));
			// The default state faces north and is dry; placement then replaces both values.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("desk_a_11");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			// Skylight passes down only when the state holds no fluid, so a waterlogged desk
			// shades the block below like water does.
			return state.func_204520_s().func_206888_e();
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// This offset comes from the block state; the shape below is shifted by it so the
			// outline follows the model.
			Vector3d offset = state.func_191059_e(world, pos);
			// Each facing builds twelve boxes in pixel units 0–16: a top slab at y 15–16, four
			// legs, three side panels from y 9 to 15, a shelf at y 11–12 and three rails at y 3–4.
			// The fourth side has no panel or rail; for NORTH that is the side at z 14–15. The
			// other cases are the same layout turned, and some give corners in reverse order,
			// which the library's box normalizes.
			switch (state.func_177229_b(FACING)) {
			case NORTH:
				return VoxelShapes
						.func_216384_a(func_208617_a(0.0, 15.0, 0.0, 16.0, 16.0, 16.0), func_208617_a(1.0, 0.0, 1.0, 2.0, 15.0, 2.0), func_208617_a(1.0, 0.0, 14.0, 2.0, 15.0, 15.0),
								func_208617_a(14.0, 0.0, 1.0, 15.0, 15.0, 2.0), func_208617_a(14.0, 0.0, 14.0, 15.0, 15.0, 15.0), func_208617_a(1.0, 9.0, 2.0, 2.0, 15.0, 14.0),
								func_208617_a(2.0, 9.0, 1.0, 14.0, 15.0, 2.0), func_208617_a(14.0, 9.0, 2.0, 15.0, 15.0, 14.0), func_208617_a(2.0, 11.0, 2.0, 14.0, 12.0, 14.0),
								func_208617_a(1.0, 3.0, 2.0, 2.0, 4.0, 14.0), func_208617_a(2.0, 3.0, 1.0, 14.0, 4.0, 2.0), func_208617_a(14.0, 3.0, 2.0, 15.0, 4.0, 14.0))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case EAST:
				return VoxelShapes
						.func_216384_a(func_208617_a(16.0, 15.0, 0.0, 0.0, 16.0, 16.0), func_208617_a(15.0, 0.0, 1.0, 14.0, 15.0, 2.0), func_208617_a(2.0, 0.0, 1.0, 1.0, 15.0, 2.0),
								func_208617_a(15.0, 0.0, 14.0, 14.0, 15.0, 15.0), func_208617_a(2.0, 0.0, 14.0, 1.0, 15.0, 15.0), func_208617_a(14.0, 9.0, 1.0, 2.0, 15.0, 2.0),
								func_208617_a(15.0, 9.0, 2.0, 14.0, 15.0, 14.0), func_208617_a(14.0, 9.0, 14.0, 2.0, 15.0, 15.0), func_208617_a(14.0, 11.0, 2.0, 2.0, 12.0, 14.0),
								func_208617_a(14.0, 3.0, 1.0, 2.0, 4.0, 2.0), func_208617_a(15.0, 3.0, 2.0, 14.0, 4.0, 14.0), func_208617_a(14.0, 3.0, 14.0, 2.0, 4.0, 15.0))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			case WEST:
				return VoxelShapes
						.func_216384_a(func_208617_a(0.0, 15.0, 16.0, 16.0, 16.0, 0.0), func_208617_a(1.0, 0.0, 15.0, 2.0, 15.0, 14.0), func_208617_a(14.0, 0.0, 15.0, 15.0, 15.0, 14.0),
								func_208617_a(1.0, 0.0, 2.0, 2.0, 15.0, 1.0), func_208617_a(14.0, 0.0, 2.0, 15.0, 15.0, 1.0), func_208617_a(2.0, 9.0, 15.0, 14.0, 15.0, 14.0),
								func_208617_a(1.0, 9.0, 14.0, 2.0, 15.0, 2.0), func_208617_a(2.0, 9.0, 2.0, 14.0, 15.0, 1.0), func_208617_a(2.0, 11.0, 14.0, 14.0, 12.0, 2.0),
								func_208617_a(2.0, 3.0, 15.0, 14.0, 4.0, 14.0), func_208617_a(1.0, 3.0, 14.0, 2.0, 4.0, 2.0), func_208617_a(2.0, 3.0, 2.0, 14.0, 4.0, 1.0))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			// Reached by SOUTH, the only other horizontal value FACING can hold.
			default:
				return VoxelShapes
						.func_216384_a(func_208617_a(16.0, 15.0, 16.0, 0.0, 16.0, 0.0), func_208617_a(15.0, 0.0, 15.0, 14.0, 15.0, 14.0), func_208617_a(15.0, 0.0, 2.0, 14.0, 15.0, 1.0),
								func_208617_a(2.0, 0.0, 15.0, 1.0, 15.0, 14.0), func_208617_a(2.0, 0.0, 2.0, 1.0, 15.0, 1.0), func_208617_a(15.0, 9.0, 14.0, 14.0, 15.0, 2.0),
								func_208617_a(14.0, 9.0, 15.0, 2.0, 15.0, 14.0), func_208617_a(2.0, 9.0, 14.0, 1.0, 15.0, 2.0), func_208617_a(14.0, 11.0, 14.0, 2.0, 12.0, 2.0),
								func_208617_a(15.0, 3.0, 14.0, 14.0, 4.0, 2.0), func_208617_a(14.0, 3.0, 15.0, 2.0, 4.0, 14.0), func_208617_a(2.0, 3.0, 14.0, 1.0, 4.0, 2.0))
						.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Registering both properties here is what lets the default state and every later
			// state lookup of FACING or WATERLOGGED work.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// Compares against the plain water fluid, so only a water source at the placement spot
			// sets the flag; flowing water is a different fluid and leaves the desk dry.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// Faces opposite the placer's horizontal direction, so the open front turns toward the
			// player; for example, a player looking east places a desk facing west.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// Mirroring is done by turning the state with the rotation the mirror gives for the
			// current facing.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged desk reports a still water source, so it renders and behaves like a
			// water block without breaking the model.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos,
				BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// Schedules a water tick at the fluid's own rate so the water held by the desk can
				// flow into a neighbour that has changed.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			// Flammability 2 and fire spread speed 1 let fire catch and spread on this block, but
			// only slowly.
			return 2;
		}

		@Override
		public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			return 1;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// The loot table's result is used when it yields anything; otherwise one desk item
			// drops, so breaking the block never gives nothing.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}

		@Override
		public ActionResultType func_225533_a_(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity, Hand hand,
				BlockRayTraceResult hit) {
			// The parent's result is ignored; SUCCESS is returned on both sides even though only
			// the server opens the screen.
			super.func_225533_a_(blockstate, world, pos, entity, hand, hit);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			// Only the server player opens the screen; on the client the branch is skipped and the
			// hand swing still counts as success.
			if (entity instanceof ServerPlayerEntity) {
				NetworkHooks.openGui((ServerPlayerEntity) entity, new INamedContainerProvider() {
					@Override
					public ITextComponent func_145748_c_() {
						return new StringTextComponent("Sakura Desk");
					}

					@Override
					public Container createMenu(int id, PlayerInventory inventory, PlayerEntity player) {
						// The position is captured in effectively final locals for this anonymous
						// provider and written into a new buffer as the container's extra data;
						// openGui also gets the position to send to the client.
						return new DeskGUIGui.GuiContainerMod(id, inventory, new PacketBuffer(Unpooled.buffer()).func_179255_a(new BlockPos(x, y, z)));
					}
				}, new BlockPos(x, y, z));
			}
			return ActionResultType.SUCCESS;
		}

		@Override
		public INamedContainerProvider func_220052_b(BlockState state, World worldIn, BlockPos pos) {
			TileEntity tileEntity = worldIn.func_175625_s(pos);
			// Since CustomTileEntity inherits a container provider, this is non-null whenever the
			// desk's block entity is present.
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
			// Block events are forwarded to the block entity; with no block entity the event is
			// reported as not handled.
			super.func_189539_a(state, world, pos, eventID, eventParam);
			TileEntity tileentity = world.func_175625_s(pos);
			return tileentity == null ? false : tileentity.func_145842_c(eventID, eventParam);
		}

		@Override
		public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
			// A state change within the same block, such as rotating or waterlogging, skips this,
			// so the inventory is kept; only a real block change drops it.
			if (state.func_177230_c() != newState.func_177230_c()) {
				TileEntity tileentity = world.func_175625_s(pos);
				if (tileentity instanceof CustomTileEntity) {
					// Spills every stack at the position, then alerts comparators; the parent call
					// afterwards removes the block entity, so the order matters.
					InventoryHelper.func_180175_a(world, pos, (CustomTileEntity) tileentity);
					world.func_175666_e(pos, this);
				}
				super.func_196243_a(state, world, pos, newState, isMoving);
			}
		}

		@Override
		public boolean func_149740_M(BlockState state) {
			return true;
		}

		@Override
		public int func_180641_l(BlockState blockState, World world, BlockPos pos) {
			// Comparator output follows how full the 14 slots are, and is 0 when no block entity
			// is found.
			TileEntity tileentity = world.func_175625_s(pos);
			if (tileentity instanceof CustomTileEntity)
				return Container.func_94526_b((CustomTileEntity) tileentity);
			else
				return 0;
		}
	}

	public static class CustomTileEntity extends LockableLootTileEntity implements ISidedInventory {
		/**
		 * Fourteen slots, all starting empty; the sided wrappers and slot indexes depend on this
		 * size.
		 */
		private NonNullList<ItemStack> stacks = NonNullList.<ItemStack>func_191197_a(14, ItemStack.field_190927_a);

		protected CustomTileEntity() {
			super(tileEntityType);
		}

		@Override
		public void func_230337_a_(BlockState blockState, CompoundNBT compound) {
			super.func_230337_a_(blockState, compound);
			// When the tag names no loot table, the list is reset to empty stacks first, so slots
			// missing from the tag end up empty instead of keeping stale items.
			if (!this.func_184283_b(compound)) {
				this.stacks = NonNullList.<ItemStack>func_191197_a(this.func_70302_i_(), ItemStack.field_190927_a);
			}
			ItemStackHelper.func_191283_b(compound, this.stacks);
		}

		@Override
		public CompoundNBT func_189515_b(CompoundNBT compound) {
			super.func_189515_b(compound);
			// Items are written only when no loot table is pending; a pending table is written
			// instead and generates the items later.
			if (!this.func_184282_c(compound)) {
				ItemStackHelper.func_191282_a(compound, this.stacks);
			}
			return compound;
		}

		@Override
		public SUpdateTileEntityPacket func_189518_D_() {
			// The update packet carries the full saved tag, items included, so clients see the
			// stacks after each sync.
			return new SUpdateTileEntityPacket(this.field_174879_c, 0, this.func_189517_E_());
		}

		@Override
		public CompoundNBT func_189517_E_() {
			return this.func_189515_b(new CompoundNBT());
		}

		@Override
		public void onDataPacket(NetworkManager net1, SUpdateTileEntityPacket pkt) {
			// The client applies a packet by reloading from it with the block's current state,
			// using the same path as a disk load.
			this.func_230337_a_(this.func_195044_w(), pkt.func_148857_g());
		}

		@Override
		public int func_70302_i_() {
			return stacks.size();
		}

		@Override
		public boolean func_191420_l() {
			// Empty only when every one of the 14 stacks is empty; the first non-empty stack ends
			// the loop.
			for (ItemStack itemstack : this.stacks)
				if (!itemstack.func_190926_b())
					return false;
			return true;
		}

		@Override
		public ITextComponent func_213907_g() {
			return new StringTextComponent("desk_a_11");
		}

		@Override
		public int func_70297_j_() {
			// Each slot holds at most 64 items.
			return 64;
		}

		@Override
		public Container func_213906_a(int id, PlayerInventory player) {
			// Builds the same container the block opens on use, passing the block entity's
			// position in a new buffer.
			return new DeskGUIGui.GuiContainerMod(id, player, new PacketBuffer(Unpooled.buffer()).func_179255_a(this.func_174877_v()));
		}

		@Override
		public ITextComponent func_145748_c_() {
			return new StringTextComponent("Sakura Desk");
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
			// Every side sees all slots, 0 to 13.
			return IntStream.range(0, this.func_70302_i_()).toArray();
		}

		@Override
		public boolean func_180462_a(int index, ItemStack stack, @Nullable Direction direction) {
			// Insertion from any side, including a null side, follows the per-slot check, which
			// allows everything.
			return this.func_94041_b(index, stack);
		}

		@Override
		public boolean func_180461_b(int index, ItemStack stack, Direction direction) {
			// Extraction is allowed from any slot on any side.
			return true;
		}

		/**
		 * One wrapper for each Direction value, kept in enum order, so getCapability can index by
		 * ordinal.
		 */
		private final LazyOptional<? extends IItemHandler>[] handlers = SidedInvWrapper.create(this, Direction.values());

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
			// When the flag checked first is false and a side is given, the item handler
			// capability resolves to that side's wrapper; a null side or any other capability
			// falls through to the parent.
			if (!this.field_145846_f && facing != null && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
				return handlers[facing.ordinal()].cast();
			return super.getCapability(capability, facing);
		}

		@Override
		public void func_145843_s() {
			// After the parent's handling, every cached wrapper is invalidated so holders of those
			// optionals learn the inventory is gone.
			super.func_145843_s();
			for (LazyOptional<? extends IItemHandler> handler : handlers)
				handler.invalidate();
		}
	}
}
