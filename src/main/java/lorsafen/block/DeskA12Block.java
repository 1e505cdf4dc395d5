/*
 * Defines a horizontally facing, waterloggable desk block with a fourteen-slot inventory, and
 * registers the block, its item and its tile entity with Forge. The outer mod element queues
 * suppliers for the block and its item and hooks a registry listener for the tile entity type; the
 * two static fields are filled by the registry once registration has run. Right-clicking on the
 * server opens a DeskGUIGui container keyed by the block position. The tile entity holds the
 * stacks, saves them and syncs them through NBT, and exposes them to automation on every side.
 * Replacing the block with another spills the stacks and refreshes comparator output.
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
public class DeskA12Block extends OtakuWorldModElements.ModElement {
	/**
	 * Injected by Forge from the registry after the block is registered, so it is null until then;
	 * the item supplier and the tile entity builder both read it.
	 */
	@ObjectHolder("otaku_world:desk_a_12")
	public static final Block block = null;
	/**
	 * Injected the same way; CustomTileEntity passes it to its super constructor, so no tile
	 * entity may be built before the type is registered.
	 */
	@ObjectHolder("otaku_world:desk_a_12")
	public static final TileEntityType<CustomTileEntity> tileEntityType = null;
	public DeskA12Block(OtakuWorldModElements instance) {
		super(instance, 124);
		// The listener must be on the mod event bus, because registry events fire there and not on
		// the game bus.
		FMLJavaModLoadingContext.get().getModEventBus().register(new TileEntityRegisterHandler());
	}

	@Override
	public void initElements() {
		elements.blocks.add((Supplier<Block>) () -> new CustomBlock());
		// This supplier reads the static block field, so it only works if it is invoked after the
		// block has been registered and injected; the item also reuses the block's registry name.
		elements.items.add((Supplier<Item>) () -> new BlockItem(block, new Item.Properties().func_200916_a(ObjectsItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}
	private static class TileEntityRegisterHandler {
		@SubscribeEvent
		public void registerTileEntity(RegistryEvent.Register<TileEntityType<?>> event) {
			// The factory is stored here and called later for each placed desk; this block is the
			// only one allowed to carry the type, and null is passed as the builder's argument.
			event.getRegistry().register(TileEntityType.Builder.func_223042_a(CustomTileEntity::new, block).func_206865_a(null).setRegistryName("desk_a_12"));
		}
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Runs on the client only and gives the block a render layer other than the default solid
		// one.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	public static class CustomBlock extends Block implements IWaterLoggable {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(0.3f, 1.5f).func_235838_a_(s -> 0).harvestLevel(0).harvestTool(ToolType.AXE).func_235861_h_().func_226896_b_()
					.func_235828_a_((bs, br, bp) -> false));
			// The default state faces north and is not waterlogged; placement overrides both.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(WATERLOGGED, false));
			setRegistryName("desk_a_12");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			// Returning true draws the fluid overlay even when water sits against this block.
			return true;
		}

		// Lets skylight pass through unless the block holds water
		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			return state.func_204520_s().func_206888_e();
		}

		// Light opacity
		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		// Outline shape, rotated by facing
		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			// The state's model offset; it is added to every box below so that the shape follows
			// any offset the model has.
			Vector3d offset = state.func_191059_e(world, pos);
			// Each case unions twelve boxes given in sixteenths of a block; in the north case that
			// is a top slab from 15 to 16, four legs, side panels from 9 to 15, a shelf from 11 to
			// 12 and rails from 3 to 4.
			switch (state.func_177229_b(FACING)) {
				case NORTH :
					return VoxelShapes.func_216384_a(func_208617_a(0 - 0, 15 - 0, 0 - 0, 16 - 0, 16 - 0, 16 - 0), func_208617_a(1 - 0, 0 - 0, 1 - 0, 2 - 0, 15 - 0, 2 - 0),
							func_208617_a(1 - 0, 0 - 0, 14 - 0, 2 - 0, 15 - 0, 15 - 0), func_208617_a(14 - 0, 0 - 0, 1 - 0, 15 - 0, 15 - 0, 2 - 0),
							func_208617_a(14 - 0, 0 - 0, 14 - 0, 15 - 0, 15 - 0, 15 - 0), func_208617_a(1 - 0, 9 - 0, 2 - 0, 2 - 0, 15 - 0, 14 - 0),
							func_208617_a(2 - 0, 9 - 0, 1 - 0, 14 - 0, 15 - 0, 2 - 0), func_208617_a(14 - 0, 9 - 0, 2 - 0, 15 - 0, 15 - 0, 14 - 0),
							func_208617_a(2 - 0, 11 - 0, 2 - 0, 14 - 0, 12 - 0, 14 - 0), func_208617_a(1 - 0, 3 - 0, 2 - 0, 2 - 0, 4 - 0, 14 - 0),
							func_208617_a(2 - 0, 3 - 0, 1 - 0, 14 - 0, 4 - 0, 2 - 0), func_208617_a(14 - 0, 3 - 0, 2 - 0, 15 - 0, 4 - 0, 14 - 0))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case EAST :
					return VoxelShapes.func_216384_a(func_208617_a(16 - 0, 15 - 0, 0 - 0, 0 - 0, 16 - 0, 16 - 0), func_208617_a(15 - 0, 0 - 0, 1 - 0, 14 - 0, 15 - 0, 2 - 0),
							func_208617_a(2 - 0, 0 - 0, 1 - 0, 1 - 0, 15 - 0, 2 - 0), func_208617_a(15 - 0, 0 - 0, 14 - 0, 14 - 0, 15 - 0, 15 - 0),
							func_208617_a(2 - 0, 0 - 0, 14 - 0, 1 - 0, 15 - 0, 15 - 0), func_208617_a(14 - 0, 9 - 0, 1 - 0, 2 - 0, 15 - 0, 2 - 0),
							func_208617_a(15 - 0, 9 - 0, 2 - 0, 14 - 0, 15 - 0, 14 - 0), func_208617_a(14 - 0, 9 - 0, 14 - 0, 2 - 0, 15 - 0, 15 - 0),
							func_208617_a(14 - 0, 11 - 0, 2 - 0, 2 - 0, 12 - 0, 14 - 0), func_208617_a(14 - 0, 3 - 0, 1 - 0, 2 - 0, 4 - 0, 2 - 0),
							func_208617_a(15 - 0, 3 - 0, 2 - 0, 14 - 0, 4 - 0, 14 - 0), func_208617_a(14 - 0, 3 - 0, 14 - 0, 2 - 0, 4 - 0, 15 - 0))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case WEST :
					return VoxelShapes.func_216384_a(func_208617_a(0 - 0, 15 - 0, 16 - 0, 16 - 0, 16 - 0, 0 - 0), func_208617_a(1 - 0, 0 - 0, 15 - 0, 2 - 0, 15 - 0, 14 - 0),
							func_208617_a(14 - 0, 0 - 0, 15 - 0, 15 - 0, 15 - 0, 14 - 0), func_208617_a(1 - 0, 0 - 0, 2 - 0, 2 - 0, 15 - 0, 1 - 0),
							func_208617_a(14 - 0, 0 - 0, 2 - 0, 15 - 0, 15 - 0, 1 - 0), func_208617_a(2 - 0, 9 - 0, 15 - 0, 14 - 0, 15 - 0, 14 - 0),
							func_208617_a(1 - 0, 9 - 0, 14 - 0, 2 - 0, 15 - 0, 2 - 0), func_208617_a(2 - 0, 9 - 0, 2 - 0, 14 - 0, 15 - 0, 1 - 0),
							func_208617_a(2 - 0, 11 - 0, 14 - 0, 14 - 0, 12 - 0, 2 - 0), func_208617_a(2 - 0, 3 - 0, 15 - 0, 14 - 0, 4 - 0, 14 - 0),
							func_208617_a(1 - 0, 3 - 0, 14 - 0, 2 - 0, 4 - 0, 2 - 0), func_208617_a(2 - 0, 3 - 0, 2 - 0, 14 - 0, 4 - 0, 1 - 0))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				// SOUTH and any other value land here, so no facing is left without a shape.
				default :
					return VoxelShapes.func_216384_a(func_208617_a(16 - 0, 15 - 0, 16 - 0, 0 - 0, 16 - 0, 0 - 0), func_208617_a(15 - 0, 0 - 0, 15 - 0, 14 - 0, 15 - 0, 14 - 0),
							func_208617_a(15 - 0, 0 - 0, 2 - 0, 14 - 0, 15 - 0, 1 - 0), func_208617_a(2 - 0, 0 - 0, 15 - 0, 1 - 0, 15 - 0, 14 - 0),
							func_208617_a(2 - 0, 0 - 0, 2 - 0, 1 - 0, 15 - 0, 1 - 0), func_208617_a(15 - 0, 9 - 0, 14 - 0, 14 - 0, 15 - 0, 2 - 0),
							func_208617_a(14 - 0, 9 - 0, 15 - 0, 2 - 0, 15 - 0, 14 - 0), func_208617_a(2 - 0, 9 - 0, 14 - 0, 1 - 0, 15 - 0, 2 - 0),
							func_208617_a(14 - 0, 11 - 0, 14 - 0, 2 - 0, 12 - 0, 2 - 0), func_208617_a(15 - 0, 3 - 0, 14 - 0, 14 - 0, 4 - 0, 2 - 0),
							func_208617_a(14 - 0, 3 - 0, 15 - 0, 2 - 0, 4 - 0, 14 - 0), func_208617_a(2 - 0, 3 - 0, 14 - 0, 1 - 0, 4 - 0, 2 - 0))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Both properties must be registered here, or the calls that set FACING and
			// WATERLOGGED on a state would fail.
			builder.func_206894_a(FACING, WATERLOGGED);
		}

		// Faces the placing player and starts waterlogged when placed in water
		@Override
		@Nullable
		public BlockState func_196258_a(BlockItemUseContext context) {
			// Only a still water source matches, because flowing water is a separate fluid
			// instance; placing the desk into flowing water leaves it dry.
			boolean flag = context.func_195991_k().func_204610_c(context.func_195995_a()).func_206886_c() == Fluids.field_204546_a;
			// The player's facing is reversed so that the desk's front turns toward the player; a
			// player looking north gets a desk facing south.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d()).func_206870_a(WATERLOGGED, flag);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Turns the stored facing with the rotation, so a structure rotated by 90 degrees
			// clockwise turns a north-facing desk east.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// Mirroring is done by converting the mirror into the rotation it applies to the
			// current facing.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}
		@SuppressWarnings("deprecation")
		@Override
		public FluidState func_204507_t(BlockState state) {
			// A waterlogged desk reports a still, non-falling water state, which is what makes it
			// hold water.
			return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
		}

		@Override
		public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
			if (state.func_177229_b(WATERLOGGED)) {
				// When any neighbour changes, a fluid tick is scheduled at the water's own tick
				// rate, so the held water can flow into the newly changed space.
				world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world));
			}
			// The super call then returns the state, which stays unchanged apart from what the
			// parent decides.
			return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
		}

		@Override
		public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			// Flammability 2 and fire spread speed 1 make the desk catch fire and let fire spread
			// from it.
			return 2;
		}

		@Override
		public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
			return 1;
		}

		// Falls back to dropping the block itself when the loot table yields nothing
		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// The fallback is a single desk item, so breaking the block still returns it even
			// without a loot table entry.
			return Collections.singletonList(new ItemStack(this, 1));
		}

		@Override
		public ActionResultType func_225533_a_(BlockState blockstate, World world, BlockPos pos, PlayerEntity entity, Hand hand, BlockRayTraceResult hit) {
			// The super result is ignored; the method returns SUCCESS on both sides, so the client
			// also reports the click as handled.
			super.func_225533_a_(blockstate, world, pos, entity, hand, hit);
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			// Only the server side opens the screen; NetworkHooks sends the position to the client
			// as extra data so that the client side can build the same container.
			if (entity instanceof ServerPlayerEntity) {
				NetworkHooks.openGui((ServerPlayerEntity) entity, new INamedContainerProvider() {
					@Override
					public ITextComponent func_145748_c_() {
						return new StringTextComponent("Burned Desk");
					}

					@Override
					public Container createMenu(int id, PlayerInventory inventory, PlayerEntity player) {
						// The position is written into a fresh buffer so that the server-side
						// container is built from the same data the client receives.
						return new DeskGUIGui.GuiContainerMod(id, inventory, new PacketBuffer(Unpooled.buffer()).func_179255_a(new BlockPos(x, y, z)));
					}
				}, new BlockPos(x, y, z));
			}
			return ActionResultType.SUCCESS;
		}
		@Override
		public INamedContainerProvider func_220052_b(BlockState state, World worldIn, BlockPos pos) {
			TileEntity tileEntity = worldIn.func_175625_s(pos);
			// Returns null when the tile entity is missing or is not a menu provider.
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
			// The super result is dropped; the event goes on to the tile entity, and the method
			// returns false when there is none.
			super.func_189539_a(state, world, pos, eventID, eventParam);
			TileEntity tileentity = world.func_175625_s(pos);
			return tileentity == null ? false : tileentity.func_145842_c(eventID, eventParam);
		}

		// Spills the inventory when the block is replaced by another block
		@Override
		public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
			// Comparing block types keeps the inventory when only the facing or the waterlogging
			// changes.
			if (state.func_177230_c() != newState.func_177230_c()) {
				TileEntity tileentity = world.func_175625_s(pos);
				if (tileentity instanceof CustomTileEntity) {
					// The stacks are dropped before the super call removes the tile entity;
					// comparators are then updated because the inventory is now gone.
					InventoryHelper.func_180175_a(world, pos, (CustomTileEntity) tileentity);
					world.func_175666_e(pos, this);
				}
				super.func_196243_a(state, world, pos, newState, isMoving);
			}
		}

		@Override
		public boolean func_149740_M(BlockState state) {
			// Enables comparator output, which the next method computes from the inventory.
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
		 * Fourteen slots, all empty at first; the slot count reported below is taken from this
		 * list's size.
		 */
		private NonNullList<ItemStack> stacks = NonNullList.<ItemStack>func_191197_a(14, ItemStack.field_190927_a);
		protected CustomTileEntity() {
			super(tileEntityType);
		}

		@Override
		public void func_230337_a_(BlockState blockState, CompoundNBT compound) {
			super.func_230337_a_(blockState, compound);
			// When the tag holds no loot table, the list is rebuilt empty before loading, so slots
			// that are missing from the tag end up empty instead of keeping stale stacks.
			if (!this.func_184283_b(compound)) {
				this.stacks = NonNullList.<ItemStack>func_191197_a(this.func_70302_i_(), ItemStack.field_190927_a);
			}
			ItemStackHelper.func_191283_b(compound, this.stacks);
		}

		@Override
		public CompoundNBT func_189515_b(CompoundNBT compound) {
			super.func_189515_b(compound);
			// While a loot table is pending, only the table is saved, not the items, so the loot
			// is rolled when the desk is first opened.
			if (!this.func_184282_c(compound)) {
				ItemStackHelper.func_191282_a(compound, this.stacks);
			}
			return compound;
		}
		@Override
		public SUpdateTileEntityPacket func_189518_D_() {
			// The update packet carries the full saved tag, items included, under type 0.
			return new SUpdateTileEntityPacket(this.field_174879_c, 0, this.func_189517_E_());
		}
		@Override
		public CompoundNBT func_189517_E_() {
			return this.func_189515_b(new CompoundNBT());
		}
		@Override
		public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
			// The client applies the packet through the normal read path, using its current block
			// state.
			this.func_230337_a_(this.func_195044_w(), pkt.func_148857_g());
		}

		@Override
		public int func_70302_i_() {
			return stacks.size();
		}

		@Override
		public boolean func_191420_l() {
			// Returns false at the first non-empty slot, so a desk whose only item is in slot 0
			// stops after one check.
			for (ItemStack itemstack : this.stacks)
				if (!itemstack.func_190926_b())
					return false;
			return true;
		}

		@Override
		public ITextComponent func_213907_g() {
			// The default name is the raw registry path, while the display name below is a
			// readable title.
			return new StringTextComponent("desk_a_12");
		}

		@Override
		public int func_70297_j_() {
			// The usual stack limit of 64 per slot.
			return 64;
		}

		@Override
		public Container func_213906_a(int id, PlayerInventory player) {

			// Builds the same container the block's click handler builds, using this tile entity's
			// own position.
			return new DeskGUIGui.GuiContainerMod(id, player, new PacketBuffer(Unpooled.buffer()).func_179255_a(this.func_174877_v()));
		}

		@Override
		public ITextComponent func_145748_c_() {
			return new StringTextComponent("Burned Desk");
		}

		@Override
		protected NonNullList<ItemStack> func_190576_q() {
			// The loot-aware base class reads and replaces the stacks through this getter and
			// setter, so both must refer to the same list.
			return this.stacks;
		}

		@Override
		protected void func_199721_a(NonNullList<ItemStack> stacks) {
			this.stacks = stacks;
		}

		@Override
		public boolean func_94041_b(int index, ItemStack stack) {

			// Any item is accepted in any slot.
			return true;

		}

		// Every slot is reachable from every side
		@Override
		public int[] func_180463_a(Direction side) {
			return IntStream.range(0, this.func_70302_i_()).toArray();
		}

		@Override
		public boolean func_180462_a(int index, ItemStack stack, @Nullable Direction direction) {
			// Insertion from automation follows the same rule as the slot check, whatever the
			// side.
			return this.func_94041_b(index, stack);
		}

		@Override
		public boolean func_180461_b(int index, ItemStack stack, Direction direction) {
			// Automation may extract any stack from any slot on any side.
			return true;
		}

		/**
		 * One wrapper per direction, made in the order of Direction.values(), so that the entry at
		 * index i belongs to the direction whose ordinal is i.
		 */
		private final LazyOptional<? extends IItemHandler>[] handlers = SidedInvWrapper.create(this, Direction.values());

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
			// A null side or a removed tile entity falls through to the super call, so no handler
			// is returned without a side or after removal.
			if (!this.field_145846_f && facing != null && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
				return handlers[facing.ordinal()].cast();
			return super.getCapability(capability, facing);
		}

		@Override
		public void func_145843_s() {
			super.func_145843_s();
			// Invalidating the handlers tells neighbours that kept them that the inventory is
			// gone, so they drop their cached references.
			for (LazyOptional<? extends IItemHandler> handler : handlers)
				handler.invalidate();
		}

	}
}
